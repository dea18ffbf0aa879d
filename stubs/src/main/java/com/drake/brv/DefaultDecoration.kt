// Stand-in for BRV's com.drake.brv.DefaultDecoration (BRV is not served here): spacing and divider
// lines between the items of a linear or grid list.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drake.brv.annotaion.DividerOrientation

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /** Which gaps get a divider. */
    var orientation: DividerOrientation = DividerOrientation.HORIZONTAL

    /** A divider before the first row/column too. */
    var startVisible = false

    /** A divider after the last row/column too. */
    var endVisible = false

    /** Both [startVisible] and [endVisible]. */
    var includeVisible: Boolean
        get() = startVisible && endVisible
        set(value) {
            startVisible = value
            endVisible = value
        }

    /** Dividers also around the children of expanded groups (kept for API parity; all rows count alike). */
    var expandVisible = false

    private var size = 1
    private var drawable: Drawable? = null
    private var marginStart = 0
    private var marginEnd = 0

    /** Item view types that get dividers; null means every type. */
    var typePool: MutableList<Int>? = null

    /** Divider thickness [width], in dp when [dp] is true, else in px. */
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) Math.round(width * context.resources.displayMetrics.density) else width
    }

    /** Draws the divider with a drawable resource whose intrinsic size gives the thickness. */
    fun setDrawable(@DrawableRes drawableRes: Int) {
        setDrawable(ContextCompat.getDrawable(context, drawableRes) ?: return)
    }

    fun setDrawable(drawable: Drawable) {
        this.drawable = drawable
        val intrinsic = if (orientation == DividerOrientation.VERTICAL) drawable.intrinsicWidth else drawable.intrinsicHeight
        if (intrinsic > 0) size = intrinsic
    }

    fun setColor(@ColorInt color: Int) {
        drawable = ColorDrawable(color)
    }

    fun setColor(color: String) {
        setColor(Color.parseColor(color))
    }

    fun setColorRes(@ColorRes color: Int) {
        setColor(ContextCompat.getColor(context, color))
    }

    /** Insets of the divider line from the start and end of the item. */
    fun setMargin(start: Int = 0, end: Int = 0, dp: Boolean = false) {
        val density = if (dp) context.resources.displayMetrics.density else 1f
        marginStart = Math.round(start * density)
        marginEnd = Math.round(end * density)
    }

    /** Only items of these layouts get dividers. */
    fun addType(@LayoutRes vararg typeArray: Int) {
        val pool = typePool ?: ArrayList<Int>().also { typePool = it }
        typeArray.forEach { pool.add(it) }
    }

    private fun spanCount(parent: RecyclerView): Int = when (val lm = parent.layoutManager) {
        is GridLayoutManager -> lm.spanCount
        is StaggeredGridLayoutManager -> lm.spanCount
        else -> 1
    }

    private fun isVerticalList(parent: RecyclerView): Boolean = when (val lm = parent.layoutManager) {
        is LinearLayoutManager -> lm.orientation == RecyclerView.VERTICAL
        is StaggeredGridLayoutManager -> lm.orientation == RecyclerView.VERTICAL
        else -> true
    }

    private fun accepts(parent: RecyclerView, view: View): Boolean {
        val pool = typePool ?: return true
        val holder = parent.getChildViewHolder(view) ?: return false
        return pool.contains(holder.itemViewType)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 0)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || !accepts(parent, view)) return
        val count = parent.adapter?.itemCount ?: 0
        val vertical = isVerticalList(parent)
        when (orientation) {
            DividerOrientation.HORIZONTAL, DividerOrientation.VERTICAL -> {
                val spans = spanCount(parent)
                val first = position < spans
                val last = position >= count - (count % spans).let { if (it == 0) spans else it }
                val before = if (first && startVisible) size else 0
                val after = if (!last || endVisible) size else 0
                if ((orientation == DividerOrientation.HORIZONTAL) == vertical) {
                    outRect.top = before
                    outRect.bottom = after
                } else {
                    outRect.left = before
                    outRect.right = after
                }
            }
            DividerOrientation.GRID -> {
                val spans = spanCount(parent)
                val lm = parent.layoutManager
                val column = if (lm is GridLayoutManager) lm.spanSizeLookup.getSpanIndex(position, spans) else position % spans
                val spanSize = if (lm is GridLayoutManager) lm.spanSizeLookup.getSpanSize(position) else 1
                val row = if (lm is GridLayoutManager) lm.spanSizeLookup.getSpanGroupIndex(position, spans) else position / spans
                val lastRow = if (lm is GridLayoutManager) lm.spanSizeLookup.getSpanGroupIndex(count - 1, spans) else (count - 1) / spans
                // Spread the gaps so that every column keeps the same width.
                val start: Int
                val end: Int
                if (includeVisible) {
                    start = size - column * size / spans
                    end = (column + spanSize) * size / spans
                } else {
                    start = column * size / spans
                    end = size - (column + spanSize) * size / spans
                }
                val top = if (row == 0) (if (startVisible) size else 0) else 0
                val bottom = if (row == lastRow) (if (endVisible) size else 0) else size
                if (vertical) outRect.set(start, top, end, bottom) else outRect.set(top, start, bottom, end)
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!accepts(parent, child)) continue
            val lp = child.layoutParams as RecyclerView.LayoutParams
            val bounds = Rect()
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val left = child.left - lp.leftMargin
            val right = child.right + lp.rightMargin
            val top = child.top - lp.topMargin
            val bottom = child.bottom + lp.bottomMargin
            // Fill each gap the offsets opened around the child.
            if (bottom < bounds.bottom) {
                divider.setBounds(bounds.left + marginStart, bottom, bounds.right - marginEnd, bounds.bottom); divider.draw(canvas)
            }
            if (top > bounds.top) {
                divider.setBounds(bounds.left + marginStart, bounds.top, bounds.right - marginEnd, top); divider.draw(canvas)
            }
            if (right < bounds.right) {
                divider.setBounds(right, bounds.top + marginStart, bounds.right, bounds.bottom - marginEnd); divider.draw(canvas)
            }
            if (left > bounds.left) {
                divider.setBounds(bounds.left, bounds.top + marginStart, left, bounds.bottom - marginEnd); divider.draw(canvas)
            }
        }
    }
}
