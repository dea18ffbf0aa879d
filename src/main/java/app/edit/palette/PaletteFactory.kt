/*
 * Registers the editor's item list for one palette category. buildPanel picks a fixed array of
 * EffectFlagMaker builders by category and hands it to EditFactory.registerCategory. The caller
 * supplies an ItemMaker that turns a panel item model into a builder. The private extensions item,
 * seek, grading, calibration and menu all go through it, so every item here is made by that one
 * function. Flags are chained onto each builder in order, the first being the item's own flag.
 * Menu categories nest a list per sub-category inside one menu item, and a category with no branch
 * registers nothing.
 */
package app.edit.palette

import com.pelvofen.core.model.MaterialType
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.factory.EditFactory
import com.pelvofen.pixcake.ui.edit.factory.EffectFlagMaker
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectDeviceInfoItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.LensProfileItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.SwitchItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.WhiteBalanceItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel
import effect.tab.EffectCategoryModel

/**
 * The builder factory the caller passes in: a panel model, two optional flag types and an extra
 * value go in, and an EffectFlagMaker comes out. Every call in this object passes null for the
 * last three, so the model alone decides what kind of item is built.
 */
private typealias ItemMaker = (EditPanelItemModel, EffectFlagType?, EffectFlagType?, Any?) -> EffectFlagMaker

/**
 * Builds the palette (调色) panels: for each category the items of the flags the engine files under
 * it (paletteConfigMap), titled from the effect strings. Categories with sub-categories (curve,
 * HSL, colour grading, lens, RGB calibration) get a menu whose entries each own their item list.
 */
object PaletteFactory {

