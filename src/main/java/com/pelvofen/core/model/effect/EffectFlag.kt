/*
 * Maps every editing effect to a fixed integer id and back, and groups related flags for callers
 * that branch on the kind of effect. Each constant carries its id in value. The companion's invoke
 * turns a stored or received integer into a constant by scanning the entries in declaration order,
 * and falls back to unsupport when nothing matches. The is...Flag helpers test membership in
 * hand-written sets, and isAIColorMatchFlag builds on isAIColorMatchDetailFlag. Ids are neither
 * contiguous nor sorted, so lookup by id depends only on value, except where two entries share
 * one.
 */
package com.pelvofen.core.model.effect

/**
 * Effect flags used throughout the editing pipeline.
 */
enum class EffectFlag(val value: Int) {

    /**
     * Fallback that EffectFlag(Int) returns for any id no other entry carries; because invoke also
     * resolves -9999 to this entry, a caller cannot tell an explicit -9999 from an unknown id.
     */
    unsupport(-9999),

    // Beauty - flaw types
    remove_flaw_freckle_acne(0),
    /**
     * The flaw-type entries use the small ids 0 to 3; no entry carries 4, so EffectFlag(4) yields
     * unsupport, while remove_flaw_dark_circle further down takes 5.
     */
    remove_flaw_acne(1),
    remove_flaw_freckle(2),
    remove_flaw_freckle_acne_texture(3),

    /**
     * Negative ids such as -1 to -4 share one value space with the positive ids, so a new entry
     * must avoid every existing number in both ranges, or invoke keeps returning whichever entry
     * was declared first.
     */
    preset_id(-1),
    ai_look_id(-2),
    ai_look_amount(-3),
    paletteAmount(-4),

    // AI Color Match
    ai_color_match_id(30038),
    /**
     * AI color match ids come in tone and color pairs, where each tone is an even id and its color
     * the next odd one, for example face 30162 and 30163 or teeth 30182 and 30183; amount 30037
     * and id 30038 stand outside these pairs and outside isAIColorMatchDetailFlag.
     */
    ai_color_match_amount(30037),
    ai_color_match_tone(30160),
    ai_color_match_color(30161),
    ai_color_match_background_tone(30180),
    ai_color_match_background_color(30181),
    ai_color_match_face_tone(30162),
    ai_color_match_face_color(30163),
    ai_color_match_body_tone(30164),
    ai_color_match_body_color(30165),
    ai_color_match_hair_tone(30166),
    ai_color_match_hair_color(30167),
    ai_color_match_eyebrow_tone(30168),
    ai_color_match_eyebrow_color(30169),
    ai_color_match_eyes_white_tone(30170),
    ai_color_match_eyes_white_color(30171),
    ai_color_match_eyes_iris_tone(30172),
    ai_color_match_eyes_iris_color(30173),
    ai_color_match_lip_tone(30174),
    ai_color_match_lip_color(30175),
    ai_color_match_cloth_tone(30176),
    ai_color_match_cloth_color(30177),
    ai_color_match_accessory_tone(30178),
    ai_color_match_accessory_color(30179),
    ai_color_match_teeth_tone(30182),
    ai_color_match_teeth_color(30183),
    ai_color_match_oral_tone(30184),
    ai_color_match_oral_color(30185),

    // Other menu
    masking_visible(-90),
    masking_highlight(-91),
    none_title(-100),

    // Crop / Rotate
    rotate(-200),
    /**
     * Rotate ids run from -200 to -203 and crop ids from -210 to -217, so each sub-option is the
     * rotate or crop id minus a small offset; for example, crop_dpi is -210 minus 6.
     */
    rotate_rotate(-201),
    rotate_flip(-202),
    rotate_direction(-203),
    crop(-210),
    crop_type(-211),
    crop_bar(-212),
    crop_w(-213),
    crop_h(-214),
    crop_unit(-215),
    crop_dpi(-216),
    crop_pid(-217),

    // Customize keys
    more_setting_eyes(-1000),
    more_setting_makeup(-1001),
    makeup(-1002),
    picture_bgrecognition_mistake(-2000),
    picture_bgrecognition_blemish(-2001),
    picture_bgrecognition_moore(-2002),

