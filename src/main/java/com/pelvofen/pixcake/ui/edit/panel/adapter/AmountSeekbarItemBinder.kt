/*
 * Binds slider rows in the bottom edit panel. onCreate inflates the row and records the seekbar's
 * defaults. bindSeekBar then sets a fresh range listener, restores those defaults and applies the
 * item's slider type: step, gradient or two-way. The listener writes values back to the item's
 * progress2 field. Holders are recycled, so the restore step is what keeps one row's settings off
 * the next.
 */
package com.pelvofen.pixcake.ui.edit.panel.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.pelvofen.pixcake.databinding.BottomPopupItemAmountSeekbarBinding
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.SeekBarEffectItem
import com.pelvofen.pixcake.ui.edit.panel.vm.SliderType
import com.pelvofen.pxwidget.seekbar.RangeSeekBar
import com.pelvofen.pxwidget.alert.util.DensityUtil as DensityUtils
import seekbar.SeekbarStyle as OnRangeChangedListener
import java.util.WeakHashMap

class AmountSeekbarItemBinder :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<EditPanelItemModel, DataBindingHolder<BottomPopupItemAmountSeekbarBinding>> {

    // Puts each seekbar back to its inflated state before it is configured for a row.
    private val seekbarResets = WeakHashMap<RangeSeekBar, () -> Unit>()

    /**
     * Copies the current values into locals that the closure captures. Later changes to the
     * seekbar therefore do not alter what it restores. Keys are weak, so an entry goes away once
     * the seekbar is no longer referenced.
     */
    private fun captureDefaults(seekbar: RangeSeekBar) {
        val steps = seekbar.steps
        val mode = seekbar.seekBarMode
        val max = seekbar.maxProgress
        val min = seekbar.minProgress
        val defaultDrawable = seekbar.progressDefaultDrawable
        val drawable = seekbar.progressDrawable
        seekbarResets[seekbar] = {
            seekbar.steps = steps
            seekbar.seekBarMode = mode
            seekbar.maxProgress = max
            seekbar.minProgress = min
            seekbar.progressDefaultDrawable = defaultDrawable
            seekbar.progressDrawable = drawable
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<BottomPopupItemAmountSeekbarBinding> {
        val binding = BottomPopupItemAmountSeekbarBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        // Runs before any bind, so the snapshot holds the layout's own values.
        captureDefaults(binding.seekbar)
        return DataBindingHolder(binding)
    }

    /**
     * bindSeekBar calls this with 5 for STEP sliders. Any steps above 0 makes the range listener
     * treat the bar as step mode.
     */
    fun configureStepMode(seekbar: RangeSeekBar, steps: Int) {
        seekbar.seekBarMode = 1
        seekbar.steps = steps
    }

    /**
     * Range becomes -100 to 100; min and max are set before the mode.
     */
    fun configureTwoWay(seekbar: RangeSeekBar) {
        seekbar.maxProgress = 100f
        seekbar.minProgress = -100f
        seekbar.seekBarMode = 3
    }

    /**
     * One drawable serves as both the default and the progress drawable, with a left-to-right
     * gradient and 4dp corners.
     */
    fun applyGradientColors(seekbar: RangeSeekBar, colors: List<Int>) {
        val drawable = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            setColors(colors.toIntArray())
            shape = GradientDrawable.RECTANGLE
            cornerRadius = DensityUtils.dpToPx(seekbar.context, 4f)
        }
        seekbar.progressDefaultDrawable = drawable
        seekbar.progressDrawable = drawable
    }

    fun bindSeekBar(
        holder: DataBindingHolder<BottomPopupItemAmountSeekbarBinding>,
        data: SeekBarEffectItem
    ) {
        val seekbar = holder.binding.seekbar
        // A new listener is set on every bind, so it always writes to the item now bound rather
        // than a recycled one.
        seekbar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Elvis binds tighter than the comparison, so this reads (steps ?: 0) > 0. A null
                // view counts as not step mode.
                val isStepMode = view?.steps ?: 0 > 0
                // Step bars store only programmatic changes. Free bars store only user drags. Both
                // paths write the same progress2 field.
                if (isStepMode && !isFromUser)
                    onAdjustFinished(data, leftValue)
                if (!isStepMode && isFromUser)
                    onAdjustmentStart(data, leftValue)
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }
        })
        // Undoes gradient, two-way range or steps left by the row this holder showed before. A
        // seekbar with no snapshot is left as is.
        seekbarResets[seekbar]?.invoke()
        // A STEP slider ignores gradient colors and the two-way flag.
        when (data.getSliderType()) {
            SliderType.STEP -> configureStepMode(seekbar, 5)
            else -> {
                // Each entry goes through Color.parseColor, which throws on a string it cannot
                // parse.
                data.getGradientColors()?.let { gradientColors ->
                    applyGradientColors(seekbar, gradientColors.map(Color::parseColor))
                }
                // A missing flag model counts as one-way.
                val isTwoWay = data.getFlagModel()?.isTwoway ?: false
                if (isTwoWay)
                    configureTwoWay(seekbar)
            }
        }
    }

    override fun onBind(
        holder: DataBindingHolder<BottomPopupItemAmountSeekbarBinding>,
        position: Int,
        item: EditPanelItemModel?,
    ) {
        item ?: return
        // Throws ClassCastException if a row of another type is routed here.
        val data = item as SeekBarEffectItem
        bindSeekBar(holder, data)
        // The view model is set after the seekbar is configured.
        holder.binding.viewModel = data
    }

    /** Writes the value to the item's progress field (non-step mode, user change). */
    private fun onAdjustmentStart(data: EffectSeekBarItemModel, value: Float) {
        data.progress2.set(value)
    }

    /** Writes the value to the item's progress field (step mode, non-user change). */
    private fun onAdjustFinished(data: EffectSeekBarItemModel, value: Float) {
        data.progress2.set(value)
    }
}
