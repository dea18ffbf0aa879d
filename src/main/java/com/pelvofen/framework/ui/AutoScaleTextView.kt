/*
 * Configures a TextView so that the platform's uniform auto-size fits its text, using either a
 * list of preset pixel sizes or a min/max/step range in pixels. The constructor reads both from
 * XML attributes and then calls applyAutoSize, which uses a non-empty preset list ahead of the
 * range. The setters store the new values and apply them again. The sp setter converts to pixels
 * first and then goes through the px range setter.
 */
package com.pelvofen.framework.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.pelvofen.framework.R

/**
 * 自动缩放字体TextView
 */
class AutoScaleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Preset sizes in px. When non-null and non-empty, applyAutoSize uses them instead of the
     * min/max/step range.
     */
    private var presetSizes: IntArray? = null

    // 可配置的字体大小范围（单位，px）
    private var maxTextSize = 16f
    private var minTextSize = 12f
    // 可配置的字体大小步长（单位，px）
    private var stepGranularity = 1f

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoScaleTextView, defStyleAttr, 0)
        maxTextSize = typedArray.getDimension(R.styleable.AutoScaleTextView_astv_maxTextSize, maxTextSize)
        minTextSize = typedArray.getDimension(R.styleable.AutoScaleTextView_astv_minTextSize, minTextSize)
        stepGranularity = typedArray.getDimension(R.styleable.AutoScaleTextView_astv_stepGranularity, stepGranularity)

        // A resource id of 0 means the attribute is absent, so presetSizes stays null and the
        // range is used.
        typedArray.getResourceId(R.styleable.AutoScaleTextView_astv_presetSizes, 0).takeIf { it > 0 }?.let {
            val array = typedArray.resources.obtainTypedArray(it)
            val size = array.length()
            val sizes = IntArray(size) { i ->
                array.getDimensionPixelSize(i, -1)
            }
            presetSizes = sizes
            array.recycle()
        }
        typedArray.recycle()
        applyAutoSize()
    }

    /**
     * 设置字体大小的自动调整（adjusts字体大小的文本）
     */
    fun applyAutoSize(){
        // The range values are truncated to Int before use, so a 12.6px minimum becomes 12px.
        presetSizes?.takeIf { it.isNotEmpty() }?.also {
            TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(this, it, TypedValue.COMPLEX_UNIT_PX)
        } ?: TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this,minTextSize.toInt(),maxTextSize.toInt(),stepGranularity.toInt(),TypedValue.COMPLEX_UNIT_PX)
    }

    fun dpToPx(context: Context, dp: Float): Int {
        val displayMetrics = context.resources.displayMetrics
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.625 is
        // 26.25, plus 0.5 is 26.75, which gives 26.
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics) + 0.5f).toInt()
    }

    fun spToPx(context: Context, sp: Float): Int {
        val displayMetrics = context.resources.displayMetrics
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, displayMetrics) + 0.5f).toInt()
    }

    fun setPresetSizes(presetSizes: IntArray, unit: Int = TypedValue.COMPLEX_UNIT_PX) {
        if (presetSizes.isEmpty()) return
        this.presetSizes = presetSizes
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(this, presetSizes, unit)
    }

    fun setTextSizeRange(min: Int, max: Int, gran: Int = 1) {
        // Any non-positive argument makes the call a silent no-op, while min greater than max
        // throws. Equal min and max is accepted.
        if (min <= 0 || max <= 0 || gran <= 0) return
        if (min > max) throw IllegalArgumentException("min must be less than max")
        minTextSize = min.toFloat()
        maxTextSize = max.toFloat()
        stepGranularity = gran.toFloat()
        applyAutoSize()
    }

    /**
     * 设置最大、最小字体大小范围
     *
     * @param minSp 最小字体大小
     * @param maxSp 最大字体大小
     * @param stepSp 字体大小步长
     */
    fun setTextSizeRangeSp(minSp: Int, maxSp: Int, stepSp: Int = 1) {
        context ?: return
        // Each sp value is converted with spToPx and then checked by setTextSizeRange: for
        // example, 12sp at a font scale of 3 becomes 36px.
        val min = spToPx(context, minSp.toFloat())
        val max = spToPx(context, maxSp.toFloat())
        val step = spToPx(context, stepSp.toFloat())
        setTextSizeRange(min, max, step)
    }
}
