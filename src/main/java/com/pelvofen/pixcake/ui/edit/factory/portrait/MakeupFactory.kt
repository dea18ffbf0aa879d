/*
 * Builds the makeup section of the portrait edit panel, where onResult registers one root menu
 * over twelve makeup categories with the given category model and then refreshes that model. Each
 * of the *Items functions turns a row of panel item models into EffectFlagMaker chains through a
 * caller-supplied callback. onResult fills that callback with makeItemModel, so every maker in the
 * tree is created against the same category model. Eleven sub-menus share one shape: a material
 * picker tied to a MaterialType and its flags, an amount slider or a left/right slider group, and
 * a trailing plain item with seek progress 8f. The enhance menu instead nests grouped, locked eye
 * and lip adjustments. The object holds no fields, so nothing is carried over between calls.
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
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectGroupItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.GroupPosition
import com.pelvofen.pixcake.ui.edit.panel.vm.MakeupLipItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel

/**
 * Stateless singleton; onResult is the callback entry point, and the public item builders take any
 * callback that maps an EditPanelItemModel to an EffectFlagMaker, so they do not depend on
 * onResult having run.
 */
object MakeupFactory : EditFactoryCallback {
    /**
     * Forwards to EditFactory.createFlagMaker. Every call in this file passes only categoryModel
     * and a model, so lockedType, hiddenType and state stay null each time. The default model is
     * evaluated per call, so an omitted model gives a fresh EditPanelItemModel rather than a
     * shared one.
     */
    private fun makeItemModel(
        categoryModel: EffectCategoryModel,
        model: EditPanelItemModel = EditPanelItemModel(),
        lockedType: EffectFlagType? = null,
        hiddenType: EffectFlagType? = null,
        state: Any? = null,
    ): EffectFlagMaker {
        // The maker comes back from createFlagMaker as is; every setter chained in the builders
        // below is applied on top of whatever it starts with.
        return EditFactory.createFlagMaker(
            categoryModel,
            model,
            lockedType,
            hiddenType,
            state
        )
    }

