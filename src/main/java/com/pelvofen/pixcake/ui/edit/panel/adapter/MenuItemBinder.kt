/*
 * Binds a menu row that holds a horizontal nested RecyclerView of category cells. Each bind
 * rebuilds the nested list from the item's items field. A fast click on a cell's menuText sends
 * the menu item and the cell's index to the outer BottomPanelRvAdapter.
 */
package com.pelvofen.pixcake.ui.edit.panel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectCategoryItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel

class MenuItemBinder : BaseMultiItemAdapter.OnMultiItem<EditPanelItemModel, QuickViewHolder>() {

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_pop_up_item_menu, parent, false)
        return QuickViewHolder(view)
    }

    override fun onBind(
        holder: QuickViewHolder,
        position: Int,
        item: EditPanelItemModel?
    ) {
        // A null item leaves the recycled holder showing its previous content.
        item ?: return
        val data = item as EffectMenuItemModel
        // linear and setup run again on every bind, replacing the nested adapter before the models
        // are assigned.
        holder.getView<RecyclerView>(R.id.nestedRecyclerView)
            .linear(RecyclerView.HORIZONTAL)
            .setup {
                addType<EffectCategoryItemModel>(R.layout.bottom_pop_up_item_menu_cell)
                onFastClick(R.id.menuText) {
                    val modelItem = getModel<EffectCategoryItemModel>()
                    // indexOf gives -1 when the cell is not in the current list. A null list gives
                    // 0. The call does nothing if the outer adapter is not a BottomPanelRvAdapter.
                    val index = data.items.get()?.indexOf(modelItem) ?: 0
                    (this@MenuItemBinder.adapter as? BottomPanelRvAdapter)?.dispatchMenuClick(data, index)
                }
            }
            .models = data.items.get()
    }
}
