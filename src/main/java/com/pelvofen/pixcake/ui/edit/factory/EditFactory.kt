/*
 * Builds the edit screen's data in three layers: buildTabModels creates the ordered tab models,
 * onCategories turns one tab group into its category models, and productEffectFlags fills each
 * category by dispatching on its category value to a panel factory. Factories that accept a
 * callback receive makeItemModel, which wraps createFlagMaker so each produced item is paired with
 * the category's flag type unless the factory overrides it. registerCategory, and its aliases
 * addItems and addItem, attach ready items to a category and index every panel item, including
 * nested second-level ones, by flag type and flag in flagItemMap, which findItemModel reads.
 * Because EditFactory is a singleton object, that index and the checked-flag map live for the
 * whole process and accumulate across calls.
 */
package com.pelvofen.pixcake.ui.edit.factory

import app.edit.category.EditCategoryRouter
import app.edit.panel2.EffectPanelBuilder
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.framework.ext.getResourceDrawable
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.EditShareViewModel
import com.pelvofen.pixcake.ui.edit.factory.portrait.BodyBeautifyFactory
import com.pelvofen.pixcake.ui.edit.factory.portrait.EyeEnhanceFactory
import com.pelvofen.pixcake.ui.edit.factory.portrait.FaceReshapeFactory
import com.pelvofen.pixcake.ui.edit.factory.portrait.HairAdjustFactory
import com.pelvofen.pixcake.ui.edit.factory.portrait.MakeupFactory
import com.pelvofen.pixcake.ui.edit.factory.portrait.RemoveFlawFactory
import com.pelvofen.pixcake.ui.edit.factory.portrait.SkinAdjustFactory
import com.pelvofen.pixcake.ui.edit.factory.portrait.TeethBeautifyFactory
import com.pelvofen.pixcake.ui.edit.model.EffectGroup
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import app.common.AppConfig
import effect.tab.EffectCategoryModel
import effect.tab.EffectGroupModel
import effect.tab.EffectTabModel
import inpainting.InpaintingPanel
import app.edit.liquify.LiquifyPanel
import app.log.logRaw
import app.edit.palette.PaletteFactory
import preset.PresetPanelFactory

/**
 * 构建编辑页的Tab、分组Category及效果项数据
 */
object EditFactory {
    /**
     * Two-level index from flag type to flag to the panel item that owns that flag;
     * registerCategory writes it and findItemModel reads it. No method here removes entries, so
     * registering again replaces only the items whose flags repeat.
     */
    private val flagItemMap = mutableMapOf<EffectFlagType, MutableMap<EffectFlag, EditPanelItemModel>>()
    /**
     * Per-flag checked state, read through isFlagChecked; a flag absent from the map counts as
     * unchecked.
     */
    private val flagCheckedMap = mutableMapOf<EffectFlag, Boolean>()
    val itemModels: MutableList<EditPanelItemModel> = mutableListOf()
    val panelItemModels: MutableList<EditPanelItemModel> = mutableListOf()
    val editItemModels: MutableList<EditPanelItemModel> = mutableListOf()

    fun isFlagChecked(flag: EffectFlag): Boolean {
        // getOrPut stores false for a flag seen for the first time, so this query also grows the
        // map; a flag already present keeps its stored value.
        return flagCheckedMap.getOrPut(flag) { false }
    }

    fun findItemModel(category: EffectFlagType?, flag: EffectFlag?): EditPanelItemModel? {
        // Both keys must be non-null; a null in either, an unknown flag type, or a flag not
        // registered under that type all give null.
        if (category != null && flag != null) {
            return flagItemMap[category]?.get(flag)
        }
        return null
    }

