/*
 * Computes crop geometry for an image that can be rotated and scaled behind a crop rectangle: edge
 * overflow, a centre-crop matrix, the translation and scale that make the image cover the crop
 * rectangle, scale limits, and rotation angles read from a matrix. Containment and overflow checks
 * rotate the image corners and the crop rectangle by the negative angle, so both become
 * axis-aligned and can be compared as plain rectangles. calculateCropResult combines
 * isCropInsideImage, calculateOverflow and calculateRequiredScale. One shared matrix and several
 * buffers are reused across calls, and some return values are those same objects, so each call
 * overwrites the previous result.
 */
package com.pelvofen.pixcake.ui.edit.crop.view.cropImage

import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import gesture.BoundsCalculator
import logging.Logger2
import app.media.LogUtil
import kotlin.math.atan2
import kotlin.math.max

/**
 * 裁剪边界计算器
 * 负责所有裁剪相关的边界计算逻辑
 */
class CropBounds {
    companion object {
        const val TAG = "CropBounds"
    }

    private val logger: Logger2 by lazy { LogUtil.taggedBuilder(TAG) }

    /** 裁剪结果数据类 */
    class CropResult {
        /**
         * Mutable holder filled by calculateCropResult; one instance is reused, so its fields
         * change on every call.
         */
        var translateX = 0f
        var translateY = 0f
        var scaleDelta = 0f
        var boundsOverflow = false
        var shouldRescale = false

        fun reset() {
            translateX = 0f
            translateY = 0f
            scaleDelta = 0f
            boundsOverflow = false
            shouldRescale = false
        }

        fun set(
            translateX: Float,
            translateY: Float,
            scaleDelta: Float,
            boundsOverflow: Boolean,
            shouldRescale: Boolean
        ) {
            this.translateX = translateX
            this.translateY = translateY
            this.scaleDelta = scaleDelta
            this.boundsOverflow = boundsOverflow
            this.shouldRescale = shouldRescale
        }
    }

    /** 缩放边界 */
    data class ScaleBounds(
        val minScale: Float,
        val maxScale: Float
    )

    // 复用的临时对象，首次使用时创建，避免频繁创建
    private val workMatrix by lazy { Matrix() }
    /**
     * Four floats read by mapPoints as two points, (left, top) and (right, bottom).
     * calculateOverflow returns this same array.
     */
    private val correctionBuffer by lazy { FloatArray(4) }
    private val tempCorners by lazy { FloatArray(8) }
    private val cornersBuffer by lazy { FloatArray(8) }
    /**
     * The single CropResult returned by every calculateCropResult call.
     */
    private val result by lazy { CropResult() }
    private val rotateMatrix by lazy { Matrix() }
    private val tempRect by lazy { RectF() }

    /**
     * 将归一化坐标转换为图像坐标。
     * @param roi 归一化矩形 (值在 0.0-1.0 之间)
     * @param currentImageRect 图像实际边界
     * @return 图像坐标矩形 (Pixel Coordinates)
     */
    fun toImageRect(roi: RectF, currentImageRect: RectF): RectF {
        // Example: roi (0.25, 0, 0.75, 1) on image rect (100, 0, 500, 300) gives left 100 + 0.25 *
        // 400 = 200, right 400, top 0, bottom 300.
        return RectF(
            currentImageRect.left + roi.left * currentImageRect.width(),
            currentImageRect.top + roi.top * currentImageRect.height(),
            currentImageRect.left + roi.right * currentImageRect.width(),
            currentImageRect.top + roi.bottom * currentImageRect.height()
        )
    }