    // Liquify
    liquify_menu(-3000),
    liquify_pinedge(-3010),
    liquify_showmask(-3011),
    liquify_size(-3100),
    liquify_density(-3101),
    liquify_pressure(-3102),
    liquify_rate(-3103),
    liquify_direction(-3104),

    // Inpainting
    inpainting_menu(-3201),
    inpainting_size(-3202),
    inpainting_hardness(-3203),

    // Lens adjust
    lens_adjust_segment(-4000),
    lens_adjust_tip(-4001),
    color_grading_menu(-4010),

    // region Adjust
    tone_exposure(3000),
    /**
     * Declaration order here does not follow id order (contrast 3002 is declared after
     * white_balance_type 3009), so ordinal and values() order must not be treated as sorted by
     * value.
     */
    white_balance_temp(3007),
    white_balance_tint(3008),
    white_balance_type(3009),
    contrast(3002),
    brightness(21001),
    highlights(3003),
    shadow(3004),
    basic_white(3020),
    basic_black(3021),
    clarity(3022),
    vibrance(90014),
    saturation(3006),
    dehaze(90152),
    filter_resource(90098),
    filter_alpha(300),
    /**
     * HSL ids follow one scheme: for the colors red, orange, yellow, green, aqua, blue, purple and
     * magenta at index i from 0, hue is 91170 + 3i, saturation is that plus 1 and luminance is
     * that plus 2, so blue (i = 5) gives 91185, 91186 and 91187.
     */
    hsl_hue_red(91170),
    hsl_hue_orange(91173),
    hsl_hue_yellow(91176),
    hsl_hue_green(91179),
    hsl_hue_aqua(91182),
    hsl_hue_blue(91185),
    hsl_hue_purple(91188),
    hsl_hue_magenta(91191),
    hsl_saturation_red(91171),
    hsl_saturation_orange(91174),
    hsl_saturation_yellow(91177),
    hsl_saturation_green(91180),
    hsl_saturation_aqua(91183),
    hsl_saturation_blue(91186),
    hsl_saturation_purple(91189),
    hsl_saturation_magenta(91192),
    hsl_luminance_red(91172),
    hsl_luminance_orange(91175),
    hsl_luminance_yellow(91178),
    hsl_luminance_green(91181),
    hsl_luminance_aqua(91184),
    hsl_luminance_blue(91187),
    hsl_luminance_purple(91190),
    hsl_luminance_magenta(91193),
    // endregion

    // region Detail
    detail_noise_reduction(90065),
    detail_sharpen(90016),
    detail_sharpen_freckle(90017),
    detail_sharpen_detail(90018),
    detail_sharpen_part(30091),
    noise_reduction(90062),
    noise_reduction_detail(90063),
    noise_reduction_contrast(90064),
    /**
     * Carries 90065, like detail_noise_reduction above; invoke returns the first match in
     * declaration order, so EffectFlag(90065) always yields detail_noise_reduction and this entry
     * is reached only through the constant itself.
     */
    color_noise_reduction(90065),
    color_noise_reduction_detail(90066),
    color_noise_reduction_smoothness(90067),
    overall_grain_strength(8200),
    overall_grain_strength_shadows(8205),
    overall_grain_strength_midtones(8206),
    overall_grain_strength_highlights(8207),
    overall_grain_strength_size(8201),
    overall_grain_strength_roughness(8202),
    overall_grain_strength_color_variation(8204),
    distortion_correction_manual(91106),
    constrain_crop(91109),
    lens_vignetting_manual(91107),
    midpoint(91108),
    /**
     * Calibration ids pair hue and saturation per channel in consecutive numbers: red 90073/90074,
     * green 90075/90076, blue 90077/90078.
     */
    rgb_calibration_red_hue(90073),
    rgb_calibration_red_saturation(90074),
    rgb_calibration_green_hue(90075),
    rgb_calibration_green_saturation(90076),
    rgb_calibration_blue_hue(90077),
    rgb_calibration_blue_saturation(90078),
    // endregion

    remove_flaw_face_mole(90013),
    remove_flaw_lower_eyelids(90117),

