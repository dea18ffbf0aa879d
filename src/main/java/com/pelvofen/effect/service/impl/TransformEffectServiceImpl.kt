/*
 * Works out and applies the crop, rotation and flip for an image file's transform effect, using
 * normalized rectangles where 0..1 spans the whole image. The crop follows a fixed priority: the
 * effect extension's stored transformRoi when a transform effect exists, then the raw as-shot crop
 * for raw files when CropType.from resolves AS_SHOT, otherwise the full frame. Resolved values are
 * written back to the effect extension, pushed to EffectRenderer and reported to the engine
 * listener. Transform flag models act as an edit session: saveCrop copies each value into
 * beginValue and cancelCrop restores from it. saveTransform skips unchanged input; otherwise it
 * updates the renderer, the native preset and the effect signal pipeline in turn.
 */
package com.pelvofen.effect.service.impl

import android.graphics.RectF
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.BeautyTransformModel
import com.pelvofen.core.model.CropType
import com.pelvofen.core.model.PixCookResult
import com.pelvofen.core.model.database.entity.EffectEntity
import com.pelvofen.core.model.database.entity.EffectExtEntity
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.equalsRectF
import com.pelvofen.core.model.database.entity.isValid
import com.pelvofen.core.model.database.entity.toRectF
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectChangedTriggerType
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.jni.TSPoint2i
import com.pelvofen.core.model.jni.TSRoi2i
import com.pelvofen.effect.jni.NativePresetManager
import com.pelvofen.effect.jni.NativeRefineService
import com.pelvofen.effect.render.EffectRenderer
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.utils.EffectEntityMaker
import com.pelvofen.effect.utils.EffectSignal
import app.media.JsonUtil
import app.media.LogUtil
import app.log.logError
import app.log.logEngineTrace
import app.editor.BeautyCropper
import effect.ext.beautyStorePath
import effect.ext.isRawFormat
import app.extension.hasPositiveBounds
import app.extension.parseRectF
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import app.threading.TaskExecutors

class TransformEffectServiceImpl : BeautyCropper {

    /**
     * Built lazily on first use and tagged with TAG.
     */
    private val logger: Logger2 by lazy {
        LogUtil.taggedBuilder(TAG)
    }

    /**
     * Returns without changes unless there is a current file, its beauty preset carries a
     * transform, and the result's normalized crop ROI has positive bounds and is not empty.
     */
    override suspend fun updateTransform(result: PixCookResult) {
        val file = EffectEngine.currentFileEntity()
            ?: return
        val fileEntity = EffectEngine.currentFileEntity()
            ?: return
        val model = (fileEntity.beautyPreset
            ?: return).transform
        val normalizeCropRoi = result.normalizeCropRoi
        if (!normalizeCropRoi.hasPositiveBounds || normalizeCropRoi.isEmpty) {
            return
        }
        //判断是否使用当前裁切还是原始raw裁切值
        val hasTransformEffect = file.effect?.ext?.hasTransformEffect ?: false
        val effectExt = file.effect?.ext
        // With a transform effect, the stored transformRoi wins, falling back to the result's ROI.
        // Without one, AS_SHOT is requested only for raw files whose raw crop is valid, and
        // CropType.from has the final say. For example, a non-raw file requests ORIGINAL, and if
        // that is kept the crop becomes 0,0,1,1.
        val cropRoi = if (hasTransformEffect) {
            effectExt?.transformRoi ?: normalizeCropRoi
        } else {
            val cropType = if (file.isRawFormat && result.isRawCropValid) {
                CropType.AS_SHOT
            } else {
                CropType.ORIGINAL
            }
            when (CropType.from(model, cropType)) {
                CropType.ORIGINAL -> FULL_ROI
                CropType.AS_SHOT -> file.ext.rawCropRoi?.parseRectF() ?: result.normalizeRawCropRoi
                else -> FULL_ROI
            }
        } ?: return
        // Reached only with a non-null crop; the elvis above returns early when the AS_SHOT branch
        // finds neither a parsed stored raw crop nor a raw ROI in the result.
        effectExt?.transformRoi = cropRoi
        // Runs after transformRoi has been assigned, passing the file's raw crop string.
        effectExt?.resetTransformIfNeeded(file.ext.rawCropRoi)

        val effect = file.effect
        // The extension is edited through file.effect, so saving the effect entity stores the new
        // transformRoi; with no effect nothing is persisted.
        if (effect != null) {
            DBHelper.effectDao.updateEffect(effect)
        }

        // A missing original rotation is treated as 0 degrees; the flip comes from the result, not
        // from the stored model.
        EffectRenderer.applyCrop(
            effectExt?.rotateOriAngle ?: 0f,
            result.flip,
            cropRoi,
            true
        )
        EffectEngine.engineListener?.onCropRectChanged(cropRoi)
    }

