package com.pelvofen.effect.render

import android.graphics.RectF
import com.pelvofen.core.model.jni.TSPoint2i

/**
 * Applies a file's transform (rotation angle, flip and crop rect) to the preview renderer, and
 * switches the renderer's region mask on or off.
 */
object RoiRenderer {

    /** Without a crop rect the whole image is shown. */
    fun applyRoi(angle: Float, flip: TSPoint2i, roi: RectF?, render: Boolean) {
        EffectRenderer.applyCrop(angle, flip, roi ?: RectF(0f, 0f, 1f, 1f), render)
    }

    fun setRoiEnabled(enabled: Boolean) {
        EffectRenderer.setMultiPass(enabled)
    }
}