    /**
     * Builds the whole menu tree in one pass before registering it. Each sub-menu lambda captures
     * this categoryModel, so all makers, root and children, belong to the same category model.
     */
    override fun onResult(categoryModel: EffectCategoryModel) {
        // Used only as the root menu's menuType; it is neither an entry of items nor a key of the
        // menus map.
        val makeu_cate = EffectCategory.makeu_cate
        // 化妆二级菜单
        val makeup_enhance_cate = EffectCategory.makeup_enhance_cate
        val makeup_suite_cate = EffectCategory.makeup_suite_cate
        val makeup_lipstick_cate = EffectCategory.makeup_lipstick_cate
        val makeup_eyebrow_cate = EffectCategory.makeup_eyebrow_cate
        val makeup_blush_cate = EffectCategory.makeup_blush_cate
        val makeup_contour_cate = EffectCategory.makeup_contour_cate
        val makeup_eyeshadow_cate = EffectCategory.makeup_eyeshadow_cate
        val makeup_eyeliner_cate = EffectCategory.makeup_eyeliner_cate
        val makeup_eyelash_cate = EffectCategory.makeup_eyelash_cate
        val makeup_eyelids_cate = EffectCategory.makeup_eyelids_cate
        val makeup_contacts_cate = EffectCategory.makeup_contacts_cate
        // Each of these twelve categories appears once in items, which is handed to
        // EffectMenuItemModel in that order, and once as a key of the menus map below. A category
        // added to one should also be added to the other.
        val makeup_faceDecorations_cate = EffectCategory.makeup_faceDecorations_cate

        /*
         * 子item列表
         */
        val items = listOf(
            // 增强
            makeup_enhance_cate,
            // 套装
            makeup_suite_cate,
            // 口红
            makeup_lipstick_cate,
            // 眉毛
            makeup_eyebrow_cate,
            // 腮红
            makeup_blush_cate,
            // 修容
            makeup_contour_cate,
            // 眼影
            makeup_eyeshadow_cate,
            // 眼线
            makeup_eyeliner_cate,
            // 睫毛
            makeup_eyelash_cate,
            // 眼皮
            makeup_eyelids_cate,
            // 美瞳
            makeup_contacts_cate,
            // 脸部装饰
            makeup_faceDecorations_cate
        )
        // The root maker wraps an EffectMenuItemModel whose initCategory, like selectCategory in
        // applyCategoryMenus, is makeup_suite_cate, so both name the suite sub-menu as the
        // starting one; change them together. The root flag is set from the raw EffectFlag.makeup
        // value, and history is shown. The map's entry order differs from items, so the key, not
        // the position, is what links a category to its list of makers.
        EditFactory.registerCategory(
            categoryModel,
            makeItemModel(
                categoryModel,
                EffectMenuItemModel(items, menuType = makeu_cate, initCategory = makeup_suite_cate)
            )
                .setFlagByValue(EffectFlag.makeup.value)
                .setShowHistory(true)
                .applyCategoryMenus(
                    selectCategory = makeup_suite_cate,
                    menus = mapOf(
                        makeup_enhance_cate to enhanceItems { makeItemModel(categoryModel, it) },
                        makeup_suite_cate to suiteItems { makeItemModel(categoryModel, it) },
                        makeup_eyebrow_cate to eyebrowItems { makeItemModel(categoryModel, it) },
                        makeup_eyeshadow_cate to eyeshadowItems { makeItemModel(categoryModel, it) },
                        makeup_eyelash_cate to eyelashItems { makeItemModel(categoryModel, it) },
                        makeup_eyeliner_cate to eyelinerItems { makeItemModel(categoryModel, it) },
                        makeup_contacts_cate to contactsItems { makeItemModel(categoryModel, it) },
                        makeup_blush_cate to blushItems { makeItemModel(categoryModel, it) },
                        makeup_lipstick_cate to lipstickItems { makeItemModel(categoryModel, it) },
                        makeup_contour_cate to contourItems { makeItemModel(categoryModel, it) },
                        makeup_eyelids_cate to eyelidsItems { makeItemModel(categoryModel, it) },
                        makeup_faceDecorations_cate to faceDecorationItems {
                            // Same wrapper as the other entries, only laid out over several lines.
                            makeItemModel(categoryModel, it)
                        },
                    )
                )
        )
        // Runs once per onResult, after registerCategory has been given the fully built tree.
        categoryModel.refreshEditing()
    }

    /**
     * Suite sub-menu: three makers built through the callback in list order.
     */
    fun suiteItems(callback: (EditPanelItemModel) -> EffectFlagMaker): List<EffectFlagMaker> {
        // The material picker is the only maker here ending in notifyChanged. The amount slider
        // shares the generic material_level title with blush, eyelids, eyeshadow, contacts,
        // contour and face decorations, and has a menu. The last item is the plain model with seek
        // progress 8f that closes every list in this file.
        return listOf(
            callback.invoke(EffectMaterialViewModel(MaterialType.makeup_suite))
                .setTitleFromResource(R.string.effect_makeup_suite)
                .chainFlags(EffectFlag.makeup_suite)
                .notifyChanged(),

            callback.invoke(EffectSeekBarItemModel())
                .setTitleFromResource(R.string.material_level)
                .chainFlags(EffectFlag.makeup_suite_amount)
                .setHasMenu(true),

            callback.invoke(EditPanelItemModel()).setSeekProgress(8f)
        )
    }

    /**
     * Lipstick sub-menu: material picker, amount slider, texture item and the trailing 8f item.
     */
    fun lipstickItems(callback: (EditPanelItemModel) -> EffectFlagMaker): List<EffectFlagMaker> {
        // The material picker carries both makeup_lipstick and makeup_lipstick_color. The texture
        // item (MakeupLipItemModel) is also chained to makeup_lipstick, so two makers in this list
        // bind the same flag. Unlike the other amount sliders, this one uses its own
        // lipstick-amount title rather than material_level.
        return listOf(
            callback.invoke(EffectMaterialViewModel(MaterialType.makeup_lipstick))
                .setTitleFromResource(R.string.effect_makeup_lipstick)
                .chainFlags(EffectFlag.makeup_lipstick, EffectFlag.makeup_lipstick_color),

            callback.invoke(EffectSeekBarItemModel())
                .setTitleFromResource(R.string.effect_makeup_lipstick_amount)
                .chainFlags(EffectFlag.makeup_lipstick_amount)
                .setHasMenu(true),

            // 口红质感
            callback.invoke(MakeupLipItemModel())
                .chainFlags(EffectFlag.makeup_lipstick)
                .setTitleFromResource(R.string.effect_makeup_lipstick_texture)
                .setHasMenu(true),

            callback.invoke(EditPanelItemModel()).setSeekProgress(8f),
        )
    }

