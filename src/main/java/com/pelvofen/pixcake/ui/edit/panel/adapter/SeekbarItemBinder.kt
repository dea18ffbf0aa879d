/*
 * Binds an EffectSeekBarItemModel into a seekbar row of a multi-type panel list. onCreate inflates
 * the row; onBind casts the item, wires the arrow toggle and the RangeSeekBar, fills a nested
 * child list, then sets the binding variable and flushes it. Seekbar setup runs in a fixed order:
 * range, step count, gradient and then mode. Slider movements are written to item.progress2 and
 * forwarded to the owning BottomPanelRvAdapter through dispatchItemValue.
 */
package com.pelvofen.pixcake.ui.edit.panel.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.pelvofen.pixcake.databinding.BottomPopupItemSeekbarBinding
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.SliderType
import com.pelvofen.pxwidget.seekbar.RangeSeekBar

import com.pelvofen.pxwidget.alert.util.DensityUtil as DensityUtils
import seekbar.SeekbarStyle as OnRangeChangedListener

class SeekbarItemBinder : BaseMultiItemAdapter.OnMultiItem<EditPanelItemModel, DataBindingHolder<BottomPopupItemSeekbarBinding>>() {
    override fun onBind(
        holder: DataBindingHolder<BottomPopupItemSeekbarBinding>,
        position: Int,
        item: EditPanelItemModel?,
    ) {
        if (null == item) return
        // Any item routed here must be an EffectSeekBarItemModel, or this cast throws
        // ClassCastException.
        item as EffectSeekBarItemModel
        bindSeekbarHolder(holder, item)

        bindNestedList(holder, item)

        holder.binding.seekbarItem = item
        // Evaluates the binding expressions now rather than on the next frame, so a recycled row
        // shows this item's values at once.
        holder.binding.executePendingBindings()
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<BottomPopupItemSeekbarBinding> {
        return DataBindingHolder<BottomPopupItemSeekbarBinding>(
            BottomPopupItemSeekbarBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    fun bindSeekbarHolder(
        holder: DataBindingHolder<BottomPopupItemSeekbarBinding>,
        item: EffectSeekBarItemModel
    ) {
        val binding = holder.binding
        binding.run {
            ivArrow.setOnClickListener {
                // A null state counts as false, so the first tap sets it to true and each later
                // tap flips it.
                item.enabledState.set(!(item.enabledState.get() ?: false))
            }
            bindSeekbar(seekbar, item)
        }
    }

    fun bindSeekbar(
        seekBar: RangeSeekBar,
        item: EffectSeekBarItemModel
    ) {
        seekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onRangeChanged(
                view: RangeSeekBar?,
                min: Float,
                max: Float,
                isFromUser: Boolean
            ) {
                // Stepped sliders commit non-user changes, continuous sliders commit user changes
                val stemNum = view?.steps ?: 0
                // stemNum is 0 when view is null, which falls into the continuous branch. For
                // example, with steps 5 a user drag commits nothing here, while with steps 0 the
                // same drag commits through commitSliderValue.
                if (stemNum > 0 && !isFromUser) {
                    commitSliderValueFromTouch(item, min)
                }
                if (stemNum == 0 && isFromUser) {
                    commitSliderValue(item, min)
                }
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }
        })

        Log.d(
            SeekbarItemBinder::class.java.simpleName,
            "bindSeekbarValue: ${item.labelField} - ${item.getSliderType()} - ${item.gradientColors} - ${item.flagModel?.isTwoway}"
        )

        seekBar.maxProgress = 100f
        // Two-way items span -100..100 with zero in the middle, and all others span 0..100.
        seekBar.minProgress = if (item.flagModel?.isTwoway == true) -100f else 0f
        // applyStepMode resets the mode to 1, so applySeekBarMode must run after it or a two-way
        // item would lose mode 3.
        applyStepMode(seekBar, item)
        applyProgressGradient(seekBar, item)
        applySeekBarMode(seekBar, item)
    }

    fun applySeekBarMode(
        seekBar: RangeSeekBar, item: EffectSeekBarItemModel
    ) {
        val seekBarMode = if (item.flagModel?.isTwoway == true) {
            3
        } else {
            1
        }
        seekBar.setSeekBarMode(seekBarMode)
    }

    fun applyProgressGradient(
        seekBar: RangeSeekBar, item: EffectSeekBarItemModel
    ) {
        // Null or empty gradientColors yields null. Each hex string goes through toColorInt, which
        // throws IllegalArgumentException on a malformed value; for example, ["#FF0000","#0000FF"]
        // gives a red-to-blue left-to-right fill.
        val colors = item.gradientColors?.takeIf { it.isNotEmpty() }?.let { hexColors ->
            hexColors.map { hex ->
                hex.toColorInt()
            }
        }
        val progressDrawable = colors?.let { colorList ->
            GradientDrawable().apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                setColors(colorList.toIntArray())
                shape = GradientDrawable.RECTANGLE
                cornerRadius = DensityUtils.dpToPx(seekBar.context, 4f)
            }
        }
        // The same drawable, or null when there are no colors, is set as both the default and the
        // progress drawable.
        seekBar.progressDefaultDrawable = progressDrawable
        seekBar.progressDrawable = progressDrawable
    }

    fun applyStepMode(
        seekBar: RangeSeekBar,
        item: EffectSeekBarItemModel
    ) {
        seekBar.setSeekBarMode(1)
        // STEP sliders get 5 steps and every other type gets 0, which the range listener treats as
        // continuous.
        seekBar.steps = if (item.getSliderType() == SliderType.STEP) 5 else 0
    }

    fun commitSliderValue(item: EffectSeekBarItemModel, value: Float) {
        // Writes the model first, then dispatches. If the adapter is not a BottomPanelRvAdapter,
        // only the model is updated.
        item.progress2.set(value)
        (adapter as? BottomPanelRvAdapter)?.dispatchItemValue(item, value)
    }

    fun commitSliderValueFromTouch(item: EffectSeekBarItemModel, value: Float) {
        item.progress2.set(value)
        (adapter as? BottomPanelRvAdapter)?.dispatchItemValue(item, value)
    }


    fun bindNestedList(
        holder: DataBindingHolder<BottomPopupItemSeekbarBinding>,
        item: EffectSeekBarItemModel
    ) {
        holder.binding.rvChildrenModel.run {
            // Each bind builds a fresh adapter holding the current children list, laid out
            // vertically.
            val nestedAdapter = BottomPanelRvAdapter()
            nestedAdapter.submitList(item.children.get())
            adapter = nestedAdapter
            layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.VERTICAL, false)
        }
    }
}
