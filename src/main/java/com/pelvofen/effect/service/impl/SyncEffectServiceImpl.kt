/*
 * Syncs a source effect's presets onto many photo files, recording the pending source effect ids
 * on each file record so that interrupted work can be found and resumed. addSyncEffectTask saves
 * those ids and runs syncEffectTask. syncEffectTask loads each file's own effect and calls
 * startSyncEffectTask, which re-reads the ids from the database and builds a new effect per id
 * through getSyncEffect and syncEffectToFile. The collected effects are then written in one batch
 * and the ids are cleared. Tasks share EffectEngine.syncEffectMap as a source-effect cache,
 * EffectEngine.syncTaskCount to decide when that cache is cleared, and the cancelled flag, which
 * is checked after each file.
 */
package com.pelvofen.effect.service.impl

import app.editor.EffectSyncer
import log.logD
import app.media.LogUtil.info as logI
import app.media.LogUtil.verbose as logV
import app.media.JsonUtil
import app.media.LogUtil
import com.pelvofen.common.utils.FileUtils
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.AILookModel
import com.pelvofen.core.model.FRPresetModel
import com.pelvofen.core.model.FaceEntity
import com.pelvofen.core.model.PalettePresetModel
import com.pelvofen.core.model.database.entity.EffectEntity
import com.pelvofen.core.model.database.entity.EffectExtEntity
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.preset.PresetEntity
import com.pelvofen.core.model.effect.EditStateFlag
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectHistoryMessage
import com.pelvofen.core.model.effect.EffectModule
import com.pelvofen.core.model.effect.EffectTag
import com.pelvofen.core.model.effect.EffectValue
import com.pelvofen.core.model.effect.MessageType
import com.pelvofen.core.model.effect.kSyncSelfEffectId
import com.pelvofen.effect.jni.NativePresetManager
import com.pelvofen.effect.jni.PresetManager
import com.pelvofen.effect.model.SyncSettingViewModel
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.service.isPositiveNumber
import com.pelvofen.effect.utils.EffectEntityMaker
import com.pelvofen.effect.utils.EffectQueue
import com.pelvofen.effect.utils.FilePathService
import com.pelvofen.effect.utils.FileService
import effect.ext.copyModuleStorePath
import effect.ext.beautyStorePath
import effect.ext.beautyUri
import entityext.getFileUri
import effect.ext.frAltUri
import effect.ext.frUri
import effect.ext.paletteJson
import effect.ext.paletteStorePath
import effect.ext.paletteUri
import effect.ext.hasModuleStore
import app.media.LogUtil as MonitorLog
import java.io.File
import kotlinx.coroutines.launch

/**
 * 同步效果服务实现
 *
 * 负责批量同步效果到多个文件、取消同步任务、查询同步状态等功能
 */
class SyncEffectServiceImpl : EffectSyncer {
    /**
     * Created on first use, so the tagged logger exists only once a sync path actually logs
     * through it.
     */
    private val logger by lazy {
        LogUtil.createLogger("EffectEngine-Sync")
    }

    /**
     * Volatile so that a write from cancelAll is seen by the loop in syncEffectTask. The loop
     * resets it to false when it ends, so one cancel stops only the task that sees it.
     */
    @Volatile
    private var cancelled = false