    /**
     * Each call builds new model instances, so building the same category again gives fresh items
     * rather than reusing earlier ones. The order of each array below is the order in which the
     * items are handed to registerCategory.
     */
    fun buildPanel(categoryModel: EffectCategoryModel, makeItemModel: ItemMaker) {
        // A short name so the branches read as m.item, m.seek and m.menu. These are extensions on
        // the maker, not members of this object.
        val m = makeItemModel
        // Read once; the menu branches also pass it on as the menu's type.
        val category = categoryModel.category
        // Categories other than the palette ones add no item.
        val items: Array<EffectFlagMaker> = when (category) {
            // One material picker for AI looks: ai_look_id is its flag and ai_look_amount is the
            // supplement chained after it.
            EffectCategory.ai_palette -> arrayOf(
                m.item(EffectMaterialViewModel(MaterialType.aiPalette), EffectFlag.ai_look_id, EffectFlag.ai_look_amount)
                    .setTitleFromResource(R.string.palette)
            )
            // The id is the main flag, the amount, tone and colour are its supplements.
            EffectCategory.ai_color_match -> arrayOf(
                m.item(
                    ColorMatchItemModel(), EffectFlag.ai_color_match_id, EffectFlag.ai_color_match_amount,
                    EffectFlag.ai_color_match_tone, EffectFlag.ai_color_match_color
                ).setTitleFromResource(R.string.ai_color_match_level)
            )
            // Filter picker: filter_resource is the flag and filter_alpha the supplement. No title
            // is set here, unlike the AI palette item.
            EffectCategory.filter -> arrayOf(
                m.item(EffectMaterialViewModel(MaterialType.filter), EffectFlag.filter_resource, EffectFlag.filter_alpha)
            )
            // A preset picker followed by temperature and tint sliders. Each slider gets two
            // colour strings for its gradient, e.g. temperature runs from #A3E9FF to #FFAC92.
            EffectCategory.white_balance_cate -> arrayOf(
                m.item(WhiteBalanceItemModel(), EffectFlag.white_balance_type).setTitleFromResource(R.string.white_balance_preset),
                m.seek(EffectFlag.white_balance_temp, R.string.effect_basic_color_temperature)
                    .setGradientColors(listOf("#A3E9FF", "#FFAC92")),
                m.seek(EffectFlag.white_balance_tint, R.string.effect_basic_hue)
                    .setGradientColors(listOf("#7CC06C", "#BE53FF")),
            )
            // Seven plain sliders, each bound to one flag and titled from a string resource; they
            // reach registerCategory in this order.
            EffectCategory.light_adjust_cate -> arrayOf(
                m.seek(EffectFlag.tone_exposure, R.string.effect_basic_exposure),
                m.seek(EffectFlag.contrast, R.string.effect_basic_contrast),
                m.seek(EffectFlag.brightness, R.string.effect_basic_brightness),
                m.seek(EffectFlag.highlights, R.string.effect_basic_highlights),
                m.seek(EffectFlag.shadow, R.string.effect_basic_shadows),
                m.seek(EffectFlag.basic_white, R.string.effect_basic_whites),
                m.seek(EffectFlag.basic_black, R.string.effect_basic_blacks),
            )
            // A two-entry menu starting on curve_point_curve. The point curve is a single item
            // carrying five flags: curve_rgb as its own and the luma, red, green and blue
            // parameters as supplements. The parametric entry holds four separate sliders. The
            // menu's entry list follows the pairs in the order written, and mapOf keeps that
            // order. A sub-category given twice would keep only its last list in the map. menu
            // needs at least one pair, because it reads the first one.
            EffectCategory.curve -> arrayOf(
                m.menu(
                    category, EffectCategory.curve_point_curve to listOf(
                        m.item(
                            EditPanelItemModel(), EffectFlag.curve_rgb, EffectFlag.curve_param_luma,
                            EffectFlag.curve_param_red, EffectFlag.curve_param_green, EffectFlag.curve_param_blue
                        ).setTitleFromResource(R.string.effect_curve_curve)
                    ),
                    EffectCategory.curve_parametric to listOf(
                        m.seek(EffectFlag.curve_highlihgt, R.string.effect_curve_highlights),
                        m.seek(EffectFlag.curve_light, R.string.effect_curve_light_tone),
                        m.seek(EffectFlag.curve_dark, R.string.effect_curve_dark_tone),
                        m.seek(EffectFlag.curve_shadow, R.string.effect_curve_shadows),
                    )
                )
            )
            // Three entries of eight sliders each, one per colour in the same red-to-magenta
            // order. hsl_hue, hsl_saturation and hsl_luminance are the same values
            // EffectActionMaps.hslActions maps deep-link actions to, and hsl_hue is selected
            // first.
            EffectCategory.hsl -> arrayOf(
                m.menu(
                    category,
                    EffectCategory.hsl_hue to listOf(
                        m.seek(EffectFlag.hsl_hue_red, R.string.effect_hsl_hue_red),
                        m.seek(EffectFlag.hsl_hue_orange, R.string.effect_hsl_hue_orange),
                        m.seek(EffectFlag.hsl_hue_yellow, R.string.effect_hsl_hue_yellow),
                        m.seek(EffectFlag.hsl_hue_green, R.string.effect_hsl_hue_green),
                        m.seek(EffectFlag.hsl_hue_aqua, R.string.effect_hsl_hue_aqua),
                        m.seek(EffectFlag.hsl_hue_blue, R.string.effect_hsl_hue_blue),
                        m.seek(EffectFlag.hsl_hue_purple, R.string.effect_hsl_hue_purple),
                        m.seek(EffectFlag.hsl_hue_magenta, R.string.effect_hsl_hue_magenta),
                    ),
                    EffectCategory.hsl_saturation to listOf(
                        m.seek(EffectFlag.hsl_saturation_red, R.string.effect_hsl_saturation_red),
                        m.seek(EffectFlag.hsl_saturation_orange, R.string.effect_hsl_saturation_orange),
                        m.seek(EffectFlag.hsl_saturation_yellow, R.string.effect_hsl_saturation_yellow),
                        m.seek(EffectFlag.hsl_saturation_green, R.string.effect_hsl_saturation_green),
                        m.seek(EffectFlag.hsl_saturation_aqua, R.string.effect_hsl_saturation_aqua),
                        m.seek(EffectFlag.hsl_saturation_blue, R.string.effect_hsl_saturation_blue),
                        m.seek(EffectFlag.hsl_saturation_purple, R.string.effect_hsl_saturation_purple),
                        m.seek(EffectFlag.hsl_saturation_magenta, R.string.effect_hsl_saturation_magenta),
                    ),
                    EffectCategory.hsl_luminance to listOf(
                        m.seek(EffectFlag.hsl_luminance_red, R.string.effect_hsl_luminance_red),
                        m.seek(EffectFlag.hsl_luminance_orange, R.string.effect_hsl_luminance_orange),
                        m.seek(EffectFlag.hsl_luminance_yellow, R.string.effect_hsl_luminance_yellow),
                        m.seek(EffectFlag.hsl_luminance_green, R.string.effect_hsl_luminance_green),
                        m.seek(EffectFlag.hsl_luminance_aqua, R.string.effect_hsl_luminance_aqua),
                        m.seek(EffectFlag.hsl_luminance_blue, R.string.effect_hsl_luminance_blue),
                        m.seek(EffectFlag.hsl_luminance_purple, R.string.effect_hsl_luminance_purple),
                        m.seek(EffectFlag.hsl_luminance_magenta, R.string.effect_hsl_luminance_magenta),
                    ),
                )
            )
            // Five entries. Shadow, mid-tone, highlight and global each get grading's hue,
            // saturation and luminance sliders, and other holds balance and blending: 4 × 3 + 2 =
            // 14 sliders in all.
            EffectCategory.colorGrading -> arrayOf(
                m.menu(
                    category,
                    EffectCategory.colorGrading_shadow to m.grading(
                        EffectFlag.color_grading_shadow_hue, EffectFlag.color_grading_shadow_saturation,
                        EffectFlag.color_grading_shadow_lightness
                    ),
                    EffectCategory.colorGrading_midTone to m.grading(
                        EffectFlag.color_grading_mid_tone_hue, EffectFlag.color_grading_mid_tone_saturation,
                        EffectFlag.color_grading_mid_tone_lightness
                    ),
                    EffectCategory.colorGrading_highlight to m.grading(
                        EffectFlag.color_grading_highlight_hue, EffectFlag.color_grading_highlight_saturation,
                        EffectFlag.color_grading_highlight_lightness
                    ),
                    EffectCategory.colorGrading_global to m.grading(
                        EffectFlag.color_grading_global_hue, EffectFlag.color_grading_global_saturation,
                        EffectFlag.color_grading_global_lightness
                    ),
                    EffectCategory.colorGrading_other to listOf(
                        m.seek(EffectFlag.color_grading_balance, R.string.effect_colorGrading_balance),
                        m.seek(EffectFlag.color_grading_blending, R.string.effect_colorGrading_blending),
                    ),
                )
            )
            // Each main slider carries its dependent sliders (enabled by it) as a group.
            EffectCategory.detail -> arrayOf(
                m.seek(EffectFlag.detail_sharpen, R.string.effect_detail_sharpen).groupWith(
                    true,
                    m.seek(EffectFlag.detail_sharpen_freckle, R.string.effect_detail_radius),
                    m.seek(EffectFlag.detail_sharpen_detail, R.string.effect_detail_detail),
                ),
                m.seek(EffectFlag.noise_reduction, R.string.effect_detail_noise_reduction).groupWith(
                    true,
                    m.seek(EffectFlag.noise_reduction_detail, R.string.effect_detail_detail),
                    m.seek(EffectFlag.noise_reduction_contrast, R.string.effect_detail_contrast),
                ),
                m.seek(EffectFlag.detail_noise_reduction, R.string.effect_detail_color_noise_reduction).groupWith(
                    true,
                    m.seek(EffectFlag.color_noise_reduction_detail, R.string.effect_detail_detail),
                    m.seek(EffectFlag.color_noise_reduction_smoothness, R.string.effect_detail_smoothness),
                ),
            )
            // A single slider bound to detail_sharpen_part, titled with the same string as the
            // main sharpen slider of detail.
            EffectCategory.detail_masking -> arrayOf(
                m.seek(EffectFlag.detail_sharpen_part, R.string.effect_detail_sharpen)
            )
            // One overall-strength slider grouping six dependents: shadows, midtones, highlights,
            // size, roughness and colour variation.
            EffectCategory.grain -> arrayOf(
                m.seek(EffectFlag.overall_grain_strength, R.string.effect_grain_overall_strength).groupWith(
                    true,
                    m.seek(EffectFlag.overall_grain_strength_shadows, R.string.effect_grain_shadows),
                    m.seek(EffectFlag.overall_grain_strength_midtones, R.string.effect_grain_midtones),
                    m.seek(EffectFlag.overall_grain_strength_highlights, R.string.effect_grain_highlights),
                    m.seek(EffectFlag.overall_grain_strength_size, R.string.effect_grain_size),
                    m.seek(EffectFlag.overall_grain_strength_roughness, R.string.effect_grain_roughness),
                    m.seek(EffectFlag.overall_grain_strength_color_variation, R.string.effect_grain_color_variation),
                )
            )
            // Three entries, starting on the automatic one. That entry has a correction switch
            // with a tip label, the profile item, and a device-info item bound to
            // lens_adjust_manufacturer with lens_adjust_lens as supplement. Distortion and
            // vignetting sliders follow. The manual entries bind the *_manual flags instead of the
            // automatic ones. Distortion also carries the constrain_crop switch, and vignetting
            // adds a midpoint slider.
            EffectCategory.lensAdjust -> arrayOf(
                m.menu(
                    category,
                    EffectCategory.lensAdjust_auto to listOf(
                        m.item(SwitchItemModel(), EffectFlag.lens_adjust_auto_switch)
                            .setTitleFromResource(R.string.effect_lens_adjust_lens_correction)
                            .setLabelFromResource(R.string.effect_lens_adjust_lens_correction_tip),
                        m.item(LensProfileItemModel(), EffectFlag.lens_adjust_profile_mode)
                            .setTitleFromResource(R.string.effect_lens_adjust_profile),
                        m.item(EffectDeviceInfoItemModel(), EffectFlag.lens_adjust_manufacturer, EffectFlag.lens_adjust_lens),
                        m.seek(EffectFlag.distortion_correction, R.string.effect_lens_adjust_distortion_correction),
                        m.seek(EffectFlag.lens_vignetting, R.string.effect_lens_adjust_lens_vignetting),
                    ),
                    EffectCategory.lensAdjust_manual_distortion to listOf(
                        m.seek(EffectFlag.distortion_correction_manual, R.string.effect_lens_adjust_distortion_correction),
                        m.item(SwitchItemModel(), EffectFlag.constrain_crop)
                            .setTitleFromResource(R.string.effect_lens_adjust_constrain_crop),
                    ),
                    EffectCategory.lensAdjust_manual_vignetting to listOf(
                        m.seek(EffectFlag.lens_vignetting_manual, R.string.effect_lens_adjust_lens_vignetting),
                        m.seek(EffectFlag.midpoint, R.string.effect_lens_adjust_midpoint),
                    ),
                )
            )
            // Three entries, red, green and blue, each with calibration's hue and saturation
            // sliders, six sliders in all.
            EffectCategory.rgbCalibration -> arrayOf(
                m.menu(
                    category,
                    EffectCategory.rgbCalibration_red to m.calibration(
                        EffectFlag.rgb_calibration_red_hue, EffectFlag.rgb_calibration_red_saturation
                    ),
                    EffectCategory.rgbCalibration_green to m.calibration(
                        EffectFlag.rgb_calibration_green_hue, EffectFlag.rgb_calibration_green_saturation
                    ),
                    EffectCategory.rgbCalibration_blue to m.calibration(
                        EffectFlag.rgb_calibration_blue_hue, EffectFlag.rgb_calibration_blue_saturation
                    ),
                )
            )
            else -> emptyArray()
        }
        // Categories that fell to else leave the array empty and register nothing. The spread
        // passes the array as registerCategory's vararg.
        if (items.isNotEmpty()) EditFactory.registerCategory(categoryModel, *items)
    }

