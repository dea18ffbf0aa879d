/*
 * Records edits as new EffectEntity rows with per-module data files, reports each stored edit to
 * the engine listener as a history entry, lists a file's effects as undo/redo history, and
 * switches the engine to a chosen entry. sendEffectSignalIfNeeded takes EffectEngine.pendingSignal
 * and builds a new entity. It writes changed modules through writeEffectModule, copies unchanged
 * ones from the old effect, then calls insertEffect. insertEffect computes the effect value,
 * stores the row, makes it the file's current effect via updateFileEffect, and reports it via
 * saveEffect. Most methods read shared engine state: currentFile, pendingSignal, the presets and
 * the tools.
 */
package com.pelvofen.effect.service.impl

import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.PresetLabel
import com.pelvofen.core.model.database.entity.EffectEntity
import com.pelvofen.core.model.database.entity.EffectExtEntity
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.LiquifyPinEdge
import com.pelvofen.core.model.effect.EditStateFlag
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectChangedTrigger
import com.pelvofen.core.model.effect.EffectChangedTriggerType
import com.pelvofen.core.model.effect.EffectHistoryModel
import com.pelvofen.core.model.effect.EffectModule
import com.pelvofen.core.model.effect.EffectTag
import com.pelvofen.core.model.effect.EffectValue
import com.pelvofen.core.model.effect.HistoryType
import com.pelvofen.core.model.effect.MessageType
import com.pelvofen.effect.jni.NativePresetManager
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.utils.EffectEntityMaker
import com.pelvofen.effect.utils.EffectSignal
import com.pelvofen.effect.utils.FilePathService
import com.pelvofen.effect.utils.FileService
import app.common.AppConfig
import app.editor.EffectRepository
import effect.ext.copyModuleStorePath
import effect.ext.beautyUri
import effect.ext.frUri
import effect.ext.getModuleUri
import effect.ext.paletteUri
import effect.ext.hasAnyEffectData
import app.extension.getValue
import app.extension.moveUri
import app.extension.setValue
import app.extension.writeToUri
import app.json.FeatureFlags
import logging.Logger
import app.prefs.AppPrefs
import app.media.JsonPrecisionOptimizer
import tools.taggedLogger
import app.log.logEngineTrace
import app.log.logFine

/**
 * Handles undo/redo history storage and reconstruction of [EffectEntity] records.
 */
class HistoryEffectServiceImpl : EffectRepository {
    /**
     * Lazily built with TAG and used only for the debug lines in writeEffectModule.
     */
    private val logger by lazy { taggedLogger(TAG) }
    /**
     * Returns without changes when there is no saved temp info, no file id, no file row, or no
     * base effect. A lastEffectId of -1 means the file's own current effect is the base; any other
     * value is looked up as an effect row.
     */
    override suspend fun restoreTempEffectIfNeeded() {
        val context = AppConfig.getContext()
        val temp = AppPrefs.tempEffectSaveInfo
        if (temp == null) {
            return
        }
        val fileId = temp.fileId ?: return
        val file = DBHelper.fileDao.getFileById(fileId)
        if (file == null) {
            return
        }
        val fileEffectId: EffectEntity? = if (temp.lastEffectId == -1L) {
            file.effect
        } else {
            DBHelper.effectDao.getEffectById(temp.lastEffectId)
        }
        if (fileEffectId == null) {
            return
        }
        // The new entity takes the base effect's ext, so settings carry over while module data is
        // rebuilt below.
        val effect = EffectEntityMaker.createFileEffect(file, "-1", fileEffectId.ext, false)
        // Starts with every data module plus BEAUTY, PALETTE and FR. Each module named in
        // temp.effectModule is removed, so the copy loop only fills in modules the temp record did
        // not cover.
        var leftModules: MutableList<EffectModule> = (EffectModule.dataModule + listOf(EffectModule.BEAUTY, EffectModule.PALETTE, EffectModule.FR)).toMutableList()
        // 移动有效果的模块以节省性能
        for (module in temp.effectModule) {
            leftModules.remove(module)
            // Module data is moved, not copied, from the temp location into the new effect. If
            // either uri is null, that module gets no data, because it was already removed from
            // leftModules.
            var srcUri = FilePathService.getEffectUriForId(temp.lastEffectId, module, true)
            if(srcUri != null) {
                var destUri = effect.getModuleUri(module, false)
                if(destUri != null) {
                    srcUri.moveUri(destUri,context)
                }
            }
        }
        // 复制无效果的模块
        for (module in leftModules) {
            effect.copyModuleStorePath(fileEffectId ?: continue, module)
        }
        // The value is set to HAS_EFFECT without inspecting module data. The file's effectId is
        // written only after the insert, which supplies the id.
        effect.effectValue.set(EffectValue.HAS_EFFECT)
        DBHelper.effectDao.insertEffectAndUpdate(effect)
        file.effectId = effect.effectId
        file.effectId?.let { DBHelper.fileDao.updateEffectId(it, fileId) }
        // Clearing the pref and the temp file afterwards means a later call returns at the first
        // null check.
        clearTempEffect()
    }