    /**
     * Enhance sub-menu: unlike the others, it has no material picker, only sliders and slider
     * groups. Highlights and nose shadow are single sliders without a menu. Eyebrow makeup is a
     * titled group whose left and right sliders carry no title of their own.
     */
    fun enhanceItems(callback: (EditPanelItemModel) -> EffectFlagMaker): List<EffectFlagMaker> {
        // Two makers are locked and expand through groupWith(true, ...). The more-settings item,
        // set by raw flag value and placed at GroupPosition.BOTTOM, groups four eye groups and
        // ends in notifyChanged. Its bindEffectFlags passes null and then the eye_amount
        // left/right values, the same flags chained on the first group's sliders. Only that
        // eye-amount group is setDefaultChecked(false) and lacks setFeatureEnabled(true). The
        // lip-amount slider groups saturation, brightness and dimensionality sliders, each
        // feature-enabled. Every eye slider is auto-selecting; the lip sliders are not.
        return listOf(
            /*
             * 高光
             */
            callback.invoke(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.makeup_highlights)
                .setTitleFromResource(R.string.effect_makeup_highlights),

            /*
             * 鼻影
             */
            callback.invoke(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.makeup_shadow_contour)
                .setTitleFromResource(R.string.makeup_shadow_contour),

            /*
             * 眉妆
             */
            callback.invoke(EffectGroupItemModel())
                .setTitleFromResource(R.string.effect_makeup_eyebrow_makeup)
                .attachSubMakers(
                    listOf(
                        callback.invoke(EffectSeekBarItemModel()).chainFlags(EffectFlag.makeup_eyebrow_makeup_left),
                        callback.invoke(EffectSeekBarItemModel()).chainFlags(EffectFlag.makeup_eyebrow_makeup_right)
                    )
                ),

            /*
             * 更多设置
             */
            callback.invoke(MoreSettingItemModel())
                .setFlagByValue(EffectFlag.more_setting_makeup.value)
                .bindEffectFlags(
                    null,
                    EffectFlag.makeup_eye_amount_left.value,
                    EffectFlag.makeup_eye_amount_right.value
                )
                .setTitleFromResource(R.string.effect_makeup_more_settings)
                .setAnimated(true)
                .setAutoSelect(true)
                .setLocked(true)
                .setGroupPosition(GroupPosition.BOTTOM)
                .groupWith(
                    true,
                    /*
                     * 眼部调整
                     */
                    callback.invoke(EffectGroupItemModel())
                        .setTitleFromResource(R.string.effect_makeup_eye_amount)
                        .setAutoSelect(true)
                        .setDefaultChecked(false)
                        .attachSubMakers(
                            listOf(
                                callback.invoke(EffectSeekBarItemModel())
                                    .chainFlags(EffectFlag.makeup_eye_amount_left).setAutoSelect(true),
                                callback.invoke(EffectSeekBarItemModel())
                                    .chainFlags(EffectFlag.makeup_eye_amount_right).setAutoSelect(true)
                            )
                        ),
                    /*
                     * 眼部饱和度
                     */
                    callback.invoke(EffectGroupItemModel())
                        .setTitleFromResource(R.string.effect_makeup_eye_saturation)
                        .setAutoSelect(true)
                        .setFeatureEnabled(true)
                        .attachSubMakers(
                            listOf(
                                callback.invoke(EffectSeekBarItemModel())
                                    .chainFlags(EffectFlag.makeup_eye_saturation_left).setAutoSelect(true),
                                callback.invoke(EffectSeekBarItemModel())
                                    .chainFlags(EffectFlag.makeup_eye_saturation_right).setAutoSelect(true)
                            )
                        ),
                    /*
                     * 眼部亮度
                     */
                    callback.invoke(EffectGroupItemModel())
                        .setTitleFromResource(R.string.effect_makeup_eye_brightness)
                        .setAutoSelect(true)
                        .setFeatureEnabled(true)
                        .attachSubMakers(
                            listOf(
                                callback.invoke(EffectSeekBarItemModel())
                                    .chainFlags(EffectFlag.makeup_eye_brightness_left).setAutoSelect(true),
                                callback.invoke(EffectSeekBarItemModel())
                                    .chainFlags(EffectFlag.makeup_eye_brightness_right).setAutoSelect(true)
                            )
                        ),
                    /*
                     * 眼部立体度
                     */
                    callback.invoke(EffectGroupItemModel())
                        .setTitleFromResource(R.string.effect_makeup_eye_dimensionality)
                        .setAutoSelect(true)
                        .setFeatureEnabled(true)
                        .attachSubMakers(
                            listOf(
                                callback.invoke(EffectSeekBarItemModel())
                                    .chainFlags(EffectFlag.makeup_eye_dimensionality_left).setAutoSelect(true),
                                callback.invoke(EffectSeekBarItemModel())
                                    .chainFlags(EffectFlag.makeup_eye_dimensionality_right).setAutoSelect(true)
                            )
                        ),
                )
                .notifyChanged(),
            /*
             * 唇部调整
             */
            callback.invoke(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.makeup_lip_amount)
                .setTitleFromResource(R.string.effect_makeup_lip_amount)
                .setLocked(true)
                .groupWith(
                    true,
                    callback.invoke(EffectSeekBarItemModel()).chainFlags(EffectFlag.makeup_lip_saturation)
                        .setFeatureEnabled(true).setTitleFromResource(
                            R.string.effect_makeup_lip_saturation
                        ),

                    callback.invoke(EffectSeekBarItemModel()).chainFlags(EffectFlag.makeup_lip_brightness)
                        .setFeatureEnabled(true).setTitleFromResource(
                            R.string.effect_makeup_lip_brightness
                        ),

                    callback.invoke(EffectSeekBarItemModel()).chainFlags(EffectFlag.makeup_lip_dimensionality)
                        .setFeatureEnabled(true).setTitleFromResource(
                            R.string.effect_makeup_lip_dimensionality
                        ),

                    ),
            // spacing
            callback.invoke(EditPanelItemModel()).setSeekProgress(8f),
        )
    }