    /**
     * Returns what syncEffectTask returns: the number of files handled, or 0 when any file failed,
     * in which case nothing is written to the effect table.
     */
    override suspend fun addSyncEffectTask(
        sourceEffect: EffectEntity,
        files: List<FileEntity>,
        progress: (Int, Int) -> Unit
    ): Int {
        logger.info("添加同步效果任务 effectId=${sourceEffect.effectId} , 同步张数=${files.size}")

        // The source effect is cached so that getSyncEffect finds it without a database read.
        // onSyncTaskFinished clears the cache when the last task ends.
        EffectEngine.syncEffectMap.put(sourceEffect.effectId, sourceEffect)

        val begin = System.currentTimeMillis()
        logD("=======构建需要同步的效果")

        val fileDao = DBHelper.getFileDao()

        // 一次性查询所有已存在的文件记录
        val fileIds = files.map { it.fileId }
        // A single batch query. Files with no stored record start with no earlier ids, and on a
        // duplicate fileId associateBy keeps the last record.
        val existingFiles = fileDao.takes(fileIds).associateBy { it.fileId }

        // 构建属性
        for (fileEffect in files) {
            val existing = existingFiles[fileEffect.fileId]

            // 获取之前已有的同步id
            val have =
                (existing?.syncEffectIds?.toMutableList()
                    ?: mutableListOf())

            have.add(sourceEffect.effectId)
            fileEffect.syncEffectIds = have

            logD("${fileEffect.fileId} 需要同步效果 $have")
        }

        //构建完成之后同步插表
        DBHelper.getFileDao().saveIfs(files)

        // 计入引擎任务数
        EffectEngine.syncTaskCount = EffectEngine.syncTaskCount + 1
        // The ids must be saved before this call because startSyncEffectTask reads them back
        // through querySyncEffectIds rather than from the in-memory list. The task count is raised
        // before the sync and lowered by onSyncTaskFinished after it.
        val value = syncEffectTask(files, progress)

        val end = System.currentTimeMillis()
        // The duration covers the id bookkeeping as well as the sync itself.
        MonitorLog.info("【EffectEngine.syncEffect.time】同步效果.耗时统计，张数：${files.size}，时长：${end - begin}")

        // 子效果结束了，移除引擎任务列表
        onSyncTaskFinished()

        return value
    }

    /**
     * Returns at once. The clearing and saving run later on the sync queue's scope, so callers
     * must not assume the records are updated when this returns.
     */
    override fun cleanUnfinishedSyncTask(files: List<FileEntity>) {
        EffectQueue.syncQueue.scope.launch {
            for (file in files) {
                file.syncEffectIds = null
            }
            DBHelper.getFileDao().saveIfs(files)
        }
    }

    /**
     * The callback runs only when at least one unfinished file is found. If no callback is set,
     * nothing happens.
     */
    override suspend fun checkUnfinishedSyncTask() {
        val files = DBHelper.getFileDao().queryUnfinishedSyncFiles()
        if (files.isNotEmpty()) {
            EffectEngine.unfinishedSyncCallback?.invoke(files)
        }
    }

    /**
     * 单个任务结束
     */
    override fun onSyncTaskFinished() {
        logD("单个任务结束")
        // With two overlapping tasks, the count goes 2 to 1 and the cache stays; it is cleared
        // only at 1 to 0. A count that is already off balance still clears the cache because the
        // check is <= 0.
        EffectEngine.syncTaskCount = EffectEngine.syncTaskCount - 1
        if (EffectEngine.syncTaskCount <= 0) {
            EffectEngine.syncEffectMap
                .clear()
        }
    }

    override fun cancelAll() {
        // Only sets the flag. The running loop sees it after it finishes its current file.
        cancelled = true
    }

    /**
     * Runs asynchronously on the sync queue. Unlike addSyncEffectTask it saves no ids first, so it
     * relies on ids already stored on the file records.
     */
    override fun resumeSyncTaskIfNeeded(
        files: List<FileEntity>,
        progress: ((Int, Int) -> Unit)?
    ) {
        // The resumed task is counted the same way as addSyncEffectTask, so its onSyncTaskFinished call
        // keeps the count balanced.
        EffectQueue.syncQueue.scope.launch {
            // 计入引擎任务数
            EffectEngine.syncTaskCount = EffectEngine.syncTaskCount + 1

            logD("恢复未完成的同步效果任务，count = ${files.size}")

            // 执行同步任务
            syncEffectTask(files, progress)

            onSyncTaskFinished()
        }
    }

    /**
     * Runs a sync with no progress callback and without touching syncTaskCount. A null list is
     * ignored.
     */
    override suspend fun syncEffectFiles(files: List<FileEntity>?) {
        if (files == null) return

        syncEffectTask(files)
    }

