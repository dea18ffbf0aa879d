/*
 * Selectable rotate-button item backed by a RotateEntity. Every instance shows the same icon
 * drawable, clicks forward the item to the caller's listener, and select or deselect set its
 * observable selected flag.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.transform

import androidx.databinding.ObservableField
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import y8.BindingCommand

/**
 * 旋转按钮 条目 化 条目实体类
 */
class RotateItemModel(
    val entity: RotateItemBindingModel.RotateEntity,
    val clickListener: (RotateItemModel) -> Unit
) : EditPanelItemModel() {

    /**
     * Icon 资源
     */
    val iconRes = R.drawable.ic_preset_origin

    var selected = ObservableField(false)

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
