/*
 * Stand-in for the analytics tracker's native side, NativeTracker (libPixCookNative): it accepts
 * its configuration and keeps the events it is given in memory (nothing is sent); flushing empties
 * them. The other calls do nothing.
 */
package pixcook

import com.pelvofen.common.jni.NativeTracker
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Collections

@Implements(NativeTracker::class)
class ShadowNativeTracker {

    companion object {
        /** Events tracked since the last flush, as (event, properties JSON). */
        val events: MutableList<Pair<String, String>> = Collections.synchronizedList(mutableListOf())
    }

    @Implementation
    protected fun nativeInitialize(cfg: NativeTracker.Config): Boolean = true

    @Implementation
    protected fun nativeTrackEvent(event: String, value: String) {
        events.add(event to value)
    }

    @Implementation
    protected fun nativeFlushRecord(): Boolean {
        events.clear()
        return true
    }
}
