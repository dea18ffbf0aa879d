/*
 * Inflates the base popup layout into a data-binding holder, and on bind hands the panel item to
 * the layout's panelItem variable so the layout's own binding expressions render it.
 */
package com.pelvofen.pixcake.ui.edit.panel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.pelvofen.pixcake.databinding.BottomPopupBaseBinding
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel

/**
 * Binds a plain panel item to the base popup layout.
 * */
class BottomPopupBaseItemBinder :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<EditPanelItemModel, DataBindingHolder<BottomPopupBaseBinding>> {

    /**
     * The row is inflated with attachToParent false because the RecyclerView attaches the item
     * view itself.
     */
    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<BottomPopupBaseBinding> =
        DataBindingHolder(
            BottomPopupBaseBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )

    override fun onBind(
        holder: DataBindingHolder<BottomPopupBaseBinding>,
        position: Int,
        model: EditPanelItemModel?
    ) {
        // A null item returns early, so the holder keeps whatever item it was last bound to.
        if (model == null) return
        holder.binding.panelItem = model
    }
}
