/*
 * Groups stateless helpers for the crop screen: rotation-angle arithmetic, aspect-ratio to
 * width/height pairs, extension functions that put a CropView's overlay into one of several grid
 * modes, a BeautyTransformModel to CropParams bridge, and the DPI and size values shown for each
 * CropType. The grid-mode functions share one pattern: cancel image animations, set overlay flags
 * and grid counts, then post a redraw. showRotationAngle depends on that shared overlay state,
 * because it only writes text while an 8-row grid is visible. formatCropSize reads the crop pixel
 * size from getCropPixelSize and converts it with a DPI that the caller passes in.
 */
package com.pelvofen.pixcake.ui.edit.transrom

import android.graphics.RectF
import com.pelvofen.core.model.BeautyTransformModel
import com.pelvofen.core.model.CropType
import com.pelvofen.core.model.CropUnit
import com.pelvofen.core.model.IDPhotoType
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.pixcake.ui.edit.crop.view.CropView
import crop.CropParams
import math.MathUtils
import gesture.BoundsCalculator
import gesture.UnitConverter

/**
 * 裁剪逻辑辅助类（纯函数与 CropView 视图设置封装）
 */
object CropHelper {

    // ==================== 角度换算 ====================

    /**
     * 按旋转档位反向换算角度：1 为 -90°，2 为 -180°，3 为 +90°；
     * 结果大于 180° 时减去 360°。
     */
    fun reverseRotation(rotateFactor: Int, angle: Float): Float {
        // Rotation step 3 adds 90, so an angle of 100 becomes 190 and is then wrapped to -170;
        // step 0 or any value outside 1..3 returns the angle unchanged.
        val reversedAngle = when (rotateFactor) {
            1 -> angle - 90
            2 -> angle - 180
            3 -> angle + 90
            else -> angle
        }
        // Only results above 180 are wrapped; a result such as -190 (step 2 with angle -10) is
        // returned as is.
        return if (reversedAngle > 180) reversedAngle - 360 else reversedAngle
    }

    /**
     * 按旋转档位正向换算角度：1 为 +90°，2 为 +180°，3 为 -90°。
     */
    fun applyRotation(rotateFactor: Int, angle: Float): Float {
        // No wrapping is applied here, so step 2 with angle 90 yields 270.
        return when (rotateFactor) {
            1 -> angle + 90
            2 -> angle + 180
            3 -> angle - 90
            else -> angle
        }
    }

    // ==================== 比例换算 ====================

    /** 比例 → 以 12700 为基准的宽高对。 */
    fun ratioToEmuPair(ratio: Float): Pair<Double, Double> {
        val ratioValue = ratio.toDouble()
        // The longer side is pinned to 12700 and the other side is scaled from it, so ratio 2
        // gives 12700 to 6350 and ratio 0.5 gives 6350 to 12700.
        return if (ratioValue >= 1) {
            12700.0 to MathUtils.roundTo(12700.0 / ratioValue, 1.0)
        } else {
            MathUtils.roundTo(12700.0 * ratioValue, 1.0) to 12700.0
        }
    }

    /** 比例 → 以 100 为基准的宽高对。 */
    fun ratioToPercentPair(ratio: Float): Pair<Double, Double> {
        val ratioValue = ratio.toDouble()
        // This is the inverse of the pair above: the shorter side is pinned to 100, so ratio 2
        // gives 200 to 100 and ratio 0.5 gives 100 to 200.
        return if (ratioValue >= 1) {
            MathUtils.roundTo(100 * ratioValue, 1.0) to 100.0
        } else {
            100.0 to MathUtils.roundTo(100 / ratioValue, 1.0)
        }
    }

    // ==================== CropView 视图封装 ====================

