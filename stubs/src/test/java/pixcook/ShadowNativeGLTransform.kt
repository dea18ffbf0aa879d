/*
 * Stand-in for the PixCook renderer's view transform, NativeGLTransform (libPixCookNative). Each
 * handle (never 0) keeps the view size (the size it is set, or its window's when the preview surface
 * it draws into is shown or resized), the image size, the dpi and the user's pan and pinch: the
 * image is fitted into the view and centred (fit scale = the smaller of view/image on each axis),
 * then scaled by the pinch around the pinch point and moved by the pan. Points map between image
 * and view through that, and the process ROI is the whole image. Editing ROIs, zoom limits and
 * preview ROIs do nothing.
 */
package pixcook

import android.graphics.Rect
import com.pelvofen.core.model.jni.TSPoint2f
import com.pelvofen.core.model.jni.TSRect2f
import com.pelvofen.core.model.jni.TSRectPoints
import com.pelvofen.core.model.jni.TSRoi2i
import com.pelvofen.core.model.jni.TSSize2f
import com.pelvofen.core.model.jni.TSSize2i
import com.pelvofen.effect.render.jni.NativeGLTransform
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.min

@Implements(NativeGLTransform::class)
class ShadowNativeGLTransform {

    private class State {
        var viewW = 0f
        var viewH = 0f
        var imageW = 0
        var imageH = 0
        var dpi = 0f
        var pinch = 1f
        var panX = 0f
        var panY = 0f
        var changed = false
        var saved = floatArrayOf(1f, 0f, 0f)
        var window: Rect? = null

        val fit: Float
            get() = if (viewW > 0 && viewH > 0 && imageW > 0 && imageH > 0) min(viewW / imageW, viewH / imageH) else 1f
        val scale: Float get() = fit * pinch
        val originX: Float get() = (viewW - imageW * scale) / 2f + panX
        val originY: Float get() = (viewH - imageH * scale) / 2f + panY

        fun toScene(x: Float, y: Float) = TSPoint2f(originX + x * scale, originY + y * scale)
        fun toImage(x: Float, y: Float) = TSPoint2f((x - originX) / scale, (y - originY) / scale)
    }

    companion object {
        private val states = ConcurrentHashMap<Long, State>()
        private val windows = ConcurrentHashMap<Long, () -> Rect?>()

        /** The preview surface draws this transform into a window: [window] reads its current size. */
        fun drawInto(ptr: Long, window: () -> Rect?) {
            windows[ptr] = window
        }
    }

    private fun state(ptr: Long) = states.getOrPut(ptr) { State() }.also { s ->
        // the window's size, when it is new, is the view's
        val frame = windows[ptr]?.invoke()?.takeIf { !it.isEmpty && it != s.window } ?: return@also
        s.window = frame
        s.viewW = frame.width().toFloat()
        s.viewH = frame.height().toFloat()
        s.changed = true
    }

    @Implementation
    protected fun nativeCreateGLTransformPtr(): Long = Images.newHandle().also { states[it] = State() }

    @Implementation
    protected fun nativeDestroyGLTransformPtr(ptr: Long) {
        states.remove(ptr)
        windows.remove(ptr)
    }

    @Implementation
    protected fun nativeCheckTransformChanged(ptr: Long): Boolean = state(ptr).changed.also { state(ptr).changed = false }

    @Implementation
    protected fun nativeReset(ptr: Long) {
        state(ptr).apply { saved = floatArrayOf(pinch, panX, panY); pinch = 1f; panX = 0f; panY = 0f; changed = true }
    }

    @Implementation
    protected fun nativeAutoFit(ptr: Long) = nativeReset(ptr)

    @Implementation
    protected fun nativeRestorePreTransformState(ptr: Long) {
        state(ptr).apply { pinch = saved[0]; panX = saved[1]; panY = saved[2]; changed = true }
    }

    @Implementation
    protected fun nativeTranslate(ptr: Long, offsetX: Float, offsetY: Float) {
        state(ptr).apply { panX += offsetX; panY += offsetY; changed = true }
    }

    @Implementation
    protected fun nativeScaleByPoint(ptr: Long, position: TSPoint2f, scale: Float) {
        if (scale <= 0f) return
        state(ptr).apply {
            // the image point under the pinch stays where it is
            val anchor = toImage(position.x, position.y)
            pinch *= scale
            val moved = toScene(anchor.x, anchor.y)
            panX += position.x - moved.x
            panY += position.y - moved.y
            changed = true
        }
    }

    @Implementation
    protected fun nativeGetTransformRoi(ptr: Long, roi: TSRoi2i): TSRectPoints = state(ptr).let { s ->
        TSRectPoints().apply {
            topLeft = s.toScene(roi.ltx.toFloat(), roi.lty.toFloat())
            topRight = s.toScene(roi.rbx.toFloat(), roi.lty.toFloat())
            bottomLeft = s.toScene(roi.ltx.toFloat(), roi.rby.toFloat())
            bottomRight = s.toScene(roi.rbx.toFloat(), roi.rby.toFloat())
        }
    }

    @Implementation
    protected fun nativeGetScissorRectWithTrans(ptr: Long): TSRect2f = state(ptr).let { s ->
        TSRect2f(s.originX, s.originY, s.imageW * s.scale, s.imageH * s.scale)
    }

    @Implementation
    protected fun nativeCustomMapFromImageToScene(ptr: Long, src: TSPoint2f): TSPoint2f = state(ptr).toScene(src.x, src.y)

    @Implementation
    protected fun nativeCustomMapFromSceneToImage(ptr: Long, src: TSPoint2f): TSPoint2f = state(ptr).toImage(src.x, src.y)

    @Implementation
    protected fun nativeSetDpi(ptr: Long, dpi: Float) {
        state(ptr).dpi = dpi
    }

    @Implementation
    protected fun nativeGetDpi(ptr: Long): Float = state(ptr).dpi

    @Implementation
    protected fun nativeSetViewSize(ptr: Long, width: Float, height: Float) {
        state(ptr).apply { viewW = width; viewH = height; changed = true }
    }

    @Implementation
    protected fun nativeGetViewSize(ptr: Long): TSSize2f = state(ptr).let { TSSize2f(it.viewW, it.viewH) }

    @Implementation
    protected fun nativeSetOriginalImageSize(ptr: Long, imageSize: TSSize2i) {
        state(ptr).apply { imageW = imageSize.width; imageH = imageSize.height; changed = true }
    }

    @Implementation
    protected fun nativeGetSceneScale(ptr: Long): Float = state(ptr).scale

    @Implementation
    protected fun nativeGetInitFitScale(ptr: Long): Float = state(ptr).fit

    @Implementation
    protected fun nativeGetAccumulatedPinchScale(ptr: Long): Float = state(ptr).pinch

    @Implementation
    protected fun nativeGetMergeScaleFitRenderTarget(ptr: Long): Float = state(ptr).scale

    @Implementation
    protected fun nativeCheckIsFitState(ptr: Long): Boolean = state(ptr).let { it.pinch == 1f && it.panX == 0f && it.panY == 0f }

    @Implementation
    protected fun nativeGetProcessRoi(ptr: Long, preview: Boolean): TSRoi2i = wholeImage(state(ptr))

    @Implementation
    protected fun nativeCalcPreviewRoiOnImage(ptr: Long, roi: TSRect2f, scale: Float): TSRoi2i = wholeImage(state(ptr))

    private fun wholeImage(s: State) =
        TSRoi2i(oriWidth = s.imageW, oriHeight = s.imageH, width = s.imageW, height = s.imageH, rbx = s.imageW, rby = s.imageH)
}
