/*
 * Builds the remove-flaw edit panel for one category model: a menu with three sub-menus (face
 * flaws, face texture, body flaws), each filled with flag makers that tie an effect flag, a title
 * string and layout settings to a panel item model. onResult wraps EditFactory.createFlagMaker in
 * a local function that captures the category model and hands a reference to it to the three list
 * builders. It then registers the menu maker and asks the model to update its panel items. The
 * builders never use the category model directly; every maker they return comes from the callback
 * they are given.
 */
package com.pelvofen.pixcake.ui.edit.factory.portrait

import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.factory.EditFactory
import com.pelvofen.pixcake.ui.edit.factory.EditFactoryCallback
import com.pelvofen.pixcake.ui.edit.factory.EffectFlagMaker
import effect.tab.EffectCategoryModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingChildItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.SwitchItemModel

/**
 * The object has no fields, so each onResult call builds a new set of makers for the model passed
 * in, and repeated calls share nothing through this object.
 */
object RemoveFlawFactory : EditFactoryCallback {
    /**
     * As ::makeItemModel, the local function fits the builders' (EditPanelItemModel) ->
     * EffectFlagMaker parameter because Kotlin takes flagType, maxValue and minValue from their
     * null defaults. Every maker below is therefore created from the item model alone, together
     * with the captured categoryModel.
     */
    override fun onResult(categoryModel: EffectCategoryModel) {
        // Builds an item maker bound to this category model
        fun makeItemModel(
            model: EditPanelItemModel = EditPanelItemModel(),
            flagType: EffectFlagType? = null,
            maxValue: EffectFlagType? = null,
            minValue: Any? = null,
        ) = EditFactory.createFlagMaker(
            categoryModel,
            model,
            flagType,
            maxValue,
            minValue,
        )

        // The top maker wraps an EffectMenuItemModel whose items list and menus map name the same
        // three categories, with face flaws selected first. Each of the three builders ends its
        // list with a maker on a plain EditPanelItemModel given setSeekProgress(8f). In the face
        // texture list, top-level items use span count 1, and the smile-line entry is a
        // MoreSettingChildItemModel that carries the title and help tip itself and attaches
        // untitled left and right seek bars as sub makers. In the body list, items use span count
        // 2, and the locked stretch-marks slider is grouped with the pregnancy-line slider.
        EditFactory.registerCategory(
            categoryModel,
            makeItemModel(
                EffectMenuItemModel(
                    items = listOf(
                        EffectCategory.removeFlaw_faceFlaw,
                        EffectCategory.removeFlaw_faceTexture,
                        EffectCategory.removeFlaw_bodyFlaw,
                    ),
                    menuType = EffectCategory.removeFlaw,
                )
            ).setShowHistory(true).applyCategoryMenus(
                selectCategory = EffectCategory.removeFlaw_faceFlaw,
                addNotifier = true,
                menus = mapOf(
                    EffectCategory.removeFlaw_faceFlaw to createFaceItems(::makeItemModel),
                    EffectCategory.removeFlaw_faceTexture to createFaceTextureItems(::makeItemModel),
                    EffectCategory.removeFlaw_bodyFlaw to createBodyItems(::makeItemModel),
                ),
            ),
        )
        // Called only after registerCategory has received the fully built menu maker with all
        // three sub-menu lists already constructed.
        categoryModel.updatePanelItems()
    }

    /**
     * Returns eight makers in display order, with span count 0 on every top-level entry. The mole
     * and makeup-protection entries are SwitchItemModel toggles, and the rest are
     * EffectSeekBarItemModel sliders. Twice a locked slider is grouped with a second slider
     * through groupWith(true, …): freckle-acne with freckle, and eye bags with lower eyelids. The
     * nested sliders set neither a span count nor a lock. Dark circle, double chin and makeup
     * protection carry help tips. The eighth maker carries no flag or title and only sets seek
     * progress 8f.
     */
    fun createFaceItems(
        factoryCallback: (EditPanelItemModel) -> EffectFlagMaker
    ): List<EffectFlagMaker> = listOf(
        factoryCallback(EffectSeekBarItemModel())
            .chainFlags(EffectFlag.remove_flaw_freckle_acne)
            .setTitleFromResource(R.string.effect_remove_flaw_freckle_acne)
            .setLocked(true)
            .setSpanCount(0).groupWith(
                true,
                factoryCallback(EffectSeekBarItemModel())
                    .chainFlags(EffectFlag.remove_flaw_freckle)
                    .setTitleFromResource(R.string.effect_remove_flaw_freckle_acne_texture)
            ),

        factoryCallback(SwitchItemModel())
            .chainFlags(EffectFlag.remove_flaw_face_mole)
            .setTitleFromResource(R.string.effect_remove_flaw_face_mole)
            .setSpanCount(0),

        factoryCallback(EffectSeekBarItemModel())
            .chainFlags(EffectFlag.remove_flaw_reduce_face_shine)
            .setTitleFromResource(R.string.effect_remove_flaw_reduce_face_shine)
            .setSpanCount(0),

        factoryCallback(EffectSeekBarItemModel())
            .chainFlags(EffectFlag.remove_flaw_dark_circle)
            .setTitleFromResource(R.string.effect_remove_flaw_dark_circle)
            .setSpanCount(0)
            .setHelpTip(R.string.effect_remove_flaw_dark_circle_tip),

        factoryCallback(EffectSeekBarItemModel())
            .chainFlags(EffectFlag.remove_flaw_eye_bags)
            .setTitleFromResource(R.string.effect_remove_flaw_eye_bags)
            .setLocked(true)
            .setSpanCount(0)
            .groupWith(
                true,
                factoryCallback(EffectSeekBarItemModel())
                    .chainFlags(EffectFlag.remove_flaw_lower_eyelids)
                    .setTitleFromResource(R.string.effect_remove_flaw_lower_eyelids)
            ),

        factoryCallback(EffectSeekBarItemModel())
            .chainFlags(EffectFlag.remove_flaw_double_chin)
            .setTitleFromResource(R.string.effect_remove_flaw_double_chin)
            .setSpanCount(0)
            .setHelpTip(R.string.effect_remove_flaw_double_chin_tip),

        factoryCallback(SwitchItemModel())
            .chainFlags(EffectFlag.makeup_protection)
            .setTitleFromResource(R.string.effect_remove_flaw_makeup_protection)
            .setSpanCount(0)
            .setHelpTip(R.string.effect_remove_flaw_makeup_protection_tip),

        factoryCallback(EditPanelItemModel()).setSeekProgress(8f),
    )