    /** 应用简单格子（2x2）。 */
    fun CropView.showSimpleGrid() {
        // Each grid mode stops running image animations before changing the overlay.
        cropImageView.cancelAnimations()
        // Simple mode is the only mode here that uses a 2x2 grid, so showRotationAngle never
        // writes text while it is active.
        overlayView.setShowCropGrid(true)
        overlayView.setCropGridColumnCount(2)
        overlayView.setCropGridRowCount(2)
        overlayView.setEnablePinchToZoom(true)
        overlayView.setShowCropCorner(true)
        overlayView.setEnableCornerTouch(true)
        overlayView.postInvalidate()
    }

    /** 隐藏裁剪格子并清除显示文字。 */
    fun CropView.hideCropGrid() {
        cropImageView.cancelAnimations()
        overlayView.setShowCropGrid(false)
        overlayView.setShowCropCorner(false)
        overlayView.setEnableCornerTouch(true)
        overlayView.setEnablePinchToZoom(true)
        // The counts are reset to 8 even though the grid is hidden, so the overlay leaves this
        // mode in the 8x8 state.
        overlayView.setCropGridColumnCount(8)
        overlayView.setCropGridRowCount(8)
        setDisplayText(null)
        overlayView.postInvalidate()
    }

    /** 格子显示但不显示角标。 */
    fun CropView.showCropGridWithoutCorners() {
        cropImageView.cancelAnimations()
        overlayView.setShowCropGrid(true)
        overlayView.setShowCropCorner(false)
        overlayView.setEnableCornerTouch(true)
        overlayView.setEnablePinchToZoom(true)
        overlayView.setCropGridColumnCount(8)
        overlayView.setCropGridRowCount(8)
        overlayView.postInvalidate()
    }

    /** 显示旋转角度（仅在显示格子且为 8 行格子模式时）。 */
    fun CropView.showRotationAngle(angle: Float) {
        // Among these helpers, only showCropGridWithoutCorners leaves the grid visible with 8
        // rows; after hideCropGrid or showSimpleGrid this call does nothing.
        if (overlayView.isShowCropGrid() && overlayView.getCropGridRowCount() == 8) {
            val cropViewRect = overlayView.cropViewRect
            // One decimal in the default locale, so 12.34 is shown as "12.3 °" (some locales use a
            // comma).
            setDisplayText(String.format("%.1f °", angle))
            // The text is placed against the crop rectangle as it is at this moment, so it does
            // not follow later changes until this is called again.
            positionDisplayText(cropViewRect)
        }
    }

    /**
     * 应用自由裁剪的标准视图状态：重置图片状态、开启 free-style、
     * 用归一化矩形定位/调整裁剪框。[normalized] 为 0..1 比例矩形。
     */
    fun CropView.applyFreeCropRect(normalized: RectF?) {
        // Stopping animations first means currentImageRectF, read below, is a settled rectangle
        // rather than a frame from partway through an animation.
        cropImageView.cancelAnimations()
        overlayView.setFreeStyleCropKeepRation(true)
        val imageRect = cropImageView.currentImageRectF
        // The 0..1 rectangle is mapped onto the current image bounds; for example, left 0.25 on an
        // image rect 400 px wide starts 100 px from its left edge.
        overlayView.setCropRectFromNormalized(normalized, imageRect)
    }

    /** 设置最小裁剪尺寸（px）。 */
    fun CropView.setMinCropSize(minSizePx: Int) {
        overlayView.setCropRectMinSize(minSizePx)
    }

    // ==================== CropParams 桥接 ====================

    /**
     * [BeautyTransformModel] → [CropParams]。
     * flip[0]==-1 水平、flip[1]==-1 垂直，rotate 取模型旋转（缺省 0），direction 取模型方向（缺省 0）。
     */
    fun BeautyTransformModel.toTransformParams(cropRect: RectF): CropParams =
        CropParams(
            roi = cropRect,
            angle = this.rotate ?: 0f,
            isFlipHorizontal = (this.flip?.getOrNull(0) ?: 1) == -1,
            isFlipVertical = (this.flip?.getOrNull(1) ?: 1) == -1,
            direction = this.direction ?: 0
        )

