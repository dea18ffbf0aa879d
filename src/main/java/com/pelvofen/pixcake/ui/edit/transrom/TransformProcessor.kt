package com.pelvofen.pixcake.ui.edit.transrom

import android.graphics.RectF
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.talvetix.RotateChangeEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelvofen.core.model.BeautyTransformModel
import com.pelvofen.core.model.CropType
import com.pelvofen.core.model.CropUnit
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.jni.TSRoi2i
import com.pelvofen.effect.jni.NativeRefineService
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.service.impl.ImageCacheType
import com.pelvofen.effect.service.impl.TransformEffectServiceImpl
import com.pelvofen.framework.ext.gone
import com.pelvofen.framework.ext.visible
import com.pelvofen.pixcake.ui.edit.crop.view.CropView
import com.pelvofen.pixcake.ui.edit.panel.BaseEditPanelHelper
import com.pelvofen.pixcake.ui.edit.transrom.CropHelper
import com.pelvofen.pixcake.ui.edit.transrom.CropHelper.applyFreeCropRect
import com.pelvofen.pixcake.ui.edit.transrom.CropHelper.getCropPixelSize
import com.pelvofen.pixcake.ui.edit.transrom.CropHelper.getCropRatio
import com.pelvofen.pixcake.ui.edit.transrom.CropHelper.hideCropGrid
import com.pelvofen.pixcake.ui.edit.transrom.CropHelper.showCropGridWithoutCorners
import com.pelvofen.pixcake.ui.edit.transrom.CropHelper.showRotationAngle
import com.pelvofen.pixcake.ui.edit.transrom.CropHelper.showSimpleGrid
import com.pelvofen.pixcake.ui.edit.transrom.dialog.ResizeInputDialogFragment
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel
import effect.tab.EffectCategoryModel
import app.extension.parseRectF
import effect.ext.fileUri
import app.media.LogUtil
import crop.CropParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import kotlin.math.abs
import kotlin.math.roundToInt
import o9.DisplayConvertListener

/**
 * 裁剪旋转处理器：TRANSFORM 面板的监听器，同时是面板条目（[CropEditor]）操作裁剪视图的入口。
 *
 * 进入面板时把当前图片与已保存的裁剪参数装入 [cropView]，面板条目的操作作用在 [cropView] 上，
 * [awaitApply] 把结果交给引擎的裁剪服务保存；未应用就关闭面板时还原引擎中的裁剪值。
 *
 * @param onEnter 进入裁剪时调用（隐藏工具栏等）
 * @param onExit 退出裁剪时调用（恢复工具栏）
 * @param isFastClick 为 true 时忽略本次操作
 */
