package boot

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import com.pelvofen.pixcake.App

/**
 * Installs the application context for AndroidUtilCode while the app attaches its base context,
 * so its helpers (ActivityUtils, AppUtils, ToastUtils, …) used by the watchers and the start tasks
 * work from the first line of onCreate on.
 */
object ContextInstaller {

    fun install(base: Context?) {
        requireNotNull(base) { "attachBaseContext gave no base context" }
        // The base context's application context is not set yet while attaching, so the
        // application itself, assigned just before this call, is installed.
        val application: Application = base.applicationContext as? Application ?: App.instance
        Utils.init(application)
    }
}