    /**
     * Returns the number of handled files, or 0 if any file failed. In that case no effects are
     * inserted and no file records are updated.
     */
    private suspend fun syncEffectTask(
        files: List<FileEntity>,
        progress: ((Int, Int) -> Unit)? = null
    ): Int {
        val begin = System.currentTimeMillis()

        val effectDao = DBHelper.getEffectDao()

        // Files without an effectId are queried as 0L. The results are then keyed by fileId, not
        // by effectId.
        val ownEffects = effectDao.getEffectsByIds(files.map { it.effectId ?: 0L })

        //构建属性
        val effects = ownEffects?.associateBy { it.fileId }
        val targetEffects = mutableListOf<EffectEntity>()
        val handledFiles = mutableListOf<FileEntity>()

        // 执行每个文件的效果任务
        val iterator = files.iterator()
        // One failing file blocks the batch write for every file.
        var hasFailure = false
        while (iterator.hasNext()) {
            val fileEffect = iterator.next()

            // A file with no stored effect gets an original effect built by EffectEntityMaker to
            // serve as its own effect.
            val ownEffect = effects?.get(fileEffect.fileId)
                ?: EffectEntityMaker.originalEffect(fileEffect)

            // 更新预设至文件中
            val singleOk = startSyncEffectTask(fileEffect, ownEffect, targetEffects)
            // startSyncEffectTask returns false only when the file has no pending ids in the
            // database.
            if (!singleOk) hasFailure = true
            // The file is counted before the cancel check. For example, a cancel seen while the
            // third of ten files is processed yields progress -1 once, and the task then returns 3
            // if nothing failed.
            handledFiles.add(fileEffect)

            // 检查是否被取消
            if (cancelled) {
                // -1 tells the listener the loop was cancelled, in place of the usual (handled,
                // total) pair.
                progress?.invoke(-1, 0)
                logD("syncEffectTask 已被取消，提前结束循环")
                break
            }

            // 回调
            progress?.invoke(handledFiles.size, files.size)
        }

        // Reset here so that the next task starts uncancelled, whether or not this one was
        // cancelled.
        cancelled = false

        // 如果有文件同步失败，不执行写库，保留源文件 syncEffectIds 待重试
        if (hasFailure) return 0

        // Reached after a cancelled loop as well. In that case only the effects of the handled
        // files have been collected.
        DBHelper.getEffectDao().insertEffectsAndUpdate(targetEffects)

        // 构建之后同步插表
        val targetEffectsMap = targetEffects.associateBy { it.fileId }
        //  清空临时的
        files.forEach { fileEffect ->
            fileEffect.syncEffectIds = null
        }

        // Every file in the list has its ids cleared and is updated below, but only handled files
        // get a new effect assigned. A handled file with no collected effect gets a null effectId
        // and effect.
        for (fileEffect in handledFiles) {
            val effectEntity = targetEffectsMap[fileEffect.fileId]

            fileEffect.effectId = effectEntity?.effectId
            fileEffect.effect = targetEffectsMap[fileEffect.fileId]
        }

        val fileDao = DBHelper.getFileDao()
        fileDao.updateFiles(files)

        val end = System.currentTimeMillis()
        logD("syncEffectTask耗时统计：总耗时：${end - begin}ms")

        // 返回已处理的文件数
        return handledFiles.size
    }

    /**
     * Returns true whenever pending ids exist, even if every source is missing or every per-id
     * sync returns null; those cases are only logged. Each successful id adds one effect to
     * targetEffects.
     */
    private suspend fun startSyncEffectTask(
        file: FileEntity,
        ownEffect: EffectEntity,
        targetEffects: MutableList<EffectEntity>
    ): Boolean {
        logD("开始单个文件的所有同步效果任务 " + file)

        val fileDao = DBHelper.getFileDao()
        // Read from the database, so the ids saved by addSyncEffectTask are used even if the
        // passed entity is stale.
        val syncEffectIds = fileDao.querySyncEffectIds(file.fileId)

        if (syncEffectIds.isNullOrEmpty()) {
            logD(file.fileId.toString() + " 没有需要同步的效果")
            return false
        }

        logD("syncEffectIds $syncEffectIds")

        val iterator = syncEffectIds.iterator()
        while (iterator.hasNext()) {
            val nextId = iterator.next()

            // 构造同步对象
            val sourceEffect = getSyncEffect(nextId)

            if (sourceEffect == null) {
                logD("获取同步效果对象为空 $nextId")
                // A source that is in neither the cache nor the database is skipped, and the
                // remaining ids are still synced.
                continue
            }
            val targetEffect = syncEffectToFile(sourceEffect, file, ownEffect)

            if (targetEffect == null) {
                logI("同步效果失败 $nextId")
            } else {
                targetEffects.add(targetEffect)
            }
        }

        // 同步完成后，清空 syncEffectIds
        file.syncEffectIds = null
        return true
    }