    /**
     * Eyebrow sub-menu: material picker, alpha group and the trailing 8f item.
     */
    fun eyebrowItems(callback: (EditPanelItemModel) -> EffectFlagMaker): List<EffectFlagMaker> {
        // The material picker carries both the eyebrow and eyebrow_color flags. The alpha group
        // holds two untitled sliders for the left and right eyebrow amounts, and setHasMenu is
        // chained after attachSubMakers.
        return listOf(
            callback.invoke(EffectMaterialViewModel(MaterialType.makeup_eyebrow))
                .setTitleFromResource(R.string.effect_makeup_eyebrow)
                .chainFlags(EffectFlag.makeup_eyebrow, EffectFlag.makeup_eyebrow_color),

            callback.invoke(EffectGroupItemModel())
                .setTitleFromResource(R.string.effect_makeup_eyebrow_alpha)
                .attachSubMakers(
                    listOf(
                        callback.invoke(EffectSeekBarItemModel()).chainFlags(EffectFlag.makeup_eyebrow_amount_left),
                        callback.invoke(EffectSeekBarItemModel()).chainFlags(EffectFlag.makeup_eyebrow_amount_right)
                    )
                ).setHasMenu(true),

            callback.invoke(EditPanelItemModel()).setSeekProgress(8f),
        )
    }

