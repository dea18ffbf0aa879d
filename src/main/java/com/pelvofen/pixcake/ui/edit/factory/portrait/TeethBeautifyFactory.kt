/*
 * Builds the panel items for one effect category as six top-level flag makers that mix seek bars,
 * switches and a more-settings child, then registers them with EditFactory. Each maker is made by
 * the private create, which only forwards its arguments to EditFactory.createFlagMaker, and is
 * then set up through chained setters. Two locked seek bars each carry a group, and one child item
 * holds a left and a right seek bar as sub makers. Registration runs before updatePanelItems on
 * the same category.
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
import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingChildItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.SwitchItemModel

@StabilityInferred(parameters = 1)
object TeethBeautifyFactory : EditFactoryCallback {

    // Builds a maker for the given panel item in this category.
    private fun create(
        categoryModel: EffectCategoryModel,
        model: EditPanelItemModel = EditPanelItemModel(),
        flagType: EffectFlagType? = null,
        subFlagType: EffectFlagType? = null,
        extra: Any? = null
    ): EffectFlagMaker = EditFactory.createFlagMaker(categoryModel, model, flagType, subFlagType, extra)

    /**
     * Both locked entries use groupWith(true, ...). Flaws removal groups a single switch that
     * carries the help tip, and whitening groups the brightness and desaturation seek bars.
     */
    override fun onResult(categoryModel: EffectCategoryModel) {
        // The gummy smile child is top-level here and calls both setDefaultChecked(false) and
        // setAutoSelect(false). Its left and right sub seek bars set no auto-select of their own,
        // so they keep whatever the maker starts with. beautify_pretty_teeth is a switch with no
        // group or sub makers. The last entry carries only a seek progress of 8f.
        listOf(
            create(categoryModel, EffectSeekBarItemModel())
                .chainFlags(EffectFlag.teeth_flaws_removal)
                .setTitleFromResource(R.string.effect_teeth_beautify_flaws_removal)
                .setLocked(true)
                .groupWith(
                    true,
                    create(categoryModel, SwitchItemModel())
                        .chainFlags(EffectFlag.fix_teeth_edge)
                        .setTitleFromResource(R.string.effect_teeth_beautify_fix_teeth_edge)
                        .setHelpTip(R.string.effect_teeth_beautify_flaws_removal_tip)
                ),
            create(categoryModel, EffectSeekBarItemModel())
                .chainFlags(EffectFlag.beautify_whitening)
                .setTitleFromResource(R.string.effect_teeth_beautify_whitening)
                .setLocked(true)
                .groupWith(
                    true,
                    create(categoryModel, EffectSeekBarItemModel())
                        .chainFlags(EffectFlag.beautify_brightness)
                        .setTitleFromResource(R.string.effect_teeth_beautify_brightness),
                    create(categoryModel, EffectSeekBarItemModel())
                        .chainFlags(EffectFlag.beautify_desaturation)
                        .setTitleFromResource(R.string.effect_teeth_beautify_desaturation)
                ),
            create(categoryModel, EffectSeekBarItemModel())
                .chainFlags(EffectFlag.beautify_teeth_alignment)
                .setTitleFromResource(R.string.effect_teeth_beautify_alignment),
            create(categoryModel, MoreSettingChildItemModel())
                .setTitleFromResource(R.string.effect_teeth_beautify_gummy_smile)
                .setDefaultChecked(false)
                .setAutoSelect(false)
                .attachSubMakers(
                    listOf(
                        create(categoryModel, EffectSeekBarItemModel())
                            .chainFlags(EffectFlag.gummy_smile_left),
                        create(categoryModel, EffectSeekBarItemModel())
                            .chainFlags(EffectFlag.gummy_smile_right)
                    )
                ),
            create(categoryModel, SwitchItemModel())
                .chainFlags(EffectFlag.beautify_pretty_teeth)
                .setTitleFromResource(R.string.effect_teeth_beautify_pretty_teeth),
            create(categoryModel, EditPanelItemModel()).setSeekProgress(8f)
        ).apply {
            // The spread passes the six top-level makers in list order. The grouped makers and the
            // gummy smile sub seek bars are not in this array.
            EditFactory.registerCategory(categoryModel, *toTypedArray())
            // Runs only after every top-level maker has been passed to registerCategory.
            categoryModel.updatePanelItems()
        }
    }
}
