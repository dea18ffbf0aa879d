/*
 * Enumerates material categories, each with a fixed integer code, and derives per-category
 * metadata from the constant: color effect flag, localized label, UI config asset path, tracking
 * id, allowed import extensions, storage path segment and import limit. Each property is a `when`
 * over the constant that falls back to null or an empty string for types it doesn't list. The
 * companion turns server type/id pairs into raw codes, turns codes back into constants, and groups
 * the makeup subtypes. Codes cluster by family, for example makeup subtypes from 1000 upward and
 * skies from 5000.
 */
package com.pelvofen.core.model

import app.json.FeatureFlags
import com.pelvofen.core.model.effect.EffectFlag

/**
 * rawValue is the code that fromValue matches and the server conversion functions return; the
 * codes have gaps, so ordinal cannot stand in for it.
 */
enum class MaterialType(val rawValue: Int) {
    file(0),
    bgReplace(1),
    skyReplace(2),
    watermark(3),
    /**
     * No constant has code 4, so fromValue(4) returns null.
     */
    aiPalette(5),
    tether(6),
    /**
     * The umbrella makeup entry has its own configPath but is left out of makeupTypeList, so
     * isMakeupMaterial(makeup) is false and its pathString is "".
     */
    makeup(999),
    makeup_suite(1000),
    makeup_eyebrow(1001),
    makeup_eyeshadow(1002),
    makeup_eyelash(1003),
    makeup_eyeliner(1004),
    makeup_contacts(1005),
    makeup_blush(1006),
    makeup_lipstick(1007),
    makeup_contour(1008),
    makeup_faceDecorations(1009),
    makeup_eyelids(1010),
    filter(2000),
    skinTexture(3000),
    catchlights_general(4000),
    catchlights_indoor(4001),
    sky_blue(5000),
    sky_brightBlue(5001),
    sky_sunsetSunrise(5002),
    sky_starryNights(5003),
    hair_color(6000),
    skin_color(7000),
    faceReshap_facial_preset(8000),

    preset(10888),
    preset_recommend(10889),
    preset_custom(10890),
    ;

    /**
     * Only five makeup subtypes have a color flag; every other constant, makeup_eyeshadow
     * included, yields null.
     */
    val colorFlagValue: EffectFlag? get() = when (this) {
        makeup_eyebrow -> EffectFlag.makeup_eyebrow_color
        makeup_eyelash -> EffectFlag.makeup_eyelash_color
        makeup_eyeliner -> EffectFlag.makeup_eyeliner_color
        makeup_blush -> EffectFlag.makeup_blush_color
        makeup_lipstick -> EffectFlag.makeup_lipstick_color
        else -> null
    }

    /**
     * FeatureFlags.isChinese() chooses between the English and Chinese tables, which cover the
     * same seventeen constants; any other constant, such as makeup_eyelids or filter, gets "" in
     * either language.
     */
    val categoryName: String get() {
        if (!FeatureFlags.isChinese())
            return when (this) {
                hair_color -> "Hair Color"
                catchlights_general -> "General"
                catchlights_indoor -> "Indoors"
                makeup_suite -> "Makeup Suite"
                makeup_eyebrow -> "Eyebrows"
                makeup_eyeshadow -> "Eyeshadow"
                makeup_eyelash -> "Eyelashes"
                makeup_eyeliner -> "Eyeliner"
                makeup_contacts -> "Contacts"
                makeup_blush -> "Blush"
                makeup_lipstick -> "Lipstick"
                makeup_contour -> "Contour"
                makeup_faceDecorations -> "Face Decorations"
                sky_blue -> "Blue Skies"
                sky_brightBlue -> "Bright Blue Skies"
                sky_sunsetSunrise -> "Sunset & Sunrise Skies"
                sky_starryNights -> "Starry Nights"
                else -> ""
            }
        return when (this) {
            hair_color -> "发色选择"
            catchlights_general -> "通用"
            catchlights_indoor -> "棚内"
            makeup_suite -> "主题妆容"
            makeup_eyebrow -> "眉毛"
            makeup_eyeshadow -> "眼影"
            makeup_eyelash -> "睫毛"
            makeup_eyeliner -> "眼线"
            makeup_contacts -> "美瞳"
            makeup_blush -> "腮红"
            makeup_lipstick -> "口红"
            makeup_contour -> "修容"
            makeup_faceDecorations -> "脸部装饰"
            sky_blue -> "蓝天"
            sky_brightBlue -> "明亮蓝天"
            sky_sunsetSunrise -> "霞光"
            sky_starryNights -> "星空"
            else -> ""
        }
    }