    /**
     * Checks the shared cache first and then the database. A database hit is cached, so later
     * files in the same batch skip the query. A miss is not cached and is retried on every call.
     */
    override suspend fun getSyncEffect(syncId: Long): EffectEntity? {
        // 先从引擎同步效果列表中获取
        val engineSyncEffects = EffectEngine.syncEffectMap
        val effect = engineSyncEffects[syncId]
        if (effect != null) {
            return effect
        }

        // 再从数据库中获取
        val effectDao = DBHelper.getEffectDao()
        val syncEffect = effectDao.getEffectById(syncId)
        if (syncEffect != null) {
            engineSyncEffects.put(syncId, syncEffect)
        } else {
            MonitorLog.e("【SyncService.getSyncEffect】找不到效果对象：effectId = $syncId")
        }
        return syncEffect
    }

    override suspend fun syncFileEffectFirstIfNeededWithFile(file: FileEntity?): Boolean {
        if (file == null) return false

        // A file with no pending ids returns false without touching the database.
        var hasPreSync = !file.syncEffectIds.isNullOrEmpty()
        if (hasPreSync) {
            // 如果 syncId 不为空，则需要优先执行同步效果
            logD("【EffectEngine.syncFileEffectIfNeeded】优先执行同步效果：${file.fileId}")
            // The task is given a single file, so a result above 0 means this file was handled
            // without failure.
            hasPreSync = syncEffectTask(listOf(file)) > 0
        }

        return hasPreSync
    }

    /**
     * Returns false when the effect, its syncEffectId or the file is missing, when no palette can
     * be loaded, or when the sync source is not found. Otherwise it saves the palette and returns
     * true.
     */
    override suspend fun syncPaletteEffectAfterPreview(
        effect: EffectEntity?,
        file: FileEntity?,
        needRefresh: Boolean
    ): Boolean {
        if (effect == null) return false
        // syncEffectTask leaves syncEffectId set when needsAILookUpdate returns false, and this
        // method handles that deferred merge.
        val syncId = effect.syncEffectId ?: return false
        if (file == null) return false

        var palette = file.palettePreset
        if (palette == null) {
            // Falls back to the palette stored under the effect when the file has none in memory.
            palette = EffectEngine.loadPalettePresetFor(null, effect.paletteStorePath, false)
                ?: return false
        }

        // 同步源不是自身时，将同步效果的调色预设合并进来
        if (syncId != effect.effectId && syncId != kSyncSelfEffectId) {
            // Reached only when the source is another effect, that is, neither this effect nor
            // kSyncSelfEffectId.
            val syncEffect = DBHelper.getEffectDao().getEffectById(syncId)
            if (syncEffect == null) {
                MonitorLog.e("【EffectEngine.syncPaletteEffectAfterPreview】syncEffect为空，syncId = $syncId")
                return false
            }
            logI("调用sdk效果合并")
            val syncPalette = EffectEngine.loadPalettePresetFor(null, syncEffect.paletteStorePath, false)
            // If the source palette cannot be loaded, an empty JSON string is passed to the merge.
            NativePresetManager.paletteMergePresetFromSync(palette.palettePtr, syncPalette?.jsonString ?: "")
        }

        // Re-serialized after the merge so that the saved JSON matches the native palette state.
        palette.jsonString = NativePresetManager.paletteToJsonForNative(palette.palettePtr)
        file.palettePreset = palette
        // savePaletteToEffect clears syncEffectId, so a repeated call for the same effect returns
        // false at the syncEffectId check.
        savePaletteToEffect(palette, effect)
        DBHelper.getEffectDao().updateEffect(effect)
        return true
    }

