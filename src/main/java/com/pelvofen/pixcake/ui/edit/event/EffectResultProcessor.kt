/*
 * Routes effect engine callbacks into the edit screen's view model and analytics. Load, export and
 * file-support callbacks become ImageLoadEvent updates, and a deleted file reloads undo/redo
 * history on the IO dispatcher. Face detection picks a default portrait group. Progress and
 * loading callbacks drive a temporary tip text whose timed hide is held in one shared progressJob,
 * so each new tip cancels the previous hide. Tracking sends preview results on load, flag removals
 * as "effect" events with selection and person-type details, and preset or AI look success on
 * save.
 */
package com.pelvofen.pixcake.ui.edit.event

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.lifecycle.viewModelScope
import app.common.DeviceInfo
import app.extension.getValue
import app.extension.toStringOrNull
import app.log.logEffect
import app.log.logNoOp
import app.logger.Logger2
import app.media.JsonUtil
import app.media.LogUtil.taggedBuilder
import com.blankj.utilcode.util.ToastUtils
import com.pelvofen.core.model.FaceEntity
import com.pelvofen.core.model.FaceType
import com.pelvofen.core.model.database.entity.EffectEntity
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.FileSupportOption
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.core.model.effect.EffectHistoryModel
import com.pelvofen.core.model.effect.EffectPersonType
import com.pelvofen.core.model.effect.SelectiveAdjustmentType
import com.pelvofen.core.model.jni.HistData
import com.pelvofen.core.model.network.AILookInfoRes
import com.pelvofen.core.model.network.AILookListRes
import com.pelvofen.core.model.network.AILookMetaRes
import com.pelvofen.effect.model.EffectLoadImageType
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.service.EffectListener
import com.pelvofen.effect.service.PreviewResultData
import com.pelvofen.pixcake.App
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.edit.factory.EditFactory
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import effect.tab.isLiquifyOrInpainting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import preset.track.PresetTrackManager
import preset.track.imageReportParams

/**
 * 特效结果回调处理器：封装 EditViewModel 中所有 EffectListener 回调的具体实现，涵盖
 * 文件加载、特效变更、历史更新、人脸检测、预览上报、AI 修饰等回调链。
 */
class EffectResultProcessor(private val viewModel: EditViewModel) : EffectListener {

    companion object {
        const val TAG = "EffectResultProcessor"
    }

    /**
     * Built lazily, so the tagged builder runs only on the first log call.
     */
    private val logger by lazy {
        createLogger()
    }

    private fun createLogger(): Logger2 {
        return taggedBuilder(TAG)
    }

    /**
     * Pending auto-hide of progressTip, shared by onProgressUpdate and onLoadingChanged; whichever
     * ran last owns the hide.
     */
    private var progressJob: Job? = null

    /** 进度提示延迟倍数（按设备内存自适应，内存越低倍数越大） */
    private val progressDelayFactor: Int
        get() {
            // Recomputed on every read. The total is divided by one million before the thresholds
            // are checked; for example, 7,900,000,000 becomes 7900, which is under 8200, so the
            // factor is 8.
            val totalMemory = DeviceInfo.getTotalMemory() / 1_000_000L
            return when {
                totalMemory < 6200L -> 10
                totalMemory < 8200L -> 8
                totalMemory < 12200L -> 6
                else -> 4
            }
        }

    // region EffectListener 接口实现

    override suspend fun fetchAILookList(imageToken: Long): Triple<List<AILookListRes>, List<AILookInfoRes>, AILookMetaRes> {
        return viewModel.getAILookList(imageToken)
    }

    /**
     * Reports the preview and refreshes the share view model first. It re-applies a selective
     * adjustment only on the PALETTE tab, and only when that adjustment is set and is not
     * default_.
     */
    override fun loadFileWithCallback(fileEntity: FileEntity, previewResult: PreviewResultData) {
        reportPreview(fileEntity, previewResult)
        viewModel.shareViewModel.refresh()
        if (viewModel.effectViewModel.currentTab.getValue() == EffectTab.PALETTE) {
            val selective = viewModel.effectViewModel.selectiveAdjustment.get()
            if (selective != null && selective != SelectiveAdjustmentType.default_) {
                // The mask counts as visible only when maskVisible holds true; a null value is
                // passed as false.
                EffectEngine.applySelectiveAdjustment(selective, viewModel.effectViewModel.maskVisible.getValue() == true)
                EffectEngine.refreshEffect()
            }
        }
    }

