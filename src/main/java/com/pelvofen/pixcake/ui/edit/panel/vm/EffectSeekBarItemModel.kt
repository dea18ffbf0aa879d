/*
 * Backs one slider row in an effect edit panel, translating in both directions between seek bar
 * progress and effect engine values. User gestures enter through seekBarListener and reach
 * processSeekBarEffect, which converts hundredths of progress into the stored value, writes it to
 * EffectEngine for this row or its linked children, and then requests processChange. Engine values
 * come back through onValueObserved and onRefresh into updateValues, which sets progress2 and
 * progressText unless a drag holds lockedValue. Linked rows share state through parent, children
 * and linkRole: a PARENT drives its NORMAL children, and a MAIN child mirrors its value onto its
 * parent. While a real-time flag in a linked category is tracked, hideSiblingViews and
 * restoreSiblingViews walk up the view tree, stashing state in view tags; the remaining properties
 * feed layout bindings.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.core.view.children
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import binding.BindingCommand
import com.blankj.utilcode.util.ColorUtils
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.service.isRealTimeEnabled
import com.pelvofen.pixcake.App
import com.pelvofen.pxwidget.R
import com.pelvofen.pxwidget.seekbar.RangeSeekBar
import app.common.AppConfig
import app.log.logEffect
import app.log.logNoOp
import effect.ext.formatEffect
import effectext.opacityOf
import app.extension.fromSignedRange
import app.extension.getValue
import app.extension.setValue
import app.extension.toFloatOrNull
import app.extension.toSignedRange
import app.media.LogUtil
import rangebar.SeekbarStyle

open class EffectSeekBarItemModel : EditPanelItemModel() {

    /**
     * Built on first use and tagged with the companion's TAG.
     */
    val logger by lazy { LogUtil.taggedBuilder(TAG) }

    /**
     * Each entry goes through Color.parseColor in createGradientDrawable; a null or empty list
     * yields no gradient drawable.
     */
    var gradientColors: List<String>? = null
    /**
     * Progress is in hundredths of the mapped effect value, so a mapped value of 0.35 is shown as
     * 35; updateValues, processSeekBarEffect and linked rows all write it.
     */
    var progress2: ObservableField<Float> = ObservableField(0f)
    var progressText: ObservableField<String> = ObservableField(" 0")

    /**
     * Declared with progressText as a dependency, so every progressText change also notifies
     * bindings of titleText; get rebuilds "label: value" on each read instead of storing it.
     */
    var titleText: ObservableField<String> =
        object : ObservableField<String>(progressText) {
            override fun get(): String {
                return "${labelField.get()}: ${progressText.get()}"
            }
        }

    var dragging = false
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch.
     */
    var tracking = false
    /**
     * Reference time for the 50 ms drag throttle in processSeekBarEffect.
     */
    private var lastUpdateTime: Long = 0
    var lockedValue: Float? = null
    /**
     * Numerator of stepValue.
     */
    var sliderStep = 1f

    var range: Pair<Float, Float> = 0f to 1f
    var customLabel: String? = null
        set(value) {
            field = value
            progressText.set(value)
        }

    val visibleLiveData = MutableLiveData(false)

    /**
     * Start of tracking may hide surrounding views; stopping restores them, may auto-expand the
     * group and then commits the left thumb's progress.
     */
    val seekBarListener = object : SeekbarStyle {
        override fun onStopTrackingTouch(seekBar: RangeSeekBar?, isLeft: Boolean) {
            updateIndicatorMode(seekBar, visible = false)
            expandGroupModelsIfNeeded()
            // Committed with isDragging false, so the throttle is skipped and lockedValue is
            // cleared; a null seek bar commits 0.
            processSeekBarEffect(seekBar?.leftSeekBar?.progress ?: 0F, false)
            tracking = false
        }

        override fun onProgressSync(seekBar: RangeSeekBar?, progress: Float, value: Float, isTrack: Boolean) {
            // Sync mode ignores the passed progress for display and re-reads the engine value;
            // because isDragging is false, it also clears lockedValue.
            processSeekBarEffect(progress, false, true)
        }

        override fun onRangeChanged(seekBar: RangeSeekBar?, progress: Float, value: Float, fromUser: Boolean) {
            // Step bars forward only programmatic changes, and free bars forward only user
            // changes; for example, a bar with steps ignores fromUser moves here. Both paths count
            // as drag moves.
            val isStep = (seekBar?.steps ?: 0) > 0
            if (isStep && !fromUser) {
                processSeekBarEffect(progress, true)
            }
            if (!isStep && fromUser) {
                processSeekBarEffect(progress, true)
            }
        }

        override fun onStartTrackingTouch(seekBar: RangeSeekBar?, isLeft: Boolean) {
            tracking = true
            updateIndicatorMode(seekBar, visible = true)
        }
    }

    /**
     * 根据当前类别与实时预览状态，调整 SeekBar 指示器可见性与周边控件显隐。
     */
    fun updateIndicatorMode(
        seekBar: RangeSeekBar?,
        visible: Boolean
    ) {
        if (seekBar == null) return
        // The highlight behaviour only applies to the white balance, light adjust and HSL
        // categories.
        val hasHighLigthView = linkCategories.any { it == valueController?.category }
        val isRealTime = flagModel?.isRealTimeEnabled() == true
        val debugger = AppConfig.isDebug()
        // Mode 0 is chosen only while a real-time flag in a linked category is being tracked in a
        // non-debug build; every other case gets 1.
        seekBar.indicatorShowMode = if (debugger || !hasHighLigthView || !isRealTime || !visible) {
            1
        } else {
            0
        }

        // Views are hidden and restored only under the same conditions that choose mode 0, so
        // debug builds never touch the view tree.
        if (debugger || !hasHighLigthView || !isRealTime) return

        if (visible) {
            hideSiblingViews(seekBar)
        } else {
            restoreSiblingViews(seekBar)
        }
    }

    /**
     * 按联动父项名称与当前标签更新效果的历史记录标题。
     */
    fun updateHistoryTitle(model: EffectFlagModel) {
        if (parent is EffectLinkItemModel) {
            val linkParent = parent as EffectLinkItemModel
            // An empty link label is filled once from the first child's history title, or "" if
            // that title is null, and later calls reuse it.
            if (linkParent.label.isEmpty()) {
                linkParent.children.get()?.firstOrNull()?.flagModel?.let {
                    linkParent.label = it.historyInfo.title ?: ""
                }
            }
            val effectName = labelField.get() ?: ""
            if (linkParent.label.isNotEmpty()) {
                // For example, a link label "Tone" with the row label "Shadow" gives the title
                // "Tone Shadow".
                model.historyInfo.title = linkParent.label + " " + effectName
            } else {
                model.historyInfo.title = effectName
            }
        } else {
            if (effectiveFlag == EffectFlag.filter_alpha) {
                model.historyInfo.title = "${labelField.get()}"
            } else {
                model.historyInfo.title = labelField.get()
            }
        }
    }

    override fun onValueObserved(value: Any?) {
        super.onValueObserved(value)
        // Values that are not numbers are ignored.
        val value = value as? Number ?: return
        val fValue = if (flagModel?.isTwoway == true) value.toFloat().toSignedRange()
        else value.toFloat()
        logger.debug("didUpdateEffectValue ${labelField.get()} type =${flagModel?.flag}$fValue")
        updateValues(fValue)
    }

    override fun onRefresh() {
        super.onRefresh()
        updateValues()
    }

    /**
     * 触发进度条及其子项的更新，可手动指定值。
     */
    fun updateValues(floatValue: Float? = null) {
        // Without an argument, the flag model's current value is read; a missing or non-numeric
        // value ends the update without touching progress or text.
        val fValue = floatValue ?: ((flagModel?.value as? Number) ?: return).let {
            if (flagModel?.isTwoway == true) it.toFloat().toSignedRange() else it.toFloat()
        }
        // The engine holds the stored value; the slider's progress is in hundredths of it.
        val resultValue = (flagModel?.let { EffectEngine.mapEffectValue(it, fValue) } ?: fValue) * 100f
        logNoOp("processSeekBarEffect: update ${flagModel?.flag} - $resultValue fValue:$fValue floatValue:$floatValue")
        // While a drag holds lockedValue, only the thumb is left alone; the text, the children and
        // the MAIN sync still update.
        if (lockedValue == null) progress2.set(resultValue)
        val text = customLabel ?: flagModel?.formatEffect()
        if (text != null) progressText.set(text)
        // Children are enabled only for a positive result, so 0 disables them.
        notifyChildProgressEnabled(resultValue > 0)
        syncMainProgress(resultValue)
    }

    /**
     * 依据滑块进度、是否结束拖动更新效果，并处理联动子项。
     * [isDragging] is true for the moves of a drag (onRangeChanged) and false when the thumb is
     * released (onStopTrackingTouch): a drag previews in real time, the release commits the step.
     */
    fun processSeekBarEffect(
        value: Float,
        isDragging: Boolean,
        updateProgressOnly: Boolean = false,
    ) {
        // For example, a progress of 35 becomes 0.35, and two-way flags then convert it with
        // fromSignedRange.
        val floatValue = value / 100f
        // A row without its own flag model falls back to its first child's model; if neither
        // exists, nothing happens.
        val flagModel = flagModel ?: (children.get()?.firstOrNull()?.flagModel) ?: return

        val data = if (flagModel.isTwoway) floatValue.fromSignedRange() else floatValue

        logEffect("processSeekBarEffect: floatValue->$data value->$value - $isDragging")

        if (updateProgressOnly) {
            // The engine's value for the current target is read; Int and Long become whole floats,
            // and any other type counts as 0. It is then scaled as in updateValues, using this
            // row's own flag model, and the raw value is used when that model is null.
            val anyValue = EffectEngine.getFlagValue(flagModel, EffectEngine.currentTarget())
            val fValue = when (anyValue) {
                is Int, is Long -> (anyValue as Number).toInt().toFloat()
                is Float, is Double -> (anyValue as Number).toFloat()
                else -> 0f
            }.let {
                if (this.flagModel?.isTwoway == true) it.toSignedRange() else it
            }
            progress2.set((this.flagModel?.let { EffectEngine.mapEffectValue(it, fValue) } ?: fValue) * 100f)
            logNoOp("processSeekBarEffect: flag:${this.flagModel?.flag} anyValue->${anyValue} fValue:$fValue finalValue:${progress2.get()}")
        } else {
            // Outside sync mode, the thumb keeps the slider's raw value.
            this.progress2.set(value)
        }
        // Set while dragging. While it is non-null, updateValues leaves progress2 alone, so an
        // engine echo cannot move the thumb away from the finger.
        lockedValue = if (isDragging) data else null

        // A flag without real-time preview is only previewed while dragging; linked children,
        // throttling and processChange wait for the release.
        if (isDragging && !flagModel.isRealTimeEnabled()) {
            EffectEngine.setEffectValue(flagModel, data, true, true)
            return
        }
        val time = AppConfig.currentTimeMillis()
        // A drag move that arrives less than 50 ms after lastUpdateTime is dropped here, before
        // children or the engine are touched. The release is never throttled.
        if (time - lastUpdateTime < 50L && isDragging) return

        val children = children.get()
        // A link parent writes the same converted value to all children in one setEffectValues
        // call; children without a flag model are skipped.
        if (isParentLink && !children.isNullOrEmpty()) {
            val flagModels = mutableListOf<EffectFlagModel>()
            val values = mutableListOf<Float>()
            children.forEach { child ->
                val model = child.flagModel ?: return@forEach
                if (updateProgressOnly) {
                    // Sync mode reapplies each child's current flag instead of writing a value.
                    EffectEngine.applyFlag(model)
                } else {
                    flagModels += model
                    values += data
                }
                // Each child's tag receives this row's flag model converted by toFloatOrNull,
                // which may be null.
                child.tag = this.flagModel.toFloatOrNull()
            }

            if (flagModels.isNotEmpty() && values.isNotEmpty()) {
                // Only the first model's history title is edited, with every occurrence of that
                // literal character removed.
                flagModels.getOrNull(0)?.historyInfo?.apply {
                    title = title?.replace("左", "")
                }
                // The last argument is true only on release.
                EffectEngine.setEffectValues(flagModels, values, true, !isDragging)
            }
        } else {
            val model = flagModel
            if (updateProgressOnly) {
                EffectEngine.applyFlag(model)
            } else {
                // The history title is set before the write, so the write carries the current
                // label.
                updateHistoryTitle(model)
                EffectEngine.setEffectValue(model, data, isDragging)
            }
        }
        // While pending is true, no processChange is requested; otherwise it is requested with
        // true on release and false during drag moves.
        if (!pending) {
            EffectEngine.processChange(!isDragging, "SeekBar")
        }
    }

    /**
     * 向上逐层隐藏除当前分支外的可见控件，并暂存背景与被隐藏的控件。
     */
    fun hideSiblingViews(startView: View) {
        // Walks from the seek bar up to the root; at each level, the siblings of the branch
        // holding the seek bar become INVISIBLE, so they keep their layout space.
        var current: View = startView
        var parent: ViewParent? = current.parent
        var passedBottomPopup = false
        while (parent is ViewGroup) {
            val group: ViewGroup = parent
            // The flag is raised only after layout_bottom_popup itself is processed, so the
            // popup's background is stashed but its ancestors' backgrounds stay.
            if (!passedBottomPopup) {
                // An already stashed background is not overwritten, so a second hide before a
                // restore keeps the first drawable.
                group.getTag(backgroundTagKey) ?: run {
                    group.background?.let {
                        group.setTag(backgroundTagKey, it)
                        group.background = null
                    }
                }
            }
            val hiddenChildren = mutableListOf<View>()
            for (index in 0 until group.childCount) {
                val child = group.getChildAt(index)
                if (child == current) continue
                // Children that are already hidden or gone are not recorded, so restore leaves
                // them as they are.
                if (child.visibility == View.VISIBLE && !keepVisibleIds.contains(child.id)) {
                    child.visibility = View.INVISIBLE
                    hiddenChildren += child
                }
            }
            // Each level's list replaces whatever was stored on that group before.
            group.setTag(childrenTagKey, hiddenChildren)
            current = group
            if (current.id == com.pelvofen.pixcake.R.id.layout_bottom_popup) {
                passedBottomPopup = true
            }
            parent = group.parent
        }
    }

    /**
     * 恢复 hideSiblingViews 暂存的背景与被隐藏的控件。
     */
    fun restoreSiblingViews(startView: View) {
        // Restores in the same order as hideSiblingViews, level by level.
        var parent: ViewParent? = startView.parent
        var passedBottomPopup = false
        while (parent is ViewGroup) {
            val group: ViewGroup = parent
            if (!passedBottomPopup) {
                (group.getTag(backgroundTagKey) as? Drawable)?.let {
                    group.background = it
                    // The tag is cleared so the next hide stashes the background afresh.
                    group.setTag(backgroundTagKey, null)
                }
            }
            (group.getTag(childrenTagKey) as? List<*>)?.forEach { child ->
                (child as? View)?.visibility = View.VISIBLE
            }
            // Every child of a RecyclerView is made visible, not only the recorded ones.
            if (group is RecyclerView) {
                group.children.forEach {
                    if (it.visibility != View.VISIBLE)
                        it.visibility = View.VISIBLE
                }
            }
            group.setTag(childrenTagKey, null)
            // Every child of layout_bottom_popup becomes visible, and backgrounds above it are
            // left alone, matching hideSiblingViews.
            if (group.id == com.pelvofen.pixcake.R.id.layout_bottom_popup) {
                group.children.forEach {
                    if (it.visibility != View.VISIBLE)
                        it.visibility = View.VISIBLE
                }
                passedBottomPopup = true
            }
            parent = group.parent
        }
    }

    /**
     * Shows the help window only when progress is non-null; the bound view must not be null.
     */
    val onClickCommand = BindingCommand<View> { view ->
        progress?.let {
            showHelperWindow(view!!, it)
        }
    }

    val clickListener = View.OnClickListener {
        toggleExpanded()
    }

    /**
     * The state is flipped first because updateLinkChildProgress returns while expanded, so only a
     * collapse pushes the parent's value. isLocked then stops expandGroupModelsIfNeeded from
     * auto-expanding later.
     */
    fun toggleExpanded() {
        enabledState.set(!(enabledState.get() ?: false))
        updateLinkChildProgress()
        isLocked = true
        applyLinkedValues()
    }

    // 视图 tag 的键：暂存的背景与被隐藏的子控件
    private val backgroundTagKey = -1001
    private val childrenTagKey = -1002

    /**
     * Views with these ids stay visible while their siblings are hidden.
     */
    private val keepVisibleIds = mutableListOf(
        com.pelvofen.pixcake.R.id.flCanvas
    )

    /**
     * The first child of a MoreSettingItemModel delegates expansion to that parent. Other rows
     * with children expand once after a release, unless they are already expanded or the user has
     * toggled them; EffectLinkItemModel rows never expand here.
     */
    private fun expandGroupModelsIfNeeded() {
        val parent = this.parent
        if (parent is MoreSettingItemModel) {
            val firstChild = parent.children2.get()?.firstOrNull()
            if (firstChild == this) {
                parent.expandGroupModelsIfNeeded()
                return
            }
        }
        if (this is EffectLinkItemModel) return
        if (children.get().isNullOrEmpty()) return
        if (enabledState.get() == true || isLocked) return
        logNoOp("expandGroupModelsIfNeeded: ${flagModel?.flag?.name}")
        enabledState.set(true)
    }

    /**
     * 父项变化时，同步联动子模型的进度并应用效果。
     */
    fun updateLinkChildProgress() {
        // Runs only while collapsed, and only for PARENT rows.
        if (enabledState.get() == true) return

        if (linkRole != LinkRole.PARENT) return
        val value = progress2.get() ?: 0f
        logNoOp("updateLinkChildProgress: $value")
        drivenLinkChildren().forEach { child ->
            child.progress2.set(value)
            child.processSeekBarEffect(value, false)
        }
    }

    /** The linked children a parent's single slider drives: those with the NORMAL role. */
    private fun drivenLinkChildren(): List<EffectSeekBarItemModel> =
        children.get()?.filterIsInstance<EffectSeekBarItemModel>()?.filter { it.linkRole == LinkRole.NORMAL }.orEmpty()

    /**
     * 子参数变化时反向通知主参数同步显示。
     */
    fun syncMainProgress(value: Float) {
        // Shows this child's value and formatted text on its parent, which must be an
        // EffectSeekBarItemModel.
        if (linkRole != LinkRole.MAIN) return
        (parent as? EffectSeekBarItemModel)?.let { mainModel ->
            mainModel.progress2.set(value)
            mainModel.progressText.set(flagModel?.formatEffect())
        }
    }

    /**
     * A collapsed linked parent shows its children at its own value, as its single slider drives
     * them. Only the shown progress changes here: this runs on every expand-state refresh, and the
     * values are applied when the user collapses the group (toggleExpanded).
     */
    fun setCollapsed(collapsed: Boolean) {
        if (!collapsed || linkRole != LinkRole.PARENT) return
        val value = progress2.get() ?: 0f
        drivenLinkChildren().forEach { it.progress2.set(value) }
    }

    open fun notifyChildProgressEnabled(enabler: Boolean) {
        Log.d(EffectSeekBarItemModel::class.java.simpleName, "notifyChildProgressEnabled: $enabler")
        children.get()?.filterIsInstance<EffectSeekBarItemModel>()?.forEach {
            // Children with enabledOverride set to true keep their own state.
            if (it.enabledOverride == true) return@forEach
            it.enabledField.set(enabler)
        }
    }

    val minValue: Float
        get() = when (getSliderType()) {
            SliderType.TWOWAY -> -100f
            else -> 0f
        }

    val stepValue: Float
        get() {
            val isDetailSharpen = flagModel?.flag == EffectFlag.detail_sharpen
            val denominator = (flagModel?.opacityOf()) ?: 100f
            return sliderStep / denominator
        }

    val decimalPlaces: Int
        get() = if (getSliderType() == SliderType.TWOWAY) 3 else 1
    val stepCount: Int
        get() = if (getSliderType() == SliderType.STEP) 5 else 0

    fun calcMarginHorizontal(): Float {
        logNoOp("marginHorizontal: ${labelField.get()} - $parent")
        // Only top-level rows get a horizontal margin.
        return if (parent == null) {
            App.instance.resources.getDimension(R.dimen.dp_8)
        } else {
            0f
        }
    }

    /**
     * Depends on enabledState, so it is recomputed when the expand state changes; only an expanded
     * row that is top-level or sits under an EffectMenuItemModel gets padding.
     */
    val paddingVertical = object : ObservableField<Float>(enabledState) {
        override fun get(): Float {
            logNoOp("paddingVertical: ${labelField.get()} - $parent - ${enabledState.get()}")
            return if (
                (parent != null &&
                        parent !is EffectMenuItemModel)
                || enabledState.get() != true
            ) {
                0f
            } else {
                App.instance.resources.getDimension(R.dimen.dp_12)
            }
        }
    }

    private val linkCategories = listOf(
        EffectCategory.white_balance_cate,
        EffectCategory.light_adjust_cate,
        EffectCategory.hsl
    )

    fun seekBarColor(): Int {
        // Rows inside a link group use the darker progress color.
        return if (parent is EffectLinkItemModel) {
            ColorUtils.getColor(com.pelvofen.pixcake.R.color.color_8b8b8b)
        } else {
            ColorUtils.getColor(com.pelvofen.pixcake.R.color.color_dcdcdc)
        }
    }

    fun getSliderType(): SliderType {
        // A link parent takes its slider type from its first child's flag model; with no child,
        // the type is NORMAL.
        val model = if (linkRole == LinkRole.PARENT) {
            children.get()
                ?.firstOrNull()
                ?.flagModel
        } else {
            flagModel
        }
        return resolveSliderType(model)
    }

    fun resolveSliderType(model: EffectFlagModel?): SliderType {
        // Two-way takes priority over step when a model has both.
        return when {
            model?.isTwoway == true -> SliderType.TWOWAY
            model?.isStep == true -> SliderType.STEP
            else -> SliderType.NORMAL
        }
    }

    fun createGradientDrawable(): GradientDrawable? {
        logNoOp("gradientColors: $gradientColors")
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        return gradientColors?.takeIf { it.isNotEmpty() }?.let {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            gradientDrawable.colors = it.map { c ->
                Color.parseColor(c)
            }.toIntArray()
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            gradientDrawable
        }
    }

    /** The row's expand state as the seek bar layouts bind it. */
    val expanded: ObservableField<Boolean>
        get() = enabledState

    /** The row's enabled state as the seek bar layouts bind it. */
    val enable: ObservableField<Boolean>
        get() = enabledField

    /** The help entry shown by [onClickCommand]; null hides the help icon. */
    val helpId: Int?
        get() = progress

    /**
     * Row height: a row with children wraps its slider and the children it expands after a drag (a
     * fixed height clipped them and pushed its own slider out of reach); otherwise a top-level row
     * takes the full height, a nested one the compact height.
     */
    val itemHeight: Float
        get() = if (hasChildModels) ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()
        else App.instance.resources.getDimension(if (parent == null) R.dimen.dp_48 else R.dimen.dp_40)

    /** Upper end of the slider: 100 for both one-way and two-way bars, see [minValue]. */
    val maxValue: Float = 100f

    val progressColor: Int
        get() = seekBarColor()

    val trackColor: Int
        get() = ColorUtils.getColor(com.pelvofen.pixcake.R.color.color_4b4b4b)

    /** Title and value dim while the row is disabled. */
    val textColor: Int
        get() = ColorUtils.getColor(
            if (enabledField.get() != false) com.pelvofen.pixcake.R.color.color_dcdcdc
            else com.pelvofen.pixcake.R.color.color_777777
        )

    /** The expand arrow is shown only for rows that have children to expand. */
    val showArrow: Boolean
        get() = hasChildModels

    val childModels: List<EditPanelItemModel>?
        get() = children.get()

    val hasChildModels: Boolean
        get() = children.get()?.isNotEmpty() ?: false

    companion object {
        const val TAG = "EffectSeekBarItemModel"
    }
}
