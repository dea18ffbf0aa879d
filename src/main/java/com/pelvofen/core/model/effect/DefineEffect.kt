/*
 * Defines effect constants and lookup tables. kExtensionConfigMap lists the child categories under
 * each parent EffectCategory. paletteConfigMap and beautyConfigMap return, for each category,
 * every EffectFlag with an optional map of EffectFlagConfigKey settings. All colour-match flag
 * lists come from the pairs in colorMatchPartialInfos, so the top-level lists and the LINK_FLAGS
 * settings share one source. Top-level vals are computed once, when the file's properties are
 * first initialised; the two config functions build new maps and read FeatureFlags.isEnabled()
 * again on every call. Setting values are typed Any, so readers must cast them back to the type
 * stored here.
 */
package com.pelvofen.core.model.effect

import app.json.FeatureFlags

/**
 * A plain String constant at top level, so every user of the package reads the same single value
 * without creating an instance.
 */
val kAppName: String = "DemoApp"

/**
 * Kept as a String, so it can only equal a string id. An Int or Long -1 is a different type, and
 * the two never compare equal.
 */
val kDefaultAIColorMatchId = "-1"

/**
 * The L suffix makes this a Long, so it compares with Long ids without conversion. A boxed Int -2
 * is not equal to it under equals(), because boxed Int and Long are different classes.
 */
val kSyncSelfEffectId = -2L

/**
 * A Set of 22 Int codes, so contains() is a hash lookup and a code repeated in the literal would
 * collapse into one entry. setOf keeps insertion order when iterated. The elements are Ints, so a
 * code held as a Long must be converted with toInt() before checking membership.
 */
val kUndefinedFlags = setOf(
    113, 200, 201, 204, 206, 207, 208, 217, 218, 219, 220, 221, 225, 226,
    227, 228, 90011, 90012, 90036, 90039, 90043, 90044
)

/**
 * Maps each of 16 parent categories to its child categories. The children are kept in the order
 * written, because mapOf preserves insertion order. Every child's settings value is null; the type
 * allows per-child settings, but none are given here. Several child keys also appear as categories
 * in paletteConfigMap, for example basic_cate's three children and the lensAdjust and curve
 * children. This val is built once, when the file's top-level properties are first initialised, so
 * the skinAdjust branch below is fixed at that moment.
 */
val kExtensionConfigMap: Map<EffectCategory, Map<EffectCategory, Map<EffectFlagConfigKey, Any>?>> = mapOf(
    EffectCategory.ai_palette to mapOf(
        EffectCategory.ai_look to null,
        EffectCategory.ai_color_match to null
    ),
    EffectCategory.basic_cate to mapOf(
        EffectCategory.white_balance_cate to null,
        EffectCategory.light_adjust_cate to null,
        EffectCategory.white_balance_presence to null
    ),
    EffectCategory.hsl to mapOf(
        EffectCategory.hsl_hue to null,
        EffectCategory.hsl_saturation to null,
        EffectCategory.hsl_luminance to null,
        EffectCategory.hsl_gray to null
    ),
    EffectCategory.curve to mapOf(
        EffectCategory.curve_parametric to null,
        EffectCategory.curve_point_curve to null
    ),
    EffectCategory.picture_bgAdjustment to mapOf(
        EffectCategory.picture_bgAdjustment_mistake to null,
        EffectCategory.picture_bgAdjustment_blemish to null,
        EffectCategory.picture_bgAdjustment_moore to null,
        EffectCategory.picture_bgAdjustment_enhance to null
    ),
    EffectCategory.lensAdjust to mapOf(
        EffectCategory.lensAdjust_auto to null,
        EffectCategory.lensAdjust_manual_distortion to null,
        EffectCategory.lensAdjust_manual_vignetting to null
    ),
    EffectCategory.colorGrading_other to mapOf(
        EffectCategory.colorGrading_shadow to null,
        EffectCategory.colorGrading_midTone to null,
        EffectCategory.colorGrading_highlight to null,
        EffectCategory.colorGrading_global to null,
        EffectCategory.colorGrading_other to null
    ),
    EffectCategory.faceReshap to mapOf(
        EffectCategory.faceReshap_facial_preset to null,
        EffectCategory.faceReshap_face_shape to null,
        EffectCategory.faceReshap_eyes to null,
        EffectCategory.faceReshap_eyebrows to null,
        EffectCategory.faceReshap_nose to null,
        EffectCategory.faceReshap_mouth to null
    ),
    EffectCategory.skinAdjust to buildMap<EffectCategory, Map<EffectFlagConfigKey, Any>?> {
        // Read only once, while this top-level map is being built. The result decides the
        // skinAdjust children for as long as the map exists, and a later change to the flag does
        // not rebuild it. With the flag on, skinAdjust gets three children; with it off, four.
        if (FeatureFlags.isEnabled()) {
            // One combined retouch child replaces the separate face and body children. It is
            // inserted first, so retouch still comes before texture and colour.
            put(EffectCategory.skinAdjust_retouch, null)
        } else {
            // Face and body retouch become two separate children. Face is inserted before body,
            // and buildMap keeps that insertion order.
            put(EffectCategory.skinAdjust_face_retouch, null)
            // The second of the split pair. On this branch the child order is face retouch, body
            // retouch, texture, colour.
            put(EffectCategory.skinAdjust_body_retouch, null)
        }
        // Added on both branches after the retouch entry or entries, so texture's position depends
        // on the flag: index 1 when it is enabled, index 2 when it is not.
        put(EffectCategory.skinAdjust_texture, null)
        // Also added on both branches, and last. buildMap returns a read-only map of 3 entries
        // when the flag is enabled and 4 when it is not.
        put(EffectCategory.skinAdjust_color, null)
    },
    EffectCategory.removeFlaw to mapOf(
        EffectCategory.removeFlaw_faceFlaw to null,
        EffectCategory.removeFlaw_faceTexture to null,
        EffectCategory.removeFlaw_bodyFlaw to null
    ),
    EffectCategory.bodyBeautify to mapOf(
        EffectCategory.bodyBeautify_fullBody to null,
        EffectCategory.bodyBeautify_upperBody to null,
        EffectCategory.bodyBeautify_lowerBody to null
    ),
    EffectCategory.makeu_cate to mapOf(
        EffectCategory.makeup_suite_cate to null,
        EffectCategory.makeup_eyebrow_cate to null,
        EffectCategory.makeup_eyeshadow_cate to null,
        EffectCategory.makeup_eyelash_cate to null,
        EffectCategory.makeup_eyeliner_cate to null,
        EffectCategory.makeup_contacts_cate to null,
        EffectCategory.makeup_blush_cate to null,
        EffectCategory.makeup_lipstick_cate to null,
        EffectCategory.makeup_contour_cate to null,
        EffectCategory.makeup_faceDecorations_cate to null,
        EffectCategory.makeup_enhance_cate to null,
        EffectCategory.makeup_eyelids_cate to null
    ),
    EffectCategory.hairAdjust to mapOf(
        EffectCategory.hairAdjust_hair_adjust to null,
        EffectCategory.hairAdjust_hair_color to null,
        EffectCategory.hairAdjust_hair_reshape to null,
        EffectCategory.hairAdjust_hair_perfection to null
    ),
    EffectCategory.eyeEnhance to mapOf(
        EffectCategory.eyeEnhance_adjust to null,
        EffectCategory.eyeEnhance_catchlight to null,
        EffectCategory.eyeEnhance_double_eyelids to null
    ),
    EffectCategory.inpainting to mapOf(
        EffectCategory.inpainting_spotHealing to null
    ),
    EffectCategory.picture_skyReplace to mapOf(
        EffectCategory.skyReplace_detail to null,
        EffectCategory.skyReplace_detail_adjust to null,
        EffectCategory.skyReplace_detail_original to null
    )
)

/**
 * Holds 26 flags. The overall tone and amount flags come first, then the 24 per-region flags in
 * pairs of tone and colour (face_tone, face_color, body_tone, body_color, and so on). It uses the
 * default needEyeBall of true, so the iris pair is included. The + builds a new list, and this one
 * instance is what paletteConfigMap stores under ai_color_match_amount's LINK_FLAGS, so every call
 * shares it. It calls only functions and reads no other top-level val, so its position among the
 * declarations does not change its value.
 */