    // region Curve/Partcurve
    curve_rgb(90068),
    /**
     * The split and range curve ids are the consecutive run 91000 to 91006, while the parametric
     * curve ids below mix 21000 for luma with 90069 to 90071 for red, green and blue.
     */
    curve_split_shadow(91000),
    curve_split_midtone(91001),
    curve_split_highlight(91002),
    curve_dark(91003),
    curve_shadow(91004),
    curve_light(91005),
    curve_highlihgt(91006),
    curve_param_luma(21000),
    curve_param_red(90069),
    curve_param_green(90070),
    curve_param_blue(90071),
    // endregion

    // region LensAdjust
    lens_adjust_auto_switch(91100),
    lens_adjust_profile_mode(91101),
    lens_adjust_manufacturer(91102),
    lens_adjust_lens(91103),
    distortion_correction(91104),
    lens_vignetting(91105),
    /**
     * Color grading ids are declared in shadow, mid tone, highlight, global order but numbered mid
     * tone 91152 to 91154, shadow 91155 to 91157, highlight 91158 to 91160 and global 91161 to
     * 91163, with balance 91150 and blending 91151 at the start of the range.
     */
    color_grading_shadow_hue(91155),
    color_grading_shadow_saturation(91156),
    color_grading_shadow_lightness(91157),
    color_grading_mid_tone_hue(91152),
    color_grading_mid_tone_saturation(91153),
    color_grading_mid_tone_lightness(91154),
    color_grading_highlight_hue(91158),
    color_grading_highlight_saturation(91159),
    color_grading_highlight_lightness(91160),
    color_grading_global_hue(91161),
    color_grading_global_saturation(91162),
    color_grading_global_lightness(91163),
    color_grading_balance(91150),
    color_grading_blending(91151),
    // endregion

    // region Beauty - BlemishRemoval
    body_blemish(90019),
    body_blemish_infant(90089),
    remove_flaw_reduce_face_shine(90080),
    remove_flaw_face_forehead_wrinkle(90024),
    remove_flaw_eleven_line(21024),
    remove_flaw_marionette_line(21025),
    remove_flaw_eye_wrinkle(90023),
    remove_flaw_dark_circle(5),
    remove_flaw_glasses_glare(90130),
    remove_flaw_eye_bags(90116),
    remove_flaw_smile_line_left(21049),
    remove_flaw_smile_line_right(21050),
    remove_flaw_lip_wrinkles_flakes(90118),
    remove_flaw_double_chin(90034),
    remove_flaw_neck_wrinkle(90015),
    armpit_touc_up(100008),
    remove_flaw_stomach_stretch_marks(90008),
    remove_flaw_pregnancy_line(90037),
    beard_protection(100011),
    makeup_protection(100010),
    // endregion

    // region Beauty - Dark/Light/SculptDodge
    even_dodge_burn(30013),
    body_even_dodge_burn(21046),
    sculpt_dodge_burn(30014),
    facial_features(30015),
    facial_fontours(30016),
    face_frequency_separation(30021),
    face_high_frequency(30031),
    face_low_frequency(30032),
    body_frequency_separation(30022),
    body_high_frequency(30033),
    body_low_frequency(30034),
    // endregion

    // region Beauty - Smooth
    textured_smoothing(90001),
    face_skin_smoothing(90002),
    body_skin_smoothing(90010),
    clavicle_enhancement(30017),
    symmetry_is_on(90046),
    symmetry_facial(90047),
    symmetry_upper_body(90048),
    gummy_smile_left(240),
    gummy_smile_right(241),
    // endregion

    // region Beauty - Adjust
    skin_color_type(80001),
    skin_color_amount(80002),
    skin_color_temperature(80003),
    skin_color_radiance(90004),
    skin_color_whiten(90005),
    skin_color_rosy_complexion(90007),
    skin_color_tint(21015),
    skin_texture(900113),
    skin_texture_glossiness(8068),
    skin_texture_texture(8069),
    skin_texture_clarity(8070),
    ai_unify_multiperson_complexion(30059),
    ai_unify_face_complexion(90085),
    ai_unify_body_complexion(90086),
    unify_body_complexion(90003),
    // endregion