    /**
     * 判断该效果是否要同步
     *
     * @param fileEffect   当前图片文件信息
     * @param ownEffect   当前图片原始的图片效果
     * @return  true, 表示需要同步
     */
    fun checkSyncNeeded(
        fileEffect: FileEntity,
        ownEffect: EffectEntity
    ): Boolean {
        return false
    }

    /**
     * 同步效果
     *
     * @param sourceEffect  同步源效果
     * @param file  图片文件信息
     * @param ownEffect  文件的原始效果
     * @return  实际同步后的效果
     */
    private suspend fun syncEffectToFile(
        sourceEffect: EffectEntity,
        file: FileEntity,
        ownEffect: EffectEntity
    ): EffectEntity? {
        // Builds, but does not insert, the effect for one file from one source. The caller
        // collects the result for the batch insert in syncEffectTask.
        val begin = System.currentTimeMillis()

        val fileId = file.fileId
        val ownExt = ownEffect.ext

        // 选择原图的 SUITID 为0, 代表使用原图
        val selectedOriginal = sourceEffect.presetSuitId == "0"

        // makeCopy can yield null; in that case newExt stays null and the later newExt?.sync call
        // is skipped.
        val newExt = ownExt.makeCopy()?.apply {
            isDeleteBgReplaceMaterial = false
            isDeleteSkyReplaceMaterial = false
            historyMsg = EffectHistoryMessage(MessageType.SYNEFFECT)
        }

        var textHasEffect: EffectValue? = null
        // A presetSuitId of "0" takes the original-image branch: a preset effect with NULL value
        // and cleared palette and beauty presets. Any other value copies modules and merges the
        // palettes and beauty presets.
        val fileEffect = if (selectedOriginal) {
            val presetEntity = PresetEntity(
                cateId = -1,
                presetSuitId = "0",
                presetName = "原图",
                sortIndex = Int.MIN_VALUE
            ).apply {
                isNone = true
                imageUrl = "icon_preset_none_small"
            }
            val createPresetEffect =
                EffectEntityMaker.createPresetEffect(file, presetEntity)

            // Clearing these presets drops the file's cached palette and beauty models. A later
            // sync on this file loads them again.
            textHasEffect = EffectValue.NULL
            file.palettePreset = null
            file.beautyPreset = null
            createPresetEffect
        } else {
            val createFileEffect =
                EffectEntityMaker.createFileEffect(
                    file,
                    sourceEffect.presetSuitId, newExt, false
                )

            // With no stored beauty path, beautyCode stays null and the beauty merge further down
            // is skipped.
            val beautyFile = sourceEffect.ext.beautyStorePath.takeIf { it != null }?.let {
                File(
                    it
                )
            }
            val beautyCode = beautyFile?.let { FileUtils.readFileAsString(it) }

            // Holds every data module plus the face-edit module. Each one present on the file's
            // own effect is carried into the new effect.
            var modules = ArrayList<EffectModule>().apply {
                addAll(EffectModule.dataModule)
                // 精修列表
                add(EffectModule.FACE_EDIT)
            }

            // 同步效果含液化效果且原效果已有液化数据时，不复用液化数据模块
            beautyCode?.let {
                // Drops the liquify module only when both sides hold liquify data, so the source's
                // liquify replaces the file's stored one.
                if (PresetManager.nativeHasLiquifyEffects(it) &&
                    ownEffect.hasModuleStore(EffectModule.LIQUIFY)
                ) {
                    logger.debug("syncEffectToFile, file id : ${file.fileId} 同步效果包含液化效果，移除液化效果模块，不进行复用")
                    modules.remove(EffectModule.LIQUIFY)
                }
            }

            // 数据模块将拷贝至该效果下面
            for (module in modules) {
                createFileEffect.copyModuleStorePath(ownEffect, module)
            }

            // Starts from the file's current palette JSON, or the native default when that is
            // empty.
            var paletteCode = file.effect?.paletteJson
            if (paletteCode.isNullOrEmpty()) {
                paletteCode = PresetManager.nativeGetDefaultPalettePresetJson()
            }

            // 调色预设
            var palettePresetModel = file.palettePreset
            // Loads the file's palette when none is cached in memory. The result may still be
            // null.
            if (palettePresetModel == null) {
                palettePresetModel =
                    EffectEngine.loadPalettePresetFor(
                        file,
                        file.effect?.paletteStorePath,
                        true
                    )
            }

            // 本次策略会将 sourceCode 的调色配置与 paletteCode 合并，然后得到最终的配置结果，最后存到效果目录下
            val palettePath = sourceEffect.ext.paletteStorePath.takeIf { it != null }
                ?.let { File(it) }
            // An empty or missing source palette skips this block, so no palette file is written
            // for the new effect here.
            val sourceCode = palettePath?.let { FileUtils.readFileAsString(it) }
            if (sourceCode != null && sourceCode.isNotEmpty()) {
                val sourceModel =
                    JsonUtil.fromJson(sourceCode, PalettePresetModel::class.java)
                // True merges the source palette into the file's native palette. False keeps the
                // current model's JSON, which needsAILookUpdate may just have updated with an AI
                // look. It also stores the source id in syncEffectId so that
                // syncPaletteEffectAfterPreview can merge later.
                val needsUpdate = needsAILookUpdate(sourceModel, palettePresetModel, file)
                if (needsUpdate) {
                    // 合并预设
                    NativePresetManager.paletteMergePresetFromSync(file.palettePtr, sourceCode)
                    // 取最新的预设，然后写到文件里面
                    paletteCode =
                        NativePresetManager.paletteToJsonForNative(file.palettePtr)
                } else {
                    // Uses the model's JSON when it is non-null, even if empty; an empty value is
                    // logged just below.
                    paletteCode = palettePresetModel?.jsonString ?: paletteCode
                    if (palettePresetModel?.jsonString?.isEmpty() == true) {
                        MonitorLog.e("获取带AILook的调色预设失败")
                    }
                    createFileEffect.syncEffectId = sourceEffect.effectId
                }
                file.palettePreset?.jsonString = paletteCode
                // Writes the palette under the new effect's own palette location rather than the
                // file's current effect.
                FileService.writeStringToUri(paletteCode, createFileEffect.paletteUri)
            }

            // 磨皮美白预设
            if (file.beautyPreset == null) {
                // Loaded before the merge below, which works on file.beautyPtr.
                EffectEngine.loadBeautyPreset(
                    file,
                    file.effect?.beautyStorePath,
                    true
                )
            }
            // Runs after the palette step and before the beauty merge.
            newExt?.sync(sourceEffect)

            // 合并预设
            if (beautyCode != null && beautyCode.isNotEmpty()) {
                // The merged beauty JSON is written both to the cached model and to the new
                // effect's beauty location.
                val lastBeautyCode =
                    NativePresetManager.beautyMergePresetJson(file.beautyPtr, beautyCode)

                // 取最新的预设，然后写到文件里面
                file.beautyPreset?.jsonString = lastBeautyCode
                FileService.writeStringToUri(lastBeautyCode, createFileEffect.beautyUri)
            }

            // When this returns null, the effect value falls back to EffectValue.DEFAULT.
            textHasEffect = EffectEngine.computeEffectValue(
                ownEffect, file,
                EffectEngine.isRawEffectFile(EffectEngine.currentFile), true
            )

            if (textHasEffect == null) {
                textHasEffect = EffectValue.DEFAULT
            }

            createFileEffect
        }

        // Set for both branches: NULL for the original branch, or the computed value for the
        // other.
        fileEffect.effectValue.set(textHasEffect)

        // This depends on the source effect's value, not on the value just set on the new effect.
        if (sourceEffect.effectValue.get() == EffectValue.NULL) {
            // 源效果为空时写入空的 FR 预设
            FileService.writeStringToUri(
                FRPresetModel().mapString(),
                fileEffect.frUri
            )
        }

        // The file's previous effect is marked TEMP and saved at once, while the new effect is
        // only inserted later by syncEffectTask.
        ownEffect.tag = EffectTag.TEMP

        // 更新已同步的效果
        DBHelper.getEffectDao().updateEffect(ownEffect)

        logV("hasEffect " + fileEffect.hasEffect + " isOriginal " + fileEffect.isOriginal() + " isNull " + fileEffect.isNull())
        // The edit-state and effect flags on the file follow the new effect's hasEffect.
        if (fileEffect.hasEffect) {
            file.updateEditState.set(EditStateFlag.HAS_EFFECT)
            file.isEffect.set(fileEffect.hasEffect)
        } else {
            file.updateEditState.set(EditStateFlag.NONE)
            file.isEffect.set(false)
        }

        val beautyHasOnlyFree = NativePresetManager.beautyHasOnlyFreeEffect(file.beautyPtr)
        val paletteHasOnlyFree = NativePresetManager.paletteHasOnlyFreeEffect(file.palettePtr)
        // True only when both native presets hold only free effects.
        file.onlyFreeEffect = beautyHasOnlyFree && paletteHasOnlyFree

        //  当前的状态需要变回非临时
        fileEffect.tag = EffectTag.FILE

        val end = System.currentTimeMillis()
        logD("syncEffectTask耗时统计 syncEffectToFile 总耗时: " + (end - begin) + " ms")
        return fileEffect
    }