val colorMatchAllActionFlags = listOf(
    EffectFlag.ai_color_match_tone,
    EffectFlag.ai_color_match_amount,
) + colorMatchPartialAllFlags()

/**
 * The 12 region tone flags, computed once with needEyeBall true, so the iris tone is included.
 * paletteConfigMap does not read this cached copy; it calls colorMatchPartialToneFlags() again,
 * which returns an equal but separate list each time.
 */
val colorMatchCachedPartialToneFlags = colorMatchPartialToneFlags()

/**
 * The 12 region colour flags, in the same pair order as the tone list above. Index i in both lists
 * belongs to the same region; for example, index 0 is face in both and index 6 is the iris in
 * both.
 */
val colorMatchCachedPartialColorFlags = colorMatchPartialColorFlags()

/**
 * Returns the colour-match region table as triples of tone flag, colour flag and a text label. The
 * 12 entries run face, body, hair, cloth, eyebrow, eyes_white, eyes_iris, lip, teeth, oral,
 * accessory, background. Every list derived from it keeps this order, which differs from the order
 * of the per-region entries in paletteConfigMap's ai_color_match map. The default argument gives
 * all 12 entries; passing false gives 11.
 */
fun colorMatchPartialInfos(needEyeBall: Boolean = true): List<Triple<EffectFlag, EffectFlag, String>> {
    // A new mutable list is built on every call, so the removal below never affects another
    // caller's result. The list must be mutable for removeAll.
    val list = mutableListOf(
        Triple(
            EffectFlag.ai_color_match_face_tone,
            EffectFlag.ai_color_match_face_color,
            "面部皮肤"
        ),
        Triple(
            EffectFlag.ai_color_match_body_tone,
            EffectFlag.ai_color_match_body_color,
            "身体皮肤"
        ),
        Triple(
            EffectFlag.ai_color_match_hair_tone,
            EffectFlag.ai_color_match_hair_color,
            "头发"
        ),
        Triple(
            EffectFlag.ai_color_match_cloth_tone,
            EffectFlag.ai_color_match_cloth_color,
            "衣服"
        ),
        Triple(
            EffectFlag.ai_color_match_eyebrow_tone,
            EffectFlag.ai_color_match_eyebrow_color,
            "眉毛"
        ),
        Triple(
            EffectFlag.ai_color_match_eyes_white_tone,
            EffectFlag.ai_color_match_eyes_white_color,
            "眼白"
        ),
        Triple(
            EffectFlag.ai_color_match_eyes_iris_tone,
            EffectFlag.ai_color_match_eyes_iris_color,
            "眼瞳"
        ),
        Triple(
            EffectFlag.ai_color_match_lip_tone,
            EffectFlag.ai_color_match_lip_color,
            "嘴唇"
        ),
        Triple(
            EffectFlag.ai_color_match_teeth_tone,
            EffectFlag.ai_color_match_teeth_color,
            "牙齿"
        ),
        Triple(
            EffectFlag.ai_color_match_oral_tone,
            EffectFlag.ai_color_match_oral_color,
            "口腔"
        ),
        Triple(
            EffectFlag.ai_color_match_accessory_tone,
            EffectFlag.ai_color_match_accessory_color,
            "关联物品"
        ),
        Triple(
            EffectFlag.ai_color_match_background_tone,
            EffectFlag.ai_color_match_background_color,
            "背景"
        )
    )
    // Drops the eye iris entry
    if(!needEyeBall){
        // The predicate tests only the tone flag, but removing that triple also removes its paired
        // colour flag. So with false, colorMatchPartialAllFlags gives 22 flags instead of 24, and
        // the tone and colour lists give 11 each. If no triple matches, the list is unchanged; the
        // Boolean that removeAll returns is not used.
        list.removeAll { it.first == EffectFlag.ai_color_match_eyes_iris_tone }
    }
    // The mutable list is returned under the read-only List type. Each call builds its own list,
    // so results from separate calls never share storage.
    return list
}

/**
 * Turns each triple into a tone, colour pair and joins the pairs in table order. By default this
 * gives 24 flags (face_tone, face_color, body_tone, body_color, …). With needEyeBall false it
 * gives 22, because the iris pair is removed before flattening.
 */
fun colorMatchPartialAllFlags(needEyeBall: Boolean = true) = colorMatchPartialInfos(needEyeBall).flatMap {
    listOf(it.first, it.second)
}

/**
 * Keeps the first element of each triple: 12 tone flags by default, 11 without the iris. For the
 * same argument, position i matches position i of colorMatchPartialColorFlags.
 */
fun colorMatchPartialToneFlags(needEyeBall: Boolean = true) = colorMatchPartialInfos(needEyeBall).map {
    it.first
}

/**
 * Keeps the second element of each triple, giving the colour flags in the same region order. With
 * needEyeBall false it returns 11, and ai_color_match_eyes_iris_color is the one missing.
 */
fun colorMatchPartialColorFlags(needEyeBall: Boolean = true) = colorMatchPartialInfos(needEyeBall).map {
    it.second
}

/**
 * Builds a new category-to-flag-to-settings table on every call. The group maps declared first are
 * reused: the white balance, light and colour maps each appear under their own category and again,
 * joined with +, under basic_cate. A flag may map to null, so get() returns null both for a flag
 * with no settings and for an absent flag; containsKey tells the two apart. The tone and colour
 * LINK_FLAGS lists are rebuilt on every call, while the amount entry reuses the top-level
 * colorMatchAllActionFlags instance.
 */
