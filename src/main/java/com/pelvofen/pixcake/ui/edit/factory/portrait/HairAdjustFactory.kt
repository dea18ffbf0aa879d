/*
 * Builds the panel items for one effect category as a flat list of seven flag makers and registers
 * them with EditFactory. Each maker comes from create, a private pass-through to
 * EditFactory.createFlagMaker, and is then configured by chained setters. Six entries are titled
 * seek bars, and one of them is locked with two seek bars grouped under it. The last entry is a
 * plain item with a seek progress of 8f.
 */
package com.pelvofen.pixcake.ui.edit.factory.portrait

import androidx.compose.runtime.internal.StabilityInferred
import effect.tab.EffectCategoryModel
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.factory.EditFactory
import com.pelvofen.pixcake.ui.edit.factory.EditFactoryCallback
import com.pelvofen.pixcake.ui.edit.factory.EffectFlagMaker
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel

@StabilityInferred(parameters = 1)
object HairAdjustFactory : EditFactoryCallback {

    // Builds a maker for the given panel item in this category.
    private fun create(
        categoryModel: EffectCategoryModel,
        model: EditPanelItemModel = EditPanelItemModel(),
        flagType: EffectFlagType? = null,
        subFlagType: EffectFlagType? = null,
        extra: Any? = null
    ): EffectFlagMaker = EditFactory.createFlagMaker(categoryModel, model, flagType, subFlagType, extra)

    /**
     * Each call makes new makers for the given category, since the object keeps no fields to
     * reuse.
     */
    override fun onResult(categoryModel: EffectCategoryModel) {
        // The list order is the order passed to registerCategory. remove_stray_hairs is locked and
        // groups the within and beyond figure-outline seek bars, which are built before groupWith
        // receives them. reshap_hairline is the only pinned entry, white_hair_blackening is the
        // only editable one, and unify_hair_color is the only one with a help tip.
        listOf(
            create(categoryModel, EffectSeekBarItemModel())
                .chainFlags(EffectFlag.hair_part_line)
                .setTitleFromResource(R.string.effect_hair_adjust_hair_part_line),
            create(categoryModel, EffectSeekBarItemModel())
                .chainFlags(EffectFlag.hair_adjust_high_cranial_top)
                .setTitleFromResource(R.string.effect_hair_adjust_high_cranial_top),
            create(categoryModel, EffectSeekBarItemModel())
                .chainFlags(EffectFlag.reshap_hairline)
                .setTitleFromResource(R.string.effect_hair_adjust_hairline)
                .setPinned(true),
            create(categoryModel, EffectSeekBarItemModel())
                .chainFlags(EffectFlag.remove_stray_hairs)
                .setTitleFromResource(R.string.effect_hair_adjust_remove_stray_hairs)
                .setLocked(true)
                .groupWith(
                    true,
                    create(categoryModel, EffectSeekBarItemModel())
                        .chainFlags(EffectFlag.hair_adjust_within_figure_outlines)
                        .setTitleFromResource(R.string.effect_hair_adjust_within_figure_outlines),
                    create(categoryModel, EffectSeekBarItemModel())
                        .chainFlags(EffectFlag.hair_adjust_beyond_figure_outlines)
                        .setTitleFromResource(R.string.effect_hair_adjust_beyond_figure_outlines)
                ),
            create(categoryModel, EffectSeekBarItemModel())
                .chainFlags(EffectFlag.white_hair_blackening)
                .setTitleFromResource(R.string.effect_hair_adjust_white_hair_blackening)
                .setEditable(true),
            create(categoryModel, EffectSeekBarItemModel())
                .chainFlags(EffectFlag.unify_hair_color)
                .setTitleFromResource(R.string.effect_hair_adjust_unify_hair_color)
                .setHelpTip(R.string.effect_hair_adjust_unify_hair_color_tips),
            create(categoryModel, EditPanelItemModel())
                .setSeekProgress(8f)
        ).apply {
            // Passes the seven top-level makers as varargs; the two grouped seek bars are not in
            // this array.
            EditFactory.registerCategory(categoryModel, *toTypedArray())
            // Called only after registerCategory has returned, so the update follows registration.
            categoryModel.updatePanelItems()
        }
    }
}
