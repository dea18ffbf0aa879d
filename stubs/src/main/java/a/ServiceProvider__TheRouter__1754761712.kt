// Stand-in for the registry TheRouter's KSP processor writes for the native crash module (outside
// the first commit): it hands out the module's NativeCrashService
// (com.pelvofen.nativecrash.NativeCrashServiceImpl, the stand-in in stubs/).
package a

import android.content.Context
import androidx.annotation.Keep
import com.pelvofen.debug.NativeCrashService
import com.pelvofen.nativecrash.NativeCrashServiceImpl
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor
import kotlin.jvm.JvmStatic

@Keep
public class ServiceProvider__TheRouter__1754761712 : Interceptor {
    override fun initFlowTask(context: Context, digraph: Digraph): Unit {
        addFlowTask(context, digraph)
    }

    override fun <T : Any?> interception(clazz: Class<T>?, vararg params: Any?): T? = when {
        NativeCrashService::class.java == clazz && params.isEmpty() -> NativeCrashServiceImpl() as T?
        else -> null
    }

    public companion object {
        public const val THEROUTER_APT_VERSION: String = "1.2.4"

        public const val FLOW_TASK_JSON: String = "{}"

        @JvmStatic
        public fun addFlowTask(context: Context, digraph: Digraph) {
            // The module declares no flow tasks.
        }
    }
}