    // region Beauty - Reshape
    facial_reshape_head_pose_vertical(30010),
    facial_reshape_head_pose_horizontal(30012),
    facial_reshape_head_pose_tilt(30011),
    reshap_facial_preset(30028),
    reshap_face_left(8025),
    reshap_face_right(8026),
    reshap_temple_left(8029),
    reshap_temple_right(8030),
    reshap_cheekbone_left(8027),
    reshap_cheekbone_right(8028),
    reshap_jaw_left(8023),
    reshap_jaw_right(8024),
    ai_outline(90115),
    face_size_small(222),
    reshap_jaw_length(230),
    reshap_left_v_face(247),
    reshap_right_v_face(248),
    reshap_left_forehead_height(30082),
    reshap_right_forehead_height(30083),
    reshap_left_forehead_width(30080),
    reshap_right_forehead_width(30081),
    reshap_face_width_left(30092),
    reshap_face_width_right(30093),
    reshap_philtrum(234),
    reshap_middle_section(235),
    reshap_lower_section(236),
    reshap_taper_chin(205),
    reshap_chin_length(237),
    reshap_hairline(202),
    reshap_thickness_left(8001),
    reshap_thickness_right(8002),
    eyebrow_distance_left(8005),
    eyebrow_distance_right(8006),
    eyebrow_tilt_left(8007),
    eyebrow_tilt_right(8008),
    arch_height_left(8009),
    arch_height_right(8010),
    eyebrow_position_left(8003),
    eyebrow_position_right(8004),
    full_eye_size_left(8050),
    full_eye_size_right(8051),
    eyeball_size_left(8011),
    eyeball_size_right(8012),
    eye_height_left(8013),
    eye_height_right(8014),
    eye_width_left(8019),
    eye_width_right(8020),
    eye_distance_left(8015),
    eye_distance_right(8016),
    eye_outer_corner_left(90149),
    eye_outer_corner_right(90153),
    eye_inner_corner_left(90154),
    eye_inner_corner_right(90155),
    eye_tilt_left(8017),
    eye_tilt_right(8018),
    eye_position_left(8021),
    eye_position_right(8022),
    reshap_nose_size(203),
    reshap_nose_length(209),
    reshap_nose_horizontal(245),
    reshap_nose_bridge(211),
    reshap_nose_width(210),
    reshap_nose_tip(212),
    reshap_mouth_size(213),
    reshap_mouth_width(224),
    reshap_mouth_position(214),
    reshap_mouth_horizontal(244),
    reshap_m_lips(233),
    reshap_mouth_tilt(238),
    reshap_upper_lip(215),
    reshap_lower_lip(216),
    facial_expression_gentle_smile(8033),
    facial_expression_regulate_smile(100007),
    teeth_flaws_removal(30025),
    fix_teeth_edge(30027),
    beautify_whitening(108),
    beautify_brightness(109),
    beautify_desaturation(110),
    beautify_teeth_alignment(30026),
    beautify_pretty_teeth(90040),
    /**
     * For these eight entries, and for eye_enhance amount, rotate, horizontal and vertical below,
     * the right id is the left id plus 4: brightness 8034 and 8038, sclera 8035 and 8039, iris
     * 8036 and 8040, reflection 8037 and 8041, amount 8042 and 8046.
     */
    enhance_brightness_left(8034),
    enhance_brightness_right(8038),
    enhance_iris_left(8036),
    enhance_iris_right(8040),
    enhance_sclera_left(8035),
    enhance_sclera_right(8039),
    eye_reflection_left(8037),
    eye_reflection_right(8041),
    // endregion

    // region Beauty - EyeEnhance
    enhance_iris_flare_left(8054),
    enhance_iris_flare_right(8055),
    enhance_red_reduction(21054),
    remove_eyelid_tape_left(30023),
    remove_eyelid_tape_right(30039),
    eye_catchlights(900109),
    eye_enhance_amount_left(8042),
    eye_enhance_amount_right(8046),
    eye_enhance_horizontal_left(8044),
    eye_enhance_horizontal_right(8048),
    eye_enhance_vertical_left(8045),
    eye_enhance_vertical_right(8049),
    eye_enhance_rotate_left(8043),
    eye_enhance_rotate_right(8047),
    eye_enhance_flip_horizontal_left(8052),
    eye_enhance_flip_horizontal_right(8053),
    enhance_removing_red_veins(100004),
    // endregion

