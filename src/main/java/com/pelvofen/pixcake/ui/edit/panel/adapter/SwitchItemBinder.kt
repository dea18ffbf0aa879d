/*
 * Binds a SwitchItemModel row in the multi-type panel list. onCreate inflates the switch layout
 * without attaching it to the parent, and onBind skips null items, casts the item and hands it to
 * the binding as itemModel, leaving the layout's expressions to render it.
 */
package com.pelvofen.pixcake.ui.edit.panel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.pelvofen.pixcake.databinding.BottomPopupItemSwitchBinding
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.SwitchItemModel

class SwitchItemBinder : BaseMultiItemAdapter.OnMultiItem<EditPanelItemModel, DataBindingHolder<BottomPopupItemSwitchBinding>>() {
    override fun onBind(
        holder: DataBindingHolder<BottomPopupItemSwitchBinding>,
        position: Int,
        item: EditPanelItemModel?,
    ) {
        if (null == item) return
        // An item of another type routed here throws ClassCastException.
        item as SwitchItemModel
        holder.binding.itemModel = item
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<BottomPopupItemSwitchBinding> {
        return DataBindingHolder<BottomPopupItemSwitchBinding>(
            BottomPopupItemSwitchBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }
}