    /**
     * Blush sub-menu: material picker, amount slider and the trailing 8f item.
     */
    fun blushItems(callback: (EditPanelItemModel) -> EffectFlagMaker): List<EffectFlagMaker> {
        // Same shape as the suite list without notifyChanged. The material picker carries both
        // makeup_blush and makeup_blush_color, and the slider uses the generic material_level
        // title.
        return listOf(
            callback.invoke(EffectMaterialViewModel(MaterialType.makeup_blush))
                .setTitleFromResource(R.string.effect_makeup_blush)
                .chainFlags(EffectFlag.makeup_blush, EffectFlag.makeup_blush_color),
            callback.invoke(EffectSeekBarItemModel())
                .setTitleFromResource(R.string.material_level)
                .chainFlags(EffectFlag.makeup_blush_amount)
                .setHasMenu(true),
            callback.invoke(EditPanelItemModel()).setSeekProgress(8f),
        )
    }

    /**
     * Eyelids sub-menu: material picker, amount slider and the trailing 8f item.
     */
    fun eyelidsItems(callback: (EditPanelItemModel) -> EffectFlagMaker): List<EffectFlagMaker> {
        // The material picker carries only makeup_eyelids, with no colour flag, and the amount
        // slider has a menu.
        return listOf(
            callback.invoke(EffectMaterialViewModel(MaterialType.makeup_eyelids))
                .setTitleFromResource(R.string.effect_makeup_eyelids)
                .chainFlags(EffectFlag.makeup_eyelids),
            callback.invoke(EffectSeekBarItemModel())
                .setTitleFromResource(R.string.material_level)
                .chainFlags(EffectFlag.makeup_eyelids_amount)
                .setHasMenu(true),
            callback.invoke(EditPanelItemModel()).setSeekProgress(8f),

            )
    }

    /**
     * Eyelash sub-menu: material picker plus two slider groups, one for upper and one for lower
     * lashes.
     */
    fun eyelashItems(callback: (EditPanelItemModel) -> EffectFlagMaker): List<EffectFlagMaker> {
        // The material picker carries both the eyelash and eyelash_color flags. Each group holds
        // an untitled left and right slider, four side sliders in all, and each group chain also
        // calls setHasMenu.
        return listOf(
            callback.invoke(EffectMaterialViewModel(MaterialType.makeup_eyelash))
                .setTitleFromResource(R.string.effect_makeup_eyelash)
                .chainFlags(EffectFlag.makeup_eyelash, EffectFlag.makeup_eyelash_color),

            callback.invoke(EffectGroupItemModel())
                .setTitleFromResource(R.string.effect_makeup_eyelash_upper)
                .attachSubMakers(
                    listOf(
                        callback.invoke(EffectSeekBarItemModel()).chainFlags(EffectFlag.makeup_eyelash_upper_left),
                        callback.invoke(EffectSeekBarItemModel()).chainFlags(EffectFlag.makeup_eyelash_upper_right)
                    )
                ).setHasMenu(true),

            callback.invoke(EffectGroupItemModel())
                .setTitleFromResource(R.string.effect_makeup_eyelash_lower)
                .attachSubMakers(
                    listOf(
                        callback.invoke(EffectSeekBarItemModel()).chainFlags(EffectFlag.makeup_eyelash_lower_left),
                        callback.invoke(EffectSeekBarItemModel()).chainFlags(EffectFlag.makeup_eyelash_lower_right)
                    )
                ).setHasMenu(true),

            callback.invoke(EditPanelItemModel()).setSeekProgress(8f),
        )
    }

    /**
     * Eyeshadow sub-menu: material picker, amount slider and the trailing 8f item.
     */
    fun eyeshadowItems(callback: (EditPanelItemModel) -> EffectFlagMaker): List<EffectFlagMaker> {
        // The material picker carries only makeup_eyeshadow, and the amount slider uses
        // material_level with a menu.
        return listOf(
            callback.invoke(EffectMaterialViewModel(MaterialType.makeup_eyeshadow))
                .setTitleFromResource(R.string.effect_makeup_eyeshadow)
                .chainFlags(EffectFlag.makeup_eyeshadow),
            callback.invoke(EffectSeekBarItemModel())
                .setTitleFromResource(R.string.material_level)
                .chainFlags(EffectFlag.makeup_eyeshadow_amount)
                .setHasMenu(true),
            callback.invoke(EditPanelItemModel()).setSeekProgress(8f),
        )
    }

