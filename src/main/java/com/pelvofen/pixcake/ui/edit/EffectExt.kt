/*
 * Extension lookups on EditViewModel resolving effect categories and panel items from
 * effectViewModel's tab state. A null argument means the current selection; otherwise the value is
 * matched, and null comes back when nothing matches or the selection chain breaks.
 */
package com.pelvofen.pixcake.ui.edit

import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import effect.tab.EffectCategoryModel

fun EditViewModel.getCategoriesByTab(tab: EffectTab? = null): List<EffectCategoryModel>? {
    if (tab == null) {
        return effectViewModel.getSelectedTab()?.selectedGroup?.categories
    }

    // The first tab whose type matches wins; it answers with getSelectedEffects rather than its
    // selected group's categories.
    for (tabModel in effectViewModel.tabs) {
        if (tabModel.type == tab) {
            return tabModel.getSelectedEffects()
        }
    }
    return null
}

fun EditViewModel.findCategory(category: EffectCategory? = null): EffectCategoryModel? {
    if (category == null) {
        return effectViewModel.getSelectedTab()?.selectedGroup?.selectedCategory
    }

    // A given category is searched only within the selected tab's selected group, not across tabs.
    val categories = effectViewModel.getSelectedTab()
        ?.selectedGroup
        ?.categories
    if (categories != null) {
        for (categoryModel in categories) {
            if (categoryModel.category == category) {
                return categoryModel
            }
        }
    }
    return null
}

fun EditViewModel.getPanelItems(category: EffectCategory? = null): List<EditPanelItemModel>? {
    val category = findCategory(category)
    return category?.items
}

/** The preset tab's categories, whose first items the preset panel binds to its view model. */
fun EditViewModel.panelGroups(): List<EffectCategoryModel>? = getCategoriesByTab(EffectTab.PRESET)
