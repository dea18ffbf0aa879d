/*
 * Builds the skin-adjust edit panel with retouch, texture and color menus, registers it through
 * EditFactory, then updates the category model's panel items. The item factory is a local function
 * inside onResult that captures categoryModel. The three list builders receive it as an
 * (EditPanelItemModel) -> EffectFlagMaker reference, so they never see the category model, and
 * every maker they create is bound to the one onResult was given. The list builders only return
 * makers; registration and the panel update happen once per onResult call, in that order.
 */
package com.pelvofen.pixcake.ui.edit.factory.portrait

import effect.tab.EffectCategoryModel
import com.pelvofen.core.model.MaterialType
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.factory.EditFactory
import com.pelvofen.pixcake.ui.edit.factory.EditFactoryCallback
import com.pelvofen.pixcake.ui.edit.factory.EffectFlagMaker
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel

/**
 * Holds no fields; all state lives in the makers built for the category model passed to onResult.
 */
object SkinAdjustFactory : EditFactoryCallback {

    /**
     * Because the list builders take a one-argument function, Kotlin adapts the ::makeItemModel
     * reference using the defaults for the other three parameters. Every item in those lists
     * therefore gets null currentFlagType, parentFlagType and itemSpecialTips; only a direct call
     * here could pass them.
     */
    override fun onResult(categoryModel: EffectCategoryModel) {
        // Builds an item bound to this category; handed to the list builders by reference.
        fun makeItemModel(
            itemModel: EditPanelItemModel = EditPanelItemModel(),
            currentFlagType: EffectFlagType? = null,
            parentFlagType: EffectFlagType? = null,
            itemSpecialTips: Any? = null,
        ): EffectFlagMaker {
            // categoryModel comes from the enclosing onResult rather than a parameter, which is
            // what binds each maker to this category.
            return EditFactory.createFlagMaker(
                categoryModel,
                itemModel,
                currentFlagType,
                parentFlagType,
                itemSpecialTips
            )
        }

        // retouch is the first menu entry and the selectCategory value, and each of the three
        // categories keys exactly one list in menus, so a new entry needs both a place in the menu
        // list and a map key.
        val retouch = EffectCategory.skinAdjust_retouch
        val texture = EffectCategory.skinAdjust_texture
        val color = EffectCategory.skinAdjust_color
        EditFactory.registerCategory(
            categoryModel,
            makeItemModel(
                EffectMenuItemModel(listOf(retouch, texture, color), menuType = EffectCategory.skinAdjust)
            )
                .setShowHistory(true)
                .applyCategoryMenus(
                    selectCategory = retouch,
                    addNotifier = true,
                    menus = mapOf(
                        retouch to makeRetouchItems(::makeItemModel),
                        texture to makeTextureItems(::makeItemModel),
                        color to makeColorItems(::makeItemModel),
                    )
                )
        )
        // Runs after registerCategory has received the full maker tree.
        categoryModel.updatePanelItems()
    }

    /**
     * Color list of ten makers. It opens with six seek bars at span count 2, of which only
     * ai_unify_face_complexion carries a label. The MaterialType.skin_color material item chains
     * two flags, skin_color_type and skin_color_amount, sets no span count and is the only maker
     * in this object that calls notifyChanged. Temperature and tint each get a two-entry gradient
     * color list, and the list ends with the flagless EditPanelItemModel at seek progress 8f that
     * closes every list here.
     */
    fun makeColorItems(
        itemMaker: (EditPanelItemModel) -> EffectFlagMaker,
    ): List<EffectFlagMaker> {
        return listOf(
            itemMaker(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.skin_color_radiance)
                .setTitleFromResource(R.string.effect_skin_radiance)
                .setSpanCount(2),
            itemMaker(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.skin_color_whiten)
                .setTitleFromResource(R.string.effect_skin_whiten)
                .setSpanCount(2),
            itemMaker(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.skin_color_rosy_complexion)
                .setTitleFromResource(R.string.effect_skin_rosy_complexion)
                .setSpanCount(2),
            itemMaker(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.ai_unify_face_complexion)
                .setTitleFromResource(R.string.effect_skin_ai_unify_face_complexion)
                .setSpanCount(2)
                .setLabelFromResource(R.string.effect_skin_ai_unify_face_complexion_tips),
            itemMaker(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.ai_unify_body_complexion)
                .setTitleFromResource(R.string.effect_skin_ai_unify_body_complexion)
                .setSpanCount(2),
            itemMaker(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.unify_body_complexion)
                .setTitleFromResource(R.string.effect_skin_unify_body_complexion)
                .setSpanCount(2),
            itemMaker(EffectMaterialViewModel(MaterialType.skin_color))
                .chainFlags(
                    EffectFlag.skin_color_type,
                    EffectFlag.skin_color_amount,
                )
                .setTitleFromResource(R.string.effect_skin_select_tone)
                .notifyChanged(),
            itemMaker(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.skin_color_temperature)
                .setTitleFromResource(R.string.effect_skin_temperature)
                .setSpanCount(2)
                .setGradientColors(listOf("#A3E9FF", "#FFAC92")),
            itemMaker(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.skin_color_tint)
                .setTitleFromResource(R.string.effect_skin_tint)
                .setSpanCount(2)
                .setGradientColors(listOf("#7CC06C", "#BE53FF")),
            itemMaker(EditPanelItemModel())
                .setSeekProgress(8f)
        )
    }

