// Stand-in for BRV's com.drake.brv.item.ItemExpand (BRV is not served here): a model whose
// children BindingAdapter.expand/collapse put into or take out of the list.
package com.drake.brv.item

interface ItemExpand {
    /** Position of this group among the groups of its level. */
    var itemGroupPosition: Int

    /** Whether the children are shown. */
    var itemExpand: Boolean

    /** The children shown below this item while it is expanded. */
    fun getItemSublist(): List<Any?>?
}
