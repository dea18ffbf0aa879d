/*
 * Wraps one processing result from the native layer and derives crop and dpi values from its
 * CompleteData. The constructor first copies angle, aiAngle and bIsAICorrection from
 * pxCompleteData, then handleCropParam computes crop validity, the normalized crop rectangles and
 * dpi. This happens once, in init. When no usable crop exists, the normalized rectangles keep
 * their full-image default, so callers should check isCropValid and isRawCropValid.
 */
package com.pelvofen.core.model

import android.graphics.Rect
import android.graphics.RectF
import android.util.Size

import com.pelvofen.core.model.jni.CompleteData
import com.pelvofen.core.model.jni.PXImage
import com.pelvofen.core.model.jni.StatusCode
import com.pelvofen.core.model.jni.TSPoint2i
import com.pelvofen.core.model.jni.TSRect2i
import com.pelvofen.core.model.jni.TSSize2i

import kotlin.math.abs

data class PixCookResult(
    var code: StatusCode,
    var pxImageResult: PXImage? = null,
    var pxCompleteData: CompleteData,
    var cropOnSize: Size? = null,
    var cropRoi: RectF? = null,
    var normalizeCropRoi: RectF = RectF(0f, 0f, 1f, 1f),
    var isCropValid: Boolean = false,
    var rawCropOnSize: Size? = null,
    var rawCropRoi: RectF? = null,
    var normalizeRawCropRoi: RectF = RectF(0f, 0f, 1f, 1f),
    var isRawCropValid: Boolean = false,
    var flip: TSPoint2i = TSPoint2i(1, 1),
    var dpi: Int = -1,
    var angle: Float = 0f,
    var aiAngle: Float = 0f,
    var bIsAICorrection: Int = 0,
) {
    /**
     * angle must be copied before handleCropParam runs, because its whole-image test reads angle;
     * reversing the order would test the default 0 instead.
     */
    init {
        angle = pxCompleteData.angle
        aiAngle = pxCompleteData.aiAngle
        bIsAICorrection = pxCompleteData.bIsAICorrection
        handleCropParam(pxCompleteData)
    }

    private fun handleCropParam(data: CompleteData) {
        // A null size or rectangle from the native data is replaced by a default-constructed
        // instance, so the code below never dereferences null.
        val cropOnSize = data.cropOnSize ?: TSSize2i()
        val cropRoi = data.cropRoi ?: TSRect2i()
        val onSize = Size(cropOnSize.width, cropOnSize.height)
        val roi = Rect(cropRoi.x, cropRoi.y, cropRoi.x + cropRoi.width, cropRoi.y + cropRoi.height)
        // A crop counts only if both sides are nonzero.
        isCropValid = cropRoi.width != 0 && cropRoi.height != 0
        // A crop covering the whole, unflipped and unrotated image is not a real crop
        if (isCropValid && cropRoi.x == 0 && cropRoi.y == 0 &&
            cropRoi.width == data.oriImageWidth &&
            cropRoi.height == data.oriImageHeight &&
            flip.x == 1 && flip.y == 1 &&
            abs(angle) < 0.001f
        ) {
            isCropValid = false
        }

        val rawCropSize = data.rawCropSize ?: TSSize2i()
        rawCropOnSize = Size(rawCropSize.width, rawCropSize.height)
        val cropRoiExt = data.rawCropRoi ?: TSRect2i()
        val rawCropRoiExt =
            Rect(cropRoiExt.x, cropRoiExt.y, cropRoiExt.x + cropRoiExt.width, cropRoiExt.y + cropRoiExt.height)
        isRawCropValid = cropRoiExt.width != 0 && cropRoiExt.height != 0
        // Unlike the crop test above, the raw crop is dropped when it matches the full image,
        // whatever the flip or angle.
        if (isRawCropValid && cropRoiExt.x == 0 && cropRoiExt.y == 0 &&
            cropRoiExt.width == data.oriImageWidth &&
            cropRoiExt.height == data.oriImageHeight
        ) {
            isRawCropValid = false
        }

        if (isCropValid) {
            // Turns the pixel rectangle into fractions of the size it was taken on; for example,
            // x=100, y=50, w=200, h=100 on 400x200 gives (0.25, 0.25, 0.75, 0.75).
            normalizeCropRoi =
                RectF(
                    roi.left.toFloat() / onSize.width,
                    roi.top.toFloat() / onSize.height,
                    roi.right.toFloat() / onSize.width,
                    roi.bottom.toFloat() / onSize.height,
                )
        }
        // For non-raw input this stays the full (0,0,1,1) rectangle, even when isRawCropValid is
        // true.
        if (data.isRaw && isRawCropValid) {
            normalizeRawCropRoi =
                RectF(
                    rawCropRoiExt.left.toFloat() / rawCropOnSize!!.width,
                    rawCropRoiExt.top.toFloat() / rawCropOnSize!!.height,
                    rawCropRoiExt.right.toFloat() / rawCropOnSize!!.width,
                    rawCropRoiExt.bottom.toFloat() / rawCropOnSize!!.height,
                )
        }
        // A non-positive dpi leaves the default -1.
        if (data.dpi > 0) {
            dpi = data.dpi
        }
    }
}
