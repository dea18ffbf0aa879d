/*
 * Builds the body-beautify edit panel for one category model and registers it with EditFactory.
 * onResult wraps a three-entry menu of full body, upper body and lower body in a flag maker,
 * attaches one list of item makers to each entry, registers that tree, then asks the category
 * model to update its panel items. Every maker, the menu and the items alike, comes from
 * makeItemModel, which forwards to EditFactory.createFlagMaker with the same category model. The
 * three list builders only assemble makers and keep nothing between calls, so each onResult call
 * builds a fresh tree.
 */
package com.pelvofen.pixcake.ui.edit.factory.portrait

import effect.tab.EffectCategoryModel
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
import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingChildItemModel

/**
 * Holds no fields; all state lives in the makers built for the category model passed to onResult.
 */
object BodyBeautifyFactory : EditFactoryCallback {

    /**
     * fullBody is both the first menu entry and the selectCategory value, and each of the three
     * categories keys exactly one item list in menus, so adding a menu entry means adding it to
     * both the EffectMenuItemModel list and the map.
     */
    override fun onResult(categoryModel: EffectCategoryModel) {
        val fullBody = EffectCategory.bodyBeautify_fullBody
        val upperBody = EffectCategory.bodyBeautify_upperBody
        val lowerBody = EffectCategory.bodyBeautify_lowerBody
        EditFactory.registerCategory(
            categoryModel,
            makeItemModel(
                categoryModel,
                EffectMenuItemModel(listOf(fullBody, upperBody, lowerBody), menuType = EffectCategory.bodyBeautify)
            )
                .setShowHistory(true)
                .applyCategoryMenus(
                    selectCategory = fullBody,
                    addNotifier = true,
                    menus = mapOf(
                        fullBody to makeBodyShapeItems(categoryModel),
                        upperBody to makeUpperBodyItems(categoryModel),
                        lowerBody to makeWaistLegItems(categoryModel),
                    )
                )
        )
        // Called only after registerCategory has received the complete maker tree, so the update
        // runs once this panel's makers are registered.
        categoryModel.updatePanelItems()
    }

    /**
     * Public wrapper that the list builders call for every item; a call without an itemModel
     * argument gets a new EditPanelItemModel, and both flag types and itemSpecialTips stay null
     * unless passed. In this object only the height and leg-length makers pass a currentFlagType
     * (beauty_common), and none passes parentFlagType or itemSpecialTips.
     */
    fun makeItemModel(
        categoryModel: EffectCategoryModel,
        itemModel: EditPanelItemModel = EditPanelItemModel(),
        currentFlagType: EffectFlagType? = null,
        parentFlagType: EffectFlagType? = null,
        itemSpecialTips: Any? = null,
    ): EffectFlagMaker {
        return EditFactory.createFlagMaker(
            categoryModel,
            itemModel,
            currentFlagType,
            parentFlagType,
            itemSpecialTips
        )
    }

    /**
     * Full-body list of five makers, each top-level seek bar with span count 0. The AI reshape
     * maker is grouped through groupWith(true, ...) with a smooth-physique child that sets no span
     * count of its own, and the head maker is the only one here with a label. The last entry is a
     * bare EditPanelItemModel with no flags and seek progress 8f, the same tail that ends the
     * other two lists.
     */
    fun makeBodyShapeItems(
        categoryModel: EffectCategoryModel,
    ): List<EffectFlagMaker> {
        return listOf(
            makeItemModel(categoryModel, EffectSeekBarItemModel())
                .chainFlags(EffectFlag.body_beautify_ai_reshape)
                .setTitleFromResource(R.string.effect_body_beautify_ai_reshape)
                .setSpanCount(0)
                .groupWith(
                    true,
                    makeItemModel(categoryModel, EffectSeekBarItemModel())
                        .chainFlags(EffectFlag.body_beautify_smooth_physique)
                        .setTitleFromResource(R.string.effect_body_beautify_smooth_physique)
                ),
            makeItemModel(categoryModel, EffectSeekBarItemModel())
                .chainFlags(EffectFlag.body_beautify_head)
                .setTitleFromResource(R.string.effect_body_beautify_head)
                .setSpanCount(0)
                .setLabelFromResource(R.string.effect_body_beautify_head_tips),
            makeItemModel(categoryModel, EffectSeekBarItemModel())
                .chainFlags(EffectFlag.body_beautify_body)
                .setTitleFromResource(R.string.effect_body_beautify_body)
                .setSpanCount(0),
            makeItemModel(categoryModel, EffectSeekBarItemModel(), EffectFlagType.beauty_common)
                .chainFlags(EffectFlag.body_beautify_height)
                .setTitleFromResource(R.string.effect_body_beautify_height)
                .setSpanCount(0),
            makeItemModel(categoryModel, EditPanelItemModel())
                .setSeekProgress(8f)
        )
    }