fun paletteConfigMap(flagType: EffectFlagType): Map<EffectCategory, Map<EffectFlag, Map<EffectFlagConfigKey, Any>?>> {
    //白平衡
    val white_balance_map: Map<EffectFlag, Map<EffectFlagConfigKey, Any>> = mapOf(
        EffectFlag.white_balance_type to mapOf(EffectFlagConfigKey.SUPPORT_FLAG_TYPE to listOf(
            EffectFlagType.palette_common)),
        EffectFlag.white_balance_temp to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,
            EffectFlagConfigKey.TWOWAY_SLIDER to true,EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true),
        EffectFlag.white_balance_tint to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,
            EffectFlagConfigKey.TWOWAY_SLIDER to true,EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true)
    )
    //光影调整
    val light_adjust_map: Map<EffectFlag, Map<EffectFlagConfigKey, Any>> = mapOf(
        EffectFlag.tone_exposure to mapOf(
            EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,
            EffectFlagConfigKey.TWOWAY_SLIDER to true, EffectFlagConfigKey.DECIMAL_COUNT to 2
        ),
        EffectFlag.contrast to mapOf(
            EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,
            EffectFlagConfigKey.TWOWAY_SLIDER to true
        ),
        EffectFlag.brightness to mapOf(
            EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,
            EffectFlagConfigKey.TWOWAY_SLIDER to true
        ),
        EffectFlag.highlights to mapOf(
            EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,
            EffectFlagConfigKey.TWOWAY_SLIDER to true
        ),
        EffectFlag.shadow to mapOf(
            EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,
            EffectFlagConfigKey.TWOWAY_SLIDER to true
        ),
        EffectFlag.basic_white to mapOf(
            EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,
            EffectFlagConfigKey.TWOWAY_SLIDER to true
        ),
        EffectFlag.basic_black to mapOf(
            EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,
            EffectFlagConfigKey.TWOWAY_SLIDER to true
        )
    )
    //色彩调整
    val color_adjust_map: Map<EffectFlag, Map<EffectFlagConfigKey, Any>> = mapOf(
        EffectFlag.clarity to mapOf(
            EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,
            EffectFlagConfigKey.TWOWAY_SLIDER to true
        ),
        EffectFlag.dehaze to mapOf(
            EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,
            EffectFlagConfigKey.TWOWAY_SLIDER to true
        ),
        EffectFlag.vibrance to mapOf(
            EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,
            EffectFlagConfigKey.TWOWAY_SLIDER to true
        ),
        EffectFlag.saturation to mapOf(
            EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,
            EffectFlagConfigKey.TWOWAY_SLIDER to true
        )
    )
    // Holds a single preset_id flag with no settings. It is returned under preset_recommend.
    val ai_texture_recommend: Map<EffectFlag, Map<EffectFlagConfigKey, Any>?> = mapOf(
        EffectFlag.preset_id to null
    )

    // Same content as the recommend map but a separate object, returned under preset_custom. The
    // two compare equal by content.
    val ai_texture_custom: Map<EffectFlag, Map<EffectFlagConfigKey, Any>?> = mapOf(
        EffectFlag.preset_id to null
    )

    // ai_look_id has no settings. Its amount flag carries three: a dynamic default,
    // RealTimeMode.enable (not the enableWhenOpenRealTime used by the basic sliders), and
    // IGNORE_EDIT. This map is returned under the ai_palette category.
    val ai_texture: Map<EffectFlag, Map<EffectFlagConfigKey, Any>?> = mapOf(
        EffectFlag.ai_look_id to null,
        EffectFlag.ai_look_amount to mapOf(
            EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
            EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
            EffectFlagConfigKey.IGNORE_EDIT to true
        )
    )

    // Holds 28 entries: the id with no settings; then amount, tone and colour; then 24 per-region
    // flags that carry only RealTimeMode.enable. Each of the three group flags lists flags under
    // LINK_FLAGS. Amount lists the 26 flags of colorMatchAllActionFlags, which include amount
    // itself and tone but not ai_color_match_color or the id. Tone lists the 12 region tone flags
    // and colour lists the 12 region colour flags. All three lists include the iris pair, because
    // the default needEyeBall is true.
    val ai_color_match: Map<EffectFlag, Map<EffectFlagConfigKey, Any>?> = mapOf(
        EffectFlag.ai_color_match_id to null,
        EffectFlag.ai_color_match_amount to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
            EffectFlagConfigKey.LINK_FLAGS to colorMatchAllActionFlags),
        EffectFlag.ai_color_match_tone to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
            EffectFlagConfigKey.LINK_FLAGS to colorMatchPartialToneFlags()),
        EffectFlag.ai_color_match_color to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,EffectFlagConfigKey.LINK_FLAGS to colorMatchPartialColorFlags()),
        EffectFlag.ai_color_match_face_tone to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_face_color to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_body_tone to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_body_color to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_hair_tone to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_hair_color to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_eyebrow_tone to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_eyebrow_color to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_eyes_white_tone to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_eyes_white_color to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_eyes_iris_tone to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_eyes_iris_color to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_lip_tone to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_lip_color to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_cloth_tone to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_cloth_color to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_accessory_tone to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_accessory_color to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_background_tone to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_background_color to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_teeth_tone to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_teeth_color to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_oral_tone to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
        EffectFlag.ai_color_match_oral_color to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
    )


    // Paired settings point at each other. filter_resource lists filter_alpha under
    // CACHE_VALUE_LINK_FLAGS, and filter_alpha names filter_resource under CACHE_VALUE_BY_FLAG.
    // detail_sharpen and noise_reduction list their dependents under BIND_ENABLE_TO_FLAGS, and
    // each dependent names its parent back under BIND_ENABLE_FROM_FLAGS. basic_cate holds 14 flags
    // (3 + 7 + 4); on a duplicate key + keeps the right-hand value, but these three maps share
    // none. The grain sub-flags store DEFAULT_PRESET_VALUE as Float literals such as 0.3f, so
    // readers must cast to Float. DECIMAL_COUNT values are Ints, and HISTORY_TITLE values are
    // Strings.
    return mapOf(
        EffectCategory.preset_recommend to ai_texture_recommend,
        EffectCategory.preset_custom to ai_texture_custom,
        EffectCategory.ai_palette to ai_texture,
        EffectCategory.ai_color_match to ai_color_match,
        //主体
        EffectCategory.palette_mainBody to mapOf(
            EffectFlag.masking_visible to null,
            EffectFlag.masking_highlight to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true)
        ),
        EffectCategory.palette_background to mapOf(
            EffectFlag.masking_visible to null,
            EffectFlag.masking_highlight to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true)
        ),
        EffectCategory.filter to mapOf(
            EffectFlag.filter_resource to mapOf(EffectFlagConfigKey.CACHE_VALUE_LINK_FLAGS to listOf(EffectFlag.filter_alpha),
                EffectFlagConfigKey.VALUE_TYPE to EffectHistoryValueType.text),
            EffectFlag.filter_alpha to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true, EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.filter_resource)
        ),
        //基础调整
        EffectCategory.basic_cate to white_balance_map + light_adjust_map + color_adjust_map,
        //白平衡
        EffectCategory.white_balance_cate to white_balance_map,
        //光影调整
        EffectCategory.light_adjust_cate to light_adjust_map,
        //照片级立体质感
        EffectCategory.white_balance_presence to color_adjust_map,
        EffectCategory.hsl to mapOf(
            EffectFlag.hsl_hue_red to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_saturation_red to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_luminance_red to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_hue_orange to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_saturation_orange to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_luminance_orange to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_hue_yellow to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_saturation_yellow to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_luminance_yellow to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_hue_green to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_saturation_green to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_luminance_green to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_hue_aqua to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_saturation_aqua to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_luminance_aqua to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_hue_blue to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_saturation_blue to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_luminance_blue to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_hue_purple to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_saturation_purple to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_luminance_purple to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_hue_magenta to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_saturation_magenta to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.hsl_luminance_magenta to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true)
            ),
        EffectCategory.colorGrading_shadow to mapOf(
            EffectFlag.color_grading_shadow_hue to mapOf(EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true,EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime),
            EffectFlag.color_grading_shadow_saturation to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime),
            EffectFlag.color_grading_shadow_lightness to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
        ),
        EffectCategory.colorGrading_midTone to mapOf(
            EffectFlag.color_grading_mid_tone_hue to mapOf(EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true,EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime),
            EffectFlag.color_grading_mid_tone_saturation to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime),
            EffectFlag.color_grading_mid_tone_lightness to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
        ),
        EffectCategory.colorGrading_highlight to mapOf(
            EffectFlag.color_grading_highlight_hue to mapOf(EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true,EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime),
            EffectFlag.color_grading_highlight_saturation to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime),
            EffectFlag.color_grading_highlight_lightness to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
        ),
        EffectCategory.colorGrading_global to mapOf(
            EffectFlag.color_grading_global_hue to mapOf(EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true,EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime),
            EffectFlag.color_grading_global_saturation to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime),
            EffectFlag.color_grading_global_lightness to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
        ),
        EffectCategory.colorGrading_other to mapOf(
            EffectFlag.color_grading_balance to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.color_grading_blending to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime),
        ),
        EffectCategory.detail_masking to mapOf(
            EffectFlag.detail_sharpen_part to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.TWOWAY_SLIDER to true),
        ),
        EffectCategory.detail to mapOf(
            EffectFlag.detail_sharpen to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.SHOULD_MAP_SLIDER_VALUE to true, EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS to listOf(
                EffectFlag.detail_sharpen_freckle,
                EffectFlag.detail_sharpen_detail)),
            EffectFlag.detail_sharpen_freckle to mapOf(EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true,EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.DECIMAL_COUNT to 1,EffectFlagConfigKey.SHOULD_MAP_DISPLAY_VALUE to true,
                EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.detail_sharpen)),
            EffectFlag.detail_sharpen_detail to mapOf(EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true,EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.detail_sharpen)),
            EffectFlag.noise_reduction to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,
                EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS to listOf(EffectFlag.noise_reduction_detail,
                    EffectFlag.noise_reduction_contrast)),
            EffectFlag.noise_reduction_detail to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true,EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.noise_reduction)),
            EffectFlag.noise_reduction_contrast to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true,EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.noise_reduction)),
            EffectFlag.detail_noise_reduction to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS to listOf(EffectFlag.color_noise_reduction_detail, EffectFlag.color_noise_reduction_smoothness),
                EffectFlagConfigKey.SHOULD_WRITE_PRESET_DEFAULT_VALUE to false),
            EffectFlag.color_noise_reduction_detail to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true,EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.color_noise_reduction)),
            EffectFlag.color_noise_reduction_smoothness to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true,EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime, EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.color_noise_reduction))
        ),
        EffectCategory.grain to mapOf(
            EffectFlag.overall_grain_strength to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,
                EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS to listOf(EffectFlag.overall_grain_strength_shadows,
                    EffectFlag.overall_grain_strength_midtones,
                    EffectFlag.overall_grain_strength_highlights,
                    EffectFlag.overall_grain_strength_size,
                    EffectFlag.overall_grain_strength_roughness,
                    EffectFlag.overall_grain_strength_color_variation)),
            EffectFlag.overall_grain_strength_shadows to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true,EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.overall_grain_strength),EffectFlagConfigKey.DEFAULT_PRESET_VALUE to 0.3f),
            EffectFlag.overall_grain_strength_midtones to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true,EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.overall_grain_strength),EffectFlagConfigKey.DEFAULT_PRESET_VALUE to 0.5f),
            EffectFlag.overall_grain_strength_highlights to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true,EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.overall_grain_strength),EffectFlagConfigKey.DEFAULT_PRESET_VALUE to 0.15f),
            EffectFlag.overall_grain_strength_size to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true,EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.overall_grain_strength),EffectFlagConfigKey.DEFAULT_PRESET_VALUE to 0.3f),
            EffectFlag.overall_grain_strength_roughness to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true,EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.overall_grain_strength),EffectFlagConfigKey.DEFAULT_PRESET_VALUE to 0.5f),
            EffectFlag.overall_grain_strength_color_variation to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true,EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime,EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.overall_grain_strength),EffectFlagConfigKey.DEFAULT_PRESET_VALUE to 0.1f),
        ),
        EffectCategory.lensAdjust_auto to mapOf(
            EffectFlag.lens_adjust_auto_switch to mapOf(EffectFlagConfigKey.IGNORE_EDIT_NOT_RAW to true, EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true),
            EffectFlag.lens_adjust_profile_mode to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true, EffectFlagConfigKey.IGNORE_EDIT_NOT_RAW to true, EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true),
            EffectFlag.lens_adjust_manufacturer to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true, EffectFlagConfigKey.IGNORE_EDIT_NOT_RAW to true, EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true),
            EffectFlag.lens_adjust_lens to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true, EffectFlagConfigKey.IGNORE_EDIT_NOT_RAW to true, EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true),
            EffectFlag.distortion_correction to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true, EffectFlagConfigKey.IGNORE_EDIT_NOT_RAW to true, EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true,  EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime),
            EffectFlag.lens_vignetting to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true, EffectFlagConfigKey.IGNORE_EDIT_NOT_RAW to true, EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true,  EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime)
        ),
        EffectCategory.lensAdjust_manual_distortion to mapOf(
            EffectFlag.distortion_correction_manual to mapOf(EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true, EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime),
            EffectFlag.constrain_crop to mapOf(EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true)
        ),
        EffectCategory.lensAdjust_manual_vignetting to mapOf(
            EffectFlag.lens_vignetting_manual to mapOf(EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true, EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime, EffectFlagConfigKey.TWOWAY_SLIDER to true, EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS to listOf(EffectFlag.midpoint)),
            EffectFlag.midpoint to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true, EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true, EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime, EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.lens_vignetting_manual), EffectFlagConfigKey.BIND_ENABLE_OPTION to EffectBindOption.IsEdit)
        ),
        EffectCategory.rgbCalibration to mapOf(
            EffectFlag.rgb_calibration_red_hue to mapOf(EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true, EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime, EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.rgb_calibration_red_saturation to mapOf(EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true, EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime, EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.rgb_calibration_green_hue to mapOf(EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true, EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime, EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.rgb_calibration_green_saturation to mapOf(EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true, EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime, EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.rgb_calibration_blue_hue to mapOf(EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true, EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime, EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.rgb_calibration_blue_saturation to mapOf(EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true, EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime, EffectFlagConfigKey.TWOWAY_SLIDER to true)
        ),
        EffectCategory.curve_parametric to mapOf(
            EffectFlag.curve_split_shadow to mapOf(EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true, EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime, EffectFlagConfigKey.HISTORY_TITLE to "阴影分割点"),
            EffectFlag.curve_split_midtone to mapOf(EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true, EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime, EffectFlagConfigKey.HISTORY_TITLE to "中间调分割点"),
            EffectFlag.curve_split_highlight to mapOf(EffectFlagConfigKey.IGNORE_MERGE_PALETTE_AMOUNT to true, EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime, EffectFlagConfigKey.HISTORY_TITLE to "高光分割点"),
            EffectFlag.curve_dark to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime, EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.curve_shadow to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime, EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.curve_light to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime, EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.curve_highlihgt to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enableWhenOpenRealTime, EffectFlagConfigKey.TWOWAY_SLIDER to true),
        ),
        EffectCategory.curve_point_curve to mapOf(
            EffectFlag.curve_rgb to mapOf(EffectFlagConfigKey.HISTORY_TITLE to "RGB通道"),
            EffectFlag.curve_param_luma to mapOf(EffectFlagConfigKey.HISTORY_TITLE to "亮度"),
            EffectFlag.curve_param_red to mapOf(EffectFlagConfigKey.HISTORY_TITLE to "红色通道"),
            EffectFlag.curve_param_green to mapOf(EffectFlagConfigKey.HISTORY_TITLE to "绿色通道"),
            EffectFlag.curve_param_blue to mapOf(EffectFlagConfigKey.HISTORY_TITLE to "蓝色通道"),
        )
    )
}

/**
 * Builds the retouch settings table on every call, in the same category-to-flag-to-settings shape
 * as paletteConfigMap. Several entries depend on FeatureFlags.isEnabled(), which is read during
 * the call, so two calls can return different TWOWAY_SLIDER values and SUPPORT_FLAG_TYPE contents
 * if the flag changes between them. Some flags appear under more than one category, each with its
 * own settings: reshap_hairline under faceReshap and hairAdjust, and remove_flaw_glasses_glare
 * under removeFlaw and eyeEnhance. So a search by flag alone can find more than one entry.
 */
fun beautyConfigMap(flagType: EffectFlagType):  Map<EffectCategory, Map<EffectFlag, Map<EffectFlagConfigKey, Any>?>> {
    // Many parent flags list their dependents under BIND_ENABLE_TO_FLAGS, and each dependent,
    // usually also marked IGNORE_EDIT, names the parent back under BIND_ENABLE_FROM_FLAGS.
    // Examples are eye bags to lower eyelids, and each of the two brightness flags to the same
    // eight eye flags. Resource flags such as makeup_suite and hair_color_resource list amount
    // flags under CACHE_VALUE_LINK_FLAGS, and those amount flags name the resource under
    // CACHE_VALUE_BY_FLAG. makeup_suite also lists 10 makeup flags under EXCLUSION_FLAGS. A
    // TWOWAY_SLIDER written as !FeatureFlags.isEnabled() is false whenever the feature is enabled.
    return mapOf(
        EffectCategory.removeFlaw to mapOf(
            EffectFlag.remove_flaw_freckle_acne to mapOf(EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS to listOf(
                EffectFlag.remove_flaw_acne,
                EffectFlag.remove_flaw_freckle,
                EffectFlag.remove_flaw_freckle_acne_texture)),
            EffectFlag.remove_flaw_acne to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.remove_flaw_freckle_acne)),
            EffectFlag.remove_flaw_freckle to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.remove_flaw_freckle_acne)),
            EffectFlag.remove_flaw_freckle_acne_texture to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.remove_flaw_freckle_acne)),
            EffectFlag.remove_flaw_face_mole to null,
            EffectFlag.body_blemish to null,
            EffectFlag.body_blemish_infant to
                    mapOf(
                        EffectFlagConfigKey.SUPPORT_FLAG_TYPE to listOf(
                            EffectFlagType.beauty_children
                        )
                    ),
            EffectFlag.remove_flaw_reduce_face_shine to null,
            EffectFlag.remove_flaw_face_forehead_wrinkle to null,
            EffectFlag.remove_flaw_eye_wrinkle to null,
            EffectFlag.remove_flaw_dark_circle to null,
            EffectFlag.remove_flaw_glasses_glare to null,
            EffectFlag.remove_flaw_eye_bags to mapOf(
                EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS to listOf(
                    EffectFlag.remove_flaw_lower_eyelids)
            ),
            EffectFlag.remove_flaw_lower_eyelids to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(
                    EffectFlag.remove_flaw_eye_bags)
            ),
            EffectFlag.remove_flaw_smile_line_left to null,
            EffectFlag.remove_flaw_smile_line_right to null,
            EffectFlag.remove_flaw_lip_wrinkles_flakes to null,
            EffectFlag.remove_flaw_neck_wrinkle to null,
            EffectFlag.remove_flaw_double_chin to null,
            EffectFlag.remove_flaw_stomach_stretch_marks to mapOf(                EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS to listOf(
                EffectFlag.remove_flaw_pregnancy_line),
                EffectFlagConfigKey.SUPPORT_FLAG_TYPE to listOf(
                    EffectFlagType.beauty_female
                )),
            EffectFlag.remove_flaw_pregnancy_line to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.remove_flaw_stomach_stretch_marks),       EffectFlagConfigKey.SUPPORT_FLAG_TYPE to listOf(
                EffectFlagType.beauty_female
            )),
            EffectFlag.armpit_touc_up to null,
            EffectFlag.makeup_protection to null,
            EffectFlag.beard_protection to null,
            EffectFlag.remove_flaw_eleven_line to null,
            EffectFlag.remove_flaw_marionette_line to null
        ),
        EffectCategory.skinAdjust to mapOf(
            EffectFlag.textured_smoothing to null,
            EffectFlag.even_dodge_burn to null,
            EffectFlag.body_even_dodge_burn to null,
            EffectFlag.sculpt_dodge_burn to mapOf(EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS to listOf(EffectFlag.facial_features,
                EffectFlag.facial_fontours)),
            EffectFlag.facial_features to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.sculpt_dodge_burn),
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true),
            EffectFlag.facial_fontours to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.sculpt_dodge_burn),
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true),
            EffectFlag.face_frequency_separation to mapOf(EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS to listOf(
                EffectFlag.face_high_frequency,
                EffectFlag.face_low_frequency,
            )),
            EffectFlag.face_high_frequency to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.face_frequency_separation),
                EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.face_low_frequency to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.face_frequency_separation)),
            EffectFlag.face_skin_smoothing to null,
            EffectFlag.body_frequency_separation to mapOf(EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS to listOf(EffectFlag.body_high_frequency,
                EffectFlag.body_low_frequency)),
            EffectFlag.body_high_frequency to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.body_frequency_separation),
                EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.body_low_frequency to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.body_frequency_separation)),
            EffectFlag.body_skin_smoothing to null,
            EffectFlag.clavicle_enhancement to null,
            EffectFlag.skin_color_radiance to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
            EffectFlag.skin_color_whiten to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
            EffectFlag.skin_color_rosy_complexion to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,EffectFlagConfigKey.TWOWAY_SLIDER to !FeatureFlags.isEnabled()),
            EffectFlag.ai_unify_multiperson_complexion to null,
            EffectFlag.ai_unify_face_complexion to null,
            EffectFlag.ai_unify_body_complexion to null,
            EffectFlag.unify_body_complexion to null,
            EffectFlag.skin_color_type to mapOf(EffectFlagConfigKey.CACHE_VALUE_LINK_FLAGS to listOf(
                EffectFlag.skin_color_amount,),EffectFlagConfigKey.VALUE_TYPE to EffectHistoryValueType.color),
           EffectFlag.skin_color_amount to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,EffectFlagConfigKey.IGNORE_EDIT to true,EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.skin_color_type),
            EffectFlag.skin_color_temperature to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.skin_color_tint to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.skin_texture to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,EffectFlagConfigKey.IS_VALID to false),
            EffectFlag.skin_texture_glossiness to mapOf(EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.skin_texture_texture to mapOf(EffectFlagConfigKey.TWOWAY_SLIDER to true),
            EffectFlag.skin_texture_clarity to mapOf(EffectFlagConfigKey.TWOWAY_SLIDER to false),
        ),
        EffectCategory.faceReshap to mapOf(
            //摆正面部
            EffectFlag.facial_reshape_head_pose_vertical to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.facial_reshape_head_pose_tilt to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.facial_reshape_head_pose_horizontal to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            //一键
            EffectFlag.reshap_facial_preset to null,
            EffectFlag.reshap_jaw_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_jaw_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_left_v_face to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_right_v_face to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            //"额头分组"
            EffectFlag.reshap_left_forehead_height to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_right_forehead_height to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_left_forehead_width to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_right_forehead_width to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            //"瘦脸"
            EffectFlag.reshap_face_left to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,EffectFlagConfigKey.TWOWAY_SLIDER to !FeatureFlags.isEnabled()),
            EffectFlag.reshap_face_right to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,EffectFlagConfigKey.TWOWAY_SLIDER to !FeatureFlags.isEnabled()),
            EffectFlag.reshap_cheekbone_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_cheekbone_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_temple_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_temple_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.ai_outline to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
            ),
            EffectFlag.face_size_small to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_jaw_length to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_face_width_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_face_width_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_philtrum to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_middle_section to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_lower_section to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_taper_chin to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_chin_length to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            //"发际线分组"
            EffectFlag.reshap_hairline to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_thickness_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_thickness_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.eyebrow_distance_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.eyebrow_distance_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.eyebrow_tilt_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.eyebrow_tilt_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.arch_height_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.arch_height_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.eyebrow_position_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.eyebrow_position_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            //"眼睛分组"
            EffectFlag.full_eye_size_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.full_eye_size_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            //眼球大小
            EffectFlag.eyeball_size_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.eyeball_size_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.eye_height_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER  to true,
            ),
            EffectFlag.eye_height_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.eye_width_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER  to true,
            ),
            EffectFlag.eye_width_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            //双眼间距
            EffectFlag.eye_distance_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.eye_distance_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            //"双眼角度"
            EffectFlag.eye_tilt_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.eye_tilt_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.eye_position_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.eye_position_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.eye_outer_corner_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.eye_outer_corner_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.eye_inner_corner_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.eye_inner_corner_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            //"鼻子大小"
            EffectFlag.reshap_nose_size to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_nose_length to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_nose_bridge to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_nose_horizontal to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_nose_width to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.reshap_nose_tip to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            //"嘴巴大小"
            EffectFlag.reshap_mouth_size to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            //"嘴型宽度"
            EffectFlag.reshap_mouth_width to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            //"嘴巴位置"
            EffectFlag.reshap_mouth_position to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            //"水平微调"
            EffectFlag.reshap_mouth_horizontal to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            //"嘴角高低"
            EffectFlag.reshap_mouth_tilt to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            //"M唇"
            EffectFlag.reshap_m_lips to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            //"上嘴唇"
            EffectFlag.reshap_upper_lip to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            //"下嘴唇"
            EffectFlag.reshap_lower_lip to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            //对称调整
            EffectFlag.symmetry_is_on to mapOf(EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS to listOf(
                EffectFlag.symmetry_facial,EffectFlag.symmetry_upper_body)),
            EffectFlag.symmetry_facial to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.symmetry_is_on)),
            EffectFlag.symmetry_upper_body to mapOf(EffectFlagConfigKey.IGNORE_EDIT to true,EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.symmetry_is_on)),
            // Replaces the earlier null value while keeping the key's position
            EffectFlag.reshap_facial_preset to emptyMap(),
        ),
        EffectCategory.facialExpression to mapOf(
            EffectFlag.facial_expression_regulate_smile to mapOf(
                EffectFlagConfigKey.STEP_SLIDER to true
            ),
            EffectFlag.facial_expression_gentle_smile to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable
            )
        ),
            EffectCategory.teethBeautify to mapOf(
                EffectFlag.teeth_flaws_removal to mapOf(
                    EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS to listOf(
                        EffectFlag.fix_teeth_edge
                    )
                ),
                EffectFlag.fix_teeth_edge to mapOf(
                    EffectFlagConfigKey.IGNORE_EDIT to true,
                    EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(
                        EffectFlag.teeth_flaws_removal
                    )
                ),
                EffectFlag.beautify_whitening to mapOf(
                    EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                    EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS to listOf(
                        EffectFlag.beautify_brightness,
                        EffectFlag.beautify_desaturation
                    )
                ),
                EffectFlag.beautify_brightness to mapOf(
                    EffectFlagConfigKey.IGNORE_EDIT to true,
                    EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                    EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(
                        EffectFlag.beautify_whitening
                    )
                ),
                EffectFlag.beautify_desaturation to mapOf(
                    EffectFlagConfigKey.IGNORE_EDIT to true,
                    EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                    EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(
                        EffectFlag.beautify_whitening
                    )
                ),
                EffectFlag.beautify_teeth_alignment to mapOf(
                    EffectFlagConfigKey.STEP_SLIDER to true,
                    EffectFlagConfigKey.SUPPORT_FLAG_TYPE to listOf(
                        EffectFlagType.beauty_male,
                        EffectFlagType.beauty_female,
                        *if (FeatureFlags.isEnabled()) {
                            // With the flag enabled, the spread adds beauty_old_male and
                            // beauty_old_female after male and female. The list then has four
                            // entries in that order.
                            arrayOf(EffectFlagType.beauty_old_male, EffectFlagType.beauty_old_female)
                        } else {
                            // With the flag disabled, only beauty_old_female is spread in. The
                            // list then has three entries and beauty_old_male is absent. The *
                            // operator unpacks the chosen array into listOf's varargs, so male and
                            // female come first on both branches.
                            arrayOf(EffectFlagType.beauty_old_female)
                        }
                    )
                ),
                EffectFlag.beautify_pretty_teeth to null,
                EffectFlag.gummy_smile_left to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
                EffectFlag.gummy_smile_right to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
            ),
        EffectCategory.eyeEnhance to mapOf(
            EffectFlag.enhance_brightness_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS to listOf(
                    EffectFlag.enhance_iris_left,
                    EffectFlag.enhance_iris_right,
                    EffectFlag.enhance_sclera_left,
                    EffectFlag.enhance_sclera_right,

                    EffectFlag.eye_reflection_left,
                    EffectFlag.eye_reflection_right,

                    EffectFlag.enhance_iris_flare_left,
                    EffectFlag.enhance_iris_flare_right,
                )
            ),
            EffectFlag.enhance_brightness_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS to listOf(
                    EffectFlag.enhance_iris_left,
                    EffectFlag.enhance_iris_right,
                    EffectFlag.enhance_sclera_left,
                    EffectFlag.enhance_sclera_right,

                    EffectFlag.eye_reflection_left,
                    EffectFlag.eye_reflection_right,

                    EffectFlag.enhance_iris_flare_left,
                    EffectFlag.enhance_iris_flare_right,
                )
            ),
            EffectFlag.enhance_iris_left to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(
                    EffectFlag.enhance_brightness_left,
                    EffectFlag.enhance_brightness_right
                )
            ),
            EffectFlag.enhance_iris_right to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(
                    EffectFlag.enhance_brightness_left,
                    EffectFlag.enhance_brightness_right
                )
            ),
            EffectFlag.enhance_sclera_left to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(
                    EffectFlag.enhance_brightness_left,
                    EffectFlag.enhance_brightness_right
                )
            ),
            EffectFlag.enhance_sclera_right to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(
                    EffectFlag.enhance_brightness_left,
                    EffectFlag.enhance_brightness_right
                )
            ),

            EffectFlag.eye_reflection_left to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(
                    EffectFlag.enhance_brightness_left,
                    EffectFlag.enhance_brightness_right
                )
            ),
            EffectFlag.eye_reflection_right to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(
                    EffectFlag.enhance_brightness_left,
                    EffectFlag.enhance_brightness_right
                )
            ),

            EffectFlag.enhance_iris_flare_left to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(
                    EffectFlag.enhance_brightness_left,
                    EffectFlag.enhance_brightness_right
                )
            ),
            EffectFlag.enhance_iris_flare_right to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(
                    EffectFlag.enhance_brightness_left,
                    EffectFlag.enhance_brightness_right
                )
            ),

            EffectFlag.remove_flaw_glasses_glare to null,
            EffectFlag.enhance_removing_red_veins to null,
            EffectFlag.enhance_red_reduction to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true
            ),
            EffectFlag.remove_eyelid_tape_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable
            ),
            EffectFlag.remove_eyelid_tape_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable
            ),
            EffectFlag.eye_catchlights to mapOf(
                EffectFlagConfigKey.CACHE_VALUE_LINK_FLAGS to listOf(
                    EffectFlag.eye_enhance_amount_left,
                    EffectFlag.eye_enhance_rotate_left,
                    EffectFlag.eye_enhance_horizontal_left,
                    EffectFlag.eye_enhance_vertical_left,
                    EffectFlag.eye_enhance_amount_right,
                    EffectFlag.eye_enhance_rotate_right,
                    EffectFlag.eye_enhance_horizontal_right,
                    EffectFlag.eye_enhance_vertical_right,
                    EffectFlag.eye_enhance_flip_horizontal_left,
                    EffectFlag.eye_enhance_flip_horizontal_right
                )
            ),
            EffectFlag.eye_enhance_amount_left to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.eye_catchlights
            ),
            EffectFlag.eye_enhance_amount_right to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.eye_catchlights
            ),
            EffectFlag.eye_enhance_vertical_left to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.eye_catchlights,
                EffectFlagConfigKey.TWOWAY_SLIDER to true
            ),
            EffectFlag.eye_enhance_vertical_right to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.eye_catchlights,
                EffectFlagConfigKey.TWOWAY_SLIDER to true
            ),
            EffectFlag.eye_enhance_horizontal_left to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.eye_catchlights,
                EffectFlagConfigKey.TWOWAY_SLIDER to true
            ),
            EffectFlag.eye_enhance_horizontal_right to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.eye_catchlights,
                EffectFlagConfigKey.TWOWAY_SLIDER to true
            ),
            EffectFlag.eye_enhance_rotate_left to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.eye_catchlights,
                EffectFlagConfigKey.TWOWAY_SLIDER to true
            ),
            EffectFlag.eye_enhance_rotate_right to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.eye_catchlights,
                EffectFlagConfigKey.TWOWAY_SLIDER to true
            ),
            EffectFlag.eye_enhance_flip_horizontal_left to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.eye_catchlights
            ),
            EffectFlag.eye_enhance_flip_horizontal_right to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.eye_catchlights
            ),
        ),
        EffectCategory.makeu_cate to mapOf(
            EffectFlag.makeup_highlights to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
            ),
            EffectFlag.makeup_shadow_contour to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
            ),
            EffectFlag.makeup_eyebrow_makeup_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.makeup_eyebrow_makeup_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.makeup_eye_amount_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.makeup_eye_amount_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.makeup_eye_saturation_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.makeup_eye_brightness_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.makeup_eye_dimensionality_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
            ),
            EffectFlag.makeup_eye_saturation_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.makeup_eye_brightness_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.makeup_eye_dimensionality_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
            ),
            EffectFlag.makeup_lip_amount to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.makeup_lip_saturation to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.makeup_lip_brightness to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.makeup_lip_dimensionality to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
            ),
            EffectFlag.makeup_suite to mapOf(
                EffectFlagConfigKey.DEPENDENCY to EffectDependencyType.CLOUD_STORAGE,
                EffectFlagConfigKey.CACHE_VALUE_LINK_FLAGS to listOf(
                    EffectFlag.makeup_suite_amount,
                ),
                EffectFlagConfigKey.EXCLUSION_FLAGS to listOf(
                    EffectFlag.makeup_eyebrow,
                    EffectFlag.makeup_eyeliner,
                    EffectFlag.makeup_eyeshadow,
                    EffectFlag.makeup_eyelash,
                    EffectFlag.makeup_blush,
                    EffectFlag.makeup_lipstick,
                    EffectFlag.makeup_contacts,
                    EffectFlag.makeup_faceDecorations,
                    EffectFlag.makeup_contour,
                    EffectFlag.makeup_eyelids,
                ),
            ),

            EffectFlag.makeup_suite_amount to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.makeup_suite
            ),

            EffectFlag.makeup_eyebrow to mapOf(
                EffectFlagConfigKey.DEPENDENCY to EffectDependencyType.CLOUD_STORAGE,
                EffectFlagConfigKey.CACHE_VALUE_LINK_FLAGS to listOf(
                    EffectFlag.makeup_eyebrow_amount_left,
                    EffectFlag.makeup_eyebrow_amount_right,
                ),
            ),

            EffectFlag.makeup_eyebrow_amount_left to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.makeup_eyebrow
            ),

            EffectFlag.makeup_eyebrow_amount_right to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.makeup_eyebrow
            ),

            EffectFlag.makeup_eyebrow_color to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.makeup_eyebrow
            ),


            EffectFlag.makeup_eyeliner to mapOf(
                EffectFlagConfigKey.DEPENDENCY to EffectDependencyType.CLOUD_STORAGE,
                EffectFlagConfigKey.CACHE_VALUE_LINK_FLAGS to listOf(
                    EffectFlag.makeup_eyeliner_amount_left,
                    EffectFlag.makeup_eyeliner_amount_right,
                ),
            ),
            EffectFlag.makeup_eyeliner_amount_left to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.makeup_eyeliner
            ),
            EffectFlag.makeup_eyeliner_amount_right to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.makeup_eyeliner
            ),
            EffectFlag.makeup_eyeliner_color to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.makeup_eyeliner
            ),

            EffectFlag.makeup_eyeshadow to mapOf(
                EffectFlagConfigKey.DEPENDENCY to EffectDependencyType.CLOUD_STORAGE,
                EffectFlagConfigKey.CACHE_VALUE_LINK_FLAGS to listOf(
                    EffectFlag.makeup_eyeshadow_amount,
                ),
            ),
            EffectFlag.makeup_eyeshadow_amount to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.makeup_eyeshadow
            ),

            EffectFlag.makeup_eyelash to mapOf(
                EffectFlagConfigKey.DEPENDENCY to EffectDependencyType.CLOUD_STORAGE,
                EffectFlagConfigKey.CACHE_VALUE_LINK_FLAGS to listOf(
                    EffectFlag.makeup_eyelash_upper_left,
                    EffectFlag.makeup_eyelash_upper_right,
                    EffectFlag.makeup_eyelash_lower_left,
                    EffectFlag.makeup_eyelash_lower_right,
                ),
            ),
            EffectFlag.makeup_eyelash_upper_left to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.makeup_eyelash
            ),
            EffectFlag.makeup_eyelash_upper_right to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.makeup_eyelash
            ),
            EffectFlag.makeup_eyelash_lower_left to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.makeup_eyelash
            ),
            EffectFlag.makeup_eyelash_lower_right to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.makeup_eyelash
            ),
            EffectFlag.makeup_eyelash_color to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.makeup_eyelash
            ),

            EffectFlag.makeup_blush to mapOf(
                EffectFlagConfigKey.DEPENDENCY to EffectDependencyType.CLOUD_STORAGE,
                EffectFlagConfigKey.CACHE_VALUE_LINK_FLAGS to listOf(
                    EffectFlag.makeup_blush_amount,
                ),
            ),
            EffectFlag.makeup_blush_amount to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.makeup_blush
            ),
            EffectFlag.makeup_blush_color to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.makeup_blush
            ),

            EffectFlag.makeup_lipstick to mapOf(
                EffectFlagConfigKey.DEPENDENCY to EffectDependencyType.CLOUD_STORAGE,
                EffectFlagConfigKey.CACHE_VALUE_LINK_FLAGS to listOf(
                    EffectFlag.makeup_lipstick_amount,
                ),
            ),
            EffectFlag.makeup_lipstick_amount to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.makeup_lipstick
            ),
            EffectFlag.makeup_lipstick_color to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.makeup_lipstick
            ),

            EffectFlag.makeup_contacts to mapOf(
                EffectFlagConfigKey.DEPENDENCY to EffectDependencyType.CLOUD_STORAGE,
                EffectFlagConfigKey.CACHE_VALUE_LINK_FLAGS to listOf(
                    EffectFlag.makeup_contacts_amount,
                ),
            ),
            EffectFlag.makeup_contacts_amount to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.makeup_contacts
            ),

            EffectFlag.makeup_faceDecorations to mapOf(
                EffectFlagConfigKey.DEPENDENCY to EffectDependencyType.CLOUD_STORAGE,
                EffectFlagConfigKey.CACHE_VALUE_LINK_FLAGS to listOf(
                    EffectFlag.makeup_faceDecorations_amount,
                ),
            ),
            EffectFlag.makeup_faceDecorations_amount to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.makeup_faceDecorations
            ),

            EffectFlag.makeup_contour to mapOf(
                EffectFlagConfigKey.DEPENDENCY to EffectDependencyType.CLOUD_STORAGE,
                EffectFlagConfigKey.CACHE_VALUE_LINK_FLAGS to listOf(
                    EffectFlag.makeup_contour_amount,
                ),
            ),
            EffectFlag.makeup_contour_amount to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.makeup_contour
            ),


            EffectFlag.makeup_eyelids to mapOf(
                EffectFlagConfigKey.CACHE_VALUE_LINK_FLAGS to listOf(
                    EffectFlag.makeup_eyelids_amount,
                ),
            ),


            EffectFlag.makeup_eyelids_amount to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.makeup_eyelids
            )
        ),
        EffectCategory.hairAdjust to mapOf(
            EffectFlag.hair_part_line to mapOf(EffectFlagConfigKey.IGNORE_MERGE_INPAINTING to true),
            EffectFlag.hair_adjust_high_cranial_top to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true
            ),
            EffectFlag.side_hair_volume_left to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true
            ),
            EffectFlag.side_hair_volume_right to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true
            ),
            EffectFlag.reshap_hairline to mapOf(
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.TWOWAY_SLIDER to true
            ),
            EffectFlag.remove_stray_hairs to mapOf(
                EffectFlagConfigKey.IGNORE_MERGE_INPAINTING to true,
                EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS to listOf(
                    EffectFlag.hair_adjust_within_figure_outlines,
                    EffectFlag.hair_adjust_beyond_figure_outlines
                )
            ),
            EffectFlag.hair_adjust_within_figure_outlines to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(
                    EffectFlag.remove_stray_hairs
                )
            ),
            EffectFlag.hair_adjust_beyond_figure_outlines to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(
                    EffectFlag.remove_stray_hairs
                )
            ),
            EffectFlag.hair_smooth to mapOf(
                EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS to listOf(
                    EffectFlag.hair_remove_frizzy,
                )
            ),
            EffectFlag.hair_remove_frizzy to mapOf(
                EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(
                    EffectFlag.hair_smooth
                ), EffectFlagConfigKey.IGNORE_EDIT to true
            ),
            EffectFlag.hair_luminous to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
            EffectFlag.white_hair_blackening to mapOf(
                EffectFlagConfigKey.IGNORE_MERGE_INPAINTING to true,
            ),
            //头发染色
            EffectFlag.unify_hair_color to mapOf(
                EffectFlagConfigKey.TWOWAY_SLIDER to true,
            ),
            EffectFlag.hair_color_resource to mapOf(
                EffectFlagConfigKey.IGNORE_MERGE_INPAINTING to true,
                EffectFlagConfigKey.CACHE_VALUE_LINK_FLAGS to listOf(
                    EffectFlag.hair_color_amount,
                    EffectFlag.hair_color_darkenning
                )
            ),
            EffectFlag.hair_color_amount to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.IGNORE_MERGE_INPAINTING to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.hair_color_resource
            ),
            EffectFlag.hair_color_darkenning to mapOf(
                EffectFlagConfigKey.IGNORE_EDIT to true,
                EffectFlagConfigKey.IGNORE_MERGE_INPAINTING to true,
                EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.CACHE_VALUE_BY_FLAG to EffectFlag.hair_color_resource
            )
        ),
        EffectCategory.handBeautify to mapOf(
            EffectFlag.remove_hand_veins to null
        ),
        EffectCategory.bodyBeautify to
                mapOf(
                    EffectFlag.body_beautify_ai_reshape to mapOf(
                        EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                        EffectFlagConfigKey.TWOWAY_SLIDER to true,
                        EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS to listOf(EffectFlag.body_beautify_smooth_physique)
                    ),
                    EffectFlag.body_beautify_smooth_physique to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                        EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(EffectFlag.body_beautify_ai_reshape),
                        EffectFlagConfigKey.BIND_ENABLE_OPTION to EffectBindOption.GreaterThanDefaultValue),
                    EffectFlag.body_beautify_neck_left to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
                    EffectFlag.body_beautify_neck_right to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
                    EffectFlag.body_beautify_arms to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,EffectFlagConfigKey.TWOWAY_SLIDER to true),
                    EffectFlag.body_beautify_waist to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,EffectFlagConfigKey.TWOWAY_SLIDER to !FeatureFlags.isEnabled()),
                    EffectFlag.body_beautify_leg_width to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                        EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS to listOf(
                            EffectFlag.body_beautify_leg_width_big,
                            EffectFlag.body_beautify_leg_width_small
                        ),EffectFlagConfigKey.TWOWAY_SLIDER to !FeatureFlags.isEnabled()),
                    EffectFlag.body_beautify_leg_width_big to mapOf(EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(
                        EffectFlag.body_beautify_leg_width),
                        EffectFlagConfigKey.IGNORE_EDIT to true,
                        EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,EffectFlagConfigKey.TWOWAY_SLIDER to !FeatureFlags.isEnabled()),
                    EffectFlag.body_beautify_leg_width_small to mapOf(EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(
                        EffectFlag.body_beautify_leg_width),
                        EffectFlagConfigKey.IGNORE_EDIT to true,
                        EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,EffectFlagConfigKey.TWOWAY_SLIDER to !FeatureFlags.isEnabled()),
                    EffectFlag.body_beautify_breasts to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,
                        EffectFlagConfigKey.SUPPORT_FLAG_TYPE to listOf(
                            EffectFlagType.beauty_female),
                        EffectFlagConfigKey.TWOWAY_SLIDER to true),
                    EffectFlag.body_beautify_hips to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,EffectFlagConfigKey.SUPPORT_FLAG_TYPE to listOf(
                        EffectFlagType.beauty_female)),
                    EffectFlag.body_beautify_body to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,EffectFlagConfigKey.TWOWAY_SLIDER to true),
                    EffectFlag.body_beautify_head to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,EffectFlagConfigKey.TWOWAY_SLIDER to true),
                    EffectFlag.body_beautify_leg_length to buildMap<EffectFlagConfigKey, Any> {
                        // buildMap is used here so a key can be left out entirely instead of being
                        // given a placeholder value. REAL_TIME_MODE is inserted first, so it stays
                        // first when the map is iterated.
                        put(EffectFlagConfigKey.REAL_TIME_MODE, RealTimeMode.enable)
                        // Evaluated again on each beautyConfigMap call. When it is false, the
                        // SUPPORT_FLAG_TYPE key is absent, so get() on that key returns null
                        // rather than a list, and the leg length settings hold 2 entries instead
                        // of 3.
                        if (FeatureFlags.isEnabled()) {
                            // A one-element list containing beauty_common, the same value
                            // remove_cothes_edge_smooth carries on both branches.
                            put(EffectFlagConfigKey.SUPPORT_FLAG_TYPE, listOf(EffectFlagType.beauty_common))
                        }
                        // Inserted after the optional key on both branches, so it is second or
                        // third in iteration order. It names the big and small leg length flags,
                        // and each of those names body_beautify_leg_length back under
                        // BIND_ENABLE_FROM_FLAGS.
                        put(EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS, listOf(
                            EffectFlag.body_beautify_leg_length_big,
                            EffectFlag.body_beautify_leg_length_small))
                    },
                    EffectFlag.body_beautify_leg_length_big to mapOf(EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(
                        EffectFlag.body_beautify_leg_length),
                        EffectFlagConfigKey.IGNORE_EDIT to true,
                        EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
                    EffectFlag.body_beautify_leg_length_small to mapOf(EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(
                        EffectFlag.body_beautify_leg_length),
                        EffectFlagConfigKey.IGNORE_EDIT to true,
                        EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
                    EffectFlag.body_beautify_height to buildMap<EffectFlagConfigKey, Any> {
                        // Follows the same pattern as leg length but has no dependent list, so the
                        // resulting map has 2 entries or 1.
                        put(EffectFlagConfigKey.REAL_TIME_MODE, RealTimeMode.enable)
                        // A separate read from the leg length check above. The two results agree
                        // whenever isEnabled() returns the same value on both reads within one
                        // call.
                        if (FeatureFlags.isEnabled()) {
                            // With the flag on, height and leg length carry the same beauty_common
                            // restriction. With it off, neither has a SUPPORT_FLAG_TYPE key.
                            put(EffectFlagConfigKey.SUPPORT_FLAG_TYPE, listOf(EffectFlagType.beauty_common))
                        }
                    },
                    EffectFlag.body_beautify_neck_length to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable,EffectFlagConfigKey.TWOWAY_SLIDER to true),
                    EffectFlag.body_beautify_square_shoulders_left to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
                    EffectFlag.body_beautify_square_shoulders_right to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
                    EffectFlag.body_beautify_trapezius_left to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
                    EffectFlag.body_beautify_trapezius_right to mapOf(EffectFlagConfigKey.REAL_TIME_MODE to RealTimeMode.enable),
                ), EffectCategory.clothesAdjustment to
                mapOf(
                    EffectFlag.dewrinkle_clothing to mapOf(
                        EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS to listOf(
                            EffectFlag.remove_fine_wrinkles,
                            EffectFlag.remove_coarse_wrinkles
                        )
                    ),
                    EffectFlag.remove_coarse_wrinkles to mapOf(
                        EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(
                            EffectFlag.dewrinkle_clothing
                        ),
                        EffectFlagConfigKey.IGNORE_EDIT to true
                    ),
                    EffectFlag.remove_fine_wrinkles to mapOf(
                        EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS to listOf(
                            EffectFlag.dewrinkle_clothing
                        ),
                        EffectFlagConfigKey.IGNORE_EDIT to true
                    ),
                    EffectFlag.remove_cothes_edge_smooth to mapOf(EffectFlagConfigKey.SUPPORT_FLAG_TYPE to listOf(EffectFlagType.beauty_common)),
                ),
        EffectCategory.liquify to mapOf(
            EffectFlag.liquify_size to null,
            EffectFlag.liquify_density to mapOf(
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true
            ),
            EffectFlag.liquify_pressure to mapOf(
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true
            ),
            EffectFlag.liquify_rate to mapOf(
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true
            ),
            EffectFlag.liquify_direction to mapOf(
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true,
                EffectFlagConfigKey.FLAG_ENABLE_KEYS to listOf(
                    EffectCategory.liquify_pushLeft,
                    EffectCategory.liquify_twirlClockwise
                )
            ),
            EffectFlag.liquify_pinedge to mapOf(
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true
            ),
            EffectFlag.liquify_showmask to mapOf(
                EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE to true
            )
        ),
        EffectCategory.inpainting_spotHealing to mapOf(
            EffectFlag.inpainting_size to null,
            EffectFlag.inpainting_hardness to null
        )
    )
}
