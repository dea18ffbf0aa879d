/*
 * Runs the photo editor screen. It builds the view models, starts the effect engine for the
 * current project, and connects the category menu, edit panels, popups, fragments and toolbars to
 * that state. A menu click passes through isFastClick, interceptTabClick and selectMenuItem. It
 * then either routes a fragment through NavigationViewModel into FragmentStackManager or opens a
 * panel through panelHelper with a PanelListener. Event buses and view model flows feed back into
 * panel heights, popups, sync progress and tool offsets. Phone and wide-screen layouts take
 * separate branches, and engine resources are released only when the activity finishes or is
 * reclaimed, never on a configuration change.
 */
package com.pelvofen.pixcake.ui.edit

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ConvertUtils
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.Observable
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.pelvofen.core.model.MakeupLipTextureType
import com.pelvofen.core.model.WhiteBalanceSettingType
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.FileSupportOption
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.effect.EffectPersonType
import com.pelvofen.core.model.effect.SelectiveAdjustmentType
import com.pelvofen.effect.jni.PXGenerateSeedData
import com.pelvofen.effect.render.RenderViewManager
import com.pelvofen.effect.render.base.CoordinateProcessor
import com.pelvofen.effect.render.tools.LiquifyPaintTool
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.utils.EffectQueue
import com.pelvofen.framework.base.BaseActivity
import com.pelvofen.framework.base.BottomFragment
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.framework.ext.gone
import com.pelvofen.framework.ext.invisible
import com.pelvofen.framework.ext.launchSafely
import com.pelvofen.framework.ext.collectFlow
import com.pelvofen.framework.ext.onLayoutReady
import com.pelvofen.framework.ext.replaceFragment
import com.pelvofen.framework.ext.resString
import com.pelvofen.framework.ext.setWidth
import com.pelvofen.framework.ext.visible
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.ActivityEditBinding
import com.pelvofen.pixcake.databinding.ItemMenuBinding
import com.pelvofen.pixcake.ext.launchCollect
import com.pelvofen.pixcake.service.ImportService
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.CloseMode
import com.pelvofen.pixcake.ui.NavigationViewModel
import com.pelvofen.pixcake.ui.edit.colormatch.EditColorMatchHelper
import com.pelvofen.pixcake.ui.edit.event.CellEvent
import com.pelvofen.pixcake.ui.edit.event.EditEvent
import com.pelvofen.pixcake.ui.edit.event.GlobalEvent
import com.pelvofen.pixcake.ui.edit.event.EffectResultProcessor
import com.pelvofen.pixcake.ui.edit.event.GlobalEventBus
import com.pelvofen.pixcake.ui.edit.event.ListItemEvent
import com.pelvofen.pixcake.ui.edit.factory.EditFactory
import com.pelvofen.pixcake.ui.edit.fragment.mark.MarkFragment
import com.pelvofen.pixcake.ui.edit.fragment.preset.EditPresetHelper
import com.pelvofen.pixcake.ui.edit.fragment.preset.PresetFragment
import com.pelvofen.pixcake.ui.edit.fragment.preset.save.SavePresetFragment
import com.pelvofen.pixcake.ui.edit.fragment.tether.EditTetherFragment
import com.pelvofen.pixcake.ui.edit.history.panel.HistoryPanelFragment
import com.pelvofen.pixcake.ui.edit.makeup.EditMakeupColorHelper
import com.pelvofen.pixcake.ui.edit.manualtool.inpaint.EditInpaintController
import com.pelvofen.pixcake.ui.edit.manualtool.liquify.EditLiquifyController
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.page.EditPageHelper
import com.pelvofen.pixcake.ui.edit.panel.BaseEditPanelHelper
import com.pelvofen.pixcake.ui.edit.panel.BottomPanelHelper
import com.pelvofen.pixcake.ui.edit.panel.EffectTabItem
import com.pelvofen.pixcake.ui.edit.panel.PadPanelHelper
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectDeviceInfoItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MakeupLipItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.WhiteBalanceItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.clearItemModelProviders
import com.pelvofen.pixcake.ui.edit.panel.vm.registerItemModelProvider
import com.pelvofen.pixcake.ui.edit.schema.RouterParams
import com.pelvofen.pixcake.ui.edit.schema.RouterViewModel
import com.pelvofen.pixcake.ui.edit.schema.SchemaProcessor
import com.pelvofen.pixcake.ui.edit.schema.SchemaExt
import com.pelvofen.pixcake.ui.edit.transrom.CropEditor
import com.pelvofen.pixcake.ui.edit.transrom.TransformProcessor
import com.pelvofen.pixcake.ui.edit.view.SlideDrawerLayout
import effect.tab.EffectCategoryModel
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel
import com.pelvofen.pixcake.ui.edit.vm.image.ImageFilterEntity
import com.pelvofen.pixcake.ui.export.ExportActivity
import com.pelvofen.pxwidget.alert.impl.ProgressPopupView
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow
import app.media.LogUtil as DebugLog
import app.common.AppConfig
import dialog.PxDialog
import exporthost.ExportSettingsDelegate
import app.option.ExportSettingsHost
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import app.media.LogUtil
import com.google.gson.Gson
import store.EditStore
import app.prefs.EditCache
import app.prefs.ExportCache as ExportStore
import preset.track.imageReportParams
import kotlin.math.max
import kotlin.math.min

/**
 * Activity that keeps per-session edit state (current menu item, file id, last click time) and
 * implements ExportSettingsHost by forwarding each interface call to refineDelegate.
 */
