/*
 * Wraps a CropEntity as a selectable panel item. Clicks are forwarded through clickCommand to the
 * caller's listener, while select and deselect only set this item's observable selected flag and
 * never touch other items.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.transform

import androidx.databinding.ObservableField
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import y8.BindingCommand

class CropItemModel(
    val entity: CropEntity,
    val clickListener: (CropItemModel) -> Unit
) : EditPanelItemModel() {

    var selected = ObservableField(false)
    
    // 启用状态
    var enabled = ObservableField(true)

    val clickCommand = BindingCommand<Any?> {
        // 响应点击事件
        clickListener.invoke(this)
    }

    fun select() {
        selected.set(true)
    }

    fun deselect() {
        selected.set(false)
    }
}
