/*
 * Builds and binds the row for a linked slider. The model sets the seekbar's range, steps, mode
 * and gradient, and a nested list shows the item's children. When a seekbar change passes the
 * stepped/continuous filter, the value goes to the item's progress2 and to the progress2 of each
 * EffectSeekBarItemModel child, so one drag moves them all. Each bind sets the listener,
 * configures the bar and builds a fresh child adapter. It then binds the model, and that must
 * finish before the link label is written.
 */
package com.pelvofen.pixcake.ui.edit.panel.adapter

import ext.value
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.pelvofen.pixcake.databinding.BottomPopupItemLinkSeekbarBinding
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingChildItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.SliderType
import com.pelvofen.pxwidget.seekbar.RangeSeekBar
import effect.ext.value
import com.pelvofen.pxwidget.alert.util.DensityUtil as DensityUtils
import widget.SeekbarStyle

/**
 * Binds a linked seekbar item: its seekbar drives the progress of the item
 * and of every seekbar child listed below it.
 * */
class LinkSeekbarItemBinder :
    BaseMultiItemAdapter.OnMultiItem<EditPanelItemModel, DataBindingHolder<BottomPopupItemLinkSeekbarBinding>>() {

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<BottomPopupItemLinkSeekbarBinding> =
        DataBindingHolder(
            BottomPopupItemLinkSeekbarBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )

    override fun onBind(
        holder: DataBindingHolder<BottomPopupItemLinkSeekbarBinding>,
        position: Int,
        model: EditPanelItemModel?
    ) {
        if (model == null) return
        // The cast throws ClassCastException for any other model type, so this binder must be
        // registered only for MoreSettingChildItemModel rows.
        val model = model as MoreSettingChildItemModel
        bindItemView(holder, model)
        // The child list gets a new adapter on every bind, holding the full children list whether
        // or not the row is expanded.
        bindChildrenRecycler(holder, model)
        holder.binding.viewModel = model
        holder.binding.executePendingBindings()
        // The label comes from the first child; with a null or empty child list it is blank. It
        // is set after the binding, whose model change writes the row's own linkName (never set,
        // so null) into the same view.
        holder.binding.tvLinkName.text = model.children.get()?.firstOrNull()?.labelField?.value ?: ""
    }

    /**
     * Wires the listener first, then configures range, steps, drawable and mode. configureSteps
     * must run before updateSeekBarMode, because it sets mode 1 and updateSeekBarMode then
     * switches two-way bars to 3.
     */
    private fun bindSeekBar(
        seekbar: RangeSeekBar,
        model: MoreSettingChildItemModel,
    ) {
        seekbar.setOnRangeChangedListener(
            object : SeekbarStyle {
                override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}
                override fun onRangeChanged(
                    view: RangeSeekBar?,
                    min: Float,
                    max: Float,
                    isFromUser: Boolean
                ) {
                    // A stepped bar (steps > 0) forwards only changes not made by the user. A
                    // continuous bar forwards only user drags. Both paths end in
                    // applyProgressWithChildren.
                    val isSteps = (view?.steps ?: 0) > 0
                    // Only min is forwarded and max is ignored. Example: on a continuous bar a
                    // user drag to 40 calls forwardFirstValue(40), so the item and its seekbar
                    // children get progress2 = 40. The same drag on a stepped bar is dropped.
                    if (isSteps && !isFromUser) {
                        model.forwardSecondValue(min)
                    }
                    if (!isSteps && isFromUser) {
                        model.forwardFirstValue(min)
                    }
                }

                override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}
            }
        )
        Log.d(
            LinkSeekbarItemBinder::class.java.simpleName,
            "bindSeekbarValue: ${model.labelField} - " +
                    "${model.getSliderType()} - " +
                    "${model.gradientColors} - " +
                    "${model.flagModel?.isTwoway}"
        )
        // The range is 0..100, or -100..100 when flagModel is two-way; a null flagModel counts as
        // one-way.
        seekbar.maxProgress = 100f
        seekbar.minProgress = if (model.flagModel?.isTwoway == true) -100f else 0f
        seekbar.configureSteps(model)
        seekbar.updateProgressDrawable(model)
        seekbar.updateSeekBarMode(model)
    }

    private fun bindItemView(
        holder: DataBindingHolder<BottomPopupItemLinkSeekbarBinding>,
        model: MoreSettingChildItemModel,
    ) {
        val binding = holder.binding
        binding.ivExpandLink.setOnClickListener {
            // A null enabledState counts as false, so the first tap sets it to true.
            model.enabledState.set(!(model.enabledState.get() ?: false))
        }
        // Section seekbar
        var seekBar = binding.seekbar
        bindSeekBar(seekBar, model)

        binding.viewModel = model
        binding.executePendingBindings()
    }

    private fun bindChildrenRecycler(
        holder: DataBindingHolder<BottomPopupItemLinkSeekbarBinding>,
        model: MoreSettingChildItemModel,
    ) {
        val rvChildren = holder.binding.rvChildrenModel
        Log.d(
            LinkSeekbarItemBinder::class.java.simpleName,
            "initChildrenRv: " +
                    "${model.children.get()?.map { "${it.labelField.value} - ${it.className}" }}"
        )
        val childrenAdapter = BottomPanelRvAdapter()
        childrenAdapter.submitList(model.children.get())
        rvChildren.adapter = childrenAdapter
        rvChildren.layoutManager =
            LinearLayoutManager(
                holder.itemView.context,
                RecyclerView.VERTICAL,
                false
            )
    }

    private fun RangeSeekBar.updateSeekBarMode(
        model: MoreSettingChildItemModel,
    ) {
        // A two-way item gets mode 3 and any other, including a null flagModel, gets mode 1; this
        // replaces the mode 1 that configureSteps set just before.
        seekBarMode = if (model.flagModel?.isTwoway == true) {
            3
        } else {
            1
        }
    }

    private fun RangeSeekBar.updateProgressDrawable(
        model: MoreSettingChildItemModel,
    ) {
        // Null or empty gradientColors give null, and null is then passed to both drawable
        // setters. Color.parseColor throws IllegalArgumentException for any entry it cannot parse.
        val colors = model.gradientColors
            ?.takeIf { it.isNotEmpty() }
            ?.map { Color.parseColor(it) }
        val gradientDrawable = colors
            ?.let {
                // Each color becomes one stop from left to right, so two entries give a two-color
                // gradient. The corners are 4dp converted to pixels with this bar's context.
                GradientDrawable().apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    this.colors = it.toIntArray()
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = DensityUtils.dp2px(context, 4f).toFloat()
                }
            }

        setProgressDefaultDrawable(gradientDrawable)
        progressDrawable = gradientDrawable
    }

    private fun RangeSeekBar.configureSteps(
        model: MoreSettingChildItemModel
    ) {
        seekBarMode = 1
        // Only STEP sliders get 5 steps; every other type gets 0, which the range listener treats
        // as a continuous bar.
        steps = if (model.getSliderType() == SliderType.STEP) 5 else 0
    }

    // Applies the progress to the item and to all of its seekbar children.
    private fun MoreSettingChildItemModel.applyProgressWithChildren(progress: Float) {
        progress2.set(progress)
        // Children of other types are skipped, and a null list updates only the item itself.
        children.get()
            ?.filterIsInstance<EffectSeekBarItemModel>()
            ?.forEach {
                it.progress2.set(progress)
            }
    }

    /**
     * Both forwarders have the same effect; they differ only in which listener branch calls them.
     */
    private fun MoreSettingChildItemModel.forwardSecondValue(progress: Float) {
        applyProgressWithChildren(progress)
    }

    private fun MoreSettingChildItemModel.forwardFirstValue(progress: Float) {
        applyProgressWithChildren(progress)
    }
}
