/*
 * Runs one manual paint tool session inside the edit screen: entering and leaving tool mode, undo
 * and redo, reset, saving or dropping edits, and reporting stats. A subclass supplies the views,
 * the ManualPaintTool, the effect module and the edit check and apply steps, and this class joins
 * them up. The tool calls back here as its PaintListener, and ManualToolViewModel keeps the action
 * history that drives the toolbar. onShow resets the session flags and view model before queuing
 * the tool's prepare step. onHide reads the dirty and saving values that saveAndDismiss leaves
 * behind.
 */
package com.pelvofen.pixcake.ui.edit.manualtool

import android.util.SizeF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import effect.tab.EffectCategoryModel
import com.blankj.utilcode.util.StringUtils
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectChangedTrigger
import com.pelvofen.core.model.effect.EffectChangedTriggerType
import com.pelvofen.core.model.effect.EffectModule
import com.pelvofen.effect.render.EffectRenderer
import com.pelvofen.effect.render.base.CoordinateProcessor
import com.pelvofen.effect.render.base.GLThreadDispatcher
import com.pelvofen.effect.render.tools.ManualPaintTool
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.utils.EffectQueue
import com.pelvofen.effect.utils.EffectSignal
import com.pelvofen.framework.base.LoadingEntity
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.ActivityEditBinding
import com.pelvofen.pixcake.databinding.LayoutEditToolbarToolBinding
import com.pelvofen.pixcake.databinding.PopupEditManualRedoLimitTipsBinding
import com.pelvofen.pixcake.ext.collectLatestOnStarted
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.edit.panel.BaseEditPanelHelper
import com.pelvofen.pixcake.ui.edit.panel.EditPanelState
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import dialog.AgreementSpanHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media.LogUtil

/**
 * 手动工具（液化、修复）的编辑控制器：负责工具态切换、撤销与重做、保存与丢弃手动工具修改。
 */
