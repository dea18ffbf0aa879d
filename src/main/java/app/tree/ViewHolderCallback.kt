package app.tree

import com.drake.brv.BindingAdapter

/**
 * Life-cycle hooks a list item model can take from its view holder, and its selection. Every hook
 * defaults to doing nothing, so a model overrides only the ones it needs.
 */
interface ViewHolderCallback {
    /** The holder has just been bound to this model. */
    fun onItemBind(holder: BindingAdapter.BindingViewHolder) {}

    /** The bound item became visible on screen. */
    fun onItemShown(holder: BindingAdapter.BindingViewHolder) {}

    /** The holder was attached to the list with this model. */
    fun onViewHolderAttached(holder: BindingAdapter.BindingViewHolder) {}

    /** The holder's view was attached to the window. */
    fun onViewAttached(holder: BindingAdapter.BindingViewHolder) {}

    /** The holder's view was detached from the window. */
    fun onViewDetached(holder: BindingAdapter.BindingViewHolder) {}

    /** The item became the selected one. */
    fun select() {}

    /** The item stopped being the selected one. */
    fun deselect() {}
}