    /**
     * If the PORTRAIT tab model is missing, nothing is changed, not even selectedPersonType.
     */
    override fun onFacesDetected(faceList: List<FaceEntity>) {
        val defaultPersonType = detectDefaultPersonType(faceList)
        "effectServiceOnResponseFaces defaultPersonType: $defaultPersonType".logNoOp()
        val tabViewModel = viewModel.effectViewModel.findTabModel(EffectTab.PORTRAIT)
            ?: return
        val personTypes = viewModel.effectViewModel.personTypes
        // indexOf returns -1 when the type is not in personTypes. getOrNull(-1) then gives null,
        // so the group selection and notification are skipped, but selectedPersonType was already
        // set just below.
        val idx = personTypes.indexOf(defaultPersonType)
        viewModel.effectViewModel.selectedPersonType.set(defaultPersonType)
        val group = tabViewModel.groups.getOrNull(idx) ?: return
        tabViewModel.selectGroup(group.group)
        viewModel.notifyPortraitTypeChanged()
    }

    override fun onHistoryAdded(model: EffectHistoryModel) {
        viewModel.addUndoRedoHistory(model)
    }

    override fun onHistogramsReady(hist: HistData?, histFiltered: HistData?, cameraExposureJson: String) {
    }

    override fun onImageLoaded(bitmap: Bitmap, type: EffectLoadImageType) {
    }

    override fun onEffectFlagChanged(flag: EffectFlag?, value: Any?) {
        // Every flag change clears the tip, whatever the flag or value.
        viewModel.effectViewModel.progressTip.set("")
    }

    override fun updateFileSupport(fileId: Long, option: FileSupportOption, force: Boolean) {
        viewModel.updateEffectEngineEvent(ImageLoadEvent.DidLoadOriginalImage(fileId, option, force))
    }

    /**
     * Marks the effect as changed and stores the item. Each panel item model then applies its
     * linked values before the panel state is reset or refreshed.
     */
    override fun onEffectChanged(item: EffectEntity, resetTileableHealing: Boolean) {
        viewModel.effectViewModel.updateEffectChanged(true)
        viewModel.effectViewModel.updateCurrentEffect(item)
        for (toneCurveModel in EditFactory.panelItemModels) {
            toneCurveModel.applyLinkedValues()
        }
        // True resets the panel state; false only refreshes it.
        if (resetTileableHealing) {
            viewModel.effectViewModel.resetPanelState()
        } else {
            viewModel.effectViewModel.refreshPanelState()
        }
    }

    override fun onFileDeleted(fileEntity: FileEntity) {
        reloadHistory(fileEntity)
    }

    override fun onFileExported(fileEntity: FileEntity) {
        // An export is reported to the view model as a thumbnail-load success for that file.
        viewModel.updateEffectEngineEvent(ImageLoadEvent.DidLoadThumbImageSuccess(fileEntity))
    }

    override fun onFileLoaded(fileEntity: FileEntity) {
        viewModel.updateEffectEngineEvent(ImageLoadEvent.DidLoadCacheImageSuccess(fileEntity))
    }

    override fun onProgressUpdate(title: String, progress: Int, total: Int) {
        // 液化/内补时不显示效果处理进度
        val currentTab = viewModel.effectViewModel.currentTab.get()
        if (currentTab != null && currentTab.isLiquifyOrInpainting()) {
            return
        }
        // While suppressed, the tip is left untouched and any pending hide keeps running.
        if (EffectEngine.isProgressTipSuppressed()) return

        logger.log("effectServiceOnProgressTip: $title ($progress/$total)")

        // Only a positive total with progress not above it shows a tip. For example, (3/0) or
        // (5/4) clear the tip immediately.
        if (total > 0 && progress <= total) {
            val tipsProcessing = App.instance.getString(R.string.applying_effect_tips_processing)
            val hideDelay: Long
            // A total of 999 sets a single space with a 5000 ms base. Any other total shows
            // "<tips> title (p/t)" with a 1000 ms base.
            if (total == 999) {
                // 清空进度提示
                viewModel.effectViewModel.progressTip.set(" ")
                hideDelay = 5000L
            } else {
                viewModel.effectViewModel.progressTip.set("$tipsProcessing $title ($progress/$total)")
                hideDelay = 1000L
            }

            // Cancelling first stops an older timer from blanking a newer tip early. For example,
            // a 1000 ms base times a factor of 8 hides the tip 8 s after the last update.
            progressJob?.cancel()
            progressJob = viewModel.viewModelScope.launch {
                delay(hideDelay * progressDelayFactor)
                logger.log("effectServiceOnProgressTip: 自动隐藏效果处理进度")
                viewModel.effectViewModel.progressTip.set("")
            }
        } else {
            viewModel.effectViewModel.progressTip.set("")
        }
    }