    /**
     * Makers whose ready is false are skipped entirely. An item is added when it carries a
     * flagModel, or when its effective flag value is zero, negative or absent: an item with no
     * flagModel and an effective flag value of 3 is dropped, while one with value 0 or a null flag
     * is added.
     */
    fun registerCategory(categoryModel: EffectCategoryModel, vararg makeFlags: EffectFlagMaker) {
        makeFlags.filter { it.ready }.forEach {
            //判断总开关的数据是否有
            if (it.itemModel.flagModel != null || (it.itemModel.effectiveFlag?.value ?: 0) <= 0) {
                categoryModel.items.add(it.itemModel)
            }
        }
        // panelItems is read just below, so it must be refreshed after the new items are added and
        // before indexing; otherwise the index would miss them.
        categoryModel.updatePanelItems()

        // Reuses any map already stored for this flag type, so categories that share a flag type
        // merge into one index instead of replacing each other.
        val itemMap = flagItemMap[categoryModel.flagType] ?: mutableMapOf()

        //包括一级页和二级页的数据
        categoryModel.panelItems.forEach { item ->
            item.effectiveFlag?.let { flag -> itemMap[flag] = item }

            // Second-level panels go into the same map after their parent, so when a nested panel
            // has the same flag as its parent the nested item is the one kept.
            item.categoryMap?.forEach {
                it.value.forEach { panel ->
                    panel.effectiveFlag?.let { flag -> itemMap[flag] = panel }
                }
            }
        }
        // Writing back is needed on the first registration of a flag type, when itemMap is a fresh
        // map not yet stored; on later registrations it is the same instance.
        flagItemMap[categoryModel.flagType] = itemMap
    }

    /** The panel builders' form of [registerCategory]. */
    fun addItems(categoryModel: EffectCategoryModel, vararg makeFlags: EffectFlagMaker) {
        // The spread operator forwards the makers as separate vararg elements in their original
        // order.
        registerCategory(categoryModel, *makeFlags)
    }

    /** [registerCategory] for a single maker. */
    fun addItem(categoryModel: EffectCategoryModel, makeFlag: EffectFlagMaker) {
        registerCategory(categoryModel, makeFlag)
    }

    /**
     * Adapter passed as the callback to the panel factories in productEffectFlags; it binds the
     * category, so each factory supplies only the item, its flag type, its switch type and an
     * opaque source. Null flag or switch types fall back to the category's flag type inside
     * createFlagMaker.
     */
    private fun makeItemModel(
        category: EffectCategoryModel, item: EditPanelItemModel, flag: EffectFlagType?,
        switchType: EffectFlagType?, source: Any?
    ): EffectFlagMaker {
        return createFlagMaker(category, item, flag, switchType, source)
    }