    /**
     * Nothing is persisted here. The entity's id and ext.historyMsg become a history model that is
     * handed to the engine listener, and an entity with no historyMsg is never reported.
     */
    override suspend fun saveEffect(entity: EffectEntity){
        val effectId = entity.effectId
        val historyMsg = entity.ext.historyMsg ?: return
        val history = EffectHistoryModel.makeUndoRedoHistoryModel(effectId.toString(), historyMsg)
        Logger.info("$history")
        logEngineTrace( "插入历史记录 $history")
        EffectEngine.engineListener?.onHistoryAdded(history)
    }

    /**
     * The pref is cleared before the temp file is deleted. If the temp uri cannot be resolved,
     * only the pref is cleared.
     */
    override fun clearTempEffect() {
        AppPrefs.tempEffectSaveInfo = null
        var delUri = FilePathService.tempEffectUri(false)
        if(delUri != null) {
            FileService.deleteFile(delUri)
        }
    }
    /**
     * Returns true only when the recomputed value differs from the current one. The in-memory
     * value is set before the database write, and a failed write is logged but still returns true.
     * Example: old DEFAULT, new HAS_EFFECT → set, written, true; old and new both DEFAULT → false,
     * no write.
     */
    override suspend fun updateEffectValue(
        fileEffect: EffectEntity,
        file: FileEntity?,
        isRaw: Boolean,
        isUpdate: Boolean
    ): Boolean {
        val oldValue = fileEffect.effectValue.get()
        val newValue = getEffectValue(fileEffect, file, isRaw, isUpdate)
        if (oldValue == newValue) {
            return false
        }
        fileEffect.effectValue.set(newValue)
        try {
            DBHelper.effectDao.updateEffect(fileEffect)
        } catch (e: Exception) {
            Logger.error("Error writing file: ${e.localizedMessage}")
        }
        return true
    }

    /**
     * Builds one history entry per effect row, in the order getFileEffects returns them. The first
     * entry is marked isLast when it has no message, or when its message is not BUILTIN and the
     * matching effect's createTime (null counts as 0) is earlier than userConnectedTimestamp.
     */
    override suspend fun getFileHistories(file: FileEntity, selectedEffect: EffectEntity?): Pair<List<EffectHistoryModel>, EffectHistoryModel>? {
        val effects = DBHelper.effectDao.getFileEffects(file.fileId).orEmpty()
        val historys = effects.map { model-> EffectHistoryModel.makeUndoRedoHistoryModel(model.effectId.toString(), model.ext.historyMsg) }.toMutableList()
        historys.firstOrNull()?.apply {
            val msg = undoRedoMsg
            if (msg != null) {
                if (msg.msgType != MessageType.BUILTIN) {
                    val latestEffect = effects.firstOrNull()
                    if (latestEffect != null && latestEffect.effectId.toString() == historyId && (latestEffect.createTime
                            ?: 0L) < AppPrefs.userConnectedTimestamp) {
                        isLast = true
                    }
                }
            } else {
                isLast = true
            }
        }
        // 末尾追加原始状态
        val default = EffectHistoryModel.makeUndoRedoHistoryModel("-1", null)
        // The "-1" entry stands for the original state, and applyHistory maps id -1 back to
        // EffectEntityMaker.originalEffect.
        historys.add(default)
        var current: EffectHistoryModel? = null
        // The selected effect's id takes priority over file.effectId. Example: rows 12 and 9 with
        // file.effectId 5 give no match, so the appended "-1" entry is selected instead.
        var id: Long? = if(selectedEffect != null) {
            selectedEffect.effectId
        } else {
            file.effectId
        }
        val currentId = id?.toString()
        if(currentId != null) {
            current = historys.firstOrNull { model -> model.historyId == currentId }?.also { it.isSelected.set(true) }
        }
        if(current == null) {
            // 是默认
            current = historys.lastOrNull()
            current?.isSelected?.set(true)
        }
        // Because the "-1" entry is always appended, lastOrNull finds an entry and a pair is
        // returned.
        return current?.let { Pair(historys, it) }
    }