    /**
     * Undoes edits since the last saveCrop by resetting each transform flag model and its observer
     * to beginValue; trace logging happens only for smooth flags.
     */
    override fun cancelCrop() {
        EffectEngine.getFlagModels(EffectCategory.transform, EffectFlagType.beauty_other)
            .forEach {
                if (EffectEngine.isSmoothFlagOf(it.flag)) {
                    "更新flagModel${it.flag} 的值为 ${it.beginValue}".logEngineTrace()
                }
                it.value = it.beginValue
                it.valueObserver.set(it.beginValue)
            }
    }

    /**
     * Unlike getCropTriple, the triple is ordered angle, flip, ROI. The transform comes from the
     * preset or is loaded by path, and flip defaults to (1,1). The rotation counts only when a
     * transform effect exists, and buildRoiResult turns a missing crop into the full frame.
     */
    override suspend fun getPreviewSetupRoiFromFileEffect(file: FileEntity): Triple<Float, TSPoint2i, RectF?> {
        val effect = EffectEntityMaker.getEffectFrom(file)
        val transform = loadTransformModel(file, effect)
        val flip = transform?.flipPoint ?: IDENTITY_FLIP
        val effectExt = effect.ext
        val roi = resolveTransformRoi(file, effectExt, transform)
        val rotate = getTransformRotation(effectExt)
        val hashCode = file.hashCode()
        val beautyPreset = file.beautyPreset
        logger.debug(
            "文件信息: fileHash=$hashCode, beautyPresetHash=${beautyPreset?.hashCode() ?: 0}" +
                    ", hasTransformEffect=${effectExt.hasTransformEffect}"
        )

        return buildRoiResult(roi, rotate, flip, file)
    }

    /**
     * An EMPTY_ROI result means no crop could be resolved, and resetCrop checks for that. Without
     * a preset transform, the triple is empty ROI, flip (1,1) and angle 0. A valid stored
     * transformRoi is returned next; otherwise the raw crop is tried.
     */
    override fun getCropTriple(file: FileEntity): Triple<RectF, TSPoint2i, Float> {
        val effect = file.effect
        val transform = file.beautyPreset?.transform
            ?: return Triple(EMPTY_ROI, DEFAULT_FLIP, DEFAULT_ANGLE)

        // Needs at least two entries; for example [-1, 1] gives TSPoint2i(-1, 1), while a shorter
        // or null array gives (1, 1).
        val flipPoint = transform.flip
            ?.takeIf { it.size >= 2 }
            ?.let { TSPoint2i(it[0], it[1]) }
            ?: DEFAULT_FLIP
        val rotateOriAngle = effect?.ext?.rotateOriAngle ?: 0f
        var tempRoi = effect?.ext?.transformRoi
        logger.debug("getTransformRoi transformRoi = ${tempRoi?.width()} x ${tempRoi?.height()}")
        if (tempRoi != null && tempRoi.isValid()) {
            return Triple(tempRoi, flipPoint, rotateOriAngle)
        }

        // The raw crop is used only when the original angle is effectively zero, with magnitude
        // under 0.0001; any rotation leads to the empty result below.
        if (abs(rotateOriAngle) < 0.0001f) {
            val cropType = if (file.ext.enableRawCrop) CropType.AS_SHOT else CropType.ORIGINAL
            //获取crop类型
            val type = CropType.from(transform, cropType)

            //判断是否使用当前裁切还是原始raw裁切值
            if (type == CropType.AS_SHOT) {
                // A missing stored raw crop falls back to the full frame, so the AS_SHOT path
                // never returns an empty ROI.
                tempRoi = file.ext.rawCropRoi?.toRectF() ?: FULL_ROI
                logError("Error loading raw crop ROI, roi is null, enableRawCrop = ${file.ext?.enableRawCrop}")
                return Triple(tempRoi, flipPoint, rotateOriAngle)
            }
        }
        return Triple(
            EMPTY_ROI,
            flipPoint,
            rotateOriAngle
        )
    }