    /**
     * 计算图像相对于裁剪矩形的溢出距离
     * @param imageCorners 当前图像的8个角坐标点
     * @param cropRect 裁剪框
     * @param currentAngle 当前旋转角度（度）
     * @return 包含4个方向溢出距离的数组：[left, top, right, bottom]
     * 注意：左、上只保留正值，右、下只保留负值，其余置 0
     */
    fun calculateOverflow(
        imageCorners: FloatArray,
        cropRect: RectF,
        currentAngle: Float
    ): FloatArray {
        // workMatrix is shared with the other methods, so it is reset before each use here.
        workMatrix.apply {
            reset()
            // 反向旋转：抵消图像的旋转影响
            setRotate(-currentAngle)
        }

        // 复制角点
        imageCorners.copyInto(tempCorners)
        // This array holds a copy of the image corners and the next one holds the crop corners,
        // whatever their names suggest. imageCorners itself is left unchanged.
        val mCropImageCorners = tempCorners
        val mCurrentImageBounds = BoundsCalculator.cornersFromRect(cropRect)

        // 应用反向旋转变换，使裁剪坐标系与图像一致
        workMatrix.mapPoints(mCropImageCorners)
        workMatrix.mapPoints(mCurrentImageBounds)

        // 计算在反向旋转后的坐标系中的原始边界
        val mCurrentImageRect = BoundsCalculator.rectFromPoints(mCropImageCorners)
        val mCropRect = BoundsCalculator.rectFromPoints(mCurrentImageBounds)

        // 计算在反向旋转后坐标系中的原始溢出距离
        val rawLeft = mCurrentImageRect.left - mCropRect.left
        val rawTop = mCurrentImageRect.top - mCropRect.top
        val rawRight = mCurrentImageRect.right - mCropRect.right
        val rawBottom = mCurrentImageRect.bottom - mCropRect.bottom

        // 左、上保留正值，右、下保留负值
        correctionBuffer[0] = if (rawLeft > 0) rawLeft else 0f
        correctionBuffer[1] = if (rawTop > 0) rawTop else 0f
        correctionBuffer[2] = if (rawRight < 0) rawRight else 0f
        correctionBuffer[3] = if (rawBottom < 0) rawBottom else 0f

        // 变换回图像坐标系
        workMatrix.apply {
            reset()
            setRotate(currentAngle)
        }
        // The corrections are rotated back about the origin as two offset vectors. At angle 0 they
        // stay as they are.
        workMatrix.mapPoints(correctionBuffer)

        // The caller gets the shared buffer, and the next call overwrites it.
        return correctionBuffer
    }

    /**
     * 计算将给定尺寸的内容居中铺满边界所需的矩阵
     * @param contentWidth 内容宽度
     * @param contentHeight 内容高度
     * @param imageBounds 目标边界
     * @return 缩放并平移后的矩阵；尺寸无效时返回单位矩阵
     */
    fun calculateCenterCropMatrix(
        contentWidth: Float,
        contentHeight: Float,
        imageBounds: RectF
    ): Matrix {
        val matrix = Matrix()
        val width = imageBounds.width()
        val height = imageBounds.height()
        if (contentWidth <= 0 || contentHeight <= 0 || width <= 0 || height <= 0) {
            return matrix
        }

        // The larger ratio makes the content cover the bounds. Example: content 200x100 in 100x100
        // bounds at (0, 0) gives scale max(0.5, 1) = 1, dx = -50 and dy = 0, so the extra width is
        // cropped evenly on both sides.
        val scale = max(width / contentWidth, height / contentHeight)
        val dx = (width - contentWidth * scale) / 2f + imageBounds.left
        val dy = (height - contentHeight * scale) / 2f + imageBounds.top
        matrix.postScale(scale, scale)
        matrix.postTranslate(dx, dy)
        return matrix
    }

    /**
     * 计算缩放所需的额外倍数
     * @param imageBounds 图像边界
     * @param oppositeImageSides 图像的8个角坐标点
     * @param currentAngle 当前旋转角度（度）
     * @param currentScale 当前缩放值
     * @return 目标缩放值与当前缩放值之差
     */
    private fun calculateRequiredScale(
        imageBounds: RectF,
        oppositeImageSides: FloatArray,
        currentAngle: Float,
        currentScale: Float
    ): Float {
        // Only the width and height of the rotated bounding box are used, so rotating about the
        // origin is enough.
        tempRect.set(imageBounds)

        // 将边界按当前角度旋转，取旋转后的外接矩形
        rotateMatrix.reset()
        rotateMatrix.setRotate(currentAngle)
        rotateMatrix.mapRect(tempRect)

        // Entries 0 and 1 of the returned array are used as the image's width and height.
        val imageSides = BoundsCalculator.sidesFromCorners(oppositeImageSides)

        val cropWidth = tempRect.width()
        val cropHeight = tempRect.height()
        val imageWidth = imageSides[0]
        val imageHeight = imageSides[1]

        // 根据旋转后的尺寸计算所需的缩放比例
        val currentScaleDelta = currentScale * max(
            cropWidth / imageWidth,
            cropHeight / imageHeight
        )
        // The result is an additive difference, not a factor. Example: crop 100x100 at angle 0,
        // image sides 50x80 and scale 1 give target 1 * max(2, 1.25) = 2, so this returns 1.
        val requiredScale = currentScaleDelta - currentScale


        logger.debug("calculateRequiredScale currentScale: $currentScale")
        logger.debug("calculateRequiredScale targetScale: $currentScaleDelta")
        logger.debug("calculateRequiredScale result: $requiredScale")
        logger.debug("calculateRequiredScale imageBounds: ${imageBounds.width()} x ${imageBounds.height()}")
        logger.debug("calculateRequiredScale currentImageSides: ${imageSides[0]} x ${imageSides[1]}")
        logger.debug("calculateRequiredScale tempCropRectForScale: ${tempRect.width()} x ${tempRect.height()}")
        return requiredScale
    }