    // region Beauty - Makeup
    makeup_highlights(9),
    makeup_shadow_contour(8),
    makeup_eyebrow_makeup_left(90150),
    makeup_eyebrow_makeup_right(90151),
    makeup_eye_amount_left(90020),
    makeup_eye_amount_right(90119),
    /**
     * Eye makeup saturation, brightness and dimensionality also use a right id of left plus 4, for
     * example 8057 and 8061, while the eye amounts use 90020 and 90119.
     */
    makeup_eye_saturation_left(8057),
    makeup_eye_saturation_right(8061),
    makeup_eye_brightness_left(8058),
    makeup_eye_brightness_right(8062),
    makeup_eye_dimensionality_left(8059),
    makeup_eye_dimensionality_right(8063),
    makeup_lip_amount(90021),
    makeup_lip_saturation(8065),
    makeup_lip_brightness(8066),
    makeup_lip_dimensionality(8067),
    makeup_suite(90090),
    makeup_suite_amount(90033),
    makeup_eyebrow(90092),
    /**
     * Per-feature amounts such as makeup_eyebrow_amount_left (100) use small ids unrelated to
     * their category entry's id (makeup_eyebrow, 90092); only the category entries count for
     * isMakeupFlag, and color entries count only where listed in isMakeupColorFlag.
     */
    makeup_eyebrow_amount_left(100),
    makeup_eyebrow_amount_right(117),
    makeup_eyebrow_color(30006),
    makeup_eyeshadow(90094),
    makeup_eyeshadow_amount(90032),
    makeup_eyelash(90093),
    makeup_eyelash_upper_left(105),
    makeup_eyelash_upper_right(114),
    makeup_eyelash_lower_left(118),
    makeup_eyelash_lower_right(119),
    makeup_eyelash_color(30005),
    makeup_eyeliner(900114),
    makeup_eyeliner_amount_left(103),
    makeup_eyeliner_amount_right(30007),
    makeup_eyeliner_color(30008),
    makeup_contacts(90097),
    makeup_contacts_amount(111),
    makeup_blush(90091),
    makeup_blush_amount(106),
    makeup_blush_color(30004),
    makeup_lipstick(90095),
    makeup_lipstick_amount(107),
    makeup_lipstick_color(30040),
    makeup_contour(900111),
    makeup_contour_amount(116),
    makeup_eyelids(900112),
    makeup_eyelids_amount(101),
    makeup_faceDecorations(900110),
    makeup_faceDecorations_amount(115),
    // endregion

    // region Beauty - HairBeauty
    hair_part_line(90087),
    hair_adjust_high_cranial_top(232),
    side_hair_volume_left(21016),
    side_hair_volume_right(21017),
    remove_stray_hairs(90088),
    hair_adjust_within_figure_outlines(90113),
    hair_adjust_beyond_figure_outlines(90114),
    white_hair_blackening(90131),
    hair_smooth(90139),
    hair_remove_frizzy(90140),
    hair_luminous(21045),
    unify_hair_color(30009),
    hair_color_resource(90132),
    hair_color_amount(90137),
    hair_color_darkenning(90138),
    remove_hand_veins(30030),
    // endregion

    // region Beauty - BodyBeauty
    body_beautify_ai_reshape(90041),
    body_beautify_smooth_physique(30029),
    body_beautify_body(405),
    body_beautify_height(408),
    body_beautify_head(406),
    body_beautify_neck_left(8031),
    body_beautify_neck_right(8032),
    body_beautify_neck_length(410),
    body_beautify_trapezius_left(413),
    body_beautify_trapezius_right(414),
    body_beautify_square_shoulders_left(411),
    body_beautify_square_shoulders_right(412),
    body_beautify_arms(400),
    body_beautify_breasts(403),
    body_beautify_waist(401),
    body_beautify_hips(404),
    body_beautify_leg_width(402),
    body_beautify_leg_width_big(30074),
    body_beautify_leg_width_small(30075),
    body_beautify_leg_length(407),
    body_beautify_leg_length_big(30094),
    body_beautify_leg_length_small(30095),
    // endregion

    // region Beauty - BgBeauty
    bg_distractions_removal(30018),
    bg_clean_backdrop(90035),
    bg_background_ground(90061),
    bg_background(21013),
    bg_ground(21012),
    bg_color_banding_removal(90038),
    bg_background_enhancement(90006),
    bg_repalce_material(90099),
    bg_replace_preserved_area(21014),
    bg_replace_fill_mode(21002),
    bg_replace_fill_area(21051),
    bg_edge_adjustments(90042),
    bg_opacity(90136),
    bg_size(90133),
    bg_verticle(90134),
    bg_horizontal(90135),

