/*
 * Drives one tappable material tile in an edit panel. It keeps observable selection, download and
 * progress flags for the bound view, downloads the material when it is not yet on disk, and
 * applies it to the effect engine once it is available. A click goes through onItemClick, which
 * records the item id in the shared ClickTracker and then either applies the material at once or
 * starts a download; when the download finishes, the click is replayed only if that id is still
 * the latest one recorded. dispatchProcessing routes the apply step to a per-type handler, and
 * each handler runs its engine calls inside EffectQueue.syncQueue under queueKey and ends by
 * refreshing categoryTag. Download callbacks post their state changes to the main dispatcher.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.material

import androidx.databinding.ObservableField
import binding.BindingCallback
import app.tree.ViewHolderCallback
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.BindingAdapter
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.StatusUtil
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.MakeupLipTextureType
import com.pelvofen.core.model.MaterialType
import com.pelvofen.core.model.database.entity.DownloadState
import com.pelvofen.core.model.database.entity.MaterialEntity
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.entity.EffectMaterialEntity
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.utils.EffectQueue
import com.pelvofen.framework.bind.StateLayoutStatus
import com.pelvofen.framework.ext.getBooleanValue
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.material.download.MaterialDownloadCoordinator
import com.pelvofen.pixcake.ui.edit.panel.vm.material.download.TaskTagAccessor
import com.pelvofen.pixcake.service.ExposureTracker
import com.pelvofen.pixcake.R
import command.BindingCommand
import com.liulishuo.okdownload.core.listener.DownloadListener3
import app.media.LogUtil
import preset.track.PresetTrackManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicLong

/**
 * 素材列表项ViewModel
 */
