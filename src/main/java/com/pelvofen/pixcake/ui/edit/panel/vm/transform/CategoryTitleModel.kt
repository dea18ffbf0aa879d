/*
 * Models a clickable category heading in the transform edit panel. Both the bound clickCommand and
 * an initiallyChecked flag send this object to the same caller-supplied callback. expanded holds
 * observable expand state for the view, and freeIcon yields the free-tag drawable only when free
 * is true, otherwise null.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.transform

import androidx.databinding.ObservableField
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import y8.BindingCommand

class CategoryTitleModel(
    val title: String,
    val initiallyChecked: Boolean = false,
    val free: Boolean = false,
    val onTitleClickCallback: (CategoryTitleModel) -> Unit
) : EditPanelItemModel() {

    var expanded = ObservableField(false)

    val freeIcon: Int?
        get() = if (free) R.drawable.ic_tag_free else null

    /**
     * This block is declared before clickCommand, so when initiallyChecked is true the callback
     * runs during construction, before clickCommand has been assigned.
     */
    init {
        // 如果 初始选中 就处理 点击事件
        if (initiallyChecked) {
            onTitleClickCallback.invoke(this)
        }
    }
    val clickCommand = BindingCommand<Any?> {
        onTitleClickCallback.invoke(this)
    }

    fun isPremium(): Boolean {
        return free
    }
}
