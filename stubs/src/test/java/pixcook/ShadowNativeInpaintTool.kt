/*
 * Stand-in for the PixCook renderer's inpainting brush, NativeInpaintTool (libPixCookNative): a
 * tool handle that is never 0; each stroke is kept as a named step ("inpaint-N") that touch end
 * reports, popping a step goes to the state after it (undo and redo), and the effect data is the
 * strokes in effect as text (null without one). A new tool starts from the strokes in effect;
 * resetting to the start undoes every step; clearing drops them all; leaving the tool completes at
 * once. Drawing does nothing.
 */
package pixcook

import com.pelvofen.core.model.jni.TSPoint2f
import com.pelvofen.effect.jni.NativeInpaintTool
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(NativeInpaintTool::class)
class ShadowNativeInpaintTool {

    @Implementation
    protected fun nativeCreateNativeInpaintToolPtr(): Long = Images.newHandle().also { strokes.start() }

    private val strokes = Strokes("inpaint")

    @Implementation
    protected fun nativeClearEffect(ptr: Long, isSkipped: Boolean): String {
        strokes.clear()
        return ""
    }

    @Implementation
    protected fun nativeTouchBegin(ptr: Long, point: TSPoint2f) = strokes.begin(point)

    @Implementation
    protected fun nativeTouchMove(ptr: Long, point: TSPoint2f) = strokes.move(point)

    @Implementation
    protected fun nativeTouchEnd(ptr: Long, point: TSPoint2f, isHandled: Boolean): String = strokes.end(point)

    @Implementation
    protected fun nativePopStepFromStack(ptr: Long, stepType: String): Boolean = strokes.pop(stepType)

    @Implementation
    protected fun nativeHasInpaintEffect(ptr: Long): Boolean = strokes.any()

    @Implementation
    protected fun nativeGetEffectData(ptr: Long, index: Int): ByteArray? = strokes.data()

    @Implementation
    protected fun nativeResetStepToStart(ptr: Long, isSkipped: Boolean) = strokes.resetSteps()

    @Implementation
    protected fun nativeExitTool(ptr: Long, exitCallback: NativeInpaintTool.InpaintExitCallback) {
        exitCallback.onInpaintExitComplete()
    }
}
