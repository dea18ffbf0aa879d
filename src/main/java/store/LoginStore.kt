package store

import app.prefs.AppPrefs
import com.pelvofen.core.model.network.LoginModel

/** The signed-in account. */
object LoginStore {
    /** The stored login, or null when signed out. */
    fun login(): LoginModel? = AppPrefs.getLoginInfo()
}