    /**
     * PAINT_MASK entries return true without touching the engine. changedTrigger is set to
     * undoRedo before any validation, so it stays set even when the method returns false.
     */
    override suspend fun applyHistory(history: EffectHistoryModel, isUpdate: Boolean):Boolean {
        if (history.type == HistoryType.PAINT_MASK) {
            return true
        }
        EffectEngine.changedTrigger = EffectChangedTrigger(EffectChangedTriggerType.undoRedo,null,null)
        val fileEntity = EffectEngine.currentFile
        if(fileEntity == null) {
            Logger.error( "【历史记录】切换UndoRedo历史记录错误：无效的 file，history = $history")
            return false
        }
        // A non-numeric historyId returns false. Id -1 rebuilds the original effect from the file
        // instead of reading the database.
        val id = history.historyId?.toLongOrNull()
        if(id == null) {
            Logger.error("【历史记录】切换UndoRedo历史记录错误：无效的 Id，historyId = ${history.historyId}")
            return false
        }
        var effectEntity: EffectEntity?
        if(id != -1L) {
            effectEntity =  DBHelper.effectDao.getEffectById(id)
        } else {
            effectEntity =  EffectEntityMaker.originalEffect(fileEntity)
        }
        if(effectEntity == null) {
            Logger.error( "【历史记录】切换UndoRedo历史记录错误：数据库找不到 Effect，history = $history")
            return false
        }
        // The engine switches to the entity first, then the edit panel is refreshed and listeners
        // are told the effect changed.
        EffectEngine.switchToEffect(effectEntity)
        EffectEngine.refreshEditPanel(false,"ApplyHistory")
        EffectEngine.notifyEffectChanged(false)
        return true
    }

    /**
     * onlyFreeEffect is true only when both the beauty and palette native checks report free-only
     * data, and the result is saved with updateFile.
     */
    override suspend fun updateOnlyFreeEffect(file: FileEntity?) {
        if(file == null) {
            return
        }
        val isOnlyFreeBeautyData = NativePresetManager.beautyHasOnlyFreeEffect(file.beautyPtr)
        val isOnlyFreePaletteData = NativePresetManager.paletteHasOnlyFreeEffect(file.palettePtr)

        file.onlyFreeEffect = (isOnlyFreeBeautyData && isOnlyFreePaletteData)
        DBHelper.fileDao.updateFile(file)
    }

    /**
     * Ids that do not parse as Long are skipped. The "-1" original entry parses, so it is passed
     * to the DAO with the rest.
     */
    override suspend fun deleteHistories(models: List<EffectHistoryModel>) {
        val ids = arrayListOf<Long>()
        for (model in models) {
            val id = model.historyId?.toLongOrNull()
            if(id != null) {
                ids.add(id)
            }
        }
        DBHelper.effectDao.deleteEffectsByIds(ids)
    }

