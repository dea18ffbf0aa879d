/*
 * Holds one category tab built from an EffectMaterialGroupEntity, with an observable label and
 * selected flag for binding. A click marks the tab selected and then hands it to clickListener.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.material

import androidx.databinding.ObservableField
import com.pelvofen.core.model.entity.EffectMaterialGroupEntity
import binding.BindingCommand

class EffectMaterialCategoryViewModel(
    val groupEntity: EffectMaterialGroupEntity,
    var position: Int,
    val clickListener: Function1<EffectMaterialCategoryViewModel, Unit> = {}
) {
    val label: ObservableField<String> = ObservableField(groupEntity.label)

    // Only position 0 starts selected. Later changes to position do not affect it, and this class
    // never clears it.
    var selected: ObservableField<Boolean> = ObservableField(position == 0)

    val clickCommand: BindingCommand<Any?> = BindingCommand<Any?>({ this.onCommandClick() })

    fun markSelected() {
        this.selected.set(true)
    }

    private fun onCommandClick() {
        this.selected.set(true)
        clickListener.invoke(this)
    }
}