    /**
     * Reacts only when loading ends. The tip stays for a fixed 5000 ms, not scaled by
     * progressDelayFactor.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) return
        if (EffectEngine.isProgressTipSuppressed()) return

        val tipsEffectProcessing = App.instance.getString(R.string.applying_effect_tips)
        viewModel.effectViewModel.progressTip.set(tipsEffectProcessing)

        progressJob?.cancel()
        progressJob = viewModel.viewModelScope.launch {
            delay(5000L)
            viewModel.effectViewModel.progressTip.set("")
        }
    }

    override fun onImagePathSet(path: String) {
        ToastUtils.showShort(path)
    }

    override fun onCropRectChanged(rect: RectF) {
    }

    override fun onFileSaved(fileEntity: FileEntity) {
        // Preset use and AI look use are checked separately, so one save can send both reports.
        if (PresetTrackManager.hasPresetUse()) {
            PresetTrackManager.reportPresetUseSuccess(fileEntity)
        }
        if (PresetTrackManager.hasAiLookUse()) {
            PresetTrackManager.reportAiLookUseSuccess(fileEntity)
        }
    }

    override fun onFlagRemoved(flag: Any?, value: EffectFlagModel, isZoom: Boolean) {
        // Removals during zoom are not tracked. The flag's string form becomes the action value,
        // and trackEffect returns early if that is null or empty.
        if (!isZoom) {
            trackEffect(value, flag.toStringOrNull())
        }
    }

    override fun onFlagUpdated(flag: Any?, value: EffectFlagModel, isZoom: Boolean) {
    }

    // endregion EffectListener 接口实现 end

    /**
     * 构建选区参数文本
     */
    private fun buildSelectiveParameter(effectFlag: EffectFlagModel): String? {
        // Reads the current selective adjustment from the view model. mainBody yields
        // {"type":"subject"}; a null or default_ adjustment yields null.
        val selectiveAdjustment = viewModel.effectViewModel.selectiveAdjustment.get()
        val sParam: String? = if (selectiveAdjustment != null && selectiveAdjustment != SelectiveAdjustmentType.default_) {
            val selectiveParam = mutableMapOf<String, String>()
            when (selectiveAdjustment) {
                SelectiveAdjustmentType.mainBody -> selectiveParam["type"] = "subject"
                SelectiveAdjustmentType.background -> selectiveParam["type"] = "background"
                SelectiveAdjustmentType.full -> selectiveParam["type"] = "full_image"
                else -> null
            }
            // The map stays empty when the adjustment matches none of the three branches, giving
            // null rather than "{}".
            if (selectiveParam.isNotEmpty()) JsonUtil.toJson(selectiveParam) else null
        } else {
            null
        }
        return sParam
    }

    /**
     * 构建操作值列表（选区或人物类型）
     */
    private fun buildPersonTypeValues(flag: EffectFlagModel): MutableList<String?> {
        // Holds at most one entry, and palette is checked before beauty. The list is empty if a
        // palette mask name is unmatched or the flag is neither palette nor beauty.
        val action_value_array = mutableListOf<String?>()
        val effectFlag = flag.type
        if (effectFlag.isPalette) {
            when (effectFlag.maskName) {
                "MainBody" -> action_value_array.add("subject")
                "Background" -> action_value_array.add("background")
                "Common" -> action_value_array.add("full_image")
            }
        } else if (effectFlag.isBeauty) {
            when (effectFlag.personType) {
                EffectPersonType.female -> action_value_array.add("female")
                EffectPersonType.children -> action_value_array.add("child")
                EffectPersonType.male -> action_value_array.add("male")
                // Both elderly types report the same "elderly" value.
                EffectPersonType.oldFemale -> action_value_array.add("elderly")
                EffectPersonType.oldMale -> action_value_array.add("elderly")
                EffectPersonType.all -> action_value_array.add("all")
            }
        }
        return action_value_array
    }