    /**
     * The renderer is skipped when EffectEngine reports the file as another file, but the listener
     * is always told the final crop.
     */
    override fun resetCrop() {
        val file = EffectEngine.currentFileEntity() ?: return
        val (roi, flipPoint, rotate) = getCropTriple(file)
        val effect = file.effect
        val ext = effect?.ext

        val defaultCropRoi = ext?.oldCropRoi?.parseRectF() ?: FULL_ROI
        val originAngle = ext?.oldRotate ?: 0f
        // The old flip needs at least two entries; otherwise (1, 1) is used.
        val flipPointAnother = ext?.oldFlip?.takeIf { it.size > 1 }?.let { TSPoint2i(it[0], it[1]) }
            ?: DEFAULT_FLIP

        // an empty crop falls back to the previously stored crop, rotation and flip
        val needReset = roi.isEmpty
        val finalRoi = if (needReset) defaultCropRoi else roi
        val finalAngle = if (needReset) originAngle else rotate
        val finalFlip = if (needReset) flipPointAnother else flipPoint
        if (!EffectEngine.isOtherFile(file)) {
            EffectRenderer.applyCrop(finalAngle, finalFlip, finalRoi, true)
        }
        EffectEngine.engineListener?.onCropRectChanged(finalRoi)
    }

    /**
     * A null or empty ROI becomes FULL_ROI with the angle forced to 0, so a rotation without a
     * crop is dropped.
     */
    fun buildRoiResult(
        roi: RectF?,
        angle: Float,
        flip: TSPoint2i,
        entity: FileEntity
    ): Triple<Float, TSPoint2i, RectF> {
        return if (roi == null || roi.isEmpty) {
            logger.info("使用原始ROI: flip=${flip.x}x${flip.y}")
            Triple(0f, flip, FULL_ROI)
        } else {
            logger.info(
                "使用ROI裁剪: roi=$roi, flip=${flip.x}x${flip.y}, fileId=${entity.fileId}"
            )
            Triple(angle, flip, roi)
        }
    }

    /**
     * Effect ids of -1, 0 and null all count as having no stored effect, which lets
     * getTransformModel skip the database lookup.
     */
    fun isDefaultEffectId(entity: FileEntity): Boolean {
        return entity.effectId == -1L || entity.effectId == null || entity.effectId == 0L
    }

    /**
     * A null angle reads as 0, and so does any angle when no transform effect is present.
     */
    fun getTransformRotation(entity: EffectExtEntity): Float {
        return if (entity.hasTransformEffect) {
            entity.rotateOriAngle ?: 0f
        } else {
            0f
        }
    }

