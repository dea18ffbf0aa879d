/*
 * Groups ordered filter-to-icons entries under a name and an optional category.
 */
package app.edit.panel

import effect.tab.EffectCategoryModel

class PanelGroup(
    val name: EditPanelAdjustItemModel,
    val map: LinkedHashMap<EditPanelFilterItemModel, List<IconItem>>,
    val category: EffectCategoryModel?
)