class EffectMaterialItemViewModel(
    flagModel: EffectFlagModel?,
    entity: EffectMaterialEntity,
    categoryType: MaterialType,
    status: ObservableField<StateLayoutStatus>,
    val clickListener: (EffectMaterialItemViewModel) -> Unit,
) : EditPanelItemModel(), BindingCallback, ViewHolderCallback {

    /**
     * The entity passed in is mutated in place by the download and query paths (state and original
     * data), so any other holder of the same object sees these updates.
     */
    val materialEntity: EffectMaterialEntity = entity

    /**
     * Shared panel loading status passed in from outside; only the AI palette path changes it,
     * moving it from INIT to LOADING and then to CONTENT once the effect is set.
     */
    val loadingStatus: ObservableField<StateLayoutStatus> = status
    
    // 选中状态
    var selectedState = ObservableField(false)

    // 下载状态
    val downloading = ObservableField(false)
    /**
     * True after a failure or before any download; updateDownloadUi sets it together with
     * downloading, so the two are never both true after that call.
     */
    val retryable = ObservableField(false)
    
    // 进度
    var progressPercent = ObservableField(0)
    
    // 材质类型
    var materialType: MaterialType = categoryType
    
    // EffectFlagModel
    override var flagModel: EffectFlagModel? = flagModel
    
    // 队列Key
    val queueKey: String by lazy { materialInfo.syncQueueSource }
    
    // CategoryTag
    val categoryTag: String by lazy { materialInfo.processTag }

    /**
     * Resolved lazily from materialType the first time it, queueKey or categoryTag is read;
     * changing materialType afterwards does not change values already computed.
     */
    val materialInfo by lazy { EffectMaterialItemExt.getMapping(materialType) }
    
    /**
     * Holds the task started by this item; startDownload refuses to start another while this task
     * is not completed, and onTaskEnded clears it.
     */
    private var downloadTask: DownloadTask? = null
    /**
     * Created on the first download and reused for every later download of this item.
     */
    private var downloadListener: DownloadListener3? = null
    private val logger by lazy { LogUtil.taggedBuilder(TAG) }
    
    /**
     * 点击命令
     */
    val clickCommand = BindingCommand<Any?> {
        // Bound to the view's click and takes the same path as calling onItemClick directly.
        onItemClick()
    }
    
    /**
     * 处理素材点击
     */
    fun onItemClick() {
        // Recorded before the download check so a download finishing later can tell whether this
        // item is still the most recent click; items without an id record -1.
        ClickTracker.recordClick(materialEntity.id ?: -1L)

        // Empty materials have nothing to download and go straight to applying.
        if (materialEntity.isEmpty) {
            performItemClick()
            return
        }
        
        if (materialEntity.isDownloadSuccess) {
            performItemClick()
        } else {
            logger.debug("素材未下载完成,:${materialEntity.path} 执行下载后再进行处理点击的流程")
            // The click is not applied here; onDownloadSuccess performs it later if the recorded
            // click id still matches this item.
            getScope().launch(Dispatchers.Main) {
                startDownload()
            }
        }
    }
    
    /**
     * 执行实际的点击操作
     */
    fun performItemClick() {
        logger.debug("点击素材:${materialEntity.path}")
        // The listener is told before the effect is enqueued, so panel-level handling runs ahead
        // of the engine work, which itself runs later in the queue.
        notifyClickListener()
        dispatchProcessing()
    }

    /**
     * 通知点击监听器
     */
    fun notifyClickListener() {
        clickListener.invoke(this)
    }

    /**
     * 查询素材状态
     */
    fun queryCloudMaterialState() {
        // Only items that are not empty, not downloaded and not downloading are updated; all
        // others keep their state.
        if(materialEntity.isEmpty ||
            materialEntity.isDownloadSuccess ||
            materialEntity.isDownloading
        ) {
            logger.debug("素材不需要处理下载: ${materialEntity.name} " +
                "state${materialEntity.state}" +
                "不更新 person${flagModel?.personType}")
            return
        }
        logger.debug("${materialEntity.name} 收到flag 信号，又是云素材 " +
            "直接更新状态，再从数据库中查询和更新 person${flagModel?.personType}")
        // The item is shown as downloaded immediately, before the database answers; the query
        // below may then revert it to the stored state.
        materialEntity.state = DownloadState.SUCCESS
        updateDownloadUi(DownloadState.SUCCESS.value)
        progressPercent.set(100)
        getScope().launch(Dispatchers.Main) {
            // Looked up by originalId; if no row is found, the SUCCESS state set above stays.
            val material = DBHelper.getMaterialDao().getByEntityId(materialEntity.originalId)
            logger.info("查询素材状态: ${material?.name} " +
                "person${flagModel?.personType}")

                material?.let {
                    val state = it.downloadState
                    logger.debug("素材 ${it.name} 状态: ${it.downloadState} " +
                        "person${flagModel?.personType}")
                    
                    // A stored SUCCESS confirms the state and refreshes the original data; a
                    // download in progress on this item leaves everything as is; any other stored
                    // state replaces the item's state and resets progress to 0.
                    if (state == DownloadState.SUCCESS.value) {
                        logger.info("更新查询后的素材状态为成功: ${materialEntity.name} " +
                            "person${flagModel?.personType}")
                        materialEntity.updateOriginalData(material)
                        materialEntity.state = DownloadState.SUCCESS
                        updateDownloadUi(DownloadState.SUCCESS.value)
                        progressPercent.set(100)
                    }else if(materialEntity.isDownloading) {
                        logger.debug("素材正在下载中: ${materialEntity.name} " +
                            "不更新 person${flagModel?.personType}")
                    } else{
                        logger.info("更新查询后的素材状态: ${materialEntity.name} $state " +
                            "person${flagModel?.personType}")   
                        materialEntity.updateOriginalData(material)
                        // The stored int is converted for the entity, while updateDownloadUi
                        // receives the raw int, so a stored FAILED shows the retry flag.
                        materialEntity.state = DownloadState.fromValue(state)
                        updateDownloadUi(state)
                        progressPercent.set(0)
                    }
            }
        }

    }
    
    /**
     * 分发处理 根据素材类型处理特效
     */
    fun dispatchProcessing() {
        // Makeup types are tested first; any type not matched falls back to the general path,
        // which sets flagModel directly to the material path.
        when {
            MaterialType.isMakeupMaterial(materialType) -> {
                processMakeupEffect()
            }
            MaterialType.aiPalette == materialType -> {
                processAiPaletteEffect()
            }
            MaterialType.skin_color == materialType -> {
                processSkinColorEffect()
            }
            MaterialType.faceReshap_facial_preset == materialType -> {
                processFacialPresetEffect()
            }
            else -> {
                processGeneralMaterialEffect()
            }
        }
    }
    
    /**
     * 处理AI调色特效
     */
    fun processAiPaletteEffect() {
        
        if(loadingStatus.get() == StateLayoutStatus.INIT) {
            loadingStatus.set(StateLayoutStatus.LOADING)
        }
        // 统计：AI调色做法应用
        materialEntity.id?.let { id ->
            PresetTrackManager.reportAiLookApply(EffectEngine.currentFile, id, false)
        }
        // Runs after earlier work queued under the same queueKey; it waits for the material's
        // effect to load, then sets it on the AI look flag under palette_other rather than on this
        // item's own flagModel.
        EffectQueue.syncQueue.enqueue(queueKey) {
             // 设置特效
            EffectEngine.awaitEffectLoaded(materialEntity.id, null, null)
            EffectEngine.setEffectNoQueue(EffectEngine.findOrCreateFlagModel(EffectFlag.ai_look_id.value,
                EffectFlagType.palette_other), materialEntity.id, false)
            EffectEngine.refreshCategory(false, categoryTag)
            loadingStatus.set(StateLayoutStatus.CONTENT)
        }
            
    }
    
    /**
     * 处理肤色特效
     */
    fun processSkinColorEffect() {
        EffectQueue.syncQueue.enqueue(queueKey) {
            EffectEngine.awaitEffectLoaded(materialEntity.id, null, null)
            // The skin colour flag is looked up under this item's flag type, or beauty_female when
            // the item has no flag model.
            val flagModel = EffectEngine.findOrCreateFlagModel(
                EffectFlag.skin_color_type.value,
                this.flagModel?.type ?: EffectFlagType.beauty_female
            )
            EffectEngine.setEffectNoQueue(flagModel, materialEntity.id, false)
            EffectEngine.refreshCategory(false, categoryTag)
        }
       
    }
    
    /**
     * 处理面部定型特效
     */
    fun processFacialPresetEffect() {
        // Applies every sync entry of the preset as one batch, then records the preset path on the
        // item's own flag.
        EffectQueue.syncQueue.enqueue(queueKey) {
            // 收集所有特效数据
            val effectModelList = mutableListOf<EffectFlagModel>()
            // Filled in step with effectModelList, so index i of each list refers to the same
            // flag.
            val valueList = mutableListOf<Float>()
            
            materialEntity.syncList?.forEach { sync ->
                val faceModel = EffectEngine.findOrCreateFlagModel(
                    sync.flagValue,
                    flagModel?.type ?: EffectFlagType.beauty_female
                )

                // Entries whose flag model is not found are dropped from both lists together,
                // keeping them aligned.
                faceModel?.let { model ->
                    effectModelList.add(model)
                    // The amount is normalized according to whether the flag is two-way.
                    valueList.add(EffectMaterialItemExt.normalizeProgress(sync.amount, model.isTwoway))
                }
            }
            
            // 批量设置特效
            if (effectModelList.isNotEmpty()) {
                // The joined list is built only when debug logging is on.
                if (LogUtil.isDebugEnabled()) {
                    logger.info(
                        "processFacialPresetEffect 设置特效:" + materialEntity.syncList?.joinToString {
                            it.flagValue.toString() + "-" + it.amount.toString()
                        }
                    )
                }
                EffectEngine.applyEffectList(
                    effectModelList,
                    valueList,
                    true,
                    false,
                    false
                )
            }
            // A missing path is passed on as an empty string.
            val effectPath = materialEntity.path ?: ""
            // The history entry is named after the material before the flag is set.
            flagModel?.historyInfo?.apply {
                name = materialEntity.name
            }
            // Sets the item's own flag model, not the faceModel entries collected above.
            EffectEngine.setEffectNoQueue(this.flagModel, effectPath, false)
            EffectEngine.refreshCategory(false, categoryTag)
        }

    }
    
    /**
     * 处理普通素材特效
     */
    fun processGeneralMaterialEffect() {
        // Sets the item's own flag to the material path, sending an empty string when the path is
        // missing.
        EffectQueue.syncQueue.enqueue(queueKey) {
            val effectPath = materialEntity.path ?: ""
            EffectEngine.setEffectNoQueue(flagModel, effectPath, false)
            EffectEngine.refreshCategory(false, categoryTag)
        }

    }
    
    /**
     * 处理彩妆特效
     */
    fun processMakeupEffect() {
        EffectQueue.syncQueue.enqueue(queueKey) {
            var effectPath = materialEntity.path.orEmpty()

            // 特殊处理口红材质
            if (materialType == MaterialType.makeup_lipstick && effectPath.isNotBlank()) {
                // Satin is the default texture; the flag's current string value is searched for a
                // known texture segment, and when several match, the one later in
                // MakeupLipTextureType.entries wins.
                var lastPath: String = MakeupLipTextureType.Satin.path
                val strValue = flagModel?.valueObserver?.get() as? String
                if (!strValue.isNullOrBlank()) {
                    MakeupLipTextureType.entries.forEach {
                        if (strValue.contains("/" + it.path)) {
                            lastPath = it.path
                        }
                    }
                }
                // For example, a material path "x/lip1" with no texture found in the current value
                // becomes "x/lip1/" followed by Satin's path.
                effectPath = "$effectPath/$lastPath"
            }
            logger.debug("processMakeupEffect effectPath: $effectPath - $materialType")
            applyEffectFlags(effectPath, materialType)
            EffectEngine.refreshCategory(false, categoryTag)
        }
    }
    
    /**
     * 设置彩妆特效
     */
    fun applyEffectFlags(effectPath: String, category: MaterialType) {
        // effectFlags and effectValues are parallel lists: each flag is added at the same index as
        // its value, and setEffectList receives both.
        val effectFlags = mutableListOf<Any?>()
        val effectValues = mutableListOf<Any?>()
        
        // 添加路径flag
        flagModel?.let {
            // The item's own flag, when present, is always first and carries the effect path.
            effectFlags.add(it)
            effectValues.add(effectPath)
        }
        
        // 添加颜色flag（如果存在）
        category.colorFlagValue?.let { colorFlagValue ->
            findEffectFlagModel(colorFlagValue)?.let { colorFlag ->
                val defaults = EffectMaterialExt.parseEffectDefaults(effectPath, category)
                logger.debug("setMakeupEffect default: $defaults")

                // A default colour parsed from the material wins; otherwise the flag keeps its
                // current value, which is then written back before it is queued.
                val finalColor = defaults?.defaultColor ?: colorFlag.value

                colorFlag.value = finalColor
                effectFlags.add(colorFlag)
                effectValues.add(colorFlag.value)
            }
        }

        
        // 设置特效
        effectFlags.firstOrNull()?.takeIf { it is EffectFlagModel }
            ?.let { it as EffectFlagModel }
            ?.let { effectModel: EffectFlagModel ->
                effectModel.historyInfo?.title = category.categoryName
            }
        // Title and name both go on the history of the first flag in the list, which is the item's
        // flag when present and the colour flag otherwise.
        effectFlags.firstOrNull()?.takeIf { it is EffectFlagModel }
            ?.let { it as EffectFlagModel }
            ?.let { effectModel: EffectFlagModel ->
                effectModel.historyInfo?.name = materialEntity.name
            }
        // When neither flag is found, an empty pair of lists is sent.
        EffectEngine.setEffectList(
            effectFlags as MutableList<EffectFlagModel>?,
            effectValues,
            true,
            false
        )
    }
    
    /**
     * 开始下载
     */
    suspend fun startDownload() {
        // 检查是否有正在进行的下载任务
        downloadTask?.let { currentTask ->
            if (!StatusUtil.isCompleted(currentTask)) {
                // A second call while the previous task is still running only logs and returns; a
                // completed task is replaced.
                logger.warn("当前有正在下载的任务: ${StatusUtil.getStatus(currentTask)}, 任务ID: ${downloadTask?.id} name: ${TaskTagAccessor.getName(downloadTask!!)}")
                return
            }
        }
        
        // State moves to DOWNLOADING before the task is created, so the tile shows progress at
        // once.
        updateDownloadUi(DownloadState.DOWNLOADING.value)
        materialEntity.state = DownloadState.DOWNLOADING

        // Progress steps of 2, 10 and 12 mark task creation, enqueueing and start, so the bar
        // moves before any bytes arrive.
        progressPercent.set(2)
        val task = MaterialDownloadCoordinator.createDownloadTask(
            materialEntity.originalData
        )

        // A null task counts as a failure: state FAILED, retry shown, progress 0, and downloadTask
        // left unchanged.
        if (task == null) {
            logger.error("createDownloadTask: 下载任务创建失败")
            materialEntity.state = DownloadState.FAILED
            updateDownloadUi(DownloadState.FAILED.value)
            progressPercent.set(0)
            return
        }
            progressPercent.set(10)
            
            // 保存下载任务引用
            downloadTask = task
            
            // 创建并设置监听器
            if (downloadListener == null) {
                downloadListener = createDownloadListener()
            }
            // The download runs asynchronously; all results come back through the listener
            // callbacks below.
            task.enqueue(downloadListener)
    }

    /**
     * Any state other than DOWNLOADING, FAILED or INITIALIZED, such as SUCCESS, clears both flags.
     */
    fun updateDownloadUi(state: Int) {
        downloading.set(state == DownloadState.DOWNLOADING.value)
        retryable.set(
            state == DownloadState.FAILED.value ||
                state == DownloadState.INITIALIZED.value
        )
    }

    /**
     * Maps each download event to a handler below; onAllDone is wired to onTaskEnded.
     */
    fun createDownloadListener(): DownloadListener3 = MaterialDownloadCoordinator.buildDownloadListener(
        onStart = ::onDownloadStart,
        onProgress = ::onDownloadProgress,
        onComplete = ::onDownloadSuccess,
        onCancel = ::onDownloadCanceled,
        onError = ::onDownloadError,
        onAllDone = ::onTaskEnded
    )

    private fun onDownloadStart(task: DownloadTask) {
        logger.debug("下载开始: ${TaskTagAccessor.getName(task)}")
        // Entity and observable updates are posted to the main dispatcher rather than made on the
        // calling thread.
        getScope().launch(Dispatchers.Main) {
            materialEntity.state = DownloadState.DOWNLOADING
            updateDownloadUi(DownloadState.DOWNLOADING.value)
            progressPercent.set(12)
        }
    }

    private fun onDownloadProgress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
        val name = TaskTagAccessor.getName(task)
        // Example: 300 of 1000 bytes gives 30; with a length of 0 or less the percent is 0.
        val percent = if (totalLength > 0) {
            ((currentOffset * 1.0f / totalLength) * 100).toInt()
        } else {
            0
        }
        logger.info("下载进度: $name  ${task.id} - $percent%")
        // Values under 12 are skipped so the bar never drops below the 12 shown at start; for
        // example, 50 of 1000 bytes (5%) is ignored.
        if (percent >= 12) {
            getScope().launch(Dispatchers.Main) { progressPercent.set(percent) }
        }
    }

    private fun onDownloadSuccess(task: DownloadTask, decompressed: Boolean, insertedId: Long) {
        val name = TaskTagAccessor.getName(task)
        // A failed decompress is only logged; the database row below decides whether the item
        // counts as downloaded.
        if (!decompressed) {
            logger.warn("下载完成 但解压和入库失败  $name")
        }
        getScope().launch(Dispatchers.Main) {
            progressPercent.set(100)
            // Only a positive insertedId is looked up, and only a row stored as downloaded counts.
            // Otherwise the item is marked as failed so it can be retried.
            val entity: MaterialEntity? = insertedId.takeIf { it > 0 }?.let {
                DBHelper.getMaterialDao().getByPrimaryId(it)
            }?.takeIf { it.downloadState == DownloadState.SUCCESS.value }
            entity?.let {
                materialEntity.updateOriginalData(it)
                materialEntity.state = DownloadState.SUCCESS
            }
            if (entity == null) {
                materialEntity.state = DownloadState.FAILED
                updateDownloadUi(DownloadState.FAILED.value)
                progressPercent.set(0)
                return@launch
            }
            // The flags switch to SUCCESS 100 ms after progress reaches 100.
            delay(100)
            updateDownloadUi(DownloadState.SUCCESS.value)
            val currentClickId = ClickTracker.getCurrentClickId()
            // Replays the click only if no other item was clicked since and the tracker was not
            // reset; for example, if A is clicked and then B while A downloads, A finishes without
            // being applied.
            if (currentClickId == materialEntity.id) {
                logger.info("下载完成 但处理点击事件 $name")
                performItemClick()
            } else {
                logger.debug("下载完成 但未处理点击事件 $name")
            }
        }
    }

    /**
     * A cancel is handled like a failure, but without a toast.
     */
    private fun onDownloadCanceled(task: DownloadTask) {
        getScope().launch(Dispatchers.Main) {
            materialEntity.state = DownloadState.FAILED
            updateDownloadUi(DownloadState.FAILED.value)
            progressPercent.set(0)
        }
    }

    private fun onDownloadError(task: DownloadTask, e: Exception) {
        logger.error("下载失败: ${TaskTagAccessor.getName(task)}, error: ${e.message}")
        ToastUtils.showShort("素材下载失败，请重试")
        getScope().launch(Dispatchers.Main) {
            materialEntity.state = DownloadState.FAILED
            updateDownloadUi(DownloadState.FAILED.value)
            progressPercent.set(0)
        }
    }

    /**
     * Clears the task on the main dispatcher so the next startDownload can create a new one.
     */
    private fun onTaskEnded() {
        getScope().launch(Dispatchers.Main) { downloadTask = null }
    }
    
    /**
     * 获取占位图资源
     */
    fun getPlaceholderRes(): Int {
        // Origin-image items use the origin-preset drawable; all others use the generic material
        // drawable.
        return if (materialEntity.isOriginImage) {
            R.drawable.ic_preset_origin
        } else {
            R.drawable.icon_material_default
        }
    }

    override fun onItemBind(vh: BindingAdapter.BindingViewHolder) {
        // Empty items keep their current download flags. Non-empty items show the finished state,
        // the downloading state or the initial state.
        if (materialEntity.isNotEmpty) {
            val state = if (materialEntity.isDownloadSuccess) {
                DownloadState.SUCCESS
            } else if (materialEntity.isDownloading) {
                DownloadState.DOWNLOADING
            } else {
                DownloadState.INITIALIZED
            }
            updateDownloadUi(state.value)
        }
    }

    override fun onUnbind(holder: BindingAdapter.BindingViewHolder) {
    }

    override fun onDetach() {
        super.onDetach()
        // This resets the tracker shared by all items, so a download that finishes after detach
        // does not replay its click.
        ClickTracker.reset()
    }

    /**
     * 获取素材图标路径
     */
    fun getIconUrl(): String = EffectMaterialItemExt.resolveAssetPath(materialEntity.iconPath)

    /**
     * 查找效果标志模型
     */
    fun findEffectFlagModel(flag: EffectFlag): EffectFlagModel? {
        // Falls back to beauty_female when the item has no flag model, the same default the skin
        // colour and facial preset paths use.
        return EffectEngine.findOrCreateFlagModel(
            flag.value,
            flagModel?.type ?: EffectFlagType.beauty_female
        )
    }

    @Deprecated(message = "use updateSelectionState instead")
    fun setSelectionState(selected: Boolean? = null) {
        updateSelectionState(selected)
    }
    
    /**
     * 更新选中状态
     */
    fun updateSelectionState(selected: Boolean? = null) {
        // A null argument toggles the current value; a non-null one sets it directly.
        val boolValue = selectedState.getBooleanValue()
        val newState = selected ?: !boolValue
        selectedState.set(newState)
    }

    override fun onItemExposed(holder: BindingAdapter.BindingViewHolder) {
        // Exposure is reported only for items with a usable identity: a non-null, non-zero id for
        // AI palette and skin colour, a non-blank path for facial presets, a positive id for
        // presets, and non-empty for every other type.
        val shouldTrack = when (materialType) {
            MaterialType.aiPalette, MaterialType.skin_color -> materialEntity.id != null && materialEntity.id != 0L
            MaterialType.faceReshap_facial_preset -> materialEntity.path.orEmpty().isNotBlank()
            MaterialType.preset, MaterialType.preset_recommend, MaterialType.preset_custom -> materialEntity.id != null && materialEntity.id!! > 0
            else -> materialEntity.isNotEmpty
        }
        if (shouldTrack) {
            val id = materialEntity.id
            // The id is sent as a string, or as null when the item has none.
            ExposureTracker.trackMaterialExposure(
                materialType.exposureTrackId, id?.toString()
            )
        }
    }

    companion object {
        const val TAG = "EffectMaterialItemViewModel"
        const val ASSET_BASE_URL = "file:///android_asset/"

        /**
         * Process-wide state shared by every item; it holds the id of the latest click so a
         * finishing download can check whether its click is still current.
         */
        internal object ClickTracker {

            /**
             * Incremented on each click and set back to 0 on reset.
             */
            private val clickCounter = AtomicLong(0)
            /**
             * -1 means no click has been recorded since the last reset.
             */
            private val currentClickId = AtomicLong(-1)

            fun recordClick(itemId: Long) {
                currentClickId.set(itemId)
                clickCounter.incrementAndGet()
            }

            fun getCurrentClickId(): Long = currentClickId.get()

            fun reset() {
                currentClickId.set(-1)
                clickCounter.set(0)
            }
        }
    }
}