    /**
     * 计算裁剪后的最终结果
     * @param currentImageCorners 当前图像的8个角坐标点
     * @param imageBounds 图像边界
     * @param currentScale 当前缩放值
     * @param currentAngle 当前旋转角度
     * @param currentImageCenter 当前中心点
     * @param animate 为 true 时，裁剪框在图像内部也计算缩放
     * @return 裁剪结果（可复用对象）
     */
    fun calculateCropResult(
        currentImageCorners: FloatArray,
        imageBounds: RectF,
        currentScale: Float,
        currentAngle: Float,
        currentImageCenter: FloatArray,
        animate: Boolean = false
    ): CropResult {
        // 1. 计算基础位移
        val centerX = currentImageCenter[0]
        val centerY = currentImageCenter[1]

        // This translation would move the image centre onto the centre of the crop bounds.
        var translateX = imageBounds.centerX() - centerX
        var translateY = imageBounds.centerY() - centerY

        // 2. 应用变换到角点
        workMatrix.reset()
        workMatrix.setTranslate(translateX, translateY)

        // The corners are copied, so the check below tests the centred position while
        // currentImageCorners stays unchanged.
        currentImageCorners.copyInto(cornersBuffer)
        workMatrix.mapPoints(cornersBuffer)

        // 3. 检查裁剪框是否在图像内部
        val isImageInsideCrop = isCropInsideImage(cornersBuffer, imageBounds, currentAngle)

        // 4. 计算缩放需求
        var scaleDelta = 0f

        // True when the crop rectangle fits inside the centred image.
        if (isImageInsideCrop) {
            val overflow = calculateOverflow(currentImageCorners, imageBounds, currentAngle)

            // 计算平移量
            translateX = -(overflow[0] + overflow[2])
            // When it fits, the centering translation is replaced by the negated overflow of the
            // current corners.
            translateY = -(overflow[1] + overflow[3])

            // Without animate, a fitting image gets a translation only and scaleDelta stays 0.
            if (animate) {
                scaleDelta = calculateRequiredScale(
                    imageBounds,
                    currentImageCorners,
                    currentAngle,
                    currentScale
                )
            }
        } else {
            // When the crop does not fit, the centring translation is kept and the scale needed to
            // cover the crop is added.
            scaleDelta = calculateRequiredScale(
                imageBounds,
                currentImageCorners,
                currentAngle,
                currentScale
            )
        }

        // boundsOverflow takes the fit flag as is. shouldRescale is true when the crop did not
        // fit, or when animate produced a non-zero delta.
        result.set(
            translateX = translateX,
            translateY = translateY,
            scaleDelta = scaleDelta,
            boundsOverflow = isImageInsideCrop,
            shouldRescale = !isImageInsideCrop || (animate && scaleDelta != 0f)
        )

        return result
    }

    /**
     * 计算缩放边界
     * @param cropWidth 裁剪框宽度
     * @param cropHeight 裁剪框高度
     * @param imageBounds 图像边界
     * @param maxScaleMultiplier 最大缩放倍数
     * @return 缩放边界
     */
    fun calculateScaleBounds(
        cropWidth: Float,
        cropHeight: Float,
        imageBounds: RectF,
        maxScaleMultiplier: Float
    ): ScaleBounds {
        // Zero or negative sizes fall back to a minimum of 1 so that no division by zero happens.
        if (cropWidth <= 0 || cropHeight <= 0 ||
            imageBounds.width() <= 0 || imageBounds.height() <= 0
        ) {
            return ScaleBounds(1f, maxScaleMultiplier)
        }

        // Example: crop 100x50 with image bounds 400x100 gives ratios 4 and 2, so minScale is 4
        // and maxScale is 4 * maxScaleMultiplier.
        val widthScale = imageBounds.width() / cropWidth
        val heightScale = imageBounds.height() / cropHeight
        val scale = max(widthScale, heightScale)
        val minScale = if (scale <= 0) 1f else scale
        val maxScale = minScale * maxScaleMultiplier

        return ScaleBounds(minScale, maxScale)
    }