    /**
     * Retouch list, in which every top-level seek bar uses span count 0. Even dodge-burn is
     * visible in the panel with seek bar value 5f. Sculpt dodge-burn is locked and grouped with
     * facial-features and contours children; its setVisibleInPanel(true) comes after groupWith, so
     * it applies to whatever groupWith returns. Face and body frequency separation each group a
     * high-frequency and a low-frequency child. Every grouped child sets seek bar value 5f and no
     * span count, and sets its title before chaining its flag.
     */
    fun makeRetouchItems(
        itemMaker: (EditPanelItemModel) -> EffectFlagMaker,
    ): List<EffectFlagMaker> {
        return listOf(
            itemMaker(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.even_dodge_burn)
                .setTitleFromResource(R.string.effect_skin_even_dodge_burn)
                .setSpanCount(0)
                .setVisibleInPanel(true)
                .setSeekBarValue(5f),
            itemMaker(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.sculpt_dodge_burn)
                .setTitleFromResource(R.string.effect_skin_sculpt_dodge_burn)
                .setSpanCount(0)
                .setLocked(true)
                .groupWith(
                    true,
                    itemMaker(EffectSeekBarItemModel())
                        .setTitleFromResource(R.string.effect_skin_facial_features)
                        .chainFlags(EffectFlag.facial_features)
                        .setSeekBarValue(5f),
                    itemMaker(EffectSeekBarItemModel())
                        .setTitleFromResource(R.string.effect_skin_facial_contours)
                        .chainFlags(EffectFlag.facial_fontours)
                        .setSeekBarValue(5f)
                )
                .setVisibleInPanel(true),
            itemMaker(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.textured_smoothing)
                .setTitleFromResource(R.string.effect_skin_textured_smoothing)
                .setSpanCount(0),
            itemMaker(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.face_frequency_separation)
                .setTitleFromResource(R.string.effect_skin_face_frequency_separation)
                .setSpanCount(0)
                .groupWith(
                    true,
                    itemMaker(EffectSeekBarItemModel())
                        .setTitleFromResource(R.string.effect_skin_face_high_frequency)
                        .chainFlags(EffectFlag.face_high_frequency)
                        .setSeekBarValue(5f),
                    itemMaker(EffectSeekBarItemModel())
                        .setTitleFromResource(R.string.effect_skin_face_low_frequency)
                        .chainFlags(EffectFlag.face_low_frequency)
                        .setSeekBarValue(5f)
                ),
            itemMaker(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.body_frequency_separation)
                .setTitleFromResource(R.string.effect_skin_body_frequency_separation)
                .setSpanCount(0)
                .groupWith(
                    true,
                    itemMaker(EffectSeekBarItemModel())
                        .setTitleFromResource(R.string.effect_skin_body_high_frequency)
                        .chainFlags(EffectFlag.body_high_frequency)
                        .setSeekBarValue(5f),
                    itemMaker(EffectSeekBarItemModel())
                        .setTitleFromResource(R.string.effect_skin_body_low_frequency)
                        .chainFlags(EffectFlag.body_low_frequency)
                        .setSeekBarValue(5f)
                ),
            itemMaker(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.face_skin_smoothing)
                .setTitleFromResource(R.string.effect_skin_face_skin_smoothing)
                .setSpanCount(0),
            itemMaker(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.body_skin_smoothing)
                .setTitleFromResource(R.string.effect_skin_body_skin_smoothing)
                .setSpanCount(0),
            itemMaker(EditPanelItemModel())
                .setSeekProgress(8f)
        )
    }

    /**
     * Texture list: a MaterialType.skinTexture material maker that chains only skin_texture and
     * has no title or span count, then glossiness, texture and clarity seek bars at span count 1,
     * and the same flagless 8f tail.
     */
    fun makeTextureItems(
        itemMaker: (EditPanelItemModel) -> EffectFlagMaker,
    ): List<EffectFlagMaker> {
        return listOf(
            itemMaker(EffectMaterialViewModel(MaterialType.skinTexture))
                .chainFlags(EffectFlag.skin_texture),
            itemMaker(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.skin_texture_glossiness)
                .setTitleFromResource(R.string.effect_skin_glossiness)
                .setSpanCount(1),
            itemMaker(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.skin_texture_texture)
                .setTitleFromResource(R.string.effect_skin_texture_value)
                .setSpanCount(1),
            itemMaker(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.skin_texture_clarity)
                .setTitleFromResource(R.string.effect_skin_clarity)
                .setSpanCount(1),
            itemMaker(EditPanelItemModel())
                .setSeekProgress(8f)
        )
    }

}