    /**
     * 脸部肌理
     */
    fun createFaceTextureItems(
        factoryCallback: (EditPanelItemModel) -> EffectFlagMaker
    ): List<EffectFlagMaker> = listOf(
        factoryCallback(EffectSeekBarItemModel())
            .chainFlags(EffectFlag.remove_flaw_face_forehead_wrinkle)
            .setTitleFromResource(R.string.effect_remove_flaw_face_forehead_wrinkle)
            .setSpanCount(1),

        factoryCallback(EffectSeekBarItemModel())
            .chainFlags(EffectFlag.remove_flaw_eleven_line)
            .setTitleFromResource(R.string.effect_remove_flaw_eleven_line)
            .setSpanCount(1),

        factoryCallback(EffectSeekBarItemModel())
            .chainFlags(EffectFlag.remove_flaw_eye_wrinkle)
            .setTitleFromResource(R.string.effect_remove_flaw_eye_wrinkle)
            .setSpanCount(1),

        factoryCallback(MoreSettingChildItemModel())
            .setTitleFromResource(R.string.effect_remove_flaw_smile_line)
            .setSpanCount(1)
            .attachSubMakers(
                listOf(
                    factoryCallback(EffectSeekBarItemModel())
                        .chainFlags(EffectFlag.remove_flaw_smile_line_left),
                    factoryCallback(EffectSeekBarItemModel())
                        .chainFlags(EffectFlag.remove_flaw_smile_line_right)
                )
            ).setHelpTip(R.string.effect_remove_flaw_smile_line_tip),

        factoryCallback(EffectSeekBarItemModel())
            .chainFlags(EffectFlag.remove_flaw_marionette_line)
            .setTitleFromResource(R.string.effect_remove_flaw_marionette_line)
            .setSpanCount(1),

        factoryCallback(EffectSeekBarItemModel())
            .chainFlags(EffectFlag.remove_flaw_lip_wrinkles_flakes)
            .setTitleFromResource(R.string.effect_remove_flaw_lip_wrinkles_flakes)
            .setSpanCount(1),

        factoryCallback(EditPanelItemModel()).setSeekProgress(8f),
    )

    /**
     * 身体瑕疵
     */
    fun createBodyItems(
        factoryCallback: (EditPanelItemModel) -> EffectFlagMaker
    ): List<EffectFlagMaker> = listOf(
        factoryCallback(EffectSeekBarItemModel())
            .chainFlags(EffectFlag.body_blemish)
            .setTitleFromResource(R.string.effect_remove_flaw_body_blemish)
            .setSpanCount(2),

        factoryCallback(EffectSeekBarItemModel())
            .chainFlags(EffectFlag.body_blemish_infant)
            .setTitleFromResource(R.string.effect_remove_flaw_infant_body_blemish)
            .setSpanCount(2).setHelpTip(R.string.effect_remove_flaw_infant_body_blemish_tip),

        factoryCallback(EffectSeekBarItemModel())
            .chainFlags(EffectFlag.remove_flaw_neck_wrinkle)
            .setTitleFromResource(R.string.effect_remove_flaw_neck_wrinkle)
            .setSpanCount(2),

        factoryCallback(EffectSeekBarItemModel())
            .chainFlags(EffectFlag.armpit_touc_up)
            .setTitleFromResource(R.string.effect_remove_flaw_armpit_touchup)
            .setSpanCount(2),

        factoryCallback(EffectSeekBarItemModel())
            .chainFlags(EffectFlag.remove_flaw_stomach_stretch_marks)
            .setLocked(true)
            .setTitleFromResource(R.string.effect_remove_flaw_stomach_stretch_marks)
            .setSpanCount(2)
            .groupWith(
                true,
                factoryCallback(EffectSeekBarItemModel())
                    .chainFlags(EffectFlag.remove_flaw_pregnancy_line)
                    .setTitleFromResource(R.string.effect_remove_flaw_pregnancy_line)
            ),
        factoryCallback(EditPanelItemModel()).setSeekProgress(8f),
    )
}
