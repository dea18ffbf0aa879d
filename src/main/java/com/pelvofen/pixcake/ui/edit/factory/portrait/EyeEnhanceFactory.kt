/*
 * Builds the panel items for one effect category as a tree of flag makers and hands them to
 * EditFactory. onResult makes every maker through create, which only forwards its arguments to
 * EditFactory.createFlagMaker, and then configures each maker with chained setters. The first
 * entry is a more-settings group whose four children each hold a left and a right seek bar. It is
 * followed by two titled seek bars and a plain item with a seek progress of 8f. The four top-level
 * makers are registered with the category before updatePanelItems is called on it.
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
import com.pelvofen.pixcake.ui.edit.panel.vm.GroupPosition
import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingChildItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingItemModel

/**
 * Holds no fields, so each onResult call builds a fresh set of makers and nothing carries over
 * from one category to the next.
 */
@StabilityInferred(parameters = 1)
object EyeEnhanceFactory : EditFactoryCallback {

    // Builds a maker for the given panel item in this category.
    fun create(
        categoryModel: EffectCategoryModel,
        model: EditPanelItemModel = EditPanelItemModel(),
        flagType: EffectFlagType? = null,
        subFlagType: EffectFlagType? = null,
        extra: Any? = null
    ): EffectFlagMaker = EditFactory.createFlagMaker(categoryModel, model, flagType, subFlagType, extra)

    /**
     * Every maker, nested ones included, is created against the same categoryModel. The method
     * returns nothing, because the built list is used only inside apply.
     */
    override fun onResult(categoryModel: EffectCategoryModel) {
        // Kotlin evaluates arguments before the call, so each child and sub maker is fully
        // configured before groupWith or attachSubMakers receives it. Only the brightness child
        // calls setDefaultChecked(false); the iris, sclera and reflection children keep whatever
        // the maker starts with. Each child lists its left flag before its right one.
        // notifyChanged comes last in the group's chain, after groupWith has received all four
        // children. The final entry sets no flag or title, only a seek progress of 8f.
        listOf(
            create(categoryModel, MoreSettingItemModel())
                .setFlagByValue(EffectFlag.more_setting_eyes.value)
                .setTitleFromResource(R.string.effect_eye_enhance_more_settings)
                .setAnimated(true)
                .setAutoSelect(true)
                .setLocked(true)
                .setGroupPosition(GroupPosition.BOTTOM)
                .groupWith(
                    true,
                    create(
                        categoryModel,
                        MoreSettingChildItemModel()
                    ).setTitleFromResource(R.string.effect_eye_enhance_brightness)
                        .setAutoSelect(true)
                        .setDefaultChecked(false)
                        .attachSubMakers(
                            listOf(
                                create(categoryModel, EffectSeekBarItemModel())
                                    .chainFlags(EffectFlag.enhance_brightness_left)
                                    .setAutoSelect(true),
                                create(
                                    categoryModel,
                                    EffectSeekBarItemModel()
                                )
                                    .chainFlags(EffectFlag.enhance_brightness_right)
                                    .setAutoSelect(true)
                            )
                        ),
                    create(
                        categoryModel,
                        MoreSettingChildItemModel()
                    )
                        .setTitleFromResource(R.string.effect_eye_enhance_iris)
                        .setAutoSelect(true)
                        .attachSubMakers(
                            listOf(
                                create(categoryModel, EffectSeekBarItemModel())
                                    .chainFlags(EffectFlag.enhance_iris_left)
                                    .setAutoSelect(true),
                                create(
                                    categoryModel,
                                    EffectSeekBarItemModel()
                                )
                                    .chainFlags(EffectFlag.enhance_iris_right)
                                    .setAutoSelect(true)
                            )
                        ),
                    create(
                        categoryModel,
                        MoreSettingChildItemModel()
                    )
                        .setTitleFromResource(R.string.effect_eye_enhance_sclera)
                        .setAutoSelect(true)
                        .attachSubMakers(
                            listOf(
                                create(categoryModel, EffectSeekBarItemModel())
                                    .chainFlags(EffectFlag.enhance_sclera_left)
                                    .setAutoSelect(true),
                                create(
                                    categoryModel,
                                    EffectSeekBarItemModel()
                                )
                                    .chainFlags(EffectFlag.enhance_sclera_right)
                                    .setAutoSelect(true)
                            )
                        ),
                    create(
                        categoryModel,
                        MoreSettingChildItemModel()
                    )
                        .setTitleFromResource(R.string.effect_eye_enhance_eye_reflection)
                        .setAutoSelect(true)
                        .attachSubMakers(
                            listOf(
                                create(categoryModel, EffectSeekBarItemModel())
                                    .chainFlags(EffectFlag.eye_reflection_left)
                                    .setAutoSelect(true),
                                create(
                                    categoryModel,
                                    EffectSeekBarItemModel()
                                )
                                    .chainFlags(EffectFlag.eye_reflection_right)
                                    .setAutoSelect(true)
                            )
                        )
                )
                .notifyChanged(),
            create(categoryModel, EffectSeekBarItemModel())
                .chainFlags(EffectFlag.enhance_removing_red_veins)
                .setTitleFromResource(R.string.effect_eye_enhance_removing_red_veins),
            create(categoryModel, EffectSeekBarItemModel())
                .chainFlags(EffectFlag.remove_flaw_glasses_glare)
                .setTitleFromResource(R.string.effect_eye_enhance_glasses_glare)
                .setEditable(true),
            create(categoryModel, EditPanelItemModel())
                .setSeekProgress(8f)
        ).apply {
            // The spread operator passes the four top-level makers as separate varargs in list
            // order. The nested children and sub makers are not in this array and reach the
            // category only through whatever groupWith and attachSubMakers keep.
            EditFactory.registerCategory(categoryModel, *toTypedArray())
            // Runs after registration, so the category is updated only once all four makers have
            // been passed to registerCategory.
            categoryModel.updatePanelItems()
        }
    }
}
