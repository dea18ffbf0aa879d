/*
 * Stand-in for the PixCook renderer's liquify brush, NativeLiquifyTool (libPixCookNative): a tool
 * handle that is never 0; the mesh loads at once; each stroke (touch begin, moves, end) is kept as
 * a named step ("liquify-N", its points in image coordinates) that touch end reports; popping a
 * step goes to the state after it (undo and redo), the mesh counts as moved while a stroke is in
 * effect, and the effect data is the strokes in effect as text (null without one). A new tool
 * starts from the strokes in effect; resetting to the start undoes every step; clearing drops
 * them all. The speed is the one last set. Drawing does nothing.
 */
package pixcook

import com.pelvofen.core.model.jni.TSPoint2f
import com.pelvofen.effect.jni.NativeLiquifyTool
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(NativeLiquifyTool::class)
class ShadowNativeLiquifyTool {

    private var speed = 0
    private val strokes = Strokes("liquify")

    @Implementation
    protected fun nativeCreateLiquifyPaintToolPtr(): Long = Images.newHandle().also { strokes.start() }

    @Implementation
    protected fun nativeSetSpeed(ptr: Long, value: Int) {
        speed = value
    }

    @Implementation
    protected fun nativeGetSpeed(ptr: Long): Int = speed

    @Implementation
    protected fun nativeTouchBegin(ptr: Long, point: TSPoint2f) = strokes.begin(point)

    @Implementation
    protected fun nativeTouchMove(ptr: Long, point: TSPoint2f) = strokes.move(point)

    @Implementation
    protected fun nativeTouchEnd(ptr: Long, point: TSPoint2f, reportHistory: Boolean): String? = strokes.end(point)

    @Implementation
    protected fun nativePopStepFromStack(ptr: Long, key: String?): Boolean = strokes.pop(key)

    @Implementation
    protected fun nativeHasLiquifyEffect(ptr: Long): Boolean = strokes.any()

    @Implementation
    protected fun nativeIsMeshUpdate(ptr: Long): Boolean = strokes.any()

    @Implementation
    protected fun nativeGetEffectData(ptr: Long): ByteArray? = strokes.data()

    @Implementation
    protected fun nativeResetStepToStart(ptr: Long, isInitJni: Boolean) = strokes.resetSteps()

    @Implementation
    protected fun nativeClearEffect(ptr: Long, showME: Boolean): String {
        strokes.clear()
        return ""
    }

    @Implementation
    protected fun nativeSetInitLiquifyMesh(ptr: Long, callback: NativeLiquifyTool.LiquifyLoadCallback) {
        callback.onLiquifyLoadComplete()
    }
}
