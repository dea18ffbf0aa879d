// Stand-in for BRV's com.drake.brv.listener.ItemDifferCallback (BRV is not served here): how
// BindingAdapter.setDifferModels compares old and new models.
package com.drake.brv.listener

interface ItemDifferCallback {
    fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    fun getChangePayload(oldItem: Any, newItem: Any): Any? = null

    /** Compares models with equals. */
    companion object DEFAULT : ItemDifferCallback
}