    private fun trackEffect(effectFlag: EffectFlagModel, value: String?) {
        if (value.isNullOrEmpty()) return
        val flagName = effectFlag.flag.name
        "【EffectEngine】trackEffect: $flagName - $value".logEffect()

        val parameters = mutableMapOf<String, Any?>()
        // File params go in first, so any same-named key is overwritten by the event keys added
        // next.
        parameters.putAll(viewModel.buildFileParams())
        parameters += mapOf(
            "feature_flag" to flagName,
            "action_value_string" to value,
            "action_method" to "drag",
            "action_position" to flagName,
            "action_value_array" to buildPersonTypeValues(effectFlag),
            "action_parameter0" to buildSelectiveParameter(effectFlag)
        )
        val i = viewModel.effectViewModel.editDuration
        // The duration is sent only when positive.
        if (i > 0) {
            parameters["action_duration"] = i.toString()
        }
        TrackService.track("effect", params = parameters)
    }

    /**
     * 上报预览结果
     */
    fun reportPreview(fileEntity: FileEntity, previewResult: PreviewResultData) {
        val parameters = mutableMapOf<String, Any?>()
        parameters.putAll(fileEntity.imageReportParams())
        // The network flag is sent as the strings "true"/"false", while action_success holds the
        // Boolean itself.
        parameters["action_parameter9"] = if (previewResult.hasNetworkRequest) "true" else "false"
        parameters["action_parameter0"] = previewResult.loadImageTime.toString()
        parameters["action_parameter1"] = previewResult.processTime.toString()
        parameters["action_success"] = previewResult.result
        // An error code is added only for a failed result with a non-zero code.
        if (!previewResult.result && previewResult.errorCode != 0) {
            parameters["action_error"] = previewResult.errorCode.toString()
        }
        TrackService.track("preview", params = parameters)
    }

    /**
     * 人脸检测后计算默认人像美化目标人群
     */
    private fun detectDefaultPersonType(faces: List<FaceEntity>): EffectPersonType {
        // With no faces, the default is female.
        if (faces.isEmpty()) return EffectPersonType.female
        var hasBaby = false
        var hasChildren = false
        var hasMale = false
        var hasOldMale = false
        var hasOldFemale = false
        for (face in faces) {
            // Falls back to originalType when type is unset and writes it back to the face. Faces
            // after an early female return are not written back.
            val type = face.type.get() ?: face.originalType
            if (face.type.get() == null) {
                face.updateType(type)
            }
            when (type) {
                FaceType.CHILDREN -> hasChildren = true
                FaceType.BABY -> hasBaby = true
                FaceType.MALE -> hasMale = true
                // The first female face ends the scan at once, whatever other faces hold.
                FaceType.FEMALE -> return EffectPersonType.female
                FaceType.OLD_MALE -> hasOldMale = true
                FaceType.OLD_FEMALE -> hasOldFemale = true
                else -> {}
            }
        }
        // Priority is children, then baby (both map to children), male, old female, old male, then
        // female. For example, [OLD_MALE, MALE] gives male, and [OLD_MALE, OLD_FEMALE] gives
        // oldFemale.
        return when {
            hasChildren -> EffectPersonType.children
            hasBaby -> EffectPersonType.children
            hasMale -> EffectPersonType.male
            hasOldFemale -> EffectPersonType.oldFemale
            hasOldMale -> EffectPersonType.oldMale
            else -> EffectPersonType.female
        }
    }

    /**
     * 重新加载撤销/重做历史
     */
    private fun reloadHistory(updateFile: FileEntity) {
        // Runs on the IO dispatcher. A null history result ends the coroutine with no reload;
        // otherwise the undo/redo view model gets a mutable copy of the nodes and the current
        // node.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val (historyNodes, currentNode) = EffectEngine.loadHistory(updateFile)
                ?: return@launch
            viewModel.effectHistoryViewModel.reloadUndoRedo(historyNodes.toMutableList(), currentNode)
        }
    }

}