    // Sky
    sky_material(90100),
    sky_vertical(90111),
    sky_horizontal(90112),
    sky_flip_horizaontal(90058),
    sky_edge_adjustments(90049),
    sky_temp(90050),
    sky_saturation(90051),
    sky_brightness(90052),
    sky_blur(90053),
    sky_opactiy(90054),
    sky_scenery_color(90055),
    sky_human_color(90060),
    sky_reflection_adjustment(90056),
    sky_water_blur(90057),

    // AIClothes
    dewrinkle_clothing(100001),
    remove_fine_wrinkles(100002),
    remove_coarse_wrinkles(100003),
    /**
     * The semicolon closes the constant list; Kotlin requires it before the companion object that
     * follows.
     */
    remove_cothes_edge_smooth(90141);

    /**
     * Companion members are called on the type itself, for example EffectFlag(3000) or
     * EffectFlag.isMakeupFlag(flag).
     */
    companion object {
        /**
         * Because invoke is an operator on the companion, EffectFlag(x) reads like a constructor
         * call but returns an existing constant: EffectFlag(3000) gives tone_exposure,
         * EffectFlag(12345) gives unsupport, and no Int input throws.
         */
        operator fun invoke(value: Int): EffectFlag {
            // values() returns a fresh array on each call, and firstOrNull walks it in declaration
            // order, so the cost grows with the number of entries and the earliest entry wins when
            // ids repeat.
            return values().firstOrNull { it.value == value } ?: unsupport
        }

        /**
         * True only for the 26 per-region tone and color entries; ai_color_match_id and
         * ai_color_match_amount return false.
         */
        fun isAIColorMatchDetailFlag(flag: EffectFlag): Boolean {
            val flags = setOf(
                ai_color_match_tone, ai_color_match_color,
                ai_color_match_background_tone, ai_color_match_background_color,
                ai_color_match_face_tone, ai_color_match_face_color,
                ai_color_match_body_tone, ai_color_match_body_color,
                ai_color_match_hair_tone, ai_color_match_hair_color,
                ai_color_match_eyebrow_tone, ai_color_match_eyebrow_color,
                ai_color_match_eyes_white_tone, ai_color_match_eyes_white_color,
                ai_color_match_eyes_iris_tone, ai_color_match_eyes_iris_color,
                ai_color_match_lip_tone, ai_color_match_lip_color,
                ai_color_match_cloth_tone, ai_color_match_cloth_color,
                ai_color_match_accessory_tone, ai_color_match_accessory_color,
                ai_color_match_teeth_tone, ai_color_match_teeth_color,
                ai_color_match_oral_tone, ai_color_match_oral_color
            )
            // Membership uses enum equality, so unsupport or any flag outside the set returns
            // false.
            return flag in flags
        }

        /**
         * Adds ai_color_match_amount to the detail set; ai_color_match_id stays excluded, so
         * isAIColorMatchFlag(ai_color_match_id) is false.
         */
        fun isAIColorMatchFlag(flag: EffectFlag): Boolean {
            return flag == ai_color_match_amount || isAIColorMatchDetailFlag(flag)
        }

        /**
         * True only for the eleven makeup category entries; their amount and color entries, makeup
         * (-1002) and more_setting_makeup all return false.
         */
        fun isMakeupFlag(flag: EffectFlag): Boolean {
            val flags = setOf(
                makeup_suite, makeup_eyebrow, makeup_eyeshadow, makeup_eyelash,
                makeup_eyeliner, makeup_contacts, makeup_blush, makeup_lipstick,
                makeup_contour, makeup_eyelids, makeup_faceDecorations
            )
            return flag in flags
        }

        /**
         * True only for the eyebrow, eyelash, blush and eyeliner color entries; every other flag,
         * including the amount entries, returns false.
         */
        fun isMakeupColorFlag(flag: EffectFlag): Boolean {
            val flags = setOf(
                makeup_eyebrow_color, makeup_eyelash_color,
                makeup_blush_color, makeup_eyeliner_color
            )
            return flag in flags
        }
    }
}
