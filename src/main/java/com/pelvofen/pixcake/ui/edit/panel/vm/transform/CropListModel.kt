/*
 * Holds the crop items for one panel section along with observable state for expansion, the empty
 * and loading layouts, the current layout status, and a selected index that starts at -1.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.transform

import androidx.databinding.ObservableField
import com.pelvofen.framework.bind.StateLayoutStatus
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel

class CropListModel : EditPanelItemModel() {

    val items: MutableList<CropItemModel> = mutableListOf()

    var itemsObservable = ObservableField<List<CropItemModel>>()

    var expanded = ObservableField(false)

    val emptyLayout = ObservableField<Int>(R.layout.layout_preset_empty)

    val loadingLayout = ObservableField<Int>(R.layout.layout_loading)

    val layoutStatus = ObservableField(StateLayoutStatus.INIT)
    
    val selectedIndex = ObservableField<Int>(-1)

    /**
     * Refills items in place and publishes the caller's list to observers. An empty list sets the
     * status to EMPTY and anything else sets it to CONTENT, while selectedIndex is left unchanged.
     */
    fun updateItems(data: List<CropItemModel>) {
        items.clear()
        items.addAll(data)
        itemsObservable.set(data)
        layoutStatus.set(if (data.isEmpty()) StateLayoutStatus.EMPTY else StateLayoutStatus.CONTENT)
    }
}
