/*
 * Coordinates the two color-match pagers of an edit panel item. Both pagers receive one shared set
 * of private handlers, and each handler forwards to a nullable public listener, so listeners can
 * be assigned after the pagers exist. selectedTab indexes pagerModels. After tab changes,
 * selection changes and observed values, the height is recomputed from the selected pager and
 * reported only when it changed. Effect values and flag changes from the base class are passed to
 * every pager, and onInit wires the shared flag models into each pager.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.colormatch

import android.view.View
import androidx.databinding.ObservableField
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.core.model.network.colormatch.ColorMatchSampleData
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.schema.RouterViewModel
import app.media.LogUtil
import app.common.AppConfig
import u3.Logger2
import kotlin.Function3 as ComposableFunction3
import kotlin.Function2 as CompositeKeyHashSetter
import kotlin.Function1 as ItemCallback
import kotlin.Function4 as ItemModelFactory
import y8.BindingCommand

class ColorMatchItemModel : EditPanelItemModel() {

    private val logger: Logger2 by lazy { LogUtil.taggedBuilder("ColorMatchItemModel") }

    var sampleItemClickListener: ComposableFunction3<View, Int, Boolean, Unit>? = null
    var onPrimaryClickListener: (() -> Unit)? = null
    var onSecondaryClickListener: (() -> Unit)? = null
    var onSampleSelectedListener: ItemModelFactory<Boolean, Int, Int, List<ColorMatchSampleData>, Unit>? = null
    var onSampleGroupSelectedListener: ComposableFunction3<Boolean, Int, List<ColorMatchSampleData>?, Unit>? = null
    var onHeightChangedListener: ItemCallback<Int, Unit>? = null

    /**
     * Only minePagerModel receives this handler; recommendPagerModel is built with null in its
     * place, so sampleItemClickListener fires for that pager only.
     */
    private val sampleItemClickHandler: ComposableFunction3<View, Int, Boolean, Unit> = {
            view, position, autoPlay ->
        sampleItemClickListener?.invoke(view, position, autoPlay)
    }

    // Clears the selection on every pager other than the one that reported it.
    private val selectionChangedHandler: CompositeKeyHashSetter<Boolean, Int, Unit> = {
            editable, groupMode ->

        for (model in pagerModels) {
            // A pager whose isSampleEditable equals the reported flag keeps its selection. Every
            // other pager is told false with position -1.
            if (model.isSampleEditable != editable) {
                model.onSampleSelectedListener.invoke(false, -1)
            }
        }
        updateHeight()
    }

    val routerViewModel by RouterViewModel.delegateFor(this)

    private val onPrimaryClickHandler: BindingCommand<View> = BindingCommand { _ ->
        onPrimaryClickListener?.invoke()
    }

    private val onSecondaryClickHandler: BindingCommand<View> = BindingCommand { _ ->
        onSecondaryClickListener?.invoke()
    }

    private val onSampleSelectedHandler: ItemModelFactory<Boolean, Int, Int, List<ColorMatchSampleData>, Unit> = {
            editable, position, groupId, samples ->
        onSampleSelectedListener?.invoke(editable, position, groupId, samples)
    }

    private val onSampleGroupSelectedHandler: ComposableFunction3<Boolean, Int, List<ColorMatchSampleData>?, Unit> = {
            editable, groupId, samples ->
        onSampleGroupSelectedListener?.invoke(editable, groupId, samples)
    }

    /**
     * Grouped mode selects tab 0 and ungrouped mode selects tab 1.
     */
    private val onModeChangedHandler: ItemCallback<Boolean, Unit> = { grouped ->
        selectedTab.set(if (!grouped) 1 else 0)
    }

    private val recommendPagerModel = ColorMatchPagerItemModel(
        true,
        null,
        selectionChangedHandler,
        onPrimaryClickHandler,
        onSampleSelectedHandler,
        onModeChangedHandler,
        onSecondaryClickHandler,
        onSampleGroupSelectedHandler,
    )

    private val minePagerModel = ColorMatchPagerItemModel(
        false,
        sampleItemClickHandler,
        selectionChangedHandler,
        onPrimaryClickHandler,
        onSampleSelectedHandler,
        onModeChangedHandler,
        onSecondaryClickHandler,
        onSampleGroupSelectedHandler,
    )

    /**
     * Order matters because selectedTab is used as the index: 0 is recommendPagerModel and 1 is
     * minePagerModel.
     */
    val pagerModels = listOf(
        recommendPagerModel,
        minePagerModel,
    )

    val selectedTab = ObservableField(0)

    val tabChangeHandler: BindingCommand<Int> = BindingCommand { checkedId ->
        when (checkedId) {
            // An unrecognized id keeps the current tab, but the height is still recomputed below.
            R.id.rb_recommend -> selectedTab.set(0)
            R.id.rb_mine -> selectedTab.set(1)
        }
        updateHeight()
    }

    // Reads the height of the selected pager and remembers it.
    fun computeHeight(): Int {
        // A null tab falls back to index 0. lastHeight is overwritten on every call, even when no
        // notification follows.
        lastHeight = pagerModels[selectedTab.get() ?: 0].getAmountHintRes()
        return lastHeight
    }

    private var lastHeight: Int = 0
    fun updateHeight() {
        val height = lastHeight
        val updateHeight = computeHeight()
        // Notifies only when not loading, refreshing is set, and the value differs from the
        // previous one. For example, 300 then 300 sends nothing, while 300 then 420 sends 420. A
        // change suppressed here is never resent, because lastHeight already holds the new value.
        if (!AppConfig.HELPER.isLoading() && refreshing && height != updateHeight) {
            logger.log("notifyViewHeightChanged: $updateHeight")
            onHeightChangedListener?.invoke(updateHeight)
        }
    }

    override fun onInit() {
        for (model in pagerModels) {
            // Every pager shares this item's flagModel as its amount flag and gets the supplement
            // flags appended after its own. currentFlagModel is the supplement with flag
            // ai_color_match_amount, or null when none matches.
            model.amountFlagModel = flagModel
            model.flagModels = model.flagModels + supplementFlagModels
            model.currentFlagModel = supplementFlagModels.find {
                it.flag == EffectFlag.ai_color_match_amount
            }
        }
    }

    override fun onValueObserved(value: Any?) {
        super.onValueObserved(value)
        // The base class handles the value first. The height is recomputed only after every pager
        // has applied it.
        for (model in pagerModels) {
            model.onEffectValueChanged(value)
        }
        updateHeight()
    }

    override fun onFlagValueChanged(value: Any, flagModel: EffectFlagModel) {
        super.onFlagValueChanged(value, flagModel)
        // Unlike onValueObserved, a flag change does not trigger a height update here.
        for (model in pagerModels) {
            model.onFlagValueChanged(value, flagModel)
        }
    }
}