    /**
     * Lower-body list: four seek-bar makers with span count 2 plus the same flagless 8f tail; leg
     * length alone passes beauty_common as currentFlagType, matching height in the full-body list.
     */
    fun makeWaistLegItems(
        categoryModel: EffectCategoryModel,
    ): List<EffectFlagMaker> {
        return listOf(
            makeItemModel(categoryModel, EffectSeekBarItemModel())
                .chainFlags(EffectFlag.body_beautify_waist)
                .setTitleFromResource(R.string.effect_body_beautify_waist)
                .setSpanCount(2),
            makeItemModel(categoryModel, EffectSeekBarItemModel())
                .chainFlags(EffectFlag.body_beautify_hips)
                .setTitleFromResource(R.string.effect_body_beautify_hips)
                .setSpanCount(2),
            makeItemModel(categoryModel, EffectSeekBarItemModel())
                .chainFlags(EffectFlag.body_beautify_leg_width)
                .setTitleFromResource(R.string.effect_body_beautify_leg_width)
                .setSpanCount(2),
            makeItemModel(categoryModel, EffectSeekBarItemModel(), EffectFlagType.beauty_common)
                .chainFlags(EffectFlag.body_beautify_leg_length)
                .setTitleFromResource(R.string.effect_body_beautify_leg_length)
                .setSpanCount(2),
            makeItemModel(categoryModel, EditPanelItemModel())
                .setSeekProgress(8f)
        )
    }

    /**
     * Upper-body list, with every top-level maker at span count 1. Neck, trapezius and square
     * shoulders are MoreSettingChildItemModel parents that chain no flag themselves; each carries
     * a left and a right seek-bar sub-maker that has a flag but no title. Trapezius and square
     * shoulders call setVisibleInPanel(true) while neck does not, so the three parents differ in
     * that setting.
     */
    fun makeUpperBodyItems(
        categoryModel: EffectCategoryModel,
    ): List<EffectFlagMaker> {
        return listOf(
            makeItemModel(categoryModel, MoreSettingChildItemModel())
                .setTitleFromResource(R.string.effect_body_beautify_neck)
                .setSpanCount(1)
                .attachSubMakers(
                    listOf(
                        makeItemModel(categoryModel, EffectSeekBarItemModel())
                            .chainFlags(EffectFlag.body_beautify_neck_left),
                        makeItemModel(categoryModel, EffectSeekBarItemModel())
                            .chainFlags(EffectFlag.body_beautify_neck_right)
                    )
                ),
            makeItemModel(categoryModel, EffectSeekBarItemModel())
                .chainFlags(EffectFlag.body_beautify_neck_length)
                .setTitleFromResource(R.string.effect_body_beautify_neck_length)
                .setSpanCount(1),
            makeItemModel(categoryModel, MoreSettingChildItemModel())
                .setTitleFromResource(R.string.effect_body_beautify_trapezius)
                .setSpanCount(1)
                .setVisibleInPanel(true)
                .attachSubMakers(
                    listOf(
                        makeItemModel(categoryModel, EffectSeekBarItemModel())
                            .chainFlags(EffectFlag.body_beautify_trapezius_left),
                        makeItemModel(categoryModel, EffectSeekBarItemModel())
                            .chainFlags(EffectFlag.body_beautify_trapezius_right)
                    )
                ),
            makeItemModel(categoryModel, MoreSettingChildItemModel())
                .setTitleFromResource(R.string.effect_body_beautify_square_shoulders)
                .setSpanCount(1)
                .setVisibleInPanel(true)
                .attachSubMakers(
                    listOf(
                        makeItemModel(categoryModel, EffectSeekBarItemModel())
                            .chainFlags(EffectFlag.body_beautify_square_shoulders_left),
                        makeItemModel(categoryModel, EffectSeekBarItemModel())
                            .chainFlags(EffectFlag.body_beautify_square_shoulders_right)
                    )
                ),
            makeItemModel(categoryModel, EffectSeekBarItemModel())
                .chainFlags(EffectFlag.body_beautify_arms)
                .setTitleFromResource(R.string.effect_body_beautify_arms)
                .setSpanCount(1),
            makeItemModel(categoryModel, EffectSeekBarItemModel())
                .chainFlags(EffectFlag.body_beautify_breasts)
                .setTitleFromResource(R.string.effect_body_beautify_breasts)
                .setSpanCount(1),
            makeItemModel(categoryModel, EditPanelItemModel())
                .setSeekProgress(8f)
        )
    }

}