    /**
     * Writes the engine's current state of one module into the new effect's storage. Modules that
     * match no branch are not written. Callers copy modules from the old effect only when they are
     * missing from the written set.
     */
    override fun writeEffectModule(module: EffectModule, effect: EffectEntity) {
        if (module == EffectModule.BEAUTY) {
            if (effect.ext.hasCropEffect) {
                logger.debug("历史记录 存在裁剪，保存预设hasCropEffect = true")
            }
            // The retouch type is merged even when there is no current file, in which case
            // retouchTypeOf gets a null preset.
            val beautyRetouchType = EffectEngine.retouchTypeOf(EffectEngine.currentFile?.beautyPreset)
            effect.ext.mergeRetouchType(beautyRetouchType)
            EffectEngine.currentFile?.let {
                // The beauty preset is read from native memory as JSON and its number precision is
                // reduced before writing. The size change is logged only when the length differs.
                val original = NativePresetManager.beautyGetPresetJson(it.beautyPtr)
                val optimized = JsonPrecisionOptimizer.optimizePrecision(original)
                if (optimized.length != original.length) {
                    logger.debug("Beauty JSON 精度优化: ${original.length} -> ${optimized.length} 字符")
                }
                FileService.writeStringToUri(optimized, effect.beautyUri)
            }
        }
        else if(module == EffectModule.PALETTE) {
            EffectEngine.currentFile?.let {
                // Same path as beauty, using the palette's native JSON; nothing is written when
                // there is no current file.
                val original = NativePresetManager.paletteToJsonForNative(it.palettePtr)
                val optimized = JsonPrecisionOptimizer.optimizePrecision(original)
                if (optimized.length != original.length) {
                    logger.debug("Palette JSON 精度优化: ${original.length} -> ${optimized.length} 字符")
                }
                FileService.writeStringToUri(optimized, effect.paletteUri)
            }
        }
        else if(module == EffectModule.FR) {
            // FR data comes from the engine's frPreset, whose mapString may be null when there is
            // no preset.
            FileService.writeStringToUri(EffectEngine.frPreset?.mapString(), effect.frUri)
        }
        else if(module == EffectModule.LIQUIFY) {
            // Liquify and inpaint data are the tool's image bytes, written through
            // writeModuleBytes. If the tool is null, nothing is written.
            EffectEngine.liquifyTool?.let {
                val liquifyData = it.imageBytes
                logger.debug("保存 liquifyData size = ${liquifyData?.size}")
                writeModuleBytes(liquifyData, module, effect)
            }
        }
        else if(arrayListOf(EffectModule.PAINT_MASK_REMOVE_FLAW, EffectModule.PAINT_MASK_SKIN, EffectModule.PAINT_MASK_HAIR, EffectModule.PAINT_MASK_CLOTHES, EffectModule.PAINT_MASK_BACKGROUND,EffectModule.PAINT_MASK_ID_PHOTO,EffectModule.PAINT_MASK_SKY).contains(module)){
            // 绘制蒙版模块无需在此写入
        }
        else if(arrayListOf(EffectModule.INPAINTING_PATCH_TOOL, EffectModule.INPAINTING_SPOT_HEALING, EffectModule.INPAINTING_CLONE_STAMP).contains(module)){
            EffectEngine.inpaintTool?.let {
                val inpaintData = it.imageBytes
                logger.debug("保存 inpaintData size = ${inpaintData?.size}")
                writeModuleBytes(inpaintData, module, effect)
            }
        }
    }

    /**
     * historyMsg is taken from the signal here, so saveEffect can later report it. isEditAILook is
     * cleared unless the copied aiLook reports an AI effect.
     */
    override suspend fun insertEffect(
        fileEntity: FileEntity,
        newEffect: EffectEntity,
        signal: EffectSignal
    ) {
        newEffect.ext.historyMsg = signal.history
        if(newEffect.ext.aiLook != null && newEffect.ext.aiLook!!.getHasAIEffect()) {

        } else {
            newEffect.ext.isEditAILook = false
        }
        var inserted = false
        try {
            // 更新效果值
            val isRaw = EffectEngine.isRawEffectFile(fileEntity)
            // The value is recomputed with isUpdate true before the insert, so the stored row
            // carries HAS_EFFECT or DEFAULT based on current data.
            updateEffectValue(newEffect,fileEntity,isRaw,true)
            DBHelper.effectDao.insertEffectAndUpdate(newEffect)
            inserted = true
            Logger.info("新增效果记录：${newEffect}")
            // Makes the inserted entity the file's current effect and marks the previous one TEMP,
            // without changing tags on the new one. Any exception in this block is logged and not
            // rethrown.
            updateFileEffect(newEffect, false, true)
            EffectEngine.notifyEffectChanged(false)
        } catch (e: Exception) {
            Logger.error( "插入效果失败: ${e.message}")
        } finally {
            // Runs in finally once the record is stored, so the history entry is reported only for
            // an effect that was inserted.
            if (inserted) {
                saveEffect(newEffect)
            }
        }
    }


