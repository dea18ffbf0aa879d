package com.pelvofen.pixcake.ui.edit.panel.vm.material

import androidx.databinding.ObservableField
import com.pelvofen.core.model.entity.EffectMaterialGroupEntity
import command.BindingCommand

/**
 * One material category tab above the material pager. Only the category at position 0 starts
 * selected; a click selects it and hands it to [onSelect].
 */
class EffectMaterialGroupItem(
    val groupEntity: EffectMaterialGroupEntity,
    val position: Int,
    private val onSelect: (EffectMaterialGroupItem) -> Unit
) {
    val selected: ObservableField<Boolean> = ObservableField(position == 0)

    val onItemClick: BindingCommand<Any?> = BindingCommand<Any?> {
        onSelect(this)
    }

    fun markSelected() {
        selected.set(true)
    }
}