class TransformProcessor(
    private val imageViewModel: EditImageViewModel,
    private val viewModel: EditViewModel,
    private val cropView: CropView,
    private val onEnter: () -> Unit,
    private val onExit: () -> Unit,
    private val isFastClick: () -> Boolean,
) : BaseEditPanelHelper.PanelListener, CropEditor {

    private val logger: Logger2 by lazy { LogUtil.taggedBuilder(TAG) }

    private val transformService = TransformEffectServiceImpl()

    private var showing = false
    private var position = 0
    private var fileEntity: FileEntity? = null

    /** The transform saved on the file when the panel opened; crop fields not edited are kept. */
    private var savedModel: BeautyTransformModel? = null
    private var cropType: CropType = CropType.ORIGINAL
    private var ratioGroup = 0
    private var faceCount = -1
    private var dpi = DEFAULT_DPI
    private var unit = CropUnit.PX.intValue
    private var customSize: Pair<Double, Double>? = null
    private var gridShown = true

    /** Set once the crop was saved, so closing the panel keeps it instead of restoring. */
    private var applied = false

    private val currentFile: FileEntity?
        get() = EffectEngine.currentFileEntity() ?: imageViewModel.selectItem.get()?.fileEntity

    init {
        // The label over the crop frame shows the crop size in the chosen unit; crop types
        // without a size (as shot) hide it.
        cropView.setDisplayListener(object : DisplayConvertListener {
            override fun convert(cropRect: RectF, withUnit: Boolean): String? {
                val (w, h) = CropHelper.formatCropSize(cropType, unit, dpi.toDouble(), cropView, fileEntity, null)
                val width = w?.toFloatOrNull() ?: return null
                val height = h?.toFloatOrNull() ?: return null
                return if (unit == CropUnit.CM.intValue) {
                    String.format("%.1f x %.1f", width, height) + if (withUnit) " cm" else ""
                } else {
                    "${width.roundToInt()} x ${height.roundToInt()}" + if (withUnit) " px" else ""
                }
            }
        })
    }

    // region PanelListener

    override fun onShow() {
        showing = true
        applied = false
        onEnter()
        showCropPanel()
        val file = currentFile ?: run {
            logger.warn("onShow: no current file")
            return
        }
        fileEntity = file
        // Marks the current engine values as the baseline that cancelCrop returns to.
        transformService.saveCrop()
        viewModel.viewModelScope.launch {
            loadCropState(file)
        }
    }

    private suspend fun loadCropState(file: FileEntity) {
        val (model, _) = transformService.getTransformModel(file)
        savedModel = model?.makeCopy()
        cropType = CropType.from(model, if (file.ext.enableRawCrop) CropType.AS_SHOT else CropType.ORIGINAL)
        dpi = CropHelper.resolveDpi(cropType, file, model?.dpi ?: DEFAULT_DPI)
        unit = model?.unit ?: CropUnit.PX.intValue
        customSize = if (cropType == CropType.W_H && model != null) {
            model.wFloat.toDouble() to model.hFloat.toDouble()
        } else {
            null
        }
        // The cached original preview is preferred (its record decoded to a bitmap; the thumb cache
        // is an encoded image); without one the source file itself is decoded.
        val image: Any? = withContext(Dispatchers.IO) { EffectEngine.getBitmapFromEffect(ImageCacheType.ORIGINAL_IMAGE, file.effectId, file) }
            ?: EffectEngine.getImageCacheInfo(ImageCacheType.ORIGINAL_THUMB, file.effectId, file, true)?.takeIf { it.exists() }
            ?: file.fileUri
        if (image == null) {
            logger.error("loadCropState: no original image for file ${file.fileId}")
            return
        }
        cropView.setImageModel(image)
        val (angle, flip, roi) = EffectEngine.loadRoi(file) ?: return
        cropView.setCropParams(
            CropParams(
                roi ?: RectF(0f, 0f, 1f, 1f),
                angle,
                flip.x == -1,
                flip.y == -1,
                model?.direction ?: 0
            )
        )
        // The ruler reads the straighten part of the stored angle: the angle less the quarter turns.
        val straighten = ((angle - (model?.direction ?: 0) * 90f) % 360f + 540f) % 360f - 180f
        LiveEventBus.get(RotateChangeEvent.EVENT_NAME, RotateChangeEvent::class.java).post(RotateChangeEvent(straighten))
        applyRatio(cropType)
        requestFaceCount(file, angle, flip.x == -1, flip.y == -1)
    }

    /** Asks the refine engine for the crop of the image; its second ratio is the face count. */
    private fun requestFaceCount(file: FileEntity, angle: Float, flipX: Boolean, flipY: Boolean) {
        faceCount = -1
        transformService.loadCropImage(
            file.info.width,
            file.info.height,
            angle,
            flipX,
            flipY,
            object : NativeRefineService.GetCropImageCallback {
                override fun onCropImageComplete(roi: TSRoi2i, previewScale: Float, previewRotation: Float) {
                    if (fileEntity?.fileId == file.fileId) {
                        faceCount = previewRotation.toInt()
                    }
                }
            }
        )
    }

    override fun onCategorySelected(position: Int, category: EffectCategoryModel?) {
        this.position = position
        toggleGrid()
    }

    override fun onDismiss() {
        close()
    }

    override fun currentPosition(): Int = position

    override fun isShowing(): Boolean = showing

    override fun onHide(currentPosition: Int) {
        position = currentPosition
        close()
    }

    override fun runIfReady(action: (() -> Unit)?): Boolean {
        if (isFastClick() || !cropView.isImageReady) {
            return false
        }
        action?.invoke()
        return true
    }

    private fun close() {
        if (!showing) return
        showing = false
        if (!applied) {
            // Closing without applying puts the engine's transform flags back.
            transformService.cancelCrop()
        }
        cropView.cropImageView.cancelAnimations()
        cropView.setDisplayText(null)
        cropView.gone()
        fileEntity = null
        onExit()
    }

    // endregion

    // region CropEditor

    override suspend fun awaitApply() {
        val file = fileEntity ?: return
        val params = cropView.cropParams ?: return
        val model = savedModel?.makeCopy() ?: BeautyTransformModel()
        model.rotate = params.angle
        model.direction = params.direction
        model.flip = listOf(
            CropHelper.flipFactor(params.isFlipHorizontal),
            CropHelper.flipFactor(params.isFlipVertical)
        )
        model.type = cropType.typeValue
        model.pid = (cropType as? CropType.ID_PHOTO)?.idPhotoType?.value
        model.dpi = dpi
        model.unit = unit
        val (w, h) = when (val type = cropType) {
            is CropType.FIXED -> type.width.toDouble() to type.height.toDouble()
            is CropType.ID_PHOTO -> type.idPhotoType.width.toDouble() to type.idPhotoType.height.toDouble()
            CropType.W_H -> customSize ?: cropPixelSize()
            else -> cropPixelSize()
        }
        model.w = w.toString()
        model.h = h.toString()
        logger.info("awaitApply: type=${cropType.typeValue}, angle=${params.angle}, roi=${params.roi}")
        transformService.saveTransform(model, params.roi, params.angle, file)
        transformService.saveCrop()
        savedModel = model
        applied = true
    }

    private fun cropPixelSize(): Pair<Double, Double> =
        cropView.getCropPixelSize(fileEntity).let { it.first.toDouble() to it.second.toDouble() }

    override fun setCropType(cropType: CropType) {
        this.cropType = cropType
        dpi = CropHelper.resolveDpi(cropType, fileEntity, dpi, keepCurrent = cropType == CropType.W_H)
        applyRatio(cropType)
    }

    private fun applyRatio(type: CropType) {
        when (type) {
            CropType.ORIGINAL -> cropView.setOriginalRatio()
            CropType.FREE -> cropView.setFreeRatio()
            CropType.AS_SHOT -> {
                val rawRoi = fileEntity?.ext?.rawCropRoi?.parseRectF()
                if (rawRoi != null) cropView.applyFreeCropRect(rawRoi) else cropView.setOriginalRatio()
            }
            CropType.W_H -> {
                val size = customSize
                if (size != null && size.first > 0 && size.second > 0) {
                    cropView.setFixedRatio((size.first / size.second).toFloat())
                } else {
                    cropView.setFreeRatio()
                }
            }
            else -> {
                val ratio = type.getCropRatio()
                if (ratio > 0f) cropView.setFixedRatio(ratio) else cropView.setFreeRatio()
            }
        }
    }

    override fun onEditSizeClick(type: Int, onConfirm: (() -> Unit)?) {
        val activity = cropView.context as? FragmentActivity ?: return
        val (width, height) = customSize ?: cropPixelSize()
        val info = fileEntity?.info
        val maxW = (info?.width ?: 0).coerceAtLeast(1).toDouble()
        val maxH = (info?.height ?: 0).coerceAtLeast(1).toDouble()
        logger.debug("onEditSizeClick item=$type size=${width}x$height")
        val config = ResizeInputDialogFragment.Config(
            showRatioSwitch = true,
            showSelect = true,
            cropWidth = width.coerceAtLeast(1.0),
            cropHeight = height.coerceAtLeast(1.0),
            ratio = if (height > 0) (width / height).toFloat() else 0f,
            widthMaxSize = maxW,
            heightMaxSize = maxH,
            dpi = if (dpi > 0) dpi else DEFAULT_DPI,
            unit = if (unit == CropUnit.CM.intValue) UNIT_TYPE_CM else UNIT_TYPE_PX
        )
        ResizeInputDialogFragment.show(
            activity.supportFragmentManager,
            config,
            object : ResizeInputDialogFragment.ResizeListener {
                override fun onConfirm(
                    width: Double,
                    height: Double,
                    dpi: Int,
                    sizeUnit: Int,
                    keepRatio: Boolean,
                    hasChanged: Boolean
                ) {
                    this@TransformProcessor.dpi = dpi
                    unit = if (sizeUnit == UNIT_TYPE_CM) CropUnit.CM.intValue else CropUnit.PX.intValue
                    customSize = width to height
                    setCropType(CropType.W_H)
                    onConfirm?.invoke()
                }

                override fun onCancel() {
                    logger.debug("onEditSizeClick cancelled")
                }

                override fun onShown() {
                    cropView.overlayView.setEnableCornerTouch(false)
                }

                override fun onDismiss() {
                    cropView.overlayView.setEnableCornerTouch(true)
                }
            }
        )
    }

    /** Sets the straighten angle (the ruler value) absolutely, on top of the 90° turns. */
    override fun setAngle(angle: Float) {
        cropView.setImageScale(cropView.cropImageView.direction * 90f + angle)
        cropView.showRotationAngle(angle)
    }

    /** Selects the crop group tab: 0 by ratio, 1 by size. */
    override fun setRatio(ratio: Int) {
        ratioGroup = ratio
        if (ratio == 0 && cropType == CropType.W_H) {
            setCropType(CropType.FREE)
        }
    }

    /** The straighten ruler moved: [width] is its value and [height] the change since the last report. */
    override fun setScale(width: Float, height: Float) {
        if (abs(height) > 0f) {
            cropView.setImageScale(cropView.cropImageView.direction * 90f + width)
        }
        cropView.showRotationAngle(width)
    }

    override fun showCropPanel() {
        cropView.visible()
        gridShown = true
        cropView.showSimpleGrid()
    }

    /** Flips the image horizontally. */
    override fun clearCrop() {
        cropView.doAnimatePressAnimate()
    }

    /** Flips the image vertically. */
    override fun flipVertical() {
        cropView.doAnimatePressRecover()
    }

    /** Turns the image 90° clockwise. */
    override fun flipHorizontal() {
        if (isFastClick()) return
        cropView.fitCenterImage()
    }

    override fun isRotated(): Boolean {
        val params = cropView.cropParams ?: return false
        return abs(params.angle) > 0.0001f || params.direction != 0 ||
            params.isFlipHorizontal || params.isFlipVertical
    }

    /** Whether the file has a raw as-shot crop to offer. */
    override fun isCropEnabled(): Boolean = fileEntity?.ext?.enableRawCrop == true

    /** The number of faces the refine engine found, -1 while unknown. */
    override fun getDetectedFaceCount(): Int = faceCount

    /** Puts the straighten angle back to zero. */
    override fun resetCrop() {
        cropView.fitImageToBounds()
        cropView.showRotationAngle(0f)
    }

    /** Shows the grid that fits the current tab: the fine grid while straightening, else 2×2. */
    override fun toggleGrid() {
        if (!gridShown) {
            cropView.hideCropGrid()
        } else if (position == POSITION_ROTATE) {
            cropView.showCropGridWithoutCorners()
        } else {
            cropView.showSimpleGrid()
        }
    }

    /** The straighten gesture ended: the image is fitted back around the crop frame. */
    override fun reset() {
        cropView.cropImageView.setImageToWrapCropBounds(true)
        cropView.showSimpleGrid()
    }

    /** Resets crop, rotation and flips to the whole unrotated image. */
    fun resetAll() {
        if (isFastClick()) return
        customSize = null
        cropType = CropType.ORIGINAL
        cropView.setCropParams(CropParams(RectF(0f, 0f, 1f, 1f), 0f))
        cropView.resetAspectRatio()
        toggleGrid()
    }

    /** The straighten gesture started: the fine grid is shown while the image turns. */
    override fun confirm() {
        cropView.cropImageView.cancelAnimations()
        cropView.showCropGridWithoutCorners()
    }

    /** Turns the image 90° counter-clockwise. */
    override fun cancel() {
        if (isFastClick()) return
        cropView.fitCropToImage()
    }

    // endregion

    companion object {
        private const val TAG = "TransformProcessor"
        private const val DEFAULT_DPI = 300
        private const val POSITION_ROTATE = 1
        private const val UNIT_TYPE_PX = 1
        private const val UNIT_TYPE_CM = 2
    }
}
