/*
 * Gives out the application context of BaseApplication's running instance.
 */
package app

import android.content.Context
import com.pelvofen.framework.BaseApplication

/** The running application. */
object AppHolder {
    fun appContext(): Context = BaseApplication.application.applicationContext
}
