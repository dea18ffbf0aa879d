/*
 * Gives code with no context of its own the running application's context.
 */
package helper

import android.content.Context
import com.pelvofen.framework.BaseApplication

object AppHelper {
    /** The application context. */
    val context: Context
        get() = BaseApplication.application.applicationContext
}