    /** 翻转状态 → 缩放系数（翻转为 -1，否则为 1）。 */
    fun flipFactor(flipped: Boolean): Int = if (flipped) -1 else 1

    // ==================== 裁剪格式校正逻辑 ====================

    /**
     * 判断[a]是否近似等于[b]
     */
    fun isApproximatelyEqual(a: Float, b: Float): Boolean {
        // The tolerance comes from BoundsCalculator.approximatelyEqual.
        return BoundsCalculator.approximatelyEqual(a, b)
    }

    /**
     * 获取实时裁剪像素尺寸（px）
     *
     * 基于 [FileEntity] 的 info.width/height 与 cropImageView.cropRatioRectF 计算。
     *
     * @return 裁剪宽高像素
     */
    fun CropView.getCropPixelSize(activeFileEntity: FileEntity?): Pair<Float, Float> {
        // cropRatioRectF is a fraction of the image, scaled by the file's pixel size: width 0.5 on
        // a 4000 px wide file gives 2000.
        val cropRect = cropImageView.cropRatioRectF
        // A missing entity or info gives 0, so the result is 0 by 0.
        val w = activeFileEntity?.info?.width ?: 0
        val h = activeFileEntity?.info?.height ?: 0
        return Pair(cropRect.width() * w, cropRect.height() * h)
    }

    /**
     * 分辨率校正
     *
     * 证件照（[CropType.ID_PHOTO]）按 [IDPhotoType.dpi] 覆盖。
     * 其他情况：若 [keepCurrent]=true 且 [currentDpi] 有效，保持现状不动；
     * 否则从 [activeFileEntity]（[FileEntity.dpi]）取值，找不到时保留当前值。
     *
     * @param cropType 裁剪格式
     * @param activeFileEntity 当前活跃文件实体
     * @param currentDpi 当前 UI 持有的 DPI（保底）
     * @param keepCurrent true 时保持当前有效 DPI
     * @return 校正后的 DPI
     */
    fun resolveDpi(
        cropType: CropType,
        activeFileEntity: FileEntity?,
        currentDpi: Int,
        keepCurrent: Boolean = false,
    ): Int = when {
        // 证件照：使用 IDPhotoType.dpi
        cropType is CropType.ID_PHOTO -> cropType.idPhotoType.dpi
        // Because ID_PHOTO is checked first, keepCurrent cannot override an ID photo's DPI;
        // keepCurrent only applies when currentDpi is positive.
        keepCurrent && currentDpi > 0 -> currentDpi
        // 其他：按文件实体 dpi 校正
        else -> activeFileEntity?.dpi?.takeIf { it > 0 } ?: currentDpi
    }

    /**
     * 将裁剪尺寸转换为目标单位（px / cm）的文字
     *
     * @param unit 单位（等于 CropUnit.CM.intValue 时为 cm，否则 px）
     * @param pixel 像素值（Pair<width, height>），为 null 时按当前裁剪框计算
     * @return 转换后的宽高
     */
    fun formatCropSize(
        cropType: CropType,
        unit: Int,
        dpi: Double,
        cropView: CropView?,
        activeFileEntity: FileEntity?,
        pixel: Pair<Double, Double>?,
    ): Pair<String?, String?> {
        // Both values stay null for AS_SHOT, and the result is then (null, null).
        var width: Float? = null
        var height: Float? = null
        when {
            // A missing view yields (null, null) for every crop type, even when pixel is supplied.
            cropView == null -> return Pair(null, null)
            cropType is CropType.W_H -> {
                // A supplied pixel pair is used as is; otherwise the live crop pixel size is
                // computed.
                val raw = pixel ?: cropView.getCropPixelSize(activeFileEntity)
                    .let { it.first.toDouble() to it.second.toDouble() }
                val (w, h) = raw.first to raw.second
                if (unit == CropUnit.CM.intValue) {
                    width = UnitConverter.pixelToCm(dpi, w).toFloat()
                    height = UnitConverter.pixelToCm(dpi, h).toFloat()
                } else {
                    width = w.toFloat()
                    height = h.toFloat()
                }
            }

            // Fixed ratios return the type's own width and height, with no conversion by unit or
            // dpi.
            cropType is CropType.FIXED -> {
                width = cropType.width
                height = cropType.height
            }

            cropType is CropType.AS_SHOT -> Unit

            // 证件照：cm 单位直接使用类型标称尺寸，否则按 dpi 换算为像素
            cropType is CropType.ID_PHOTO -> {
                if (unit == CropUnit.CM.intValue) {
                    width = cropType.idPhotoType.width
                    height = cropType.idPhotoType.height
                } else {
                    width = UnitConverter.cmToPixel(dpi, cropType.idPhotoType.width).toFloat()
                    height = UnitConverter.cmToPixel(dpi, cropType.idPhotoType.height).toFloat()
                }
            }

            else -> {
                // Remaining types, such as ORIGINAL and FREE, always report live pixels and ignore
                // both unit and pixel.
                val raw = cropView.getCropPixelSize(activeFileEntity)
                width = raw.first
                height = raw.second
            }
        }
        // Float.toString applies no rounding, so 2000 becomes "2000.0".
        return Pair(width?.toString(), height?.toString())
    }