class EditActivity : BaseActivity<ActivityEditBinding, EditViewModel>(R.layout.activity_edit),
    ExportSettingsHost {

    /**
     * 页面切换辅助类
     */
    private var pageHelper: EditPageHelper? = null

    /**
     * 预设辅助类
     * 管理预设的应用和保存逻辑
     */
    lateinit var presetHelper: EditPresetHelper

    /**
     * 工具栏辅助类
     */
    lateinit var toolsBarHelper: EditToolsBarHelper

    /**
     * 美妆颜色辅助类
     * 管理底部颜色选择
     */
    private lateinit var mMakeupColorHelper: EditMakeupColorHelper

    /**
     * 颜色匹配辅助类
     * 管理AI颜色匹配功能
     */
    private lateinit var mColorMatchHelper: EditColorMatchHelper

    /**
     * 当前显示的底部对话框Fragment
     * 用于管理用户在编辑过程中打开的底部弹出面板
     */
    private var bottomFragment: BottomFragment<*>? = null

    /**
     * 标记是否为用户主动点击的Tab操作
     * 用于区分程序自动切换和用户手动选择
     */
    private var tabClicked = false

    /**
     * 当前选中的菜单项
     * 用于跟踪用户当前操作的特效或调整项
     */
    var currentMenuItem: EffectTabItem? = null

    /**
     * 液化功能控制器类
     * 管理图像液化编辑功能的逻辑和控制
     */
    private lateinit var editLiquifyController: EditLiquifyController

    /**
     * 无损清除控制器
     * 管理无损清除编辑功能的逻辑和控制
     */
    private lateinit var editInpaintController: EditInpaintController

    /**
     * Fragment栈管理器
     * 用于管理编辑过程中打开的各种Fragment
     */
    lateinit var fragmentStackManager: FragmentStackManager

    /**
     * 上次点击时间戳
     * 用于防止按钮快速重复点击
     */
    private var lastClickTime: Long = 0

    /**
     * 进度对话框视图
     * 用于显示同步进度
     */
    var progressPopupView: ProgressPopupView? = null

    /**
     * 弹出窗口辅助类
     * 管理各种弹出菜单的显示和数据
     */
    private lateinit var popupWindowHelper: EditPopupWindowHelper

    /**
     * 图像操作栏辅助类
     * 管理图像相关按钮的交互逻辑
     */
    private lateinit var imageBarHelper: EditImageBarHelper

    /**
     * ExportSettingsHost 接口的委托实现
     */
    private val refineDelegate = ExportSettingsDelegate("refine")

    /**
     * 图像数据视图 ViewModel
     */
    private val imageViewModel: EditImageViewModel by viewModels()

    /**
     * Kept so onDestroy can unregister the showUi callback that initObserve adds.
     */
    private var showUiCallback: Observable.OnPropertyChangedCallback? = null

    /**
     * Logger tagged with TAG, used for the lifecycle, panel-height and selective-adjustment
     * messages.
     */
    private val logger = LogUtil.taggedBuilder(TAG)

    /**
     * 共享编辑数据 ViewModel
     */
    private val shareViewModel: EditShareViewModel by viewModels()

    /**
     * 路由数据 ViewModel
     */
    private val routerViewModel: RouterViewModel by viewModels()

    /**
     * 路由参数，从启动 Intent 中解析
     */
    val schemaData: RouterParams by lazy {
        // Parsed on first access, so it reads whichever intent the activity holds at that moment.
        RouterParams.fromIntent(intent)
    }

    /**
     * Created on first use and shared by the menu click handler, switchToTab and schemaGoPreset.
     */
    val schemaProcessor: SchemaProcessor by lazy {
        SchemaProcessor(this)
    }

    /**
     * 编辑面板辅助类
     * 面板根布局为 SlideDrawerLayout 时使用底部面板，否则使用平板面板
     */
    val panelHelper: BaseEditPanelHelper by lazy {
        // The choice made here is fixed for the activity's life, and isPadPanel,
        // setBottomMenuVisible and interceptTabClick all test for it. Unlike the bottom variant,
        // the pad variant also receives routerViewModel and the whole binding.
        if (binding.layoutPanel.root is SlideDrawerLayout) {
            BottomPanelHelper(
                viewModel,
                navigationViewModel,
                binding.layoutPanel.root as SlideDrawerLayout,
                binding.groupBottomMenu,
                lifecycle
            )
        } else {
            PadPanelHelper(
                viewModel,
                routerViewModel,
                binding.layoutPanel.root,
                binding.groupBottomMenu,
                lifecycle,
                binding
            )
        }
    }

    /**
     * 编辑页相机辅助类
     */
    val cameraHelper: EditCameraHelper by lazy {
        // onCreate registers this helper as a lifecycle observer, which forces the lazy value to
        // be created there.
        EditCameraHelper(this, binding)
    }

    /**
     * 属性变更回调，处理提示文字非空时显示旋转加载视图
     */
    private val processingTipsCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val rotateView = binding.layoutEditTools.processLoading
            // runOnUiThread keeps the view work on the UI thread whichever thread changed the
            // property. The tips are read inside the posted block, so the value current when it
            // runs decides.
            runOnUiThread {
                val tips: CharSequence? = viewModel.editState.processingTips.get()
                // Any non-empty text starts the spinner; null or empty text stops it.
                if (!tips.isNullOrEmpty()) {
                    rotateView.startRotate()
                } else {
                    rotateView.stopRotate()
                }
            }
        }
    }

    /**
     * 当前项目的JSON表示
     * 用于存储和传递项目状态
     */
    var projectJson: String = ""

    /**
     * 当前正在编辑的文件ID
     * 默认值为-1表示无效ID
     */
    var currentFileId: Long = -1L

    /**
     * 路由导航数据共享 ViewModel
     */
    private val navigationViewModel: NavigationViewModel by viewModels()

    /**
     * Lazy, so onStart registers and onStop unregisters the very same instance; unregistering only
     * works with the instance that was registered.
     */
    val screenCaptureCallback: Activity.ScreenCaptureCallback by lazy {
        Activity.ScreenCaptureCallback {
            logger.info("检测到截图")
            TrackService.track("screen_shot")
        }
    }

    /**
     * 裁剪旋转处理器，进入时隐藏工具栏，退出时恢复
     */
    val transformProcessor: TransformProcessor by lazy {
        // The enter callback hides the edit tools, switches the toolbar to state 1 and hides the
        // pad bottom menu; the exit callback reverses all three. isFastClick is handed over as the
        // debounce check.
        TransformProcessor(
            imageViewModel,
            viewModel,
            binding.cropView,
            {
                binding.layoutEditTools.root.invisible()
                binding.editToolbar.setState(1)
                setBottomMenuVisible(false)
            },
            {
                binding.layoutEditTools.root.visible()
                binding.editToolbar.setState(0)
                setBottomMenuVisible(true)
            },
            ::isFastClick
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.info("onCreate $this, viewModel:$viewModel, engineReleased:${viewModel.engineReleased}")
        // Set before anything else so every later AppConfig.isWideScreen() check, here and in the
        // helpers, sees this configuration's value.
        AppConfig.setWideScreen(resources.getBoolean(R.bool.is_wide_screen))
        // Keeps the screen awake while editing; onDestroy clears the flag again.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding {
            setImageViewModel(this@EditActivity.imageViewModel)
            setEditViewModel(this@EditActivity.viewModel)
        }
        // Exposes the project to ImportService; release() clears it together with currentFiles.
        ImportService.currentProject = viewModel.project
        // OnBackPressedDispatcher runs the most recently added enabled callback. The one added
        // afterwards in initToolListener therefore handles back presses ahead of this empty one.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
        // Helpers such as presetHelper and popupWindowHelper are assigned further down. The
        // category menu reads them only from LiveData observers and click listeners, and LiveData
        // does not deliver to an observer before its owner reaches STARTED.
        initTopBar()
        initToolListener()
        registerItemModels()
        initCanvas()
        lifecycle.addObserver(cameraHelper)
        initCategoryMenu()
        initData()
        initFragmentStackManager()
        imageBarHelper = EditImageBarHelper(this, binding)
        lifecycle.addObserver(imageBarHelper)
        presetHelper = EditPresetHelper(this, binding)
        lifecycle.addObserver(presetHelper)
        toolsBarHelper = EditToolsBarHelper(this, binding)
        lifecycle.addObserver(toolsBarHelper)
        mMakeupColorHelper = EditMakeupColorHelper(this, binding)
        lifecycle.addObserver(mMakeupColorHelper)
        mColorMatchHelper = EditColorMatchHelper(this)
        lifecycle.addObserver(mColorMatchHelper)

        // Both manual-tool controllers are told whether the pad panel is in use, so they lay
        // themselves out for that variant.
        editLiquifyController = EditLiquifyController(
            this, binding, isPadPanel()
        )
        editInpaintController = EditInpaintController(
            this, binding, isPadPanel()
        )
        //页面切换控制器
        pageHelper = EditPageHelper(this, binding, imageBarHelper, panelHelper)
        //弹出窗口控制器
        popupWindowHelper = EditPopupWindowHelper(
            this, viewModel, imageViewModel
        )
        lifecycle.addObserver(popupWindowHelper)
        // Called after every helper exists, because its collectors reference popupWindowHelper and
        // panelHelper.
        initObserve()

        // Installs the AI data upload handler only when none is set, so a handler from an earlier
        // activity instance is kept.
        if (PXGenerateSeedData.uploadAIDataReqHandler == null) {
            PXGenerateSeedData.uploadAIDataReqHandler = AiDataUploader()
        }
    }

    override fun createViewModel(): EditViewModel {
        // viewModels calls the factory only when no EditViewModel exists yet for this owner. After
        // a configuration change, the earlier instance and its project are reused and projectJson
        // is not parsed again.
        val model: EditViewModel by viewModels {
            EditViewModelFactory(
                shareViewModel,
                imageViewModel,
                Gson().fromJson(projectJson, ProjectEntity::class.java)
            )
        }
        return model
    }

    override fun getBindingVariable(): Int {
        return 5
    }

    /** The route extras (project JSON, file id) are injected by TheRouter before the view model is built. */
    override fun isRouterEnabled(): Boolean = true

    fun isFullScreen(): Boolean {
        // Always reports full screen.
        return true
    }

    fun initTopBar() = binding {
        val bindingNormal = editToolbar.bindingNormal
        // The toolbar back button leaves the same way as the system back press, through
        // finishWithRelease.
        bindingNormal.btnBack.setOnClickListener {
            finishWithRelease()
        }
        bindingNormal.btnMore.setOnClickListener { view ->
            popupWindowHelper.showMoreWindow(view)
        }
        bindingNormal.btnHistory.setOnClickListener { view ->
            popupWindowHelper.showHistoryWindow(view)
        }
        bindingNormal.btnExport.setOnClickListener {
            TrackService.trackElementClick(featureModule = "export", featureName = "export_icon", elementPosition = "edit")
            // An export started while the tethered camera tab is active is tagged "tether"; any
            // other export is tagged "refine".
            val isTether = navigationViewModel.tabStateFlow.value?.first == EffectTab.TETHERED_CAMERA
            ExportStore.setExportSource(if (isTether) "tether" else "refine")
            val intent = Intent(this@EditActivity, ExportActivity::class.java)
            intent.putExtra("keyProjectId", viewModel.project?.projectId)
            // Sends the selected photo's file id, or -1 when no photo is selected.
            intent.putExtra("keySelectedPhoto", this@EditActivity.imageViewModel.selectItem.get()?.fileEntity?.fileId ?: -1L)
            startActivity(intent)
        }
        val bindingTransform = editToolbar.bindingTransform
        bindingTransform.ivClose.setOnClickListener {
            panelHelper.hidePanel()
        }
        bindingTransform.btnConfirm.setOnClickListener {
            // The panel is hidden only after awaitApply returns, so it closes on the applied
            // transform rather than mid-apply.
            lifecycleScope.launch {
                transformProcessor.awaitApply()
                panelHelper.hidePanel()
            }
        }
        bindingTransform.btnReset.setOnClickListener {
            transformProcessor.resetAll()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initToolListener() {
        binding.layoutEditTools.includeBasicTool.llSavePreset.setOnClickListener {
            showSavePreset()
        }
        binding.layoutEditTools.includeBasicTool.ivSync.setOnClickListener {
            TrackService.trackElementClick(featureModule = "syn", featureName = "syn_icon", elementPosition = "edit")
            showSyncImages()
        }
        // 按下显示原图，松开恢复效果
        binding.layoutEditTools.btnCompare.setOnTouchListener { view, event ->
            when (event.action) {
                // Returning true on DOWN is what makes Android deliver the later UP or CANCEL of
                // the same gesture to this listener.
                MotionEvent.ACTION_DOWN -> {
                    view.isPressed = true
                    onComparePressed()
                    true
                }

                // CANCEL is treated like UP, so the effect is restored even when the gesture is
                // taken away, for example by a parent view.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.isPressed = false
                    onCompareReleased()
                    true
                }

                else -> false
            }
        }
        // The compare button's label shows and hides with the button, which its binding shows
        // while the photo has an effect
        binding.layoutEditTools.root.findViewById<View>(R.id.tv_label)?.let { label ->
            binding.layoutEditTools.btnCompare.viewTreeObserver.addOnGlobalLayoutListener {
                // Re-evaluated after every layout pass, so the label follows each visibility
                // change of the button.
                label.isVisible = binding.layoutEditTools.btnCompare.isVisible
            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // This is the callback that runs on back, being added after the empty one in
                // onCreate.
                finishWithRelease()
            }
        })
    }

    /**
     * 按下对比按钮，上报埋点并显示原图
     */
    private fun onComparePressed() {
        // The before_after event reports color_effect while the palette tab is active and
        // full_effect otherwise, plus the loaded file's report parameters when a file is present.
        val tab = navigationViewModel.tabStateFlow.value?.first
        val data = mutableMapOf<String, Any?>(
            "action_type" to if (tab == EffectTab.PALETTE) "color_effect" else "full_effect",
            "action_method" to "button"
        )
        EffectEngine.currentFile()?.let { file ->
            data.putAll(file.imageReportParams())
        }
        TrackService.track("before_after", params = data)
        TrackService.trackElementClick(featureName = "before_after")
        // Priority is liquify, then inpaint, then the engine, so only the showing manual tool
        // handles the compare. onCompareReleased checks in the same order, so press and release
        // reach the same component.
        if (editLiquifyController.isShowing()) {
            editLiquifyController.finishPaint()
        } else if (editInpaintController.isShowing()) {
            editInpaintController.finishPaint()
        } else {
            EffectEngine.showOriginal()
        }
    }

    /**
     * 松开对比按钮，恢复效果
     */
    private fun onCompareReleased() {
        if (editLiquifyController.isShowing()) {
            editLiquifyController.stopCompare()
        } else if (editInpaintController.isShowing()) {
            editInpaintController.stopCompare()
        } else {
            EffectEngine.restoreEffect()
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Defers to the superclass, which passes the press on to the OnBackPressedDispatcher
        // callbacks.
        super.onBackPressed()
    }

    /**
     * 处理列表项事件，根据事件类型执行相应的操作。
     */
    fun handleListItemEvent(event: ListItemEvent) {
        // Only Cell events are handled; every other ListItemEvent kind is ignored.
        if (event is ListItemEvent.Cell) {
            handleCellEvent(event.event)
        }
    }

    fun handleCellEvent(event: CellEvent) {
        // Only Selector cells lead anywhere, opening the popup for their cell type.
        if (event is CellEvent.Selector) {
            showSelectorPopup(event)
        }
    }

    fun initObserve() {
        // 面板固定高度变化
        LiveEventBus.get("CHANGE_FIX_HEIGHT", Int::class.java).observe(this) { height ->
            val layout = binding.layoutPanel.root as? SlideDrawerLayout ?: return@observe
            // The comparison uses the drawer's layout height, not its slide limits.
            val currentHeight = layout.layoutParams.height
            logger.info("调整面板为固定高度 $height  当前高度$currentHeight")
            // A height of 0, or one equal to the current layout height, is ignored. Example: 600
            // arriving while the layout is 400 sets min, max and current to 600, pinning the
            // drawer so it cannot slide, and stores 600 as the panel height.
            if (height != currentHeight && height != 0) {
                layout.setMinSlideHeight(height)
                layout.setMaxSlideHeight(height)
                layout.setCurrentHeight(height, false)
                viewModel.setPanelHeight(height)
                return@observe
            }
            logger.info("调整面板为固定高度高度不变化")
        }
        // 面板可变化高度变化，first 为最大高度，second 为最小高度
        LiveEventBus.get("CHANGE_PANEL_MAX_HEIGHT", Pair::class.java).observe(this) { pair ->
            val layout = binding.layoutPanel.root as? SlideDrawerLayout ?: return@observe
            val currentHeight = layout.layoutParams.height
            logger.info("调整面板可变化高度 $pair  当前高度$currentHeight")
            // Example: (800, 300) lets the drawer slide between 300 and 800, sets it to 800 and
            // records 800 as the panel height.
            val maxHeight = pair.first as Int
            layout.setMinSlideHeight(pair.second as Int)
            layout.setMaxSlideHeight(maxHeight)
            layout.setCurrentHeight(maxHeight, false)
            viewModel.setPanelHeight(maxHeight)
        }

        // Only Pannel events from the global bus reach handleListItemEvent.
        launchCollect(GlobalEventBus.eventFlow) { event ->
            if (event is GlobalEvent.Pannel) {
                handleListItemEvent(event.event)
            }
        }
        // Each emitted person-type list opens the portrait type popup anchored on its toolbar
        // button.
        launchCollect(viewModel.personTypes) {
            popupWindowHelper.showPortraitTypeWindow(binding.layoutEditTools.includeEffectTool.btnPortraitType, it)
        }
        launchCollect(viewModel.selectiveAdjustmentTypes) {
            popupWindowHelper.showSelectiveAdjustmentWindow(
                binding.layoutEditTools.includeEffectTool.btnSelectiveAdjustment,
                it
            )
        }
        launchCollect(viewModel.portraitRefresh) {
            //只有面板显示且处于人像下才会刷新
            if (!panelHelper.showing) return@launchCollect
            if (viewModel.editState.currentTab.get() != EffectTab.PORTRAIT) return@launchCollect
            // The reload uses the category list as it stands in editState at the time of the
            // refresh.
            panelHelper.reloadData(viewModel.editState.categoryList)
        }
        launchCollect(viewModel.colorRealtimeOptions) {
            popupWindowHelper.showMessageWindow(binding.layoutEditTools.includeEffectTool.btnColorRealtime, it)
        }
        // 引擎同步进度变化
        launchCollect(imageViewModel.syncProgress) {
            // Every (done, total) pair goes to showSyncProgress, which decides between showing,
            // updating and dismissing.
            showSyncProgress(it)
        }
        // While the photo grid fills the screen (showUi), the editor's own controls under it hide.
        var underGrid = emptyList<View>()
        imageViewModel.showUi.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Views that are visible when the grid appears are remembered and made INVISIBLE,
                // keeping their layout space. Only those are restored, so a view that was already
                // hidden stays hidden. listOfNotNull drops bindings that this layout variant
                // lacks.
                if (imageViewModel.showUi.get() == true) {
                    underGrid = listOfNotNull(binding.editToolbar, binding.groupBottomMenu, binding.layoutEditTools.root,
                        binding.fragmentContainer, binding.clBottomMenu, binding.panelContainer).filter { it.isVisible }
                    underGrid.forEach { it.isInvisible = true }
                } else underGrid.forEach { it.isVisible = true }
            }
        }.also { showUiCallback = it })

        // On wide screens the tools stay untranslated, and the pad panel re-lays itself out each
        // time the panel controller reports a layout change.
        if (AppConfig.isWideScreen()) {
            binding.layoutEditTools.root.translationY = 0.0f
            launchCollect(viewModel.panelController.layoutChanged) {
                (panelHelper as? PadPanelHelper)?.refreshLayout()
            }
        } else {
            val toolsRoot = binding.layoutEditTools.root
            // On phones the tools animate over 250 ms from their current translation to -offset.
            // Each frame goes through translateToolLayout with animating=true, which skips the
            // margin update, so the canvas margin is set once, immediately, to the final value.
            viewModel.toolBarOffset.observe(this) { offset ->
                val animator = ValueAnimator.ofFloat(toolsRoot.translationY, -offset.toFloat())
                animator.duration = 250L
                animator.addUpdateListener { animation ->
                    translateToolLayout(animation.animatedValue as Float, true)
                }
                animator.start()
                updateDisplayMarginBottom(-offset.toFloat())
            }
            // A fixed offset jumps without animation, and translateToolLayout then updates the
            // canvas margin itself.
            viewModel.toolBarFixedOffset.observe(this) { offset ->
                translateToolLayout(-offset.toFloat(), false)
            }
        }
    }

    /**
     * 初始化引擎并加载图片
     */
    fun initEngine() {
        val project = viewModel.project
        // The result processor is installed before init and cleared in release, linking engine
        // results to this view model for as long as the engine runs here.
        EffectEngine.setResultProcessor(EffectResultProcessor(viewModel))
        // engineReleased tells the engine whether an earlier instance released it. The image
        // loader starts only from the init callback, once the engine is ready.
        EffectEngine.init(project, viewModel.engineReleased) {
            imageViewModel.imageLoader.start()
        }
        // currentFileId is still -1 unless something set it before onCreate.
        imageViewModel.init(project, currentFileId, viewModel.initialFiles)
    }

    /**
     * 显示历史记录面板
     */
    fun showHistoryPanel() {
        // Wide screens let the pad panel handle the history tab. Phones ignore the call when
        // history is already the active tab, otherwise they push the fragment and then switch the
        // tab.
        if (AppConfig.isWideScreen()) {
            (panelHelper as? PadPanelHelper)?.dismissTab(EffectTab.HISTORY)
        } else {
            if (navigationViewModel.tabStateFlow.value?.first == EffectTab.HISTORY) return
            navigationViewModel.showFragment(
                HistoryPanelFragment.newInstance(),
                EffectTab.HISTORY
            )
            navigationViewModel.showTab(EffectTab.HISTORY)
        }
    }

    /**
     * 调色面板的监听器
     */
    fun createPaletteListener(): BaseEditPanelHelper.PanelListener = object : BaseEditPanelHelper.EmptyPanelListener() {
        override fun onCategorySelected(position: Int, category: EffectCategoryModel?) {
            // Selecting the AI colour-match category offers its guide, and showGuideIfNeeded
            // decides whether to show it.
            if (category?.category == EffectCategory.ai_color_match) {
                mColorMatchHelper.showGuideIfNeeded()
            }
        }

        override fun onShow() {
            // On show, palette mode follows paletteShowing, and the engine refreshes only when
            // palette mode turns on.
            if (viewModel.editState.paletteShowing.get() == true) {
                EffectEngine.setPaletteMode(true)
                EffectEngine.refresh(false, "ShowPanel")
            } else {
                EffectEngine.setPaletteMode(false)
            }
        }

        override fun onHide(position: Int) {
            val paletteShowing = viewModel.editState.paletteShowing.get() == true
            // On hide, palette mode always turns off, and the engine refreshes only if the palette
            // had been showing.
            EffectEngine.setPaletteMode(false)
            if (paletteShowing) {
                EffectEngine.refresh(false, "DismissPanel")
            }
        }
    }

    fun registerItemModels() {
        // Providers for this activity are cleared before the CropEditor provider backed by
        // transformProcessor is added, so only that one remains; release() clears them again.
        clearItemModelProviders(this)
        registerItemModelProvider(this, CropEditor::class.java, transformProcessor)
    }

    /**
     * 退出编辑页时释放资源
     */
    fun release() {
        // The whole session is torn down in this order: import state, the tips callback, the
        // engine, its result processor, the image loader, cached import items, router events and
        // item providers.
        ImportService.currentFiles = null
        ImportService.currentProject = null
        viewModel.editState.processingTips.removeOnPropertyChangedCallback(processingTipsCallback)
        EffectEngine.release()
        // Marks the engine as released for the retained view model. On a configuration change
        // onDestroy sets false instead, and initEngine hands whichever value is current to
        // EffectEngine.init.
        viewModel.engineReleased = true
        EffectEngine.setResultProcessor(null)
        imageViewModel.imageLoader.release()
        EditCache.setEditImportItems(null)
        routerViewModel.resetEvents()
        clearItemModelProviders(this)
    }

    override fun initData() {
        viewModel.loadData()
    }

    fun initCanvas() {
        // Each FileSupportOption from canvasEvents is applied to the canvas overlay for as long as
        // lifecycleScope lives; initEngine runs right after the collector is launched.
        lifecycleScope.launch {
            viewModel.canvasEvents.collect { option ->
                updateSupportOption(option)
            }
        }
        initEngine()
    }

    /**
     * 更多菜单点击回调
     * @param entity 弹窗实体对象
     * @param reportText 问题反馈项的文字
     * @param popupWindow 弹窗实例
     */
    fun onMoreMenuClick(
        entity: CommonPopupWindow.CommonPopupEntity?,
        reportText: String,
        popupWindow: CommonPopupWindow?,
    ) {
        // A null eventName means nothing is tracked. dismissWindow stays true except in the reset
        // branch.
        var eventName: String? = null
        var dismissWindow = true
        // Titles are matched against localized strings, with reportText compared like the resource
        // strings. A null entity or an unknown title matches no branch, so the window is only
        // dismissed.
        when (entity?.title) {
            reportText -> {// 处理问题反馈事件
                openFeedback()
                eventName = "Problem_feedback"
            }

            getString(R.string.save_preset) -> {// 处理保存预设事件
                showSavePreset()
                eventName = "Save_Presets"
            }

            getString(R.string.home_btn_tether_title) -> {
                //跳转到联机页面
                if (navigationViewModel.tabStateFlow.value?.first == EffectTab.TETHERED_CAMERA) {
                    LogUtil.debugTagged(TAG, "当前已显示联机相机,不处理")
                } else {
                    navigationViewModel.showFragment(
                        EditTetherFragment.create(),
                        EffectTab.TETHERED_CAMERA
                    )
                    navigationViewModel.showTab(EffectTab.TETHERED_CAMERA)
                }
                eventName = "on-line_shooting "
            }

            getString(R.string.edit_history) -> {
                // The window is dismissed before the history panel opens, so the panel is not
                // shown beneath it.
                popupWindow?.dismiss()
                showHistoryPanel()
                eventName = "history"
            }

            getString(R.string.edit_reset_effect) -> {
                // The only branch that keeps the more window open. It passes that window to
                // showResetWindow with an offset of 0 horizontally and minus 352 dp, converted to
                // pixels, vertically.
                val offset = -ConvertUtils.dp2px(352f)
                popupWindowHelper.showResetWindow(popupWindow, Pair(0, offset))
                eventName = "reset"
                dismissWindow = false
            }

            getString(R.string.sync_to_other) -> {
                showSyncImages()
                eventName = "syn_icon"
            }

            getString(R.string.edit_more_import) -> {
                imageBarHelper.openImport()
                eventName = "import_icon"
            }

            getString(R.string.delete_current_photo) -> {
                // The current image is deleted only through delImageCheck's callback.
                imageBarHelper.delImageCheck {
                    imageViewModel.deleteCurrentImage()
                }
                eventName = "delete"
            }

            getString(R.string.edit_more_album) -> {
                imageBarHelper.openGallery()
                eventName = "gallery"
            }

            getString(R.string.edit_mark) -> {
                // Unlike the tether branch, this checks the top of the fragment stack rather than
                // the navigation tab state before opening the mark fragment.
                val tab = fragmentStackManager.peekTop()?.tab
                if (tab != EffectTab.MARK) {
                    LogUtil.infoTagged(TAG, "显示标记1")
                    navigationViewModel.showFragment(
                        MarkFragment.create(),
                        EffectTab.MARK
                    )
                    navigationViewModel.showTab(EffectTab.MARK)
                }
                eventName = "mark"
            }
        }

        if (eventName != null) {
            TrackService.trackElementClick(featureModule = "more", featureName = eventName, elementPosition = "edit_more")
        }
        if (dismissWindow) {
            popupWindow?.dismiss()
        }
    }

    fun finishWithRelease() {
        // The result carries needRelease=true with RESULT_OK. Calling finish then takes onDestroy
        // into its isFinishing branch, which calls release().
        val data = Intent()
        data.putExtra("needRelease", true)
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * 平板模式下切换 tab 前，交由当前面板决定是否拦截
     * @return true 表示拦截本次点击
     */
    fun interceptTabClick(holder: BindingAdapter.BindingViewHolder, viewId: Int, item: EffectTabItem): Boolean {
        // Interception only applies with the pad panel and never to the tethered camera tab;
        // phones always get false.
        if (isPadPanel() && item.category.type != EffectTab.TETHERED_CAMERA) {
            // A repeat click on the already active tab is swallowed, but only once a user click
            // has set tabClicked.
            if (item.category.type == viewModel.editState.currentTab.get() && tabClicked) {
                return true
            }
            val view: View? = holder.findView(viewId)
            // onContinue hides and clears the current panel, then replays the click on the same
            // view. On that second pass currentPanel is null, so the panel cannot intercept it
            // again.
            val onContinue = {
                panelHelper.currentPanel?.onHide(panelHelper.getSelectedPosition())
                panelHelper.currentPanel = null
                view?.performClick()
                Unit
            }
            // When the panel takes the continuation (for example to confirm leaving), this click
            // stops here and the panel decides whether to call onContinue.
            if (panelHelper.currentPanel?.interceptSwitch(onContinue) == true) {
                return true
            }
            // Without interception, the outgoing panel is hidden here and the click continues
            // (false).
            panelHelper.currentPanel?.onHide(panelHelper.getSelectedPosition())
            panelHelper.currentPanel = null
        }
        return false
    }

    fun initCategoryMenu() = binding {
        // The observer below rebuilds the whole adapter on every categoryMenus emission.
        viewModel.setCategoryConfig(viewModel.editState.categoryConfig)
        EditStore.resetMenuState()
        viewModel.categoryMenus.observe(this@EditActivity) { list ->
            val itemWidth = (ScreenUtils.getScreenWidth().toFloat() / min(list.size, 5)).toInt()
            val items = ArrayList<EffectTabItem>()
            list.forEach { category ->
                items.add(EffectTabItem(category))
            }
            rvCategoryMenu.linear(
                if (AppConfig.isWideScreen()) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL
            ).setup {
                addType<EffectTabItem>(R.layout.item_menu)
                onBind {
                    if (!AppConfig.isWideScreen()) {
                        getBinding<ItemMenuBinding>().root.setWidth(itemWidth)
                    }
                }
                onClick(R.id.llItem) { viewId ->
                    if (isFastClick()) return@onClick
                    val item = getModel<EffectTabItem>()
                    if (interceptTabClick(this, viewId, item)) return@onClick
                    // Any tab other than the palette turns palette mode off in the engine.
                    if (item.category.type != EffectTab.PALETTE) {
                        EffectEngine.setPaletteMode(false)
                    }
                    // Set after the first accepted click, which enables the repeat-click check in
                    // interceptTabClick.
                    tabClicked = true
                    // 由 schema 触发的模拟点击
                    var fromSchema = false
                    // autoClick being true or null marks the click as schema-driven. It is reset
                    // to false, so only the first click on that item is treated this way.
                    if (item.autoClick.get() != false) {
                        logger.info("rvCategoryMenu 布局完成 模拟点击item" + item.category.type)
                        item.autoClick.set(false)
                        fromSchema = true
                    }
                    selectMenuItem(item)
                    if (item.category.type == EffectTab.TETHERED_CAMERA) {
                        // The tethered camera is opened once; on phones the current bottom
                        // fragment is hidden behind it.
                        if (navigationViewModel.tabStateFlow.value?.first == EffectTab.TETHERED_CAMERA) {
                            DebugLog.warn("已经显示联机相机了  忽略重复点击")
                            return@onClick
                        }
                        navigationViewModel.showFragment(EditTetherFragment.create(), EffectTab.TETHERED_CAMERA)
                        DebugLog.warn("isWideScreen " + AppConfig.isWideScreen())
                        if (!AppConfig.isWideScreen()) {
                            bottomFragment?.hideFragment()
                        }
                        return@onClick
                    }
                    if (item.category.type == EffectTab.PRESET) {
                        // A preset click is ignored while presets are loading; otherwise the
                        // schema or normal preset path runs in a coroutine.
                        if (presetHelper.isLoading()) return@onClick
                        launchSafely {
                            if (fromSchema) schemaGoPreset(item) else showPresetPanel(item)
                        }
                        return@onClick
                    }
                    val fragment = bottomFragment
                    // A preset fragment is closed through the navigation view model and forgotten;
                    // any other bottom fragment is only hidden.
                    if (fragment is PresetFragment) {
                        navigationViewModel.requestClose(CloseMode.HIDE, EffectTab.PRESET, AnimationStyle.PRESET)
                        bottomFragment = null
                    } else {
                        fragment?.hideFragment()
                    }
                    if (item.category.type == EffectTab.CLOTHES) {
                        // Querying the clothes-adjustment flags with an empty callback just asks
                        // the engine to look them up for the current flag type.
                        EffectEngine.queryCategoryFlags(
                            toolsBarHelper.flagType,
                            EffectCategory.clothesAdjustment
                        ) { _: EffectFlagType, _: EffectFlagModel -> }
                    }
                    // Every non-preset, non-tether tab turns off the pad preset state, shows the
                    // panel root, hides the preset container and disables preset application.
                    viewModel.setPadPresetShowing(false)
                    layoutPanel.root.visible()
                    panelContainer?.gone()
                    presetHelper.setPresetEnabled(false)
                    // Only liquify, inpainting, transform and palette get a listener; every other
                    // tab opens the panel with none.
                    val listener: BaseEditPanelHelper.PanelListener? = when (item.category.type) {
                        EffectTab.LIQUIFY -> editLiquifyController
                        EffectTab.INPAINTING -> editInpaintController
                        EffectTab.TRANSFORM -> transformProcessor
                        EffectTab.PALETTE -> createPaletteListener()
                        else -> null
                    }
                    DebugLog.debug("显示tab " + item.category.type)
                    // Example: a schema result with index -1 on the liquify tab opens at
                    // editLiquifyController.defaultIndex(). A result with index 2 sets
                    // LiquifyPaintTool.level to 2 and opens at index 2. Tabs with no listener fall
                    // back to 0.
                    if (fromSchema) {
                        val result = schemaProcessor.resolveResult(schemaData, item)
                        var index = 0
                        if (result.index < 0) {
                            logger.info(
                                "来自 schema  tab " + item.category.type +
                                    " 不存在对应的 子 tab ，使用 默认 index"
                            )
                            if (listener != null) {
                                index = listener.defaultIndex()
                            }
                        } else {
                            if (listener is EditLiquifyController) {
                                LiquifyPaintTool.level = result.index
                            }
                            index = result.index
                        }
                        panelHelper.show(listener, index)
                        // A result carrying a share token name is handed to processShareToken; any
                        // other result goes to dispatchResult.
                        if (!result.paramsCopy?.shareTokenName.isNullOrEmpty()) {
                            schemaProcessor.processShareToken(result)
                        } else {
                            schemaProcessor.dispatchResult(result)
                        }
                    } else {
                        // A normal click opens at the listener's default index, or at 0 when there
                        // is no listener.
                        panelHelper.show(listener, listener?.defaultIndex() ?: 0)
                    }
                }
            }.models = items
            // The schema switch is attempted only once the menu has models to switch between.
            if (!rvCategoryMenu.models.isNullOrEmpty()) {
                lifecycleScope.launch {
                    schemaProcessor.switchToTab(rvCategoryMenu, schemaData)
                }
            }
            // When the schema names no module, or the module maps to no EffectTab, the preset
            // panel may show itself automatically.
            if (schemaData.moduleName?.let { with(SchemaExt) { it.findEffectTab() } } == null) {
                LogUtil.debugTagged("SchemaProcessor", "schema 不处理 则处理自动显示预设")
                presetHelper.autoShowPreset()
            }
        }
        if (AppConfig.isWideScreen()) {
            // Wide screens open the first tab by clicking it once the list is laid out, unless a
            // schema module is about to choose a tab.
            rvCategoryMenu.onLayoutReady {
                DebugLog.debug("模拟点击第一个")
                if (!schemaData.moduleName.isNullOrEmpty()) {
                    logger.debug("宽屏模式，但是由于有 schema 跳转，不处理点击第一个")
                } else {
                    rvCategoryMenu.layoutManager?.findViewByPosition(0)?.callOnClick()
                }
            }
        }
        // Registered here; release() and onDestroy both remove it.
        viewModel.editState.processingTips.addOnPropertyChangedCallback(processingTipsCallback)
    }

    /**
     * 引擎同步进度展示
     */
    private fun showSyncProgress(progress: Pair<Int, Int>) {
        EffectQueue.post {
            // The dialog shows while done < total and done is not -1. Example: (3, 10) creates the
            // dialog or updates it, while (10, 10) or (-1, 10) dismisses it and clears the
            // reference, so the next sync builds a new one. Cancel asks the engine to stop
            // syncing.
            if (progress.first < progress.second && progress.first != -1) {
                val view = progressPopupView
                if (view == null) {
                    val newView = PxDialog.Builder(this@EditActivity).dismissOnBackPressed(true).asProgress(
                        resString(R.string.edit_sync_progress),
                        progress.first,
                        progress.second,
                        resString(R.string.cancel),
                        { EffectEngine.cancelSync() }
                    )
                    progressPopupView = newView
                    newView?.show()
                } else {
                    view.updateProgress(progress.first, progress.second)
                }
            } else {
                progressPopupView?.dismiss()
                progressPopupView = null
            }
        }
    }

    fun translateToolLayout(offset: Float, animating: Boolean) {
        // Moves the edit tools and the bottom popup together, so the popup stays attached to the
        // tools.
        binding.layoutEditTools.root.translationY = offset
        binding.layoutBottomPopup.root.translationY = offset
        // During an animation the margin was already set once to the target, so frames skip it.
        if (!animating) {
            updateDisplayMarginBottom(offset)
        }
    }

    /**
     * 根据工具栏偏移同步画布底部边距
     */
    private fun updateDisplayMarginBottom(offset: Float) {
        // Example: with offset -300 and a middle bar of 120, the margin is 300 - 120 = 180. With
        // offset -50 it would be -70, which is clamped to 0.
        var margin = -offset - viewModel.middleBarHeight()
        if (margin < 0.0f) {
            margin = 0.0f
        }
        // After the margin is set, the render view relays out and the page helper's pager gets the
        // same bottom margin, keeping canvas and pager aligned.
        CoordinateProcessor.setDisplayViewMarginBottom(margin, false)
        RenderViewManager.requestLayout()
        pageHelper?.updatePagerBottomMargin(margin)
    }

    /**
     * 显示同步图片选择
     */
    fun showSyncImages() {
        // Sync data is prepared before the image fragment is shown; when imageBarHelper has no
        // fragment, nothing is shown.
        imageViewModel.prepareSync()
        imageBarHelper.imageFragment?.let {
            replaceFragment(R.id.imageContainer, it)
        }
    }

    fun initFragmentStackManager() {
        // Every stacked fragment lives in fragmentContainer.
        fragmentStackManager = FragmentStackManager(supportFragmentManager, R.id.fragmentContainer)
        // 收集显示请求事件
        collectFlow(navigationViewModel.fragmentStateFlow) { event ->
            val request = event.take()
            // Only a non-null result from take() is acted on. The canvas padding is set for the
            // tab before the fragment appears.
            if (request != null) {
                DebugLog.debug("显示fragment $request")
                updateContentPadding(request.tab)
                fragmentStackManager.showFragment(request)
            }
        }
        // 收集关闭请求事件
        collectFlow(navigationViewModel.closeStateFlow) { event ->
            val request = event.take()
            if (request != null) {
                DebugLog.debug("关闭fragment $request")
                // HIDE pops and REMOVE removes; any other mode counts as not closed.
                val closed = when (request.closeMode) {
                    CloseMode.HIDE -> fragmentStackManager.popFragment(request.animation)
                    CloseMode.REMOVE -> fragmentStackManager.removeFragment(request.animation)
                    else -> false
                }
                // After a close, padding and tab follow the new top fragment, and an empty stack
                // changes nothing. A failed close falls back to the non-fragment tab.
                if (closed) {
                    val top = fragmentStackManager.peekTop()
                    if (top != null) {
                        updateContentPadding(top.tab)
                        navigationViewModel.showTab(top.tab)
                    }
                } else {
                    navigationViewModel.showNotFragmentTab()
                }
            }
        }
    }

    fun rotateSelectiveArrow(expanded: Boolean) {
        // 180 degrees points the arrow the other way while its popup is expanded; 0 restores it.
        val endRotation = if (expanded) 180.0f else 0.0f
        binding.layoutEditTools.includeEffectTool.imageAdjustment.animate()
            ?.rotation(endRotation)
            ?.setDuration(200L)
            ?.start()
    }

    fun rotatePortraitArrow(expanded: Boolean) {
        val endRotation = if (expanded) 180.0f else 0.0f
        binding.layoutEditTools.includeEffectTool.ivPortraitArrow.animate()
            ?.rotation(endRotation)
            ?.setDuration(200L)
            ?.start()
    }

    /**
     * 应用白平衡预设
     * 支持色温的文件直接使用色温值，否则换算为 -100~100 的调整值
     */
    fun applyWhiteBalancePreset(type: WhiteBalanceSettingType, fileEntity: FileEntity?) {
        // Example: DAYLIGHT on a RAW file applies 5500 and 10 directly. On another file,
        // convertWhiteBalance gives about 1.04 and 6.67. AS_SHOT and AUTO give non-RAW files
        // temperature 0 without conversion.
        val isRaw = EffectEngine.isRawFile(fileEntity)
        val (temperature, tint) = when (type) {
            WhiteBalanceSettingType.AS_SHOT -> {
                if (isRaw) 5000f to 9f else 0f to 9f
            }

            WhiteBalanceSettingType.AUTO -> autoWhiteBalanceValues(isRaw)

            WhiteBalanceSettingType.DAYLIGHT -> {
                if (isRaw) 5500f to 10f else convertWhiteBalance(5500f, 10f)
            }

            WhiteBalanceSettingType.CLOUDY -> {
                if (isRaw) 6500f to 10f else convertWhiteBalance(6500f, 10f)
            }

            WhiteBalanceSettingType.SHADE -> {
                if (isRaw) 7500f to 10f else convertWhiteBalance(7500f, 10f)
            }

            WhiteBalanceSettingType.TUNGSTEN -> {
                if (isRaw) 3200f to 0f else convertWhiteBalance(3200f, 0f)
            }

            WhiteBalanceSettingType.FLUORESCENT -> {
                if (isRaw) 4000f to 21f else convertWhiteBalance(4000f, 21f)
            }

            WhiteBalanceSettingType.FLASH -> {
                if (isRaw) 5500f to 0f else convertWhiteBalance(5500f, 0f)
            }

            // CUSTOM applies no preset values at all.
            WhiteBalanceSettingType.CUSTOM -> return

            else -> {
                DebugLog.debug("未知的白平衡预设类型: $type")
                return
            }
        }

        // 应用具体的色温和色调值
        applyWhiteBalanceValues(temperature, tint, type)
    }

    fun applyWhiteBalanceValues(temperature: Float, tint: Float, type: WhiteBalanceSettingType) {
        // Applied in a coroutine, because the view model's applyWhiteBalance suspends.
        launchSafely {
            viewModel.applyWhiteBalance(type, temperature, tint)
        }
    }

    fun autoWhiteBalanceValues(isRaw: Boolean): Pair<Float, Float> {
        // AUTO uses 5200 and 10 for RAW; other files get temperature 0 and tint 10 unconverted.
        return if (isRaw) 5200f to 10f else 0f to 10f
    }

    /**
     * 将色温和色调换算为 -100~100 的调整值
     */
    fun convertWhiteBalance(temperature: Float, tint: Float): Pair<Float, Float> {
        // Temperature: 5000 maps to 0 and each 480 above or below moves one step. For example 3200
        // gives -3.75 and 7500 gives about 5.21. Tint: 21 gives 14. Both results are clamped to
        // -100..100.
        val temperatureValue = ((temperature - 5000f) / 480f).coerceIn(-100f, 100f)
        val tintValue = (tint * 100f / 150f).coerceIn(-100f, 100f)
        return temperatureValue to tintValue
    }

    fun isFastClick(): Boolean {
        // Example: lastClickTime starts at 0, so the first click passes. A click 300 ms after an
        // accepted one is rejected without moving lastClickTime, and one 600 ms after it passes,
        // because the window is measured from the last accepted click.
        val now = System.currentTimeMillis()
        if (now - lastClickTime < 500L) {
            return true
        }
        lastClickTime = now
        return false
    }

    private fun isPadPanel(): Boolean = panelHelper is PadPanelHelper

    fun setBottomMenuVisible(visible: Boolean) {
        // Only the pad layout hides the bottom menu group; on phones this does nothing.
        if (!isPadPanel()) return
        binding.groupBottomMenu.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun onPersonTypeSelected(originData: EffectPersonType, type: EffectPersonType?) {
        // Only a selection made from the full person list is synced. Null or female falls through
        // to the female flags.
        if (originData == EffectPersonType.all) {
            val flagType = when (type) {
                EffectPersonType.all -> EffectFlagType.combine
                EffectPersonType.male -> EffectFlagType.beauty_male
                EffectPersonType.children -> EffectFlagType.beauty_children
                EffectPersonType.oldFemale -> EffectFlagType.beauty_old_female
                EffectPersonType.oldMale -> EffectFlagType.beauty_old_male
                else -> EffectFlagType.beauty_female
            }

            //同步到底层
            EffectEngine.queryPersonFlags(flagType) { resultType: EffectFlagType, flagModel: EffectFlagModel ->
                val itemModel = EditFactory.findItemModel(resultType, flagModel.flag)
                if (itemModel != null) {
                    itemModel.onFlagValueChanged(flagModel.floatValue ?: 0.0f, flagModel)
                }
            }
        }
    }

    /**
     * 选区调整类型切换，定位到对应的分类
     */
    fun onSelectiveAdjustmentSelected(originData: SelectiveAdjustmentType) {
        // The previously selected category is captured before the adjustment type changes, because
        // reloadData is about to replace the list.
        val preSelected = panelHelper.getSelectedPosition()
        val preSelectType = viewModel.editState.categoryList?.get(preSelected)?.category

        if (LogUtil.isDebugEnabled()) {
            logger.verbose(
                "selectedCategoryList#categorySelectKey=${panelHelper.getSelectedKey()} preSelected=$preSelected preSelectType=$preSelectType map ${panelHelper.positionMap}"
            )
        }
        // detail and detail_masking count as the same place, so switching adjustment types keeps
        // the user on detail settings whichever variant the new list contains.
        val isDetail =
            preSelectType == EffectCategory.detail_masking || preSelectType == EffectCategory.detail

        val preAdjustToolTabValue =
            viewModel.editState.selectiveAdjustmentType.get() ?: SelectiveAdjustmentType.default_

        // default_ is treated as full, so switching from default_ to full does not reload.
        val preAdjustType = if (preAdjustToolTabValue == SelectiveAdjustmentType.default_) {
            SelectiveAdjustmentType.full
        } else {
            preAdjustToolTabValue
        }
        viewModel.setSelectiveAdjustmentType(originData)
        if (originData != preAdjustType) {
            logger.info("adjustmentType 变化")
            val index = viewModel.editState.categoryList?.indexOfFirst {
                if (isDetail) {
                    it.category == EffectCategory.detail_masking || it.category == EffectCategory.detail
                } else {
                    it.category == preSelectType
                }
            } ?: -1

            // Example: when the category is not found, index is -1 and the reload selects position
            // 0; when it is found at 4, position 4 stays selected.
            val safeIndex = max(0, index)
            if (index < 0) {
                logger.warn("找不到对应的类型 ${preSelectType?.stringValue},使用兜底,查询第一个 ")
            } else {
                logger.info("找到对应的类型 ${preSelectType?.stringValue} index=$index")
            }
            panelHelper.reloadData(viewModel.editState.categoryList, safeIndex)
        } else {
            logger.verbose("adjustmentType 没有变化")
        }
    }

    /**
     * 显示选择类弹窗
     */
    fun showSelectorPopup(event: CellEvent.Selector) {
        val item = event.cell
        // White balance, lip texture and device-info cells each get their own popup; other cell
        // types open nothing.
        if (item is WhiteBalanceItemModel) {
            popupWindowHelper.showWhiteBalanceWindow(event.anchorView, item.settingType, item)
        } else if (item is MakeupLipItemModel) {
            // Satin is the texture preselected when the cell has none yet.
            popupWindowHelper.showLipTextureWindow(
                event.anchorView,
                item.selectedTexture.get() ?: MakeupLipTextureType.Satin,
                item
            )
        } else if (item is EffectDeviceInfoItemModel) {
            popupWindowHelper.showLensAdjustDialog(item)
        }
    }

    /**
     * 由 schema 跳转预设，有口令时需等待预设导入完成
     */
    fun schemaGoPreset(item: EffectTabItem) {
        val result = schemaProcessor.resolveResult(schemaData, item)
        val presetCode: CharSequence? = result.paramsCopy?.shareTokenName
        // With a share token, the preset import starts first and the panel opens only after the
        // import completes.
        if (!presetCode.isNullOrEmpty()) {
            DebugLog.warn("预预设设  口令导入预设开始")
            schemaProcessor.processShareToken(result)
            // take(1) makes the collector react to the first import event only, so later imports
            // do not reopen the panel.
            collectFlow(navigationViewModel.importPresetEvents.take(1)) {
                DebugLog.warn("预预设设  口令导入预设完成 跳转预设")
                showPresetPanel(item)
            }
        } else {
            schemaProcessor.dispatchResult(result)
            showPresetPanel(item)
        }
    }

    fun showPresetPanel(item: EffectTabItem) {
        // The tab is selected whether or not presetHelper has a fragment to show.
        selectMenuItem(item)
        presetHelper.currentFragment()?.let {
            // Pad screens put the fragment straight into panelContainer; phones push it through
            // navigation with the preset animation.
            if (AppConfig.isWideScreen()) {
                viewModel.setPadPresetShowing(true)
                //pad版本
                replaceFragment(R.id.panelContainer, it)
            } else {
                //phone版本导航分发
                navigationViewModel.showFragment(
                    it,
                    EffectTab.PRESET,
                    AnimationStyle.PRESET
                )
            }
            presetHelper.setPresetEnabled(true)
        }
        // panelContainer exists only in some layout variants, so it is accessed null-safely.
        binding.layoutPanel.root.gone()
        binding.panelContainer?.visible()
        // Remembered so the next non-preset tab click recognises it as a PresetFragment and closes
        // it through requestClose.
        bottomFragment = presetHelper.currentFragment()
    }

    fun showSavePreset() {
        SavePresetFragment.createInstance().show(this)
    }

    fun openFeedback() {
        val projectId = viewModel.project.projectId
        // Opens the feedback route with the current project id.
        TheRouter.build("pixcakemobile://feedback")
            .withLong("project_id_key", projectId)
            .navigation(this)
    }

    fun updateContentPadding(tab: EffectTab) {
        // The preset tab reserves 67 dp below the canvas; every other tab removes the padding.
        val bottomPadding: Int = if (tab == EffectTab.PRESET) {
            dpToPxInt(67)
        } else {
            dpToPxInt(0)
        }
        binding.flCanvas.setPadding(0, 0, 0, bottomPadding)
    }

    fun updateSupportOption(option: FileSupportOption) {
        binding.canvasOverlayView.applyFileSupportOption(option)
    }

    fun selectMenuItem(item: EffectTabItem) {
        // The previous item is unselected before the new one is selected. The tab is then written
        // to editState and to navigation, so both agree on the current tab.
        currentMenuItem?.unselect()
        currentMenuItem = item
        currentMenuItem?.select()
        viewModel.editState.currentTab.set(item.category.type)
        navigationViewModel.showTab(item.category.type)
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.info("onDestroy $this viewModel:$viewModel")
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Runs on every destroy, whatever the reason, as does the removal of both property
        // callbacks below.
        panelHelper.release()
        viewModel.editState.processingTips.removeOnPropertyChangedCallback(processingTipsCallback)
        showUiCallback?.let { imageViewModel.showUi.removeOnPropertyChangedCallback(it) }
        // Finishing and system reclaim both release the session. Only a configuration change keeps
        // the engine and marks it as not released for the recreated activity.
        if (isFinishing) {
            logger.info("正在真正退出")
            release()
        } else if (isChangingConfigurations) {
            logger.info("因配置变更被销毁，马上会重建")
            viewModel.engineReleased = false
        } else {
            logger.info("被系统回收（非用户主动退出，也非配置变更）")
            release()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // 筛选条件变化时刷新图片列表
        launchSafely {
            // Another screen may have stored a different filter for this project.
            val filter = Gson().fromJson(
                EditCache.getImageFilterType(viewModel.project.projectId),
                ImageFilterEntity::class.java
            )
            if (filter != null) {
                val current = imageViewModel.filterViewModel.filterEntity
                // The list is refreshed only when a filter is already active and the stored one
                // differs from it.
                if (current != null && current != filter) {
                    DebugLog.debug("筛选条件发生变化 更新图片列表")
                    imageViewModel.filterViewModel.setImageFilterEntity(filter)
                    imageViewModel.filterViewModel.selectFilter()
                    imageViewModel.setLoading(false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A refresh flagged by the engine runs once on resume, and the flag is cleared before the
        // refresh.
        if (EffectEngine.needResumeRefresh()) {
            DebugLog.debug("OnEditResume")
            EffectEngine.setNeedResumeRefresh(false)
            EffectEngine.refresh(false, "OnEditResume")
        }
    }

    override fun onStart() {
        super.onStart()
        // The screen capture callback is available from API 34; it is registered for the visible
        // period and unregistered in onStop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerScreenCaptureCallback(mainExecutor, screenCaptureCallback)
        }
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            unregisterScreenCaptureCallback(screenCaptureCallback)
        }
    }

    fun isVisible(): Boolean {
        // This and the overrides below forward unchanged to refineDelegate, which was created with
        // the "refine" source.
        return refineDelegate.isVisible()
    }

    override fun getSource(): String? {
        return refineDelegate.getSource()
    }

    override fun getExtraParams(): Map<String, Any>? {
        return refineDelegate.getExtraParams()
    }

    override fun getSubSource(): String? {
        return refineDelegate.getSubSource()
    }

    override fun setSelectedIndex(index: Int?) {
        refineDelegate.setSelectedIndex(index)
    }

    override fun isEnabled(): Boolean {
        return refineDelegate.isEnabled()
    }

    override fun setAutoApply(autoApply: Boolean?) {
        refineDelegate.setAutoApply(autoApply)
    }

    override fun getSelectedIndex(): Int? {
        return refineDelegate.getSelectedIndex()
    }

    override fun setExtraData(data: Any?) {
        refineDelegate.setExtraData(data)
    }

    override fun getEntrance(): String? {
        return refineDelegate.getEntrance()
    }

    override fun getAutoApply(): Boolean? {
        return refineDelegate.getAutoApply()
    }

    override fun getSceneId(): String? {
        return refineDelegate.getSceneId()
    }

    companion object {
        /**
         * TAG tags this activity's logs; the two keys name extras for a project id and a file id.
         */
        const val TAG = "EditActivity"
        const val PROJECT_ID_KEY = "PROJECT_ID"
        const val FILE_ID_KEY = "FILE_ID"
    }

}
