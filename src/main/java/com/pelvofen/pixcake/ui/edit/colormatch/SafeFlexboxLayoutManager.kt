/*
 * Subclasses FlexboxLayoutManager, passing all four constructors straight through. It overrides
 * generateLayoutParams so that any incoming ViewGroup.LayoutParams comes back as
 * FlexboxLayoutManager.LayoutParams.
 */
package com.pelvofen.pixcake.ui.edit.colormatch

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

class SafeFlexboxLayoutManager : FlexboxLayoutManager {
    constructor(context: Context) : super(context)

    constructor(context: Context, flexDirection: Int) : super(context, flexDirection)

    constructor(context: Context, flexDirection: Int, flexWrap: Int) :
            super(context, flexDirection, flexWrap)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Every branch builds FlexboxLayoutManager.LayoutParams, but the smart cast in each branch
     * picks a different copy-constructor overload. The Flexbox branch copies the flex properties,
     * the RecyclerView and margin branches carry margins, and the else branch receives only the
     * plain ViewGroup.LayoutParams.
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return when (lp) {
            is FlexboxLayoutManager.LayoutParams -> FlexboxLayoutManager.LayoutParams(lp)
            is RecyclerView.LayoutParams -> FlexboxLayoutManager.LayoutParams(lp)
            is ViewGroup.MarginLayoutParams -> FlexboxLayoutManager.LayoutParams(lp)
            else -> FlexboxLayoutManager.LayoutParams(lp)
        }
    }
}
