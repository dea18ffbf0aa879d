/*
 * Binds an EditMenuItemModel title row in the multi-type panel list, implementing the listener
 * interface directly instead of extending OnMultiItem as the seekbar and switch binders do.
 * onCreate inflates the title layout unattached, and onBind ignores null items and assigns the
 * cast item to the binding's model variable.
 */
package com.pelvofen.pixcake.ui.edit.panel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.pelvofen.pixcake.databinding.BottomPopupItemTitleBinding
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EditMenuItemModel

class TitleItemBinder : BaseMultiItemAdapter.OnMultiItemAdapterListener<EditPanelItemModel, DataBindingHolder<BottomPopupItemTitleBinding>> {
    override fun onBind(
        holder: DataBindingHolder<BottomPopupItemTitleBinding>,
        position: Int,
        item: EditPanelItemModel?,
    ) {
        if (null == item) return
        // A non-EditMenuItemModel item here throws ClassCastException.
        item as EditMenuItemModel
        holder.binding.model = item
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<BottomPopupItemTitleBinding> {
        return DataBindingHolder<BottomPopupItemTitleBinding>(
            BottomPopupItemTitleBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }
}