    /**
     * Eyeliner sub-menu: material picker, an amount group split into left and right sliders, and
     * the trailing 8f item.
     */
    fun eyelinerItems(callback: (EditPanelItemModel) -> EffectFlagMaker): List<EffectFlagMaker> {
        // The material picker carries both the eyeliner and eyeliner_color flags. The two side
        // sliders are untitled, so the group title is the only label.
        return listOf(
            callback.invoke(EffectMaterialViewModel(MaterialType.makeup_eyeliner))
                .setTitleFromResource(R.string.effect_makeup_eyeliner)
                .chainFlags(EffectFlag.makeup_eyeliner, EffectFlag.makeup_eyeliner_color),

            callback.invoke(EffectGroupItemModel())
                .setTitleFromResource(R.string.effect_makeup_eyeliner_amount)
                .attachSubMakers(
                    listOf(
                        callback.invoke(EffectSeekBarItemModel()).chainFlags(EffectFlag.makeup_eyeliner_amount_left),
                        callback.invoke(EffectSeekBarItemModel()).chainFlags(EffectFlag.makeup_eyeliner_amount_right)
                    )
                ).setHasMenu(true),

            callback.invoke(EditPanelItemModel()).setSeekProgress(8f),
        )
    }

    /**
     * Contacts sub-menu: material picker, amount slider and the trailing 8f item.
     */
    fun contactsItems(callback: (EditPanelItemModel) -> EffectFlagMaker): List<EffectFlagMaker> {
        // The material picker carries only makeup_contacts, and the slider is chained to
        // makeup_contacts_amount with a menu.
        return listOf(
            callback.invoke(EffectMaterialViewModel(MaterialType.makeup_contacts))
                .setTitleFromResource(R.string.effect_makeup_contacts)
                .chainFlags(EffectFlag.makeup_contacts),
            callback.invoke(EffectSeekBarItemModel())
                .setTitleFromResource(R.string.material_level)
                .chainFlags(EffectFlag.makeup_contacts_amount)
                .setHasMenu(true),
            callback.invoke(EditPanelItemModel()).setSeekProgress(8f),
        )
    }

    /**
     * Contour sub-menu: material picker, amount slider and the trailing 8f item.
     */
    fun contourItems(callback: (EditPanelItemModel) -> EffectFlagMaker): List<EffectFlagMaker> {
        // The material picker carries only makeup_contour, and the slider is chained to
        // makeup_contour_amount under the material_level title.
        return listOf(
            callback.invoke(EffectMaterialViewModel(MaterialType.makeup_contour))
                .setTitleFromResource(R.string.effect_makeup_contour)
                .chainFlags(EffectFlag.makeup_contour),
            callback.invoke(EffectSeekBarItemModel())
                .setTitleFromResource(R.string.material_level)
                .chainFlags(EffectFlag.makeup_contour_amount)
                .setHasMenu(true),
            callback.invoke(EditPanelItemModel()).setSeekProgress(8f),
        )
    }

    /**
     * Face-decoration sub-menu, registered under makeup_faceDecorations_cate: material picker,
     * amount slider and the trailing 8f item.
     */
    fun faceDecorationItems(callback: (EditPanelItemModel) -> EffectFlagMaker): List<EffectFlagMaker> {
        // The material picker uses MaterialType.makeup_faceDecorations with only its main flag,
        // and the slider is chained to makeup_faceDecorations_amount with a menu.
        return listOf(
            callback.invoke(EffectMaterialViewModel(MaterialType.makeup_faceDecorations))
                .setTitleFromResource(R.string.effect_makeup_eyelids)
                .chainFlags(EffectFlag.makeup_faceDecorations),
            callback.invoke(EffectSeekBarItemModel())
                .setTitleFromResource(R.string.material_level)
                .chainFlags(EffectFlag.makeup_faceDecorations_amount)
                .setHasMenu(true),
            callback.invoke(EditPanelItemModel()).setSeekProgress(8f),
        )
    }
}