    /**
     * The makeup umbrella points to the top-level MakeupConfig.json while its subtypes point into
     * MakeupConfigs. file, skyReplace, watermark, aiPalette, tether, skin_color and the preset
     * types fall to "".
     */
    val configPath get() = when (this) {
        makeup -> "EffectUIConfig/MakeupConfig.json"
        makeup_suite -> "EffectUIConfig/MakeupConfigs/makeupSuit.json"
        makeup_eyebrow -> "EffectUIConfig/MakeupConfigs/eyebrows.json"
        makeup_eyeshadow -> "EffectUIConfig/MakeupConfigs/eyeshadow.json"
        makeup_eyelash -> "EffectUIConfig/MakeupConfigs/eyelashes.json"
        makeup_eyeliner -> "EffectUIConfig/MakeupConfigs/eyeliner.json"
        makeup_contacts -> "EffectUIConfig/MakeupConfigs/contacts.json"
        makeup_blush -> "EffectUIConfig/MakeupConfigs/blush.json"
        makeup_lipstick -> "EffectUIConfig/MakeupConfigs/lipstick.json"
        makeup_contour -> "EffectUIConfig/MakeupConfigs/contour.json"
        makeup_faceDecorations -> "EffectUIConfig/MakeupConfigs/faceDecorations.json"
        makeup_eyelids -> "EffectUIConfig/MakeupConfigs/eyelids.json"
        filter -> "EffectUIConfig/FilterConfig.json"
        skinTexture -> "EffectUIConfig/SkinTextureConfig.json"
        catchlights_general -> "EffectUIConfig/CatchlightsConfigs/general.json"
        catchlights_indoor -> "EffectUIConfig/CatchlightsConfigs/indoor.json"
        sky_blue -> "EffectUIConfig/SkyConfigs/blue.json" // Config name is blue.json
        sky_starryNights -> "EffectUIConfig/SkyConfigs/starryNights.json"
        sky_sunsetSunrise -> "EffectUIConfig/SkyConfigs/sunsetSunrise.json"
        sky_brightBlue -> "EffectUIConfig/SkyConfigs/brightBlue.json"
        hair_color -> "EffectUIConfig/hairColorConfig.json"
        faceReshap_facial_preset -> "EffectUIConfig/FacialPresets.json"
        bgReplace -> "EffectUIConfig/BgReplaceConfig.json"
        // Other types don't have configs
        else -> ""
    }

    /**
     * Several constants share an id, so an id does not identify one constant: both catchlight
     * types give "catchlight", the four skies give "replace_sky", and the three presets give
     * "preset". Unlisted constants fall back to their enum name, so makeup gives "makeup" and
     * skin_color gives "skin_color".
     */
    val exposureTrackId: String get() = when (this) {
        makeup_suite -> "theme_makeup"
        makeup_eyebrow -> "eyebrow"
        makeup_eyeshadow -> "eye_makeup"
        makeup_eyelash -> "eyelashes"
        makeup_eyeliner -> "eyeliner"
        makeup_contacts -> "pupil_effect"
        makeup_blush -> "rouge"
        makeup_lipstick -> "lipstick"
        makeup_contour -> "retouch"
        makeup_faceDecorations -> "face_accessories"
        makeup_eyelids -> "aegyo_sal"
        hair_color -> "hair_color"

        filter -> "filter"
        skinTexture -> "skin_texture"
        catchlights_general -> "catchlight"
        catchlights_indoor -> "catchlight"
        sky_blue -> "replace_sky"
        sky_starryNights -> "replace_sky"
        sky_sunsetSunrise -> "replace_sky"
        sky_brightBlue -> "replace_sky"
        faceReshap_facial_preset -> "face_presets"
        aiPalette -> "ai_looks"

        preset,
        preset_recommend,
        preset_custom -> "preset"

        else -> name // e.g. bgReplace, skyReplace, watermark
    }

