/*
 * Holds the edit screen's state: the project, the sub-ViewModels for effects, history, colour
 * match, makeup and task progress, the bottom tab list, and the streams the screen collects.
 * Button commands and notify methods push one-off requests into SharedFlows with tryEmit. Panel
 * offsets and heights go out through LiveData with postValue, so those setters can be called from
 * any thread. Engine load events are split so the canvas keeps the latest file options. Several
 * properties are aliases that return the very same object, so a change made through one is seen
 * through the other.
 */
package com.pelvofen.pixcake.ui.edit.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.prefs.EditCache
import camera.connection.state.ConnectState
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.WhiteBalanceSettingType
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.FileSupportOption
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.effect.EffectHistoryModel
import com.pelvofen.core.model.effect.EffectPersonType
import com.pelvofen.core.model.effect.SelectiveAdjustmentType
import com.pelvofen.core.model.network.AILookInfoRes
import com.pelvofen.core.model.network.AILookListRes
import com.pelvofen.core.model.network.AILookMetaRes
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.ext.ApiResponseExt.successData
import com.pelvofen.core.network.service.ProjectApiService
import com.pelvofen.data.repository.PresetRepositoryImpl
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.framework.base.BaseViewModel
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.common.CommonTaskProgressViewModel
import com.pelvofen.pixcake.common.ImagePickUtil
import com.pelvofen.pixcake.service.ImportService
import com.pelvofen.pixcake.ui.edit.EditShareViewModel
import com.pelvofen.pixcake.ui.edit.colormatch.ColorMatchViewModel
import com.pelvofen.pixcake.ui.edit.event.ImageLoadEvent
import com.pelvofen.pixcake.ui.edit.history.vm.EffectHistoryViewModel
import com.pelvofen.core.model.effect.HistoryType
import com.pelvofen.pixcake.ui.edit.makeup.MakeupViewModel
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.panel.EditPanelState
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel
import command.BindingCommand
import effect.tab.EffectTabModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import preset.track.imageReportParams

/**
 * 修图页的主 ViewModel：持有当前项目、图片列表、效果面板状态、历史记录和各子模块的 ViewModel，
 * 并把引擎事件、面板高度和工具栏弹窗请求分发给页面。
 */