    /**
     * 裁剪格式取裁剪比例（无固定比例时为 -1）
     */
    fun CropType.getCropRatio(): Float =
        when (this) {
            is CropType.FIXED -> ratio
            is CropType.ID_PHOTO -> ratio
            else -> -1f
        }

    /**
     * 返回裁剪格式的显示名称（裁剪工具栏文字用）
     */
    fun CropType.getCropTypeLabel(): String =
        when (this) {
            // A FIXED type is labelled "正方形" when width equals height; otherwise it shows the
            // truncated sides, so 16 by 9 gives "16:9".
            CropType.ORIGINAL -> "原始"
            CropType.FREE -> "自由"
            CropType.W_H -> "自定义"
            CropType.AS_SHOT -> "原照"
            is CropType.FIXED -> if (width == height) "正方形" else "${width.toInt()}:${height.toInt()}"
            is CropType.ID_PHOTO -> when (idPhotoType) {
                // Any IDPhotoType not listed here falls through to an empty label.
                IDPhotoType.None -> "证件照"
                IDPhotoType.IDCardBigPhoto -> "证件照大图"
                IDPhotoType.NewOneInch -> "1寸"
                IDPhotoType.OneInch -> "旧1寸"
                IDPhotoType.NewTwoInch -> "2寸"
                IDPhotoType.TwoInch -> "旧2寸"
                IDPhotoType.WeddingBigBigPhoto -> "结婚登记大"
                IDPhotoType.WeddingBigPhoto -> "结婚登记中"
                IDPhotoType.WeddingPhoto -> "结婚登记小"
                IDPhotoType.IDCard -> "身份证"
                IDPhotoType.DriveCard -> "驾驶证"
                IDPhotoType.Admission -> "入学照"
                IDPhotoType.Servant -> "公务员考试"
                IDPhotoType.JudicialExamination -> "司法考试"
                IDPhotoType.XueXinNet -> "学信网"
                IDPhotoType.SocialSecurityCard -> "社保卡"
                IDPhotoType.PassPort -> "护照"
                IDPhotoType.MalaysiaVisa -> "马来签证"
                IDPhotoType.USVisa -> "美国签证"
                IDPhotoType.EuropeanVisa -> "欧洲签证"
                IDPhotoType.JapanVisa -> "日本签证"
                else -> ""
            }
        }

    /** [freeState] 为 true 时返回 1，否则返回 [dpi]。 */
    fun resolveOverride(cropType: CropType, dpi: Int, freeState: Boolean): Int = when {
        // freeState takes priority and returns 1 whatever the dpi; otherwise dpi passes through,
        // so false with 300 gives 300.
        freeState -> 1
        else -> dpi
    }
}