    /**
     * Returns (null, null) without a file or preset transform. The file's in-memory transformRoi
     * is preferred. Otherwise, for a non-default effect id, the effect entity is built on
     * Dispatchers.Default and its transformRoi is used. The second value stays null if neither
     * source has one.
     */
    override suspend fun getTransformModel(file: FileEntity?): Pair<BeautyTransformModel?, RectF?> {
        val currentTransform = file?.beautyPreset?.transform
        if (file == null || currentTransform == null) {
            return Pair(null, null)
        }
        var rawRoi = file.effect?.ext?.transformRoi
        if (rawRoi != null) {
            return Pair(currentTransform, rawRoi)
        }
        var effectEntity: EffectEntity? = null
        if (!isDefaultEffectId(file)) {
            effectEntity = withContext(Dispatchers.Default) {
                EffectEntityMaker.getEffectFrom(file)
            }
        }
        rawRoi = effectEntity?.ext?.transformRoi
        val w = rawRoi?.width()
        val h = rawRoi?.height()
        logger.verbose("【旋转裁剪.获取效果】file 当前可能处于 prepare 阶段尚未赋值，这里直接从数据库获取 transformRoi = $w x $h")
        return if (rawRoi != null) Pair(currentTransform, rawRoi) else Pair(currentTransform, null)
    }

        /**
         * Returns a ROI only with no transform effect, a raw file with raw crop enabled, and
         * AS_SHOT confirmed by CropType.from. An empty parsed rectangle becomes null, so callers
         * fall back to the full frame.
         */
        fun getRawCropRoiIfEnabled(
            file: FileEntity,
            effectExt: EffectExtEntity,
            transform: BeautyTransformModel?
        ): RectF? {
            val isRawFormat = file.isRawFormat && file.ext.enableRawCrop == true
            if (!effectExt.hasTransformEffect && isRawFormat) {
                if (CropType.from(transform, CropType.AS_SHOT) == CropType.AS_SHOT) {
                    return file.ext.rawCropRoi?.toRectF()?.takeIf { !it.isEmpty }
                }
            }
            return null
        }

        /**
         * With a transform effect the stored transformRoi is returned as is, even when null;
         * otherwise the raw crop path decides.
         */
        fun resolveTransformRoi(
            fileEntity: FileEntity,
            effectExt: EffectExtEntity,
            transform: BeautyTransformModel?
        ): RectF? = if (effectExt.hasTransformEffect) effectExt.transformRoi else {
            getRawCropRoiIfEnabled(fileEntity, effectExt, transform)
        }

        /**
         * The preset's transform is preferred; only when it is null is a beauty model loaded from
         * the effect extension's store path.
         */
        fun loadTransformModel(
            fileEntity: FileEntity,
            effect: EffectEntity
        ): BeautyTransformModel? {
            var transform = fileEntity.beautyPreset?.transform
            if (transform == null) {
                transform = EffectEngine.loadBeautyByPath(fileEntity, effect.ext.beautyStorePath, false)?.transform
                logger.info("没有transform数据，从文件特效中获取: transform=$transform")
                logger.debug("beautyPath: ${fileEntity.effect?.beautyStorePath}")
            }
            return transform
        }

        /**
         * Maps a mirrored axis to -1 and an unmirrored one to 1, which is the sign passed to
         * native code.
         */
        fun Boolean.toSign(): Float = if (this) -1f else 1f

        /**
         * Flip flags are sent as signed factors, and the callback is wrapped so its completion is
         * delivered on the main thread.
         */
        override fun loadCropImage(
            imageW: Int,
            imageH: Int,
            roi: Float,
            flipX: Boolean,
            flipY: Boolean,
            callback: NativeRefineService.GetCropImageCallback
        ) {
            NativeRefineService.nativeGetCropImageRoi(
                imageW,
                imageH,
                roi,
                flipX.toSign(),
                flipY.toSign(),
                CropCallbackWrapper(callback)
            )
        }

    /**
     * Every completion is re-posted through TaskExecutors.runOnMain, so the wrapped callback runs
     * on the main thread whichever thread invokes this one.
     */
    class CropCallbackWrapper(private val callback: NativeRefineService.GetCropImageCallback) : NativeRefineService.GetCropImageCallback {
        override fun onCropImageComplete(roi: TSRoi2i, previewScale: Float, previewRotation: Float) {
            TaskExecutors.runOnMain {
                callback.onCropImageComplete(roi, previewScale, previewRotation)
            }
        }
    }

