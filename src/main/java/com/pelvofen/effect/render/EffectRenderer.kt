/*
 * Exposes one shared GLSurfaceController as a singleton facade that turns view-level settings into
 * controller calls. Model attachment, cached-image loading, release and reset go through
 * GLThreadDispatcher.runBlockingSync, and a flush is queued with post. Every other setter calls
 * the controller directly on the caller's thread. A cached image is attached first, then the
 * optional callback runs, then a render is issued.
 */
package com.pelvofen.effect.render

import android.graphics.RectF
import android.opengl.GLES20
import android.view.Surface
import com.pelvofen.core.model.jni.PXImageModelType
import com.pelvofen.core.model.jni.TSPoint2i
import com.pelvofen.effect.render.base.CoordinateProcessor
import com.pelvofen.effect.render.base.GLSurfaceController
import com.pelvofen.effect.render.base.GLThreadDispatcher
import x7.Logger2

object EffectRenderer {
    @JvmField
    var core = GLSurfaceController()

    fun setFrameCallback(callback: (() -> Unit)?) {
        core.runRenderFunc(callback)
    }

    fun setReadyCallback(callback: (() -> Unit)?) {
        core.setPostRenderFunc(callback)
    }

    fun setSurface(surface: Surface, bufferChanged: Boolean) {
        core.bindSurface(surface, bufferChanged)
    }

    fun setSize(width: Int, height: Int) {
        // Size changes are not handled here.
    }

    fun setModelType(type: PXImageModelType = PXImageModelType.PreviewEffectImage) {
        GLThreadDispatcher.runBlockingSync { applyModelType(type) }
    }

    fun setMode(mode: Int) {
        core.setResultTextureId(mode)
    }

    fun setEnabled(enabled: Boolean) {
        // Rendering right after the toggle makes the switch visible without waiting for another
        // render request.
        core.showOriginalImage(enabled)
        core.renderToView()
    }

    fun setScaleMode(mode: Int) {
        core.setAcmAnimationType(mode)
    }

    fun setIntensity(intensity: Float) {
        core.setShowRate(intensity)
    }

    fun setFlipped(flipped: Boolean) {
        core.setMultiDisplayPreview(flipped)
    }

    fun setColorAdjust(roiEnabled: Boolean, inverted: Boolean, strength: Float) {
        core.updateRoiMask(roiEnabled, inverted, strength)
    }

    fun setMultiPass(enabled: Boolean) {
        core.setRoiMaskEnabled(enabled)
    }

    fun applyCrop(ratio: Float, flip: TSPoint2i, roi: RectF, render: Boolean = true) {
        // Crop data is stored before rendering so that the render below uses it; passing render =
        // false lets a caller apply several changes and render once.
        CoordinateProcessor.updateCropInfo(ratio, flip, roi)
        if (render) core.renderToView()
    }

    fun loadImage(
        type: PXImageModelType,
        cacheFilePath: String,
        render: Boolean = false,
        callback: (() -> Unit)? = null
    ) {
        GLThreadDispatcher.runBlockingSync { loadCachedImage(cacheFilePath, type, render, callback) }
    }

    fun clearBuffers() {
        core.unbindSurface()
    }

    private fun resetRender() {
        core.releaseImage()
    }

    fun getRenderState(): Int = core.getResultTextureId()

    fun getMaxTextureSize(): Int {
        val buffer = IntArray(1)
        // glGetIntegerv reads from the GL context current on the calling thread and this method
        // does not dispatch, so it must be called where a context is current.
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, buffer, 0)
        return buffer[0]
    }

    private fun applyModelType(type: PXImageModelType) {
        // An Undefined type is ignored, leaving the previously attached model in place.
        if (type != PXImageModelType.Undefined) core.attachImageModel(type.value)
    }

    private fun loadCachedImage(
        cacheFilePath: String,
        type: PXImageModelType,
        render: Boolean,
        callback: (() -> Unit)?
    ) {
        Logger2.log("传给底层的图片路径：${cacheFilePath}")
        if (type != PXImageModelType.Undefined) {
            core.attachImageModelFromCache(type.value, cacheFilePath)
        }
        // The callback runs only when render is true, just before rendering; with render = false
        // it is never invoked.
        if (render) {
            callback?.invoke()
            core.renderToView()
        }
    }

    private fun flushAll() = core.renderToView()

    fun flushOnGlThread() {
        // Queued through post, so the render happens later on the dispatcher's thread rather than
        // inline.
        GLThreadDispatcher.post { flushAll() }
    }

    fun releaseAsync() {
        GLThreadDispatcher.runBlockingSync { releaseBuffers() }
    }

    private fun releaseBuffers() {
        core.unbindSurface()
    }

    fun resetAsync() {
        GLThreadDispatcher.runBlockingSync { resetRender() }
    }

    fun pauseRender() {
       core.releaseWindow()
    }

    fun resumeRender() {
        core.reloadImageModel()
    }
}
