/*
 * Supplies the CoreService instance to TheRouter's service lookup and registers no startup flow
 * tasks. interception() answers for one class only, and the digraph hook is left empty.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import com.therouter.inject.Interceptor
import com.therouter.flow.Digraph
import kotlin.jvm.JvmStatic
import provider.CoreServiceProvider
import routerservice.CoreService

@Keep
public class ServiceProvider__TheRouter__1348007447 : Interceptor {
    override fun initFlowTask(context: Context, digraph: Digraph): Unit {
        addFlowTask(context, digraph)
    }

    override fun <T : Any?> interception(clazz: Class<T>?, vararg params: Any?): T? = when {
        // Matches only when clazz is CoreService and no params are passed; a null clazz, another
        // class or any params give null. The instance comes from CoreServiceProvider.provide()
        // rather than from a constructor call.
        CoreService::class.java == clazz && params.isEmpty() -> CoreServiceProvider.provide() as T?
        else -> null
    }

    public companion object {
        public const val THEROUTER_APT_VERSION: String = "1.2.4"

        public const val TAG: String = "Created by jdoe, and KSP Version is $THEROUTER_APT_VERSION."

        /**
         * Empty JSON object, in line with addFlowTask adding nothing to the digraph.
         */
        public const val FLOW_TASK_JSON: String =
            "{}"

        @JvmStatic
        public fun addFlowTask(context: Context, digraph: Digraph) {
            // This module declares no flow tasks.
        }
    }
}
