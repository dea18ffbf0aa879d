/*
 * Stand-in for the PixCook renderer's inpainting brush, NativeInpaintTool (libPixCookNative): a
 * tool handle that is never 0; strokes leave no effect (no step names, no effect data), and
 * leaving the tool completes at once. Drawing does nothing.
 */
package pixcook

import com.pelvofen.core.model.jni.TSPoint2f
import com.pelvofen.effect.jni.NativeInpaintTool
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(NativeInpaintTool::class)
class ShadowNativeInpaintTool {

    @Implementation
    protected fun nativeCreateNativeInpaintToolPtr(): Long = Images.newHandle()

    @Implementation
    protected fun nativeClearEffect(ptr: Long, isSkipped: Boolean): String = ""

    @Implementation
    protected fun nativeTouchEnd(ptr: Long, point: TSPoint2f, isHandled: Boolean): String = ""

    @Implementation
    protected fun nativeExitTool(ptr: Long, exitCallback: NativeInpaintTool.InpaintExitCallback) {
        exitCallback.onInpaintExitComplete()
    }
}
