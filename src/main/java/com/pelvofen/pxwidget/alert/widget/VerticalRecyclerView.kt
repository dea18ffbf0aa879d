/*
 * Vertical list that can cap its own height and draw thin dividers between items. The cap comes
 * from XML or the maxHeight field and is applied while measuring; setupDivider picks the divider
 * color by dark mode.
 */
package com.pelvofen.pxwidget.alert.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration as SmartDivider
import androidx.recyclerview.widget.RecyclerView
import com.pelvofen.pxwidget.R
import com.pelvofen.pxwidget.alert.util.DensityUtil
import kotlin.jvm.JvmOverloads

open class VerticalRecyclerView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle){

    /**
     * Pixels; zero or less means no cap. Changing it takes effect at the next measure pass.
     */
    var maxHeight = 0

    init {
        layoutManager = LinearLayoutManager(context)

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.VerticalRecyclerView, 0, 0)
            maxHeight = a.getDimensionPixelSize(R.styleable.VerticalRecyclerView_maxHeight, 0)
            a.recycle()
        }

        overScrollMode = OVER_SCROLL_IF_CONTENT_SCROLLS
    }

    // When a max height is set, the height spec is replaced by AT_MOST maxHeight
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var heightSpecs = heightSpec
        if (maxHeight > 0) {
            // With maxHeight 300, 120 px of content measures 120 and 800 px stops at 300; the
            // parent's own height spec is ignored.
            heightSpecs = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, heightSpecs)
    }

    fun setupDivider(isDarkMode: Boolean) {
        val divider = SmartDivider(context, RecyclerView.VERTICAL)
        val dividerDrawable = GradientDrawable()
        dividerDrawable.shape = GradientDrawable.RECTANGLE
        dividerDrawable.setColor(context.resources.getColor(if(isDarkMode) R.color.color_444444 else R.color.pxalert_list_divider))
        dividerDrawable.setSize(10, DensityUtil.dp2px(context, 0.5f))
        divider.setDrawable(dividerDrawable)
        // Each call adds another decoration, so calling it twice draws two dividers per gap.
        addItemDecoration(divider)
    }
}
