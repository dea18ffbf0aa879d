// Stand-in for BRV's com.drake.brv.item.ItemBind (BRV is not served here): a model told when
// BindingAdapter binds it to a view holder.
package com.drake.brv.item

import com.drake.brv.BindingAdapter

interface ItemBind {
    fun onBind(holder: BindingAdapter.BindingViewHolder)
}
