// Stand-in for BRV's com.drake.brv.item.ItemAttached (BRV is not served here): a model told when
// its item view is attached to or detached from the window.
package com.drake.brv.item

import com.drake.brv.BindingAdapter

interface ItemAttached {
    fun onViewAttachedToWindow(holder: BindingAdapter.BindingViewHolder)
    fun onViewDetachedFromWindow(holder: BindingAdapter.BindingViewHolder)
}