    fun mapFacesToFiles(faces: List<FaceEntity>?, files: List<FileEntity>?) {
        if (!faces.isNullOrEmpty()) {
            faces.first().fileId
            LinkedHashMap<Long, MutableList<FaceEntity>>()
        }
    }

    /**
     * FR效果同步，空实现，始终返回 true
     */
    override fun syncFaceData(
        sourceEffect: EffectEntity?,
        fileEffect: EffectEntity?,
        hasModify: Boolean,
        faceIndexData: Map<Long, List<FaceEntity>>?
    ): Boolean {
        logD("同步FR效果 空实现")
        return true
    }

    /**
     * Writes the palette JSON to the effect's palette location and clears syncEffectId in memory
     * and in the database.
     */
    private suspend fun savePaletteToEffect(
        palettePresetModel: PalettePresetModel,
        effectEntity: EffectEntity
    ) {
        FileService.writeStringToUri(
            palettePresetModel.jsonString,
            effectEntity.paletteUri
        )
        effectEntity.syncEffectId = null
        DBHelper.getEffectDao()
            .updateSyncEffectId(effectEntity.syncEffectId, effectEntity.effectId)
    }

    /**
     * Builds the source effect from the file's current native palette and beauty presets, inserts
     * it and returns it.
     */
    override suspend fun makeSyncEffect(fileEffect: FileEntity, mode: SyncSettingViewModel): EffectEntity {
        val begin = System.currentTimeMillis()

        val sourceExt = fileEffect.effect?.ext
        // From the file's picture options only the mistake, blemish and moore options are carried
        // over. Rotation and crop are nulled here.
        val ext = EffectExtEntity().apply {
            if (sourceExt != null) {
                rotateOriAngle = null
                cropRoi = null
                pictureExt.mistakeOption = sourceExt.pictureExt.mistakeOption
                pictureExt.blemishOption = sourceExt.pictureExt.blemishOption
                pictureExt.mooreOption = sourceExt.pictureExt.mooreOption
            }
        }
        // A file without an effect uses "-1" as the preset suit id.
        val presetSuitId = fileEffect.effect?.presetSuitId ?: "-1"
        val newEffect = EffectEntityMaker
            .createSyncEffect(presetSuitId, fileEffect, null, ext)

        val nativePresetManager = NativePresetManager
        // Both presets are serialized in sync form and written under the new effect before it is
        // inserted.
        val paletteCode = nativePresetManager.paletteToJsonForSync(fileEffect.palettePtr)
        FileService.writeStringToUri(paletteCode, newEffect.paletteUri)
        val beautyCode = nativePresetManager.beautyGetPresetJsonForSync(fileEffect.beautyPtr)
        FileService.writeStringToUri(beautyCode, newEffect.beautyUri)
        // When sourceExt was non-null these fields were just nulled, so these defaults apply.
        if (ext.rotateOriAngle == null) {
            ext.rotateOriAngle = 0.0f
        }
        if (ext.cropRoi == null) {
            ext.cropRoi = "0,0,1,1"
        }
        ext.aiLook = fileEffect.effect?.ext?.aiLook
        ext.aiColorMatchId = fileEffect.effect?.ext?.aiColorMatchId

        // 插入数据库
        DBHelper.getEffectDao().insertEffectAndUpdate(newEffect)

        val end = System.currentTimeMillis()
        MonitorLog.info("【EffectEngine.makeSyncEffect.time】精修.保存预设.耗时统计：${end - begin}")

        logD("获取最终同步效果  " + newEffect)
        return newEffect
    }

