/*
 * Adds RecyclerView item spacing: a leading gap before the first item, a trailing gap after the
 * last, and a fixed gap after each other item. With LinearLayoutManager the gaps follow the list
 * axis. With FlexboxLayoutManager they are always left and right. Any other layout manager gets no
 * offsets.
 */
package com.pelvofen.pixcake.ui.edit.colormatch

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.flexbox.FlexboxLayoutManager

class EdgeSpaceItemDecoration(
    startValue: Float,
    endValue: Float,
    spacingValue: Float,
    isDp: Boolean = true
) : RecyclerView.ItemDecoration() {
    /**
     * When isDp is true, values are dp converted by ConvertUtils.dp2px; otherwise they are
     * truncated to pixels, so 3.7 becomes 3.
     */
    val startSpace: Int = if (isDp) ConvertUtils.dp2px(startValue) else startValue.toInt()
    val endSpace: Int = if (isDp) ConvertUtils.dp2px(endValue) else endValue.toInt()
    val spacing: Int = if (isDp) ConvertUtils.dp2px(spacingValue) else spacingValue.toInt()
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A detached view yields RecyclerView.NO_POSITION (-1), which lands in the middle-item
        // branch unless itemCount is 0.
        val position = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount

        val layoutManager = parent.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val orientation = layoutManager.orientation
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // The first-item test comes before the last-item test, so a one-item list
                // (itemCount 1) gets startSpace and spacing here, never endSpace.
                if (position == 0) {
                    // Start item
                    outRect.left = startSpace
                    outRect.right = spacing
                } else if (position == itemCount - 1) {
                    // Last item
                    outRect.right = endSpace
                } else {
                    // Middle items
                    outRect.right = spacing
                }
            } else if (orientation == LinearLayoutManager.VERTICAL) {
                // Same precedence as the horizontal case, mapped onto top and bottom.
                if (position == 0) {
                    // Start item
                    outRect.top = startSpace
                    outRect.bottom = spacing
                } else if (position == itemCount - 1) {
                    // End item
                    outRect.bottom = endSpace
                } else {
                    // Middle items
                    outRect.bottom = spacing
                }
            }
        } else if (parent.layoutManager is FlexboxLayoutManager) {
            // Flexbox items get horizontal gaps whatever their flex direction or wrapping.
            if (position == 0) {
                // Start item
                outRect.left = startSpace
                outRect.right = spacing
            } else if (position == itemCount - 1) {
                // Last item
                outRect.right = endSpace
            } else {
                // Middle items
                outRect.right = spacing
            }
        }
    }
}
