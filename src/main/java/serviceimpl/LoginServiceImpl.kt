package serviceimpl

import com.blankj.utilcode.util.ActivityUtils
import com.pelvofen.core.network.routerservice.LoginService
import com.pelvofen.pixcake.ui.login.LoginActivity

/** Tells the network module where the app's login screen is and whether it is showing. */
class LoginServiceImpl : LoginService {

    /** True while the app's [LoginActivity] is the top activity. */
    override fun isLoginActivity(): Boolean = ActivityUtils.getTopActivity() is LoginActivity

    /** The route of [LoginActivity] in the app's route table. */
    override fun loginSchema(): String = LOGIN_SCHEMA

    private companion object {
        const val LOGIN_SCHEMA = "pixcakemobile://login"
    }
}