    fun notifySyncEffect(
        file: FileEntity?,
        effect: EffectEntity?,
        unit: (() -> Unit)? = null
    ) {
    }

    /**
     * Marks the file as edited when it is non-null. The result is false in every case.
     */
    fun markHasEffect(fileEffect: FileEntity?): Boolean {
        fileEffect?.updateEditState?.set(EditStateFlag.HAS_EFFECT)
        return false
    }

    /**
     * Determines if AILook model needs update during palette synchronization
     */
    fun needsAILookUpdate(
        sourceModel: PalettePresetModel?,
        currentModel: PalettePresetModel?,
        file: FileEntity?
    ): Boolean {
        // Returns false when there is no current palette. Returns true when there is no source
        // palette, meaning the source should be merged.
        if (currentModel == null) return false
        if (sourceModel == null) return true

        // Check if source model has AI color match ID
        val commonParam = sourceModel.commonMap[EffectFlag.ai_color_match_id]
        // True only when the source palette's common map holds an ai_color_match_id entry whose se
        // value is a positive number.
        val isAIColorMatch = if (commonParam != null) commonParam.se.isPositiveNumber() else false

        // Determine which AILook model to use
        val aiLookModel: AILookModel? =
            if (sourceModel.aiLook?.getHasAIEffect() == true) {
                // The source's own AI look takes precedence when it has an AI effect.
                sourceModel.aiLook
            } else {
                // For example, a color-match source whose AI look has no AI effect picks null, so
                // the method returns true and the source is merged. Without color match, the
                // source look is used, or the current look when the source has none.
                if (isAIColorMatch) null
                else sourceModel.aiLook ?: currentModel.aiLook
            }

        // Check if the chosen AI look has an AI effect and a file is given
        val aiLookChanged = aiLookModel?.getHasAIEffect() == true && file != null

        // Check if AI look photo is already cached
        val isFileExisted = FilePathService.isPhotoCached(file?.getFileUri(), aiLookModel?.id)

        // Update AI look model if needed
        if (aiLookChanged && !isFileExisted) {
            // The chosen look is applied to the current palette, and its JSON is refreshed from
            // the native state; a missing id becomes 0.
            aiLookModel?.let {
                NativePresetManager.paletteSetAILook(
                    currentModel.palettePtr,
                    (it.id ?: 0L).toInt(),
                    it.amount.toInt()
                )
                currentModel.jsonString =
                    NativePresetManager.paletteToOriginalJson(currentModel.palettePtr)
            }
            // This path is taken only when the chosen look has an AI effect, a file is given, and
            // no photo for that look is cached for the file.
            return false // Return false to indicate source values shouldn't be used directly
        }

        // Every other case returns true, so the caller merges the source palette.
        return true
    }

    /**
     * Resolves the final effect value to use based on source and current effect properties
     */
    fun resolveEffectValue(
        sourceEffect: EffectEntity,
        file: FileEntity?,
        currentEffect: EffectEntity
    ): EffectValue {
        // For original photo, return NULL
        if (sourceEffect.presetSuitId == "0") {
            // An original-image source always gives NULL, whatever the current effect is.
            return EffectValue.NULL
        }

        // Source effect already has an effect
        if (sourceEffect.hasEffect) {
            val beautyUri = sourceEffect.frAltUri
            return if (beautyUri == null) {
                EffectValue.HAS_EFFECT
            } else {
                EffectValue.HAS_EFFECT
            }
        }

        // Current effect without effect keeps its own value
        if (!currentEffect.hasEffect) {
            // A current effect without an effect keeps its stored value, falling back to
            // HAS_EFFECT when that value is null.
            return currentEffect.effectValue.get() ?: EffectValue.HAS_EFFECT
        }
        return EffectValue.HAS_EFFECT
    }
}