    /**
     * Null or empty bytes, or a module with no uri, write nothing. Write failures are logged and
     * swallowed.
     */
    fun writeModuleBytes(imageBytes: ByteArray?, module: EffectModule, effect: EffectEntity) {
        if (imageBytes == null || imageBytes.isEmpty()) {
            return
        }
        val uri = effect.getModuleUri(module, false)
        if(uri != null) {
            try {
                imageBytes.writeToUri(AppConfig.getContext(), uri)
            } catch (e: Exception) {
                Logger.error( "Error writing file: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Returns false when there is no current file, when the file has no effect, or when the new
     * effect is already current; in the last case only the in-memory reference is replaced.
     * Otherwise the old effect is tagged TEMP in memory and in the database before the file is
     * repointed.
     */
    override suspend fun updateFileEffect(newEffect: EffectEntity, updateTag: Boolean, needUpdateFileDb: Boolean): Boolean {
        val file =  EffectEngine.currentFile ?: return false
        if(newEffect.effectId == file.effectId) {
            file.effect = newEffect
            return false
        }
        // 将原本的 effect 标记为 TEMP
        val oldEffect = file.effect ?: return false
        file.effect = newEffect
        oldEffect.tag = EffectTag.TEMP
        DBHelper.effectDao.updateTagById(oldEffect.tag!!, oldEffect.effectId)
        // 更新数据库缓存 Model
        file.effectId = newEffect.effectId
        file.effect?.deepCopyEffect(newEffect)
        // modifyTime comes from server time and is also written as the project's update time. It
        // is written even when needUpdateFileDb is false.
        file.modifyTime = AppConfig.getServerTimeMillis()
        file.isEffect.set(newEffect.effectValue.get() == EffectValue.HAS_EFFECT)
        file.updateEditState.set(EditStateFlag.HAS_EFFECT)
        // onlyFreeEffect is recomputed here only when the big-data flag is on;
        // EffectEngine.updateOnlyFreeEffect still runs at the end.
        if(FeatureFlags.hasUseBigData()) {
            val isOnlyFreeBeautyData = NativePresetManager.beautyHasOnlyFreeEffect(file.beautyPtr)
            val isOnlyFreePaletteData = NativePresetManager.paletteHasOnlyFreeEffect(file.palettePtr)

            file.onlyFreeEffect = (isOnlyFreeBeautyData && isOnlyFreePaletteData)
        }
        if(needUpdateFileDb) {
            DBHelper.fileDao.updateFile(file)
        }
        DBHelper.projectDao.updateUpdateTime(file.projectId,file.modifyTime)
        // 更新标签
        if(updateTag) {
            file.effect?.tag = EffectTag.FILE
            // A null tag returns false after the file and database are already updated, and
            // updateOnlyFreeEffect is skipped.
            val tag = newEffect.tag ?: return false
            DBHelper.effectDao.updateTagById(tag, newEffect.effectId)
        }
        EffectEngine.updateOnlyFreeEffect(file)
        return true
    }

    /**
     * Checks in order: no file → DEFAULT; not an update and the stored value is not HAS_EFFECT →
     * keep it, even if null. Otherwise HAS_EFFECT if the entity, the native beauty preset or the
     * native palette has data, else DEFAULT. Example: isUpdate false with stored HAS_EFFECT still
     * re-checks and may return DEFAULT.
     */
    override fun getEffectValue(fileEffect: EffectEntity, file: FileEntity?,isRaw: Boolean, isUpdate: Boolean): EffectValue? {
        if(file == null) {
            return EffectValue.DEFAULT
        }
        val effectOld = fileEffect.effectValue
        // 1. 非更新时沿用已有的无效果状态
        if(!isUpdate && effectOld.get() != EffectValue.HAS_EFFECT) {
            return effectOld.get()
        }
        // 2. 【针对当前变更效果】
        // 2.1 效果实体本身的数据
        if(fileEffect.hasAnyEffectData()){
            return EffectValue.HAS_EFFECT
        }
        // 2.2 美妆数据
        val hasBeautyEffect = NativePresetManager.beautyHasEffect(file.beautyPtr)
        if(hasBeautyEffect) {
            return EffectValue.HAS_EFFECT
        }
        // 2.3 滤镜数据
        val palettePtrEffect = NativePresetManager.paletteHasEffect(file.palettePtr)
        if(palettePtrEffect) {
            return EffectValue.HAS_EFFECT
        }
        return EffectValue.DEFAULT
    }

    /**
     * The pending signal is cleared and the engine marked not dirty before the new effect is
     * built. Each signal is therefore handled once, even when the file has no effect and the
     * method returns early.
     */
    override suspend fun sendEffectSignalIfNeeded(file: FileEntity?) {
        if(file == null) {
            logFine("file = null")
            return
        }
        val effectSignal = EffectEngine.pendingSignal ?: run {
            logFine("effectSignal = null")
            return
        }
        logEngineTrace("基于现有fileEntity.effect 生成新的effect，处理预设，变换和液化等")
        EffectEngine.pendingSignal = null
        EffectEngine.markDirty(false)
        var needsUpdateTransform = false
        var oldEffect = file.effect ?: return
        val newEffect: EffectEntity
        // A reset signal starts from an empty ext and writes or copies no module data.
        if (effectSignal.resetInfo?.first == true) {
            // 新增效果，重置所有效果
            newEffect = EffectEntityMaker.createFileEffect(file, ext = EffectExtEntity(), isOriginal = false)
            Logger.info("新增效果，重置所有效果 signal = $effectSignal")
            logEngineTrace( "新增效果，重置所有效果 signal = $effectSignal")
        } else {
            // The old ext is copied, then the current tool options, pin edge and palette aiLook
            // are layered on. ext is still changed after createFileEffect receives it.
            val ext = oldEffect.ext.copy()
            // 默认不删除背景/天空替换素材
            ext.isDeleteBgReplaceMaterial = false
            ext.isDeleteSkyReplaceMaterial = false
            ext.pictureExt.mistakeOption = EffectEngine.currentExtInfo.mistakeOption
            ext.pictureExt.blemishOption = EffectEngine.currentExtInfo.blemishOption
            ext.pictureExt.mooreOption = EffectEngine.currentExtInfo.mooreOption
            ext.pinEdge = LiquifyPinEdge.fromFundamentalValue(EffectEngine.currentExtInfo.liquifyPinEdge)
            ext.aiLook = file.palettePreset?.aiLook?.copy()
            newEffect = EffectEntityMaker.createFileEffect(file, "-1", ext, false)
            newEffect.faces = DBHelper.faceDao.getFacesByFile(file.fileId)
            // A transform roi takes priority, and any preset in the signal is then ignored. Either
            // path that applies a roi or a preset requests a TRANSFORM refresh.
            val roi = effectSignal.roi
            if (roi != null) {
                needsUpdateTransform = true
                ext.transformRoi = roi.first
                ext.rotateOriAngle = roi.second
                ext.resetTransformIfNeeded(file.ext.rawCropRoi)

            } else {
                val preset = effectSignal.preset
                if (preset != null) {
                    newEffect.presetSuitId = preset.presetSuitId
                    ext.presetLabel = PresetLabel(preset.label)
                    // presetSuitId "0" clears both crop and rotation. Other presets only reset
                    // transforms as resetTransformIfNeeded decides, and also clear crop when the
                    // beauty preset has rotation or crop.
                    if (preset.presetSuitId == "0") {
                        // 重置变换
                        ext.resetCropROI()
                        ext.resetRotate()
                        needsUpdateTransform = true
                    } else {
                        ext.resetTransformIfNeeded(file.ext.rawCropRoi)
                        // 美妆预设带有裁剪或旋转时重置裁剪
                        val beautyPresetModel = effectSignal.beautyPresetModel
                        if(beautyPresetModel != null) {
                            val tmpTransformEntity = beautyPresetModel.transform
                            if(tmpTransformEntity != null && (tmpTransformEntity.hasRotate || tmpTransformEntity.hasCrop)) {
                                ext.resetCropROI()
                            }
                        }
                        needsUpdateTransform = true
                    }
                }
            }
            // Modules from resolveModules are written fresh. The remaining data modules plus
            // BEAUTY, PALETTE and FR are copied from the old effect, so the new entity has every
            // module.
            val writeModule = effectSignal.resolveModules()
            var moveModule = (EffectModule.dataModule + listOf(EffectModule.BEAUTY, EffectModule.PALETTE, EffectModule.FR)).toMutableList()
            // 写入有效果的模块
            for (module in writeModule) {
                moveModule.remove(module)
                writeEffectModule(module, newEffect)
            }
            // 复制无效果的模块
            for (module in moveModule) {
                newEffect.copyModuleStorePath(oldEffect, module)
            }
            Logger.info("新增效果，写入模块，writeModule = $writeModule")
        }
        // Insert runs before the transform notice, so listeners see the new effect as current.
        insertEffect(file, newEffect , effectSignal)
        if(needsUpdateTransform) {
            EffectEngine.notifyModuleChanged(EffectModule.TRANSFORM)
        }

        // A portrait-category reset refreshes the liquify mode, liquify and spot-healing modules
        // against the new effect.
        if (effectSignal.resetInfo?.second == EffectCategory.portrait) {
            EffectEngine.refreshModule(EffectModule.LIQUIFY_MODE, newEffect)
            EffectEngine.refreshModule(EffectModule.LIQUIFY, newEffect)
            EffectEngine.refreshModule(EffectModule.INPAINTING_SPOT_HEALING, newEffect)
        }
    }

    companion object {
        /**
         * Tag for the lazy logger.
         */
        const val TAG = "EffectEngine-History"
    }
}