        /**
         * Commits the current values as the new baseline, so a later cancelCrop returns to this
         * point.
         */
        override fun saveCrop() {
            EffectEngine.getFlagModels(EffectCategory.transform, EffectFlagType.beauty_other).forEach {
                it.beginValue = it.value
            }
        }

        /**
         * Does nothing when the last transform has equal rotation and crop and the ROI matches the
         * stored transformRoi or the raw crop. Otherwise it applies the crop to the renderer,
         * marks the change as setFlag, updates the preset and the native preset from JSON, applies
         * the effect signal, sends it to render and refreshes the filter panel.
         */
        override suspend fun saveTransform(model: BeautyTransformModel, roi: RectF, cropOriAngle: Float, fileEntity: FileEntity?) {
            val lastTransform = fileEntity?.beautyPreset?.transform
            val transformRoi = fileEntity?.effect?.ext?.transformRoi
            val hasSameRoi = lastTransform != null && model.isEqualRotate(lastTransform) && model.isEqualCrop(lastTransform)
            if (hasSameRoi) {
                // The stored ROI must match exactly, while the raw crop allows 0.001 per edge. For
                // example, a ROI of 0.1,0.1,0.9,0.9 against a raw crop of 0.1004,0.1,0.9,0.9
                // counts as unchanged.
                val optimiseSameRoi = (transformRoi != null && roi == transformRoi) ||  (fileEntity?.ext?.rawCropRoi.let { rawRoi ->
                    rawRoi != null && roi.equalsRectF(rawRoi, 0.001f)
                })
                if (optimiseSameRoi) {
                    logger.info("【旋转裁剪.保存效果】忽略保存，效果没有变化，transform = $model")
                    return
                }
            }
            logger.debug("【旋转裁剪.保存效果】lastTransform = $lastTransform, saveTransform = $model fileId${fileEntity?.fileId}")
            logger.debug("【旋转裁剪.保存效果】roi = ${roi.width()}x${roi.height()}")

            EffectRenderer.applyCrop(cropOriAngle, model.flipPoint, roi)
            // Set before the signal is applied and sent to render.
            EffectEngine.changedTrigger.type = EffectChangedTriggerType.setFlag
            fileEntity?.beautyPreset?.setupTransform(model)

            if (fileEntity != null) {
                val json = JsonUtil.toJson(model)
                NativePresetManager.beautySetCrop(fileEntity.beautyPtr, json)
            }

            val effectSignal = EffectSignal.fromTransform(roi, cropOriAngle)
            EffectEngine.applyEffectSignal(effectSignal)
            logger.debug("【旋转裁剪.保存效果】effectSignal = ${effectSignal.hashCode()}")
            val tempRoi = effectSignal.roi?.first
            logger.debug("【旋转裁剪.保存效果】roi = ${tempRoi?.hashCode()} transform = ${tempRoi?.width()}x${tempRoi?.height()}")
            EffectEngine.sendEffectSignalToRender(fileEntity)
            EffectEngine.refreshFilterConfigPanelInternal(false, "SaveTransform")
        }

    /**
     * FULL_ROI is the whole image in normalized units, and EMPTY_ROI is the zero-size marker for
     * no crop. Both flip constants are (1, 1).
     */
    companion object {
        const val TAG: String = "EffectEngine-Transform"
        const val DEFAULT_ANGLE: Float = 0f
        val DEFAULT_FLIP: TSPoint2i = TSPoint2i(1, 1)
        val IDENTITY_FLIP: TSPoint2i = TSPoint2i(1, 1)
        val FULL_ROI: RectF = RectF(0f, 0f, 1f, 1f)
        val EMPTY_ROI: RectF = RectF(0f, 0f, 0f, 0f)
    }
}