    /**
     * Creates one EffectTabMaker per tab in a fixed order: preset, portrait, picture, palette,
     * transform, clothes, liquify, inpainting and history. Each maker is configured inside apply
     * and appended to tabList, so the list order is the order of these blocks.
     */
    fun buildTabModels(shareViewModel: EditShareViewModel): MutableList<EffectTabModel> {
        val tabList = mutableListOf<EffectTabMaker>()
        //tab资源文件
        //预设
        EffectTabMaker(
            EffectTabModel(
                EffectTab.PRESET,
                R.string.preset.getResourceString(),
                R.drawable.icon_edit_tab_preset.getResourceDrawable()
            )
        ).apply {
            // The preset group is the only one here given the shared view model, through the named
            // editVM argument.
            addGroup(EffectGroup.PRESET, editVM = shareViewModel)
            tabList.add(this)
        }

        //人像
        EffectTabMaker(
            EffectTabModel(
                EffectTab.PORTRAIT,
                R.string.portrait.getResourceString(),
                R.drawable.icon_edit_tab_portrait.getResourceDrawable()
            )
        ).apply {
            val groupList = listOf(
                EffectGroup.PORTRAIT_COMBINE,
                EffectGroup.PORTRAIT_MALE,
                EffectGroup.PORTRAIT_FEMALE,
                EffectGroup.PORTRAIT_CHILDREN,
                EffectGroup.PORTRAIT_OLD_MALE,
                EffectGroup.PORTRAIT_OLD_FEMALE
            )

            // setGroups takes all six portrait groups plus PORTRAIT_FEMALE as a second argument;
            // the palette and clothes tabs make the same call with their own second group.
            setGroups(groupList, EffectGroup.PORTRAIT_FEMALE)
            tabList.add(this)
        }

        //背景
        EffectTabMaker(
            EffectTabModel(
                EffectTab.PICTURE,
                R.string.picture.getResourceString(),
                R.drawable.icon_edit_tab_background.getResourceDrawable()
            )
        ).apply {
            addGroup(EffectGroup.PICTURE)
            tabList.add(this)
        }

        //调色
        EffectTabMaker(
            EffectTabModel(
                EffectTab.PALETTE,
                R.string.palette.getResourceString(),
                R.drawable.icon_edit_tab_palette.getResourceDrawable()
            )
        ).apply {
            val groupList = listOf(
                EffectGroup.PALETTE_COMMON,
                EffectGroup.PALETTE_MAIN_BODY,
                EffectGroup.PALETTE_BACKGROUND
            )
            // setShowPro(true) is applied here and on the transform, liquify and inpainting tabs,
            // but not on the preset, portrait, picture, clothes or history tabs.
            setGroups(groupList, EffectGroup.PALETTE_COMMON).setShowPro(true)
            tabList.add(this)
        }

        //构图
        EffectTabMaker(
            EffectTabModel(
                EffectTab.TRANSFORM,
                "构图",
                R.drawable.icon_edit_tab_transform.getResourceDrawable()
            )
        ).apply {
            addGroup(EffectGroup.TRANSFORM).setShowPro(true)
            tabList.add(this)
        }

        // Built outside the apply block, but in the same order as the portrait groups, so the
        // clothes tab lists its age and gender groups the way the portrait tab does.
        val cloothGroup = listOf(
            EffectGroup.CLOTHES_COMBINE,
            EffectGroup.CLOTHES_MALE,
            EffectGroup.CLOTHES_FEMALE,
            EffectGroup.CLOTHES_CHILDREN,
            EffectGroup.CLOTHES_OLD_MALE,
            EffectGroup.CLOTHES_OLD_FEMALE,
        )

        //服饰
        EffectTabMaker(
            EffectTabModel(
                EffectTab.CLOTHES,
                R.string.effect_basic_clothes.getResourceString(),
                R.drawable.icon_edit_tab_clothes.getResourceDrawable()
            )
        ).apply {
            setGroups(cloothGroup, EffectGroup.CLOTHES_COMBINE)
            tabList.add(this)
        }

        //液化
        EffectTabMaker(
            EffectTabModel(
                EffectTab.LIQUIFY,
                R.string.liquify.getResourceString(),
                R.drawable.icon_edit_tab_liquefy.getResourceDrawable()
            )
        ).apply {
            // Liquify and inpainting are the only tabs marked sortable.
            addGroup(EffectGroup.LIQUIFY).setSortable(true).setShowPro(true)
            tabList.add(this)
        }

        //处理
        EffectTabMaker(
            EffectTabModel(
                EffectTab.INPAINTING,
                R.string.inpainting.getResourceString(),
                R.drawable.icon_edit_tab_inpainting.getResourceDrawable()
            )
        ).apply {
            addGroup(EffectGroup.INPAINTING).setSortable(true).setShowPro(true)
            tabList.add(this)
        }

        //历史
        EffectTabMaker(
            EffectTabModel(
                EffectTab.HISTORY,
                R.string.edit_history.getResourceString(),
                R.drawable.icon_edit_tab_history.getResourceDrawable()
            )
        ).apply {
            addGroup(EffectGroup.HISTORY)
            tabList.add(this)
        }
        // The history tab is always built and then removed by type when the config disables it,
        // which leaves the order of the other tabs unchanged.
        if (!AppConfig.HELPER.isHistoryEnabled) {
            tabList.removeIf { it.model.type == EffectTab.HISTORY }
        }

        // Keeps only the models, in order: nine tabs when history is enabled, eight when it is
        // disabled.
        return tabList.map { it.model } as MutableList<EffectTabModel>
    }

    fun createItemBuilder(
        type: EffectCategory,
        icon: Int,
        tabModel: EffectTabModel? = null,
        flagType: EffectFlagType,
        gender: EffectFlagType? = null,
    ): EffectItemBuilder {
        // A non-null gender replaces flagType as the builder's flag type; for example, ai_palette
        // passes palette_common and palette_other, so its builder gets palette_other, while every
        // other palette-common entry keeps palette_common.
        val itemModel = EffectItemBuilder(type, gender ?: flagType, icon.getResourceDrawable())
        // The tab model is set after construction, and a null tabModel is assigned as it is.
        itemModel.getEffectItem().tabModel = tabModel
        return itemModel
    }