abstract class EditManualController(
    val tag: String,
    val activity: ComponentActivity,
    val binding: ActivityEditBinding,
    val showBottomMenu: Boolean,
    override val lifecycle: Lifecycle = activity.lifecycle,
) : DefaultLifecycleObserver, LifecycleOwner, ManualPaintTool.PaintListener, BaseEditPanelHelper.PanelListener {

    /**
     * Created on first use, with the controller's tag on every log line.
     */
    val logger by lazy { LogUtil.taggedBuilder(tag) }
    /**
     * Scoped to the activity, so it is the same EditViewModel the rest of the edit screen uses.
     */
    val editViewModel: EditViewModel by lazy { ViewModelProvider(activity).get(EditViewModel::class.java) }
    /**
     * Each PanelListener query below is passed on to this empty listener unchanged.
     */
    private val panelHelper = BaseEditPanelHelper.EmptyPanelListener()

    /**
     * Keyed by tag, so each controller with its own tag gets a separate history inside the same
     * activity.
     */
    val manualToolViewModel: ManualToolViewModel by lazy {
        ViewModelProvider(activity).get(tag, ManualToolViewModel::class.java)
    }

    /**
     * Reset to false in onShow, set from hasEdits() in saveAndDismiss, and passed to
     * paintTool.onPanelDismiss in onHide.
     */
    var dirty = false

    /**
     * Reset to false in onShow and set to true by saveAndDismiss. reportManualToolStats reports
     * "save" when it is true and "cancel" when it is false.
     */
    var saving = false

    val isContentVisible: Boolean get() = contentView.isVisible

    abstract val paintTool: ManualPaintTool

    /**
     * Registers before any lifecycle callback can run, so onCreate can bind the listeners and
     * start collecting state.
     */
    init {
        lifecycle.addObserver(this)
    }

    abstract val contentView: View

    abstract val effectModule: EffectModule

    abstract val undoButton: ImageView

    abstract val redoButton: ImageView

    abstract val undoTipText: String

    abstract val toolbarBinding: LayoutEditToolbarToolBinding

    abstract val featureName: String

    abstract val toolState: Int

    abstract fun hasEdits(): Boolean

    abstract fun applyEdits()

    /**
     * true enters tool mode: canvas touches go to paintTool, paste is hidden, the tool content is
     * shown and the toolbar takes toolState. false undoes each of these and sets the toolbar state
     * to 0.
     */
    fun setUIMode(uiMode: Boolean) {
        binding.canvasView.setOnGLViewEditListener(if (uiMode) paintTool else null)
        binding.toolBinding.includeBasicTool.btnPaste.isVisible = !uiMode
        contentView.isVisible = uiMode
        binding.editToolbar.setState(if (uiMode) toolState else 0)
        if (showBottomMenu) {
            binding.groupBottomMenu.isVisible = !uiMode
            // Posted, so it runs after this call returns, once the bottom menu's visibility has
            // changed. It then resets the view size from the initial view, refits the canvas and
            // flushes the renderer.
            binding.groupBottomMenu.post {
                logger.i("setUIMode isPadPanelHelper render")
                CoordinateProcessor.setViewSize(
                    SizeF(CoordinateProcessor.initView.width(), CoordinateProcessor.initView.height())
                )
                CoordinateProcessor.autoFit()
                EffectRenderer.flushOnGlThread()
                EffectRenderer.flushOnGlThread()
            }
        }
    }

    /**
     * Runs on the GL thread. It drops the tool's frame and ready callbacks, then flushes so the
     * renderer draws without them.
     */
    fun queueToolReset() {
        GLThreadDispatcher.post {
            EffectRenderer.setFrameCallback(null)
            EffectRenderer.setReadyCallback(null)
            EffectRenderer.flushOnGlThread()
        }
    }

    fun selectDefaultPanel() {
        editViewModel.updateEditPanelEvent(EditPanelState.EditPanelStateDefault)
    }

    /**
     * The reset is only queued, so the panel switch can happen before the GL thread has run it.
     */
    fun resetAndSelectPanel() {
        queueToolReset()
        selectDefaultPanel()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        bindClickListeners()
        // Each new ManualToolState updates the toolbar, but only while the lifecycle is at least
        // STARTED.
        collectLatestOnStarted(manualToolViewModel.stateFlow) { updateToolbar(it) }
    }

    override fun onDismiss() {
        panelHelper.onDismiss()
    }

    override fun currentPosition(): Int {
        return panelHelper.currentPosition()
    }

    override fun isShowing(): Boolean {
        return panelHelper.isShowing()
    }

    override fun runIfReady(action: (() -> Unit)?): Boolean {
        return panelHelper.runIfReady(action)
    }

    /**
     * A null model is ignored. Null flag models are dropped before the tab is passed to the tool,
     * and the tool name is recorded only when mapToolName knows the category.
     */
    override fun onCategorySelected(
        selectedPosition: Int,
        categoryModel: EffectCategoryModel?
    ) {
        categoryModel ?: return
        paintTool.onPanelTabSelected(selectedPosition,categoryModel.category,
            categoryModel.items.map { it.flagModel }.filterNotNull()
        )
        mapToolName(categoryModel.category)?.let { manualToolViewModel.addUsedTool(it) }
    }

    /**
     * hasEffect becomes hasEffectOnStart, which decides whether reset is enabled while there is no
     * current action.
     */
    override fun onPreparedStatus(hasEffect: Boolean) {
        onPrepared()
        manualToolViewModel.setHasEffectOnStart(hasEffect)
    }

    override fun onPrepared() {
        editViewModel.dismissLoading()
    }

    /**
     * Called from onShow, so the frame loading indicator stays up until the tool reports
     * onPrepared.
     */
    override fun onCompleted() {
        editViewModel.showLoading(LoadingEntity.FrameLoadingEntity)
    }

    /**
     * The error message is recorded as an action with the flag set to true. The reset button
     * records its action with false.
     */
    override fun onError(msg: String?) {
        manualToolViewModel.recordAction(msg, true)
    }

    /**
     * The back press is always consumed. tryDismiss then either asks the user to confirm or resets
     * and returns to the default panel.
     */
    override fun onBackPressed(): Boolean {
        tryDismiss(false, null)
        return true
    }

    /**
     * Dismissal is blocked only when tryDismiss shows the confirm dialog. In that case the
     * dialog's action runs the dismiss callback later.
     */
    override fun shouldBlockDismiss(dismiss: (() -> Unit)?): Boolean {
        return !tryDismiss(true, dismiss)
    }

    /**
     * The steps run in order: clear the session flags, attach the listener, reset the history,
     * show loading and enter tool mode. Only then is the tool's prepare step queued with the
     * current file, which may be null.
     */
    override fun onShow() {
        logger.i("onShowStart")
        dirty = false
        saving = false
        paintTool.listener = this
        manualToolViewModel.reset()
        onCompleted()
        setUIMode(true)
        EffectQueue.defaultQueue().enqueue(tag = "${tag}_onShowPrepare", syncTag = "${tag}_onShowPrepare") {
            val parcelFileDescriptor = EffectEngine.currentFileEntity()
            logger.i("onShowStart onShowPrepare start， file == null : ${parcelFileDescriptor == null}")
            paintTool.onShowPrepare(parcelFileDescriptor)
        }
    }

    fun finishPaint() {
        paintTool.startCompare()
    }

    fun stopCompare() {
        paintTool.endCompare()
    }

    /**
     * The listener is detached first, so the tool sends no callbacks during its own dismissal.
     * Stats are reported last, after saving has its final value.
     */
    override fun onHide(closeType: Int) {
        paintTool.listener = null
        paintTool.onPanelDismiss(closeType, dirty)
        setUIMode(false)
        reportManualToolStats()
    }

    /**
     * Returns true when there is no current action: it resets at once, and with dismiss false it
     * also selects the default panel. Otherwise it shows a confirm dialog and returns false. The
     * dialog's action resets and then runs block only when dismiss is true and block is not null.
     * In every other case it resets and selects the default panel.
     */
    fun tryDismiss(dismiss: Boolean, block: (() -> Unit)?): Boolean {
        if (manualToolViewModel.stateFlow.value.currentAction != null) {
            AgreementSpanHelper.Builder(activity)
                .setCancelable(true)
                .build(
                    content = StringUtils.getString(R.string.edit_manual_exit_tip),
                    left = StringUtils.getString(R.string.edit_manual_exit_tip_drop_edit),
                    right = StringUtils.getString(R.string.edit_manual_exit_tip_continue_edit),
                    leftColor = R.color.color_f53f3f,
                    rightColor = R.color.white,
                    action = {
                        if (dismiss&&block!=null){
                            //重置状态
                            queueToolReset()
                            block()
                        }else{
                            //丢弃操作，跳转面板态
                            resetAndSelectPanel()
                        }
                    }
                ).show()
            return false
        }
        if (dismiss){
            queueToolReset()
        }else{
            resetAndSelectPanel()
        }
        return true
    }

    /**
     * Open, so subclasses can bind more listeners, and called once from onCreate.
     */
    open fun bindClickListeners() {
        undoButton.setOnClickListener {
            // Returns a pair. A null first means there is nothing left to step back to. The
            // actionId of second is the step the tool returns to, and when it is null the tool
            // goes back to its start state.
            val undoEntry = manualToolViewModel.redo()
            if (undoEntry.first != null) {
                var hasEffect = undoEntry.second?.actionId != null
                if (hasEffect) {
                    paintTool.popStep(undoEntry.second?.actionId!!)
                } else {
                    paintTool.resetToStart()
                }
                reportAction("undo")
            } else {
                showUndoLimitTip()
            }
        }
        redoButton.setOnClickListener {
            // Returns a nullable entry, and the tool steps only when that entry has an actionId.
            val redoEntry = manualToolViewModel.undo()
            if (redoEntry != null) {
                redoEntry.actionId?.let {
                    paintTool.popStep(it)
                    reportAction("redo")
                }
            }
        }
        toolbarBinding.closeIcon.setOnClickListener { tryDismiss(false, null) }
        toolbarBinding.confirmButton.setOnClickListener { saveAndDismiss() }
        toolbarBinding.resetButton.setOnClickListener {
            // The tool clears its effects and returns an operation name, which is recorded as a
            // normal (false) action.
            val resetOpName = paintTool.clearAllEffects()
            manualToolViewModel.recordAction(resetOpName, false)
            reportAction("clear")
        }
    }

    fun showUndoLimitTip() {
        // The tip is shown only when redoActions is not empty.
        if (manualToolViewModel.stateFlow.value.redoActions.isEmpty()) return
        val popupBinding = PopupEditManualRedoLimitTipsBinding.inflate(LayoutInflater.from(activity))
        popupBinding.tvTips.text = undoTipText
        val width = activity.resources.getDimensionPixelSize(R.dimen.edit_manual_undo_tips_width)
        val popupWindow = PopupWindow(popupBinding.root, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Passing 0 as the height spec means unspecified, so measuredHeight is the popup's natural
        // height at the fixed width.
        popupBinding.root.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            0,
        )
        val verticalMargin = 4.dpToPxInt()
        // showAsDropDown anchors below the button, so this negative offset lifts the popup above
        // it. For example, a 60px popup, a 40px button and 4dp = 8px give -108, which leaves the
        // popup's bottom 8px above the button's top.
        val yOff = -(popupBinding.root.measuredHeight + undoButton.height + verticalMargin)
        popupWindow.showAsDropDown(undoButton, 0, yOff)
    }

    fun reportManualToolStats() {
        val map: MutableMap<String, Any?> = mutableMapOf()
        map.putAll(editViewModel.buildFileParams())
        // Reported as the history size plus one, so 3 history entries give 4.
        map.put("action_count", manualToolViewModel.stateFlow.value.historyActions.size + 1)
        map.put("action_detail", if (saving) "save" else "cancel")
        map.put("feature_module", "all")
        var subGroup = featureName
        // "liquify" is checked first. A name containing neither string is reported unchanged.
        if (subGroup.contains("liquify")) subGroup = "liquify_tool"
        else if (subGroup.contains("inpaint")) subGroup = "healing_tool"
        map.put("feature_subgroup", subGroup)
        map.put("feature_name", manualToolViewModel.getUsedToolsList().toString())
        TrackService.trackEvent("manual_tool", extra = map)
    }

    /**
     * 保存手动工具修改并退出工具：没有修改时直接重置并回到默认面板，
     * 有修改时写入效果、交由子类 apply，再刷新预览并回到默认面板。
     */
    fun saveAndDismiss() {
        // Set before the coroutine starts, so it is already true even when there are no edits and
        // the early return runs.
        saving = true
        lifecycleScope.launch(Dispatchers.Main) {
            // hasEdits() is checked only after the tool's render is ready.
            paintTool.awaitRenderReady()
            // Kept in dirty because onHide passes it to paintTool.onPanelDismiss.
            dirty = hasEdits()
            if (!dirty) {
                queueToolReset()
                selectDefaultPanel()
                return@launch
            }
            // Marks the manual tool's module as changed and waits for that render to finish before
            // the subclass applies its edits.
            EffectEngine.setChangedTrigger(
                EffectChangedTrigger(EffectChangedTriggerType.setFlag)
            )
            EffectEngine.setEffectFlags(EffectSignal.fromManualTool(effectModule, true))
            EffectEngine.setEffectChanged(true)
            EffectEngine.awaitRenderComplete()
            applyEdits()
            EffectEngine.refreshPreview(false,"${tag}_Save")
            // The save reads the tool's effect data, which leaving the panel releases.
            EffectEngine.awaitRenderComplete()
            selectDefaultPanel()
        }
    }

    /**
     * Confirm is enabled only while there is a current action. The undo button is marked selected
     * when there is history, and the redo button is enabled when there are redo actions.
     */
    fun updateToolbar(model: ManualToolState) {
        // With a current action its hasEffect decides; otherwise hasEffectOnStart, with null
        // counting as false.
        val resetEnable = model.currentAction?.hasEffect
            ?: (model.hasEffectOnStart == true)
        toolbarBinding.resetButton.isEnabled = resetEnable
        toolbarBinding.confirmButton.isEnabled = model.currentAction != null
        undoButton.isSelected = model.historyActions.isNotEmpty()
        redoButton.isEnabled = model.redoActions.isNotEmpty()
    }

    fun reportAction(actionName: String) {
        // Logs the action under featureName in the shared effect history, with no extra data.
        editViewModel.effectHistoryViewModel.logHistoryAction(featureName, actionName, null)
    }

    /**
     * 将手动工具的 [EffectCategory] 映射到埋点用的英文工具名；
     * 未纳入统计的分类返回 null。
     */
    open fun mapToolName(category: EffectCategory): String? = when (category) {
        // Nine liquify categories and three inpainting categories have names. Subclasses can
        // override this to add more or change them.
        EffectCategory.liquify_forwardWarp -> "forward_warp_tool"
        EffectCategory.liquify_reconstruct -> "reconstruct_tool"
        EffectCategory.liquify_smooth -> "smooth_tool"
        EffectCategory.liquify_twirlClockwise -> "twirl_clockwise_tool"
        EffectCategory.liquify_pucker -> "pucker_tool"
        EffectCategory.liquify_bloat -> "bloat_tool"
        EffectCategory.liquify_pushLeft -> "push_left_tool"
        EffectCategory.liquify_freezeMask -> "freeze_mask_tool"
        EffectCategory.liquify_thawMask -> "thaw_mask_tool"
        EffectCategory.inpainting_spotHealing -> "spot_healing_brush_tool"
        EffectCategory.inpainting_patchTool -> "patch_tool"
        EffectCategory.inpainting_cloneStamp -> "clone_stamp_tool"
        else -> null
    }

}
