/*
 * Closed set of four section-header events; each carries the tab and category models it targets,
 * so an exhaustive when over the sealed class covers every case.
 */
package com.pelvofen.pixcake.ui.edit.event

import android.view.View
import effect.tab.EffectCategoryModel
import effect.tab.EffectTabModel

sealed class SectionHeaderEvent {
    data class Reset(val tabModel: EffectTabModel, val categoryModel: EffectCategoryModel) : SectionHeaderEvent()
    data class Expand(val tabModel: EffectTabModel, val categoryModel: EffectCategoryModel) : SectionHeaderEvent()
    data class PaintMask(val tabModel: EffectTabModel, val categoryModel: EffectCategoryModel) : SectionHeaderEvent()
    /**
     * Tip alone also carries a View.
     */
    data class Tip(val tabModel: EffectTabModel, val categoryModel: EffectCategoryModel, val view: View) : SectionHeaderEvent()
}