    /**
     * Extensions are lowercase and have no leading dot. Watermark accepts only jpg, jpeg and png,
     * while every other type also accepts tiff, tif and bmp.
     */
    val supportExtension: Set<String> get() = if (this == watermark) {
        setOf("jpg", "jpeg", "png")
    } else {
        setOf("jpg", "jpeg", "png", "tiff", "bmp", "tif")
    }

    /**
     * Subtypes collapse into a shared segment: ten makeup subtypes map to "makeup" and the four
     * skies map to "skyReplace", the same value skyReplace itself gives. makeup_eyelids, the
     * makeup umbrella and other unlisted constants get "".
     */
    val pathString get() = when (this) {
        file -> "file"
        bgReplace -> "bgReplace"
        skyReplace -> "skyReplace"
        watermark -> "watermark"
        makeup_suite -> "makeup"
        makeup_eyebrow -> "makeup"
        makeup_eyeshadow -> "makeup"
        makeup_eyelash -> "makeup"
        makeup_eyeliner -> "makeup"
        makeup_contacts -> "makeup"
        makeup_blush -> "makeup"
        makeup_lipstick -> "makeup"
        makeup_contour -> "makeup"
        makeup_faceDecorations -> "makeup"
        sky_blue -> "skyReplace"
        sky_starryNights -> "skyReplace"
        sky_sunsetSunrise -> "skyReplace"
        sky_brightBlue -> "skyReplace"
        hair_color -> "hairColor"
        skinTexture -> "skinTexture"
        catchlights_general -> "catchlights"
        catchlights_indoor -> "catchlights"
        filter -> "filter"
        else -> ""
    }

    /// 最大导入素材数量, 水印为1，其他为10
    val maxImportMaterialCount: Int get() = if (this == watermark) 1 else kMaxImportMaterialCount

    companion object {

        /**
         * This is the import limit for every type except watermark, which maxImportMaterialCount
         * caps at 1.
         */
        const val kMaxImportMaterialCount = 10

        /**
         * The list is built on first access and holds the eleven makeup subtypes, without the
         * umbrella makeup(999).
         */
        val makeupTypeList by lazy {
            listOf(
                makeup_suite,
                makeup_eyebrow,
                makeup_eyeshadow,
                makeup_eyelash,
                makeup_eyeliner,
                makeup_contacts,
                makeup_blush,
                makeup_lipstick,
                makeup_contour,
                makeup_faceDecorations,
                makeup_eyelids
            )
        }

        /**
         * Scans entries linearly and returns null for unknown codes, including the -1 the
         * conversion functions return; for example, fromValue(2000) gives filter.
         */
        fun fromValue(value: Int): MaterialType? {
            return entries.find { it.rawValue == value }
        }

        /**
         * Server type 7 resolves the id through getMakeupMaterialType, type 8 ignores the id and
         * returns filter's 2000, and any other type returns -1. For example, (7, 90001) gives
         * 1007, which is lipstick.
         */
        fun convertMaterialTypeFromServer(type: Int, id: Long): Int {
            return when (type) {
                7 -> getMakeupMaterialType(id)
                8 -> filter.rawValue
                else -> -1
            }
        }

        /**
         * The ids 90000 through 90010 map to makeup codes in an order different from the enum's:
         * 90002 gives eyebrow's 1001 and 90008 gives eyelids' 1010. Any other id gives -1, and
         * callers need fromValue to get a constant.
         */
        fun getMakeupMaterialType(id: Long): Int {
            return when (id) {
                90000L -> makeup_suite.rawValue
                90001L -> makeup_lipstick.rawValue
                90002L -> makeup_eyebrow.rawValue
                90003L -> makeup_blush.rawValue
                90004L -> makeup_contour.rawValue
                90005L -> makeup_eyeshadow.rawValue
                90006L -> makeup_eyeliner.rawValue
                90007L -> makeup_eyelash.rawValue
                90008L -> makeup_eyelids.rawValue
                90009L -> makeup_contacts.rawValue
                90010L -> makeup_faceDecorations.rawValue
                else -> -1
            }
        }

        /**
         * Returns false for the umbrella makeup constant and for every non-makeup type.
         */
        fun isMakeupMaterial(type: MaterialType): Boolean {
            return type in makeupTypeList
        }
    }
}
