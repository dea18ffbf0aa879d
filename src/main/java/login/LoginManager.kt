package login

import app.prefs.AppPrefs
import com.pelvofen.core.model.network.LoginModel

/** The signed-in account. */
object LoginManager {
    /** The stored login, or null when signed out. */
    @JvmStatic
    fun getLoginModel(): LoginModel? = AppPrefs.getLoginInfo()
}
