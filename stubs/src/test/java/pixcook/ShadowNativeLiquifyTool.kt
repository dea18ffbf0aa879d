/*
 * Stand-in for the PixCook renderer's liquify brush, NativeLiquifyTool (libPixCookNative): a tool
 * handle that is never 0; the mesh loads at once, strokes leave no effect (no step names, no effect
 * data) and the speed is the one last set. Drawing does nothing.
 */
package pixcook

import com.pelvofen.effect.jni.NativeLiquifyTool
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(NativeLiquifyTool::class)
class ShadowNativeLiquifyTool {

    private var speed = 0

    @Implementation
    protected fun nativeCreateLiquifyPaintToolPtr(): Long = Images.newHandle()

    @Implementation
    protected fun nativeSetSpeed(ptr: Long, value: Int) {
        speed = value
    }

    @Implementation
    protected fun nativeGetSpeed(ptr: Long): Int = speed

    @Implementation
    protected fun nativeClearEffect(ptr: Long, showME: Boolean): String = ""

    @Implementation
    protected fun nativeSetInitLiquifyMesh(ptr: Long, callback: NativeLiquifyTool.LiquifyLoadCallback) {
        callback.onLiquifyLoadComplete()
    }
}
