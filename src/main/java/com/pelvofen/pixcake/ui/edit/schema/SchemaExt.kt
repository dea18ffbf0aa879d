/*
 * Resolves string keys from schema routes into editor enums: tab keys map to EffectTab values, and
 * crop keys map to CropType values built from named base modes, fixed ratios and ID photo presets.
 * Both tables are built lazily on first read, so the helper functions that supply crop entries run
 * once and the result is then shared by the String extension lookups. Lookups are exact,
 * case-sensitive matches that yield null for any unregistered key.
 */
package com.pelvofen.pixcake.ui.edit.schema

import com.pelvofen.core.model.CropType
import com.pelvofen.core.model.IDPhotoType
import com.pelvofen.pixcake.ui.edit.model.EffectTab

object SchemaExt {
    const val TAG = "SchemaExt"
    /**
     * The key constants are declared below this property but are compile-time constants inlined at
     * use, so the entries are never built from uninitialized keys.
     */
    val effectTabs: Map<String, EffectTab> by lazy {
        hashMapOf(
            PRESET_KEY to EffectTab.PRESET,
            PALETTE_KEY to EffectTab.PALETTE,
            PORTRAIT_KEY to EffectTab.PORTRAIT,
            PICTURE_KEY to EffectTab.PICTURE,
            CLOTHES_KEY to EffectTab.CLOTHES,
            TRANSFORM_KEY to EffectTab.TRANSFORM,
            LIQUIFY_KEY to EffectTab.LIQUIFY,
            INPAINTING_KEY to EffectTab.INPAINTING,
            HISTORY_KEY to EffectTab.HISTORY,
            TETHERED_CAMERA_KEY to EffectTab.TETHERED_CAMERA
        )
    }
    /**
     * The three maps are merged with plus into a new map, where a later map would win on a shared
     * key; the key sets do not overlap, so the table holds 4 + 9 + 22 = 35 entries.
     */
    val cropTypes: Map<String, CropType> by lazy {
        hashMapOf<String, CropType>(
            "original" to CropType.ORIGINAL,
            "asShot" to CropType.AS_SHOT,
            "freedom" to CropType.FREE,
            "custom" to CropType.W_H
        ) + fixedRatioCropTypes() + idPhotoCropTypes()
    }
    const val PRESET_KEY = "preset"
    const val PALETTE_KEY = "palette"
    const val PORTRAIT_KEY = "portrait"
    const val PICTURE_KEY = "picture"
    const val CLOTHES_KEY = "clothes"
    const val TRANSFORM_KEY = "transform"
    const val LIQUIFY_KEY = "liquify"
    const val INPAINTING_KEY = "inpainting"
    const val HISTORY_KEY = "history"
    const val TETHERED_CAMERA_KEY = "tetheredCamera"


    //<editor-fold desc="工具箱相关的一些解析">
    @JvmStatic
    fun String.findCropType(): CropType? {
        // Exact match, so "1v1" yields CropType.FIXED(1f, 1f) while "1V1" or " 1v1" yields null.
        return cropTypes[this]
    }

    @JvmStatic
    fun String.findEffectTab(): EffectTab? {
        // Returns null for any key outside the ten tab constants; "Preset" misses because of case.
        return effectTabs[this]
    }

    /**
     * Each key "AvB" maps to FIXED(A, B) with the digits as floats in the same order, so "9v16"
     * gives FIXED(9f, 16f) and "16v9" the swap.
     */
    fun fixedRatioCropTypes(): Map<String, CropType> {
        return hashMapOf(
            "1v1" to CropType.FIXED(1f, 1f),
            "2v3" to CropType.FIXED(2f, 3f),
            "3v2" to CropType.FIXED(3f, 2f),
            "3v4" to CropType.FIXED(3f, 4f),
            "4v3" to CropType.FIXED(4f, 3f),
            "4v5" to CropType.FIXED(4f, 5f),
            "5v7" to CropType.FIXED(5f, 7f),
            "9v16" to CropType.FIXED(9f, 16f),
            "16v9" to CropType.FIXED(16f, 9f)
        )
    }

    /**
     * Keys are mixed-case, such as "IDCard" and "USVisa", and must be matched exactly.
     */
    fun idPhotoCropTypes(): Map<String, CropType> {
        return hashMapOf(
            "admission" to CropType.ID_PHOTO(IDPhotoType.Admission),
            "driveCard" to CropType.ID_PHOTO(IDPhotoType.DriveCard),
            "servant" to CropType.ID_PHOTO(IDPhotoType.Servant),
            "IDCard" to CropType.ID_PHOTO(IDPhotoType.IDCard),
            "IDCardBigPhoto" to CropType.ID_PHOTO(IDPhotoType.IDCardBigPhoto),
            "weddingPhoto" to CropType.ID_PHOTO(IDPhotoType.WeddingPhoto),
            "weddingBigPhoto" to CropType.ID_PHOTO(IDPhotoType.WeddingBigPhoto),
            "weddingBigBigPhoto" to CropType.ID_PHOTO(IDPhotoType.WeddingBigBigPhoto),
            "socialSecurityCard" to CropType.ID_PHOTO(IDPhotoType.SocialSecurityCard),
            "oneInch" to CropType.ID_PHOTO(IDPhotoType.OneInch),
            "smallerOneInch" to CropType.ID_PHOTO(IDPhotoType.SmallerOneInch),
            "biggerOneInch" to CropType.ID_PHOTO(IDPhotoType.BiggerOneInch),
            "twoInch" to CropType.ID_PHOTO(IDPhotoType.TwoInch),
            "smallerTwoInch" to CropType.ID_PHOTO(IDPhotoType.SmallerTwoInch),
            "biggerTwoInch" to CropType.ID_PHOTO(IDPhotoType.BiggerTwoInch),
            "passPort" to CropType.ID_PHOTO(IDPhotoType.PassPort),
            "europeanVisa" to CropType.ID_PHOTO(IDPhotoType.EuropeanVisa),
            "judicialExamination" to CropType.ID_PHOTO(IDPhotoType.JudicialExamination),
            "malaysiaVisa" to CropType.ID_PHOTO(IDPhotoType.MalaysiaVisa),
            "japanVisa" to CropType.ID_PHOTO(IDPhotoType.JapanVisa),
            "xueXinNet" to CropType.ID_PHOTO(IDPhotoType.XueXinNet),
            "USVisa" to CropType.ID_PHOTO(IDPhotoType.USVisa)
        )

    }
    //</editor-fold>


}
