/*
 * Maps five service interfaces to implementation classes for TheRouter's service lookup.
 * interception() compares clazz with each interface in turn and returns null when none matches.
 * initFlowTask() forwards to the static addFlowTask(), which registers an action interceptor for
 * the app-update action path.
 */
package a

import action.ConfirmActionService
import android.content.Context
import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.inject.Interceptor
import com.pelvofen.core.network.routerservice.LoginService
import com.pelvofen.pixcake.router.action.AppUpdateActionInterceptor
import com.therouter.flow.Digraph
import kotlin.jvm.JvmStatic
import analytics.AnalyticsHelper
import routerservice.AppService
import routerservice.HostService
import serviceimpl.AnalyticsHelperImpl
import serviceimpl.AppServiceImpl
import serviceimpl.ConfirmActionServiceImpl
import serviceimpl.HostServiceImpl
import serviceimpl.LoginServiceImpl

@Keep
public class ServiceProvider__TheRouter__498839127 : Interceptor {
    override fun initFlowTask(context: Context, digraph: Digraph): Unit {
        addFlowTask(context, digraph)
    }

    override fun <T : Any?> interception(clazz: Class<T>?, vararg params: Any?): T? = when {
        // Each match calls a constructor, so every lookup gets a new instance. A branch applies
        // only when no params are passed; a null or unknown clazz, or any params, yields null.
        ConfirmActionService::class.java == clazz && params.isEmpty() -> ConfirmActionServiceImpl() as T?
        LoginService::class.java == clazz && params.isEmpty() -> LoginServiceImpl() as T?
        AppService::class.java == clazz && params.isEmpty() -> AppServiceImpl() as T?
        HostService::class.java == clazz && params.isEmpty() -> HostServiceImpl() as T?
        AnalyticsHelper::class.java == clazz && params.isEmpty() -> AnalyticsHelperImpl() as T?
        else -> null
    }

    public companion object {
        public const val THEROUTER_APT_VERSION: String = "1.2.4"

        public const val TAG: String = "Created by jdoe, and KSP Version is $THEROUTER_APT_VERSION."

        /**
         * Empty even though addFlowTask does work: it adds nothing to the digraph and registers an
         * action interceptor instead.
         */
        public const val FLOW_TASK_JSON: String =
            "{}"

        @JvmStatic
        public fun addFlowTask(context: Context, digraph: Digraph) {
            // Ignores context and digraph. Each call registers a new AppUpdateActionInterceptor
            // for the appUpdate action path.
            TheRouter.addActionInterceptor("pixcakemobile://action/appUpdate", AppUpdateActionInterceptor())
        }
    }
}
