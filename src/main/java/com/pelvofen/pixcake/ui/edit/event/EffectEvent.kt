/*
 * Defines the effect panel's events as a sealed hierarchy, so a `when` over EffectEvent can be
 * checked for exhaustiveness. Each case carries the view models or tab and category models that go
 * with it.
 */
package com.pelvofen.pixcake.ui.edit.event

import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel
import effect.tab.EffectCategoryModel
import effect.tab.EffectTabModel

sealed class EffectEvent {
    /**
     * All three model fields are nullable, so a Menu event may carry only some of cell, category
     * and tab alongside its index.
     */
    data class Menu(
        val cellModel: EditPanelItemModel?,
        val categoryModel: EffectCategoryModel?,
        val tabModel: EffectTabModel?,
        val index: Int
    ) : EffectEvent()

    data class MaterialCell(val cellEvent: ItemEvent, val viewModel: EffectMaterialViewModel) : EffectEvent()
    data class OtherCell(val cellEvent: CellEvent, val viewModel: EffectMaterialViewModel?) : EffectEvent()
    data class Back(val viewModel: EffectMaterialViewModel) : EffectEvent()
    data class RefreshMakeupColorList(val animateShow: Boolean) : EffectEvent()
    data class Reset(val tabModel: EffectTabModel, val categoryModel: EffectCategoryModel) : EffectEvent()
}