    /** An item of the given model type bound to [flags]: the first is its flag, the rest supplements. */
    private fun ItemMaker.item(model: EditPanelItemModel, vararg flags: EffectFlag): EffectFlagMaker =
        invoke(model, null, null, null).chainFlags(*flags)

    /**
     * A slider item: a fresh EffectSeekBarItemModel bound to just [flag] and titled from
     * [titleId]. Most items in buildPanel are made this way.
     */
    private fun ItemMaker.seek(flag: EffectFlag, titleId: Int): EffectFlagMaker =
        item(EffectSeekBarItemModel(), flag).setTitleFromResource(titleId)

    /** Hue, saturation and luminance sliders of one colour-grading range. */
    private fun ItemMaker.grading(hue: EffectFlag, saturation: EffectFlag, lightness: EffectFlag) = listOf(
        seek(hue, R.string.effect_colorGrading_hue),
        seek(saturation, R.string.effect_colorGrading_saturation),
        seek(lightness, R.string.effect_colorGrading_luminance),
    )

    /** Hue and saturation sliders of one calibration primary. */
    private fun ItemMaker.calibration(hue: EffectFlag, saturation: EffectFlag) = listOf(
        seek(hue, R.string.effect_rgb_calibration_hue),
        seek(saturation, R.string.effect_rgb_calibration_saturation),
    )

    /**
     * A menu over the sub-categories of [category]; the first entry is selected at the start, and
     * each item's history title is its sub-category.
     */
    private fun ItemMaker.menu(
        category: EffectCategory,
        vararg menus: Pair<EffectCategory, List<EffectFlagMaker>>,
    ): EffectFlagMaker =
        invoke(EffectMenuItemModel(menus.map { it.first }, menuType = category), null, null, null)
            .setShowHistory(true)
            .applyCategoryMenus(
                historyTitle = true,
                selectCategory = menus.first().first,
                addNotifier = true,
                menus = mapOf(*menus),
            )
}