    /**
     * 从变换矩阵中提取旋转角度
     * @param matrix 变换矩阵
     * @return 旋转角度（度）
     */
    fun getRotationDegrees(matrix: Matrix): Float {
        // atan2 of the skew-x and scale-x entries, converted to degrees. The result lies between
        // -180 and 180.
        val values = FloatArray(9)
        matrix.getValues(values)
        val rotation = atan2(values[Matrix.MSKEW_X].toDouble(), values[Matrix.MSCALE_X].toDouble())
        return Math.toDegrees(rotation).toFloat()
    }

    /**
     * 从变换矩阵中提取带符号的旋转角度
     * 考虑翻转操作的影响
     * @param matrix 变换矩阵
     * @param drawable 图像 Drawable（用于计算中心点）
     * @return 带符号的旋转角度（度）
     */
    fun getSignedRotation(matrix: Matrix, drawable: Drawable?): Float {
        // With no drawable there is no centre to flip about, so any flip is left in the angle.
        if (drawable == null) {
            return getRotationDegrees(matrix)
        }

        // 获取矩阵的缩放分量来检测翻转
        workMatrix.set(matrix)
        // The flip test reads a copy of the input, so the matrix passed in is never changed.
        val values = FloatArray(9)
        workMatrix.getValues(values)
        val scaleX = values[Matrix.MSCALE_X]
        val scaleY = values[Matrix.MSCALE_Y]

        // 如果有翻转，我们需要撤销翻转来提取旋转
        if (scaleX < 0 || scaleY < 0) {
            // 获取图片中心点作为翻转中心
            val centerPoints = FloatArray(2)
            // The drawable's centre is mapped to view coordinates, and the mirror is applied about
            // that point.
            matrix.mapPoints(
                centerPoints,
                floatArrayOf(drawable.intrinsicWidth / 2f, drawable.intrinsicHeight / 2f)
            )

            val flipMatrix = Matrix()
            if (scaleX < 0) flipMatrix.postScale(-1f, 1f, centerPoints[0], centerPoints[1])
            if (scaleY < 0) flipMatrix.postScale(1f, -1f, centerPoints[0], centerPoints[1])

            // Post-concatenating the mirror removes the negative scale. For example, a pure
            // horizontal flip becomes the identity, whose angle is 0.
            workMatrix.postConcat(flipMatrix)
        }

        var angle = getRotationDegrees(workMatrix)

        // 存在翻转时，需要对角度取反
        if (scaleX < 0 || scaleY < 0) {
            // The sign is inverted only when at least one axis was flipped.
            angle = -angle
        }

        return angle
    }

    /**
     * 检查裁剪框是否完全在图像内部
     * @param imageCorners 当前图像的8个角坐标点
     * @param cropRect 裁剪框
     * @param currentAngle 当前旋转角度
     * @return true 如果裁剪框在图像内部
     */
    fun isCropInsideImage(
        imageCorners: FloatArray,
        cropRect: RectF,
        currentAngle: Float
    ): Boolean {
        // 逆向旋转所有点来检查边界
        workMatrix.apply {
            // The crop rectangle and the image are both turned by the negative angle, so the
            // rotated image becomes axis-aligned.
            reset()
            setRotate(-currentAngle)
        }

        // The copy keeps the caller's corners unchanged by the mapping below.
        val mCurrentImageCorners = imageCorners.copyOf()
        workMatrix.mapPoints(mCurrentImageCorners)

        val mCropRect = BoundsCalculator.cornersFromRect(cropRect)
        workMatrix.mapPoints(mCropRect)

        val currentImageRect = BoundsCalculator.rectFromPoints(mCurrentImageCorners)
        val cropRectRect = BoundsCalculator.rectFromPoints(mCropRect)

        // RectF.contains counts shared edges as inside, so a crop edge lying exactly on an image
        // edge still fits.
        return currentImageRect.contains(cropRectRect)
    }

}