class EditViewModel(
    val shareViewModel: EditShareViewModel,
    val imageViewModel: EditImageViewModel,
    val project: ProjectEntity
) : BaseViewModel() {

    /** 效果面板（tab / group / 分类）状态 */
    val effectViewModel = EffectViewModel(shareViewModel)

    /** 页面编辑状态，与效果面板共用同一份数据 */
    val editState: EffectViewModel
        get() = effectViewModel

    /** 撤销 / 重做历史 */
    val effectHistoryViewModel = EffectHistoryViewModel(HistoryType.UNDO_REDO, this)

    /** AI 追色 */
    val colorMatchViewModel by lazy { ColorMatchViewModel(this) }

    /** 美妆颜色 */
    val makeupViewModel by lazy { MakeupViewModel(this) }

    /** 图片列表 */
    val imageListViewModel: EditImageViewModel
        get() = imageViewModel

    /** 遮罩中的任务进度 */
    val commonTaskProgressViewModel = CommonTaskProgressViewModel()
    /**
     * Same instance as commonTaskProgressViewModel, just as editState and tabViewModel return
     * effectViewModel and captureConfig returns project.
     */
    val taskProgressViewModel: CommonTaskProgressViewModel
        get() = commonTaskProgressViewModel

    /** 效果 tab 列表，与 [effectViewModel] 为同一份数据 */
    val tabViewModel: EffectViewModel
        get() = effectViewModel

    /** 联机拍摄配置（预设等）保存在项目上 */
    val captureConfig: ProjectEntity
        get() = project

    /** 进入修图页时刚导入的文件，图片列表优先使用它们 */
    val initialFiles: List<FileEntity>? = ImportService.currentFiles

    /** 引擎是否已经释放（页面因配置变化重建时为 false） */
    var engineReleased = false

    /** 联机相机连接状态 */
    val editModeState = ObservableField<ConnectState>()

    /** 是否显示保存预设按钮 */
    val showSavePreset = ObservableField(false)

    /** 平板上预设面板是否显示 */
    val padPresetShowing = ObservableField(false)

    /** 相册选择工具，由图片栏设置 */
    var imagePickUtil: ImagePickUtil? = null
        /**
         * Only setImagePickUtil assigns it from outside this class.
         */
        private set

    /** 手势是否被冻结（弹窗显示期间） */
    private val gestureFrozenState = MutableStateFlow(false)
    /**
     * Set true by freezeGesture and cleared by resetEffectEngine. Being a StateFlow, a new
     * collector gets the current value at once, and setting an equal value again notifies no one.
     */
    val gestureFrozen: StateFlow<Boolean> = gestureFrozenState.asStateFlow()

    /**
     * The getter is renamed because its default JVM name, getProjectEntity, would clash with the
     * explicit function below.
     */
    @get:JvmName("projectEntity")
    val projectEntity: ProjectEntity
        get() = project

    /**
     * Returns the same project as the property and as captureConfig.
     */
    fun getProjectEntity(): ProjectEntity = project

    /** 当前编辑的文件 */
    val currentFile: FileEntity?
        get() = imageViewModel.selectItem.get()?.fileEntity

    //<editor-fold desc="底部 tab">
    private val categoryMenusLive = MutableLiveData<List<EffectTabModel>>()

    /** 底部 tab 列表 */
    val categoryMenus: LiveData<List<EffectTabModel>>
        get() = categoryMenusLive

    /** 按配置的顺序生成底部 tab */
    fun setCategoryConfig(config: List<EffectTab>) {
        // Tabs whose group findTabGroup cannot find are dropped and config order is kept: config
        // [A, B, C] with no group for B gives [A, C].
        val menus = config.mapNotNull { tab -> effectViewModel.findTabGroup(tab) }
        // Uses LiveData.setValue, so this must run on the main thread.
        categoryMenusLive.value = menus
    }

    /** 插入 tab（已存在时不重复插入） */
    fun insertTab(tab: EffectTabModel, index: Int) {
        val current = categoryMenusLive.value.orEmpty()
        // Tabs are matched by type, not by identity, so a second model of the same type is
        // ignored.
        if (current.any { it.type == tab.type }) return
        val list = current.toMutableList()
        // The index is clamped: with 3 tabs, index 10 appends at 3 and -1 inserts at 0. A new list
        // is published each time, so observers get a fresh instance.
        list.add(index.coerceIn(0, list.size), tab)
        categoryMenusLive.value = list
    }

    fun removeTab(tab: EffectTabModel) {
        val current = categoryMenusLive.value.orEmpty()
        // When no tab of that type exists, nothing is published and observers are not woken.
        if (current.none { it.type == tab.type }) return
        categoryMenusLive.value = current.filter { it.type != tab.type }
    }

    fun loadData() {
        // Only the first load, or a list that has been emptied, rebuilds from categoryConfig.
        // Later calls keep tabs inserted or removed since then.
        if (categoryMenusLive.value.isNullOrEmpty()) {
            setCategoryConfig(editState.categoryConfig)
        }
    }
    //</editor-fold>

    //<editor-fold desc="工具栏弹窗">
    private val personTypesEvent = MutableSharedFlow<List<EffectPersonType>>(extraBufferCapacity = 1)
    /**
     * These request streams have no replay. An event emitted while no collector is active is lost.
     * If one event is still buffered, the next tryEmit fails and that event is dropped as well.
     */
    private val selectiveAdjustmentTypesEvent = MutableSharedFlow<List<SelectiveAdjustmentType>>(extraBufferCapacity = 1)
    private val colorRealtimeOptionsEvent = MutableSharedFlow<List<String>>(extraBufferCapacity = 1)
    private val portraitRefreshEvent = MutableSharedFlow<Long>(extraBufferCapacity = 1)
    private val presetClickEvent = MutableSharedFlow<Long>(extraBufferCapacity = 1)

    /** 请求显示人物类型弹窗 */
    val personTypes: SharedFlow<List<EffectPersonType>> = personTypesEvent.asSharedFlow()

    /** 请求显示选区调整类型弹窗 */
    val selectiveAdjustmentTypes: SharedFlow<List<SelectiveAdjustmentType>> =
        selectiveAdjustmentTypesEvent.asSharedFlow()

    /** 请求显示实时调色说明 */
    val colorRealtimeOptions: SharedFlow<List<String>> = colorRealtimeOptionsEvent.asSharedFlow()

    /** 人物类型变化后刷新人像面板 */
    val portraitRefresh: SharedFlow<Long> = portraitRefreshEvent.asSharedFlow()

    /** 点击保存预设 */
    val presetClickFlow: SharedFlow<Long> = presetClickEvent.asSharedFlow()

    /** 人物类型按钮 */
    val presetCommand = BindingCommand<Any?> {
        // The result of tryEmit is ignored, so a dropped request simply does nothing.
        personTypesEvent.tryEmit(effectViewModel.personTypes)
    }

    /** 选区调整按钮 */
    val selectiveCommand = BindingCommand<Any?> {
        selectiveAdjustmentTypesEvent.tryEmit(
            listOf(
                SelectiveAdjustmentType.full,
                SelectiveAdjustmentType.mainBody,
                SelectiveAdjustmentType.background
            )
        )
    }

    /** 实时调色开关 */
    val effectPaletteCommand = BindingCommand<Any?> {
        // A null state counts as off, so the first press turns real-time on.
        val realtime = effectViewModel.isPaletteRealTime.get() != true
        effectViewModel.isPaletteRealTime.set(realtime)
        // The new mode is stored and handed to the engine before the refresh, so that refresh
        // already renders with it.
        EditCache.setPaletteRealTime(realtime)
        EffectEngine.setPaletteMode(realtime)
        EffectEngine.refresh(false, "PaletteRealtime")
    }

    /** 实时调色说明 */
    val colorTipCommand = BindingCommand<Any?> {
        // Sends a single-item list holding the resolved string.
        colorRealtimeOptionsEvent.tryEmit(listOf(R.string.color_realtime.getResourceString()))
    }

    fun notifyPortraitTypeChanged() {
        // The timestamp is just a payload. SharedFlow does not deduplicate, so two calls within
        // the same millisecond are still both delivered.
        portraitRefreshEvent.tryEmit(System.currentTimeMillis())
    }

    fun sendClickPresetEvent() {
        presetClickEvent.tryEmit(System.currentTimeMillis())
    }

    fun setPaletteVisible(visible: Boolean) {
        editState.paletteShowing.set(visible)
    }

    fun setSelectiveAdjustmentType(type: SelectiveAdjustmentType) {
        editState.selectiveAdjustmentType.set(type)
        // A null mask state counts as hidden. The refresh below runs after the selection is
        // applied.
        EffectEngine.applySelectiveAdjustment(type, effectViewModel.maskVisible.get() == true)
        EffectEngine.refreshEffect()
    }

    /** 弹窗显示期间冻结画布手势 */
    fun freezeGesture() {
        gestureFrozenState.value = true
    }

    /** 弹窗关闭：解除手势冻结并按当前状态重新渲染 */
    fun resetEffectEngine() {
        // Gestures are unfrozen first, and then the engine re-renders from the current state.
        gestureFrozenState.value = false
        EffectEngine.refresh(false, "ResetEffectEngine")
    }

    /** 清空当前 tab 与选区调整 */
    fun resetEditMode() {
        // Clears the tab, restores the default selection type and hides the palette. It does not
        // touch the engine.
        editState.currentTab.set(null)
        editState.selectiveAdjustmentType.set(SelectiveAdjustmentType.default_)
        editState.paletteShowing.set(false)
    }
    //</editor-fold>

    //<editor-fold desc="面板高度">
    private val toolBarOffsetLive = MutableLiveData<Int>()
    private val toolBarFixedOffsetLive = MutableLiveData<Int>()
    /**
     * Carries the photo strip's bottom margin.
     */
    private val progressValue = MutableLiveData<Int>()
    private var panelHeight = 0

    /** 工具栏随面板上移的距离（带动画） */
    val toolBarOffset: LiveData<Int>
        get() = toolBarOffsetLive

    /** 工具栏随面板拖动的距离（无动画） */
    val toolBarFixedOffset: LiveData<Int>
        get() = toolBarFixedOffsetLive

    /** 图片栏底部边距 */
    val progressValueLive: LiveData<Int>
        get() = progressValue

    /** 平板面板布局变化 */
    val panelController = PanelController()

    fun setToolbarHeight(height: Int) {
        // postValue works from any thread. If several values are posted before the main thread
        // runs, observers see only the last one.
        toolBarOffsetLive.postValue(height)
    }

    /**
     * A panel shown over the slid-out bottom menu (photo strip and category menu): the tool bar
     * rises by that menu's height into the room the menu leaves under the panel.
     */
    fun raiseToolbarOverBottomMenu() = setToolbarHeight(BOTTOM_MENU_HEIGHT_DP.dpToPxInt())

    fun setContentHeight(height: Int) {
        // Feeds the offset that moves without animation, separate from toolBarOffset.
        toolBarFixedOffsetLive.postValue(height)
    }

    fun setProgressValue(value: Int) {
        progressValue.postValue(value)
    }

    fun setPanelHeight(height: Int) {
        // The height is stored, and layout listeners of panelController are told to re-measure.
        panelHeight = height
        panelController.notifyLayoutChanged()
    }

    /** 面板收起，工具栏回到原位 */
    fun resetPanelHeight() {
        setToolbarHeight(0)
    }

    /** 底部面板是否展开；收起时工具栏回到原位 */
    val panelShowing = ObservableField(false)

    fun setPanelShowing(showing: Boolean) {
        panelShowing.set(showing)
        // Hiding the panel also sends a zero toolbar offset, while showing it leaves the offset as
        // it is.
        if (!showing) resetPanelHeight()
    }

    /** 拖动预设面板时工具栏跟随移动 */
    fun onPanelDrag(offset: Int) {
        // Drag offsets go through the unanimated stream, so the toolbar tracks the finger.
        setContentHeight(offset)
    }

    fun setPresetPanelVisible(visible: Boolean) {
        // An alias of setPadPresetShowing.
        setPadPresetShowing(visible)
    }

    fun setPadPresetShowing(showing: Boolean) {
        padPresetShowing.set(showing)
        // The visibility is set before the notification, so listeners read the new value.
        panelController.notifyLayoutChanged()
    }

    /** 工具栏下方图片栏的高度 */
    fun middleBarHeight(): Float = MIDDLE_BAR_HEIGHT_DP.dpToPxInt().toFloat()

    /**
     * Replay 1 with DROP_OLDEST means tryEmit never fails, and a collector that starts late still
     * gets the latest panel state.
     */
    private val panelEvents = MutableSharedFlow<EditPanelState>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    fun getPanelEventsFlow(): Flow<EditPanelState> = panelEvents.asSharedFlow()

    fun updateEditPanelEvent(state: EditPanelState) {
        panelEvents.tryEmit(state)
    }

    /** 收起底部面板 */
    fun resetBottomPanel() {
        // The default state is published and the toolbar offset is reset to zero.
        updateEditPanelEvent(EditPanelState.EditPanelStateDefault)
        resetPanelHeight()
    }

    /**
     * Signals that the panel layout changed. With DROP_OLDEST and a one-slot buffer, tryEmit never
     * fails and a slow collector only sees the newest signal. A signal sent with no collector is
     * lost.
     */
    class PanelController {
        private val layoutChangedEvent = MutableSharedFlow<Long>(
            extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        val layoutChanged: SharedFlow<Long> = layoutChangedEvent.asSharedFlow()

        fun notifyLayoutChanged() {
            layoutChangedEvent.tryEmit(System.currentTimeMillis())
        }
    }
    //</editor-fold>

    //<editor-fold desc="引擎事件">
    private val editEvents = MutableSharedFlow<ImageLoadEvent>(
        extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Replay 1 lets a canvas that subscribes after the image loaded still receive the current
     * file's options.
     */
    private val canvasOptions = MutableSharedFlow<FileSupportOption>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** 图片载入事件 */
    val editEventsFlow: SharedFlow<ImageLoadEvent> = editEvents.asSharedFlow()

    /** 当前图片支持的功能，画布据此显示提示 */
    val canvasEvents: SharedFlow<FileSupportOption> = canvasOptions.asSharedFlow()

    fun updateEffectEngineEvent(event: ImageLoadEvent) {
        // Only DidLoadOriginalImage carries options. It is published there first and then, like
        // every event, on the general stream.
        if (event is ImageLoadEvent.DidLoadOriginalImage) {
            canvasOptions.tryEmit(event.fileSupportOption)
        }
        // The general stream keeps up to 16 undelivered events and drops the oldest beyond that.
        // It has no replay, so a late collector misses earlier events.
        editEvents.tryEmit(event)
    }

    fun addUndoRedoHistory(model: EffectHistoryModel) {
        // The new step goes to the front of the history list.
        effectHistoryViewModel.prependHistory(model)
        // The engine already holds the new step's effect: only the selection moves to it.
        effectHistoryViewModel.selectHistoryItem(model, notifyNative = false)
    }

    /** 拉取 AI 滤镜列表 */
    suspend fun getAILookList(imageToken: Long): Triple<List<AILookListRes>, List<AILookInfoRes>, AILookMetaRes> {
        // Takes the first emission of the repository flow with no-op callbacks. If the flow ends
        // without a value, empty lists are returned instead.
        val result = PresetRepositoryImpl().observeAiLookData({}, {}).firstOrNull()
        return result ?: Triple(emptyList(), emptyList(), AILookMetaRes(""))
    }

    /** 应用白平衡预设：写入色温、色调和类型三个参数后刷新面板 */
    suspend fun applyWhiteBalance(type: WhiteBalanceSettingType, temperature: Float, tint: Float) {
        // Each of the three flags is looked up separately. A flag the engine does not return is
        // skipped, and the others are still applied.
        val tempFlag = EffectEngine.findFlagModel(EffectFlag.white_balance_temp.value, EffectFlagType.palette_common)
        val tintFlag = EffectEngine.findFlagModel(EffectFlag.white_balance_tint.value, EffectFlagType.palette_common)
        val typeFlag = EffectEngine.findFlagModel(EffectFlag.white_balance_type.value, EffectFlagType.palette_common)
        tempFlag?.let { EffectEngine.setEffect(it, temperature, false, editedModuleName = "WhiteBalancePreset") }
        tintFlag?.let { EffectEngine.setEffect(it, tint, false, editedModuleName = "WhiteBalancePreset") }
        typeFlag?.let { flag ->
            flag.historyInfo.title = R.string.white_balance_preset.getResourceString()
            flag.historyInfo.name = type.stringValue
            EffectEngine.setEffect(flag, type.value, false, editedModuleName = "WhiteBalancePreset")
        }
        // A single refresh runs after all three values are set, instead of one per value.
        EffectEngine.refresh(false, "WhiteBalancePreset")
    }
    //</editor-fold>

    //<editor-fold desc="导入与项目">
    fun setImagePickUtil(util: ImagePickUtil) {
        // Exposes the picker to other screen parts through the read-only imagePickUtil.
        imagePickUtil = util
    }

    /** 导入相册选择的图片到当前项目 */
    suspend fun importPickedImages(items: List<ImagePickUtil.PickItem>, callback: ImportService.ImportCallback) {
        // Files are imported into this ViewModel's project, and progress goes to the given
        // callback.
        ImportService.importByUrl(items, project, callback)
    }

    /** 离线创建的项目在联网后到服务端创建 */
    fun createProject() {
        // Runs on the IO dispatcher within viewModelScope, so it is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // Only projects marked offline-created continue. A null flag also stops here.
            if (project.isOfflineCreate != true) return@launch
            val api = PXApi.create(ProjectApiService::class.java)
            // On a failed response or missing data, the project stays marked offline, so a later
            // call can try again.
            val data = api.createProject(project.name).successData()?.data ?: return@launch
            project.serviceProjectId = data.project_id
            project.isOfflineCreate = false
            // The server id and cleared flag are saved to the database so they survive a restart.
            DBHelper.projectDao.updateProject(project)
        }
    }
    //</editor-fold>

    //<editor-fold desc="埋点">
    /** 当前文件的埋点参数 */
    fun buildFileParams(): Map<String, Any?> = currentFile?.imageReportParams() ?: emptyMap()

    /**
     * An alias of buildFileParams.
     */
    fun fileParams(): Map<String, Any?> = buildFileParams()

    /** 项目与当前文件的埋点参数 */
    val trackParams: Map<String, Any>
        get() {
            // LinkedHashMap keeps insertion order, so project_id comes first and file keys follow
            // in their own order.
            val params = LinkedHashMap<String, Any>()
            params["project_id"] = project.projectId
            // Null values are skipped because the map takes non-null values. File params {a=1,
            // b=null} give {project_id=…, a=1}, and a file key named project_id would replace the
            // project's id.
            buildFileParams().forEach { (key, value) -> if (value != null) params[key] = value }
            return params
        }
    //</editor-fold>

    companion object {
        /**
         * Converted to pixels by middleBarHeight.
         */
        private const val MIDDLE_BAR_HEIGHT_DP = 72
        /** The phone's bottom menu: the 64dp photo strip and the 56dp category menu. */
        private const val BOTTOM_MENU_HEIGHT_DP = 120
    }
}