    /**
     * flagType and switchType fall back to the category's flag type independently: with flagType
     * given and switchType null, the maker carries the given flag type and uses the category's
     * type as its switch type. The default itemModel is a new EditPanelItemModel on each call that
     * omits it, because Kotlin evaluates default arguments per call.
     */
    fun createFlagMaker(
        categoryModel: EffectCategoryModel,
        itemModel: EditPanelItemModel = EditPanelItemModel(),
        flagType: EffectFlagType? = null,
        switchType: EffectFlagType? = null,
        source: Any? = null
    ): EffectFlagMaker {
        val type = categoryModel.flagType
        return EffectFlagMaker(
            itemModel, flagType ?: type, switchType ?: type, source, categoryModel
        )
    }

    /**
     * 构建指定Item 指定面板的二级菜单面板的数据处理
     */
    fun productEffectFlags(categoryModel: EffectCategoryModel, shareModel: EditShareViewModel?) {
        // Factories that take a callback receive makeItemModel bound to this category, while the
        // portrait factories get only the category through onResult. Categories without a branch,
        // such as picture_bgAdjustment, picture_bgReplace and picture_skyReplace built in
        // onCategories, fall to the empty else and get no items here.
        when (categoryModel.category) {
            EffectCategory.preset_recommend,
            EffectCategory.preset_custom,
            EffectCategory.preset_hot -> {
                PresetPanelFactory.buildItems(categoryModel) { item, flag, switchType, source ->
                    makeItemModel(categoryModel, item, flag, switchType, source)
                }
            }
            //调色
            EffectCategory.ai_palette,
            EffectCategory.ai_color_match,
            EffectCategory.filter,
            EffectCategory.white_balance_cate,
            EffectCategory.curve,
            EffectCategory.hsl,
            EffectCategory.colorGrading,
            EffectCategory.detail,
            EffectCategory.detail_masking,
            EffectCategory.grain,
            EffectCategory.lensAdjust,
            EffectCategory.rgbCalibration,
            EffectCategory.light_adjust_cate -> {
                // Every palette category, including detail_masking and rgbCalibration, goes
                // through this one buildPanel call; only the category model passed in differs.
                PaletteFactory.buildPanel(categoryModel) { item, flag, switchType, source ->
                    makeItemModel(categoryModel, item, flag, switchType, source)
                }
            }
            EffectCategory.removeFlaw -> {
                RemoveFlawFactory.onResult(categoryModel)
            }
            EffectCategory.skinAdjust -> {
                SkinAdjustFactory.onResult(categoryModel)
            }
            EffectCategory.faceReshap -> {
                FaceReshapeFactory.onResult(categoryModel)
            }
            EffectCategory.teethBeautify -> {
                TeethBeautifyFactory.onResult(categoryModel)
            }
            EffectCategory.eyeEnhance -> {
                EyeEnhanceFactory.onResult(categoryModel)
            }
            EffectCategory.makeu_cate -> {
                MakeupFactory.onResult(categoryModel)
            }
            EffectCategory.hairAdjust -> {
                HairAdjustFactory.onResult(categoryModel)
            }
            EffectCategory.bodyBeautify -> {
                BodyBeautifyFactory.onResult(categoryModel)
            }
            // Crop and rotate share one router call.
            EffectCategory.crop_cate, EffectCategory.rotate_cate -> {
                EditCategoryRouter.bindCategory(categoryModel) { item, flag, switchType, source ->
                    makeItemModel(categoryModel, item, flag, switchType, source)
                }
            }
            EffectCategory.clothesAdjustment -> {
                EffectPanelBuilder.buildItems(categoryModel) { item, flag, switchType, source ->
                    makeItemModel(categoryModel, item, flag, switchType, source)
                }
            }
            EffectCategory.liquify_forwardWarp,
            EffectCategory.liquify_smooth,
            EffectCategory.liquify_twirlClockwise,
            EffectCategory.liquify_pucker,
            EffectCategory.liquify_bloat,
            EffectCategory.liquify_pushLeft,
            EffectCategory.liquify_reconstruct,
            EffectCategory.liquify_freezeMask,
            EffectCategory.liquify_thawMask -> {
                // All nine liquify tools share one call, matching the nine entries built for the
                // LIQUIFY group.
                LiquifyPanel.addCategoryItems(categoryModel) { item, flag, switchType, source ->
                    makeItemModel(categoryModel, item, flag, switchType, source)
                }
            }
            EffectCategory.inpainting_spotHealing -> {
                InpaintingPanel.addSpotHealingItems(categoryModel) { item, flag, switchType, source ->
                    makeItemModel(categoryModel, item, flag, switchType, source)
                }
            }
            else -> {}
        }
    }

    /**
     * 构建分组的Category数据
     */
    fun onCategories(
        groupModel: EffectGroupModel,
        tabModel: EffectTabModel,
        shareModel: EditShareViewModel?
    ): List<EffectCategoryModel> {
        // Declared without a value; Kotlin's definite-assignment check requires each branch below
        // to assign it exactly once, including the branches that assign emptyList.
        val categoryBuilders: List<EffectItemBuilder>

        val group = groupModel.group
        // unknown is the flag type for the preset entries and the else result of both
        // group-to-flag mappings.
        val defaultFlag = EffectFlagType.unknown
        //预设
        if (group == EffectGroup.PRESET) {
            categoryBuilders = listOf(
                createItemBuilder(EffectCategory.preset_custom, R.mipmap.icon_menu_preset_mine, tabModel, defaultFlag),
                createItemBuilder(EffectCategory.preset_hot, R.mipmap.icon_menu_preset_system, tabModel, defaultFlag)
            )
        } else if (group == EffectGroup.PALETTE_COMMON) {
            //调色 - 通用 -二级面板
            val flag = EffectFlagType.palette_common
            // Of these nine entries, all except ai_palette and ai_color_match are marked pro, and
            // only ai_palette is checked and given the palette_other gender argument.
            categoryBuilders = listOf(
                createItemBuilder(EffectCategory.ai_palette, R.mipmap.icon_menu_palette_ailook, tabModel, flag, EffectFlagType.palette_other).setChecked(true),
                createItemBuilder(EffectCategory.ai_color_match, R.mipmap.icon_menu_palette_colormatch, tabModel, flag),
                createItemBuilder(EffectCategory.filter, R.mipmap.icon_menu_palette_filter, tabModel, flag).setPro(true),
                createItemBuilder(EffectCategory.white_balance_cate, R.mipmap.icon_menu_palette_whitebalance, tabModel, flag).setPro(true),//白平衡
                createItemBuilder(EffectCategory.light_adjust_cate, R.mipmap.icon_menu_palette_lightadjust, tabModel, flag).setPro(true),//光线
                createItemBuilder(EffectCategory.hsl, R.drawable.icon_menu_palette_hsl, tabModel, flag).setPro(true),
                createItemBuilder(EffectCategory.detail, R.drawable.icon_detail, tabModel, flag).setPro(true),
                createItemBuilder(EffectCategory.grain, R.drawable.icon_grain, tabModel, flag).setPro(true).setVisible(true),
                createItemBuilder(EffectCategory.lensAdjust, R.drawable.icon_lens_adjust, tabModel, flag).setPro(true),
            )
        } else if (group == EffectGroup.PALETTE_MAIN_BODY) {
            //调色 - 主体色
            val flag = EffectFlagType.palette_main_body
            // The main-body and background groups build the same four categories with different
            // flag types, so these category values occur under three palette flag types;
            // detail_masking takes the place of detail here.
            categoryBuilders = listOf(
                createItemBuilder(EffectCategory.white_balance_cate, R.mipmap.icon_menu_palette_whitebalance, tabModel, flag).setChecked(true),
                createItemBuilder(EffectCategory.light_adjust_cate, R.mipmap.icon_menu_palette_lightadjust, tabModel, flag),
                createItemBuilder(EffectCategory.hsl, R.drawable.icon_menu_palette_hsl, tabModel, flag),
                createItemBuilder(EffectCategory.detail_masking, R.drawable.icon_detail, tabModel, flag),
            )
        } else if (group == EffectGroup.PALETTE_BACKGROUND) {
            //调色 - 背景
            val flag = EffectFlagType.palette_background
            categoryBuilders = listOf(
                createItemBuilder(EffectCategory.white_balance_cate, R.mipmap.icon_menu_palette_whitebalance, tabModel, flag).setChecked(true),
                createItemBuilder(EffectCategory.light_adjust_cate, R.mipmap.icon_menu_palette_lightadjust, tabModel, flag),
                createItemBuilder(EffectCategory.hsl, R.drawable.icon_menu_palette_hsl, tabModel, flag),
                createItemBuilder(EffectCategory.detail_masking, R.drawable.icon_detail, tabModel, flag),
            )
        } else if (listOf(
                EffectGroup.PORTRAIT_COMBINE, EffectGroup.PORTRAIT_MALE,
                EffectGroup.PORTRAIT_FEMALE, EffectGroup.PORTRAIT_OLD_MALE,
                EffectGroup.PORTRAIT_OLD_FEMALE, EffectGroup.PORTRAIT_CHILDREN,
                EffectGroup.PORTRAIT_FR
            ).contains(group)
        ) {
            // The else branch is required for a when expression over the enum; because of the
            // contains check above, it is not reached.
            val flagType = when (group) {
                EffectGroup.PORTRAIT_COMBINE -> EffectFlagType.combine
                EffectGroup.PORTRAIT_MALE -> EffectFlagType.beauty_male
                EffectGroup.PORTRAIT_FEMALE -> EffectFlagType.beauty_female
                EffectGroup.PORTRAIT_OLD_MALE -> EffectFlagType.beauty_old_male
                EffectGroup.PORTRAIT_OLD_FEMALE -> EffectFlagType.beauty_old_female
                EffectGroup.PORTRAIT_CHILDREN -> EffectFlagType.beauty_children
                EffectGroup.PORTRAIT_FR -> EffectFlagType.fr
                else -> defaultFlag
            }
            // All eight portrait categories share the group's flag type; for PORTRAIT_MALE, for
            // example, each is built with beauty_male.
            categoryBuilders = listOf(
                createItemBuilder(EffectCategory.removeFlaw, R.mipmap.icon_menu_portrait_removeflow, tabModel, flagType).setChecked(true),
                createItemBuilder(EffectCategory.skinAdjust, R.mipmap.icon_menu_portrait_skinadjust, tabModel, flagType).setVisible(true),
                createItemBuilder(EffectCategory.faceReshap, R.mipmap.icon_menu_portrait_facereshape, tabModel, flagType),
                createItemBuilder(EffectCategory.teethBeautify, R.mipmap.icon_menu_portrait_teethbeauty, tabModel, flagType),
                createItemBuilder(EffectCategory.eyeEnhance, R.mipmap.icon_menu_portrait_eyeenhance, tabModel, flagType),
                createItemBuilder(EffectCategory.makeu_cate, R.mipmap.icon_menu_portrait_makeup, tabModel, flagType),
                createItemBuilder(EffectCategory.hairAdjust, R.mipmap.icon_menu_portrait_hairadjust, tabModel, flagType).setVisible(true),
                createItemBuilder(EffectCategory.bodyBeautify, R.mipmap.icon_menu_portrait_bodybeautify, tabModel, flagType)
            )
        } else if (group == EffectGroup.PICTURE) {
            // The picture categories use beauty_common and the preset icon, and productEffectFlags
            // has no branch for them.
            val flag = EffectFlagType.beauty_common
            categoryBuilders = listOf(
                createItemBuilder(EffectCategory.picture_bgAdjustment, R.mipmap.icon_menu_preset_system, tabModel, flag).setChecked(true),
                createItemBuilder(EffectCategory.picture_bgReplace, R.mipmap.icon_menu_preset_system, tabModel, flag),
                createItemBuilder(EffectCategory.picture_skyReplace, R.mipmap.icon_menu_preset_system, tabModel, flag),
            )
        } else if (group == EffectGroup.TRANSFORM) {
            // crop_cate is built checked and rotate_cate unchecked, and both are marked pro.
            val flag = EffectFlagType.beauty_other
            //构图
            categoryBuilders = listOf(
                createItemBuilder(EffectCategory.crop_cate, R.drawable.ic_crop_disable, tabModel, flag).setChecked(true).setPro(true),
                createItemBuilder(EffectCategory.rotate_cate, R.drawable.tab_transfrom_rotate, tabModel, flag).setChecked(false).setPro(true),
            )
        } else if (group == EffectGroup.LIQUIFY) {
            // The liquify and inpainting entries both use the user flag type.
            val flag = EffectFlagType.user
            categoryBuilders = listOf(
                createItemBuilder(EffectCategory.liquify_forwardWarp, R.mipmap.icon_menu_liquify_forwardwrap, tabModel, flag).setPro(true),
                createItemBuilder(EffectCategory.liquify_smooth, R.mipmap.icon_menu_liquify_smooth, tabModel, flag).setPro(true),
                createItemBuilder(EffectCategory.liquify_twirlClockwise, R.mipmap.icon_menu_liquify_rotate, tabModel, flag).setPro(true),
                createItemBuilder(EffectCategory.liquify_pucker, R.mipmap.icon_menu_liquify_pucker, tabModel, flag).setPro(true),
                createItemBuilder(EffectCategory.liquify_bloat, R.mipmap.icon_menu_liquify_bloat, tabModel, flag).setPro(true),
                createItemBuilder(EffectCategory.liquify_pushLeft, R.mipmap.icon_menu_liquify_pushleft, tabModel, flag).setPro(true),
                createItemBuilder(EffectCategory.liquify_reconstruct, R.mipmap.icon_menu_liquify_reconstruct, tabModel, flag).setPro(true),
                createItemBuilder(EffectCategory.liquify_freezeMask, R.mipmap.icon_menu_liquify_freezemask, tabModel, flag).setPro(true),
                createItemBuilder(EffectCategory.liquify_thawMask, R.mipmap.icon_menu_liquify_thawmask, tabModel, flag).setPro(true),
            )
        } else if (group == EffectGroup.INPAINTING) {
            val flag = EffectFlagType.user
            categoryBuilders = listOf(
                createItemBuilder(EffectCategory.inpainting_spotHealing, R.mipmap.icon_menu_inpainting_spot_healing, tabModel, flag)
                    .setPro(true),
            )
        } else if (group == EffectGroup.HISTORY || group == EffectGroup.TETHERED_CAMERA) {
            // The history and tethered camera groups have no categories, so the map below returns
            // an empty list for them.
            categoryBuilders = emptyList()
        } else if (listOf(
                EffectGroup.CLOTHES_COMBINE, EffectGroup.CLOTHES_MALE,
                EffectGroup.CLOTHES_FEMALE, EffectGroup.CLOTHES_OLD_MALE,
                EffectGroup.CLOTHES_OLD_FEMALE, EffectGroup.CLOTHES_CHILDREN
            ).contains(group)
        ) {
            // Same group-to-flag mapping as the portrait groups, without the fr case.
            val flagType = when (group) {
                EffectGroup.CLOTHES_COMBINE -> EffectFlagType.combine
                EffectGroup.CLOTHES_MALE -> EffectFlagType.beauty_male
                EffectGroup.CLOTHES_FEMALE -> EffectFlagType.beauty_female
                EffectGroup.CLOTHES_OLD_MALE -> EffectFlagType.beauty_old_male
                EffectGroup.CLOTHES_OLD_FEMALE -> EffectFlagType.beauty_old_female
                EffectGroup.CLOTHES_CHILDREN -> EffectFlagType.beauty_children
                else -> defaultFlag
            }
            categoryBuilders = listOf(
                createItemBuilder(EffectCategory.clothesAdjustment, R.drawable.icon_edit_tab_clothes, tabModel, flagType),
            )
        } else {
            // Any other group yields an empty list.
            categoryBuilders = emptyList()
        }


        // For each builder in order, this records an expanded item as the group's selected
        // category, logs it, fills its panels through productEffectFlags and returns its item, so
        // panel data for every category in the group is built here at once. If several items are
        // expanded, the last one stays selected; if none is, selectedCategory keeps its previous
        // value.
        return categoryBuilders.map {
            if (it.getEffectItem().expanded) {
                groupModel.selectedCategory = it.getEffectItem()
            }
            val category = it.getEffectItem().category
            val flag = it.getEffectItem().flagType
            "构造Category数据  $category $flag".logRaw()

            productEffectFlags(it.getEffectItem(), shareModel)

            // The label makes this the lambda's result; a bare return would exit onCategories
            // instead.
            return@map it.getEffectItem()

        }
    }

}
