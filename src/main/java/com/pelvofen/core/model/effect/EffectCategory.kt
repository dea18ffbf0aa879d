/*
 * Defines the catalogue of effect categories for beauty and color editing, each with an integer
 * code. Every isX predicate tests that code against a range in the companion, so a category's
 * group depends on its number, not on where it is declared. Display text comes from stringValue:
 * it asks EffectCategoryUtils.convertToString first and falls back to a built-in table, and
 * historyResetValue builds on stringValue. Four makeup categories also carry preset swatch colors
 * and a matching EffectFlag. Top-level lists fix which categories each group shows and in what
 * order, and two functions give the panel height bounds in pixels.
 */
package com.pelvofen.core.model.effect

import android.graphics.Color
import app.common.AppConfig
import com.pelvofen.framework.ext.dpToPxInt

/**
 * 所有美颜、调色的分类
 */
enum class EffectCategory(val value: Int) {
    /**
     * A negative code lies outside every range in the companion, so each range-based predicate
     * returns false for this entry, as it does for unknow(0) and flagKey_none(1).
     */
    tether(-1),
    /**
     * The codes 10888 to 10891 fall inside pictureAttributeRange (10000..10999), not presetRange
     * (900..9999). As a result, preset.isPreset is false and preset.isPictureAttribute is true.
     */
    preset(10888),
    preset_recommend(10889),
    preset_custom(10890),
    preset_hot(10891),
    unknow(0),

    flagKey_none(1),

    ai_palette(900),
    ai_look(901),

    ai_color_match(921),
    ai_color_match_id(925),
    ai_color_match_flags(926),
    ai_color_match_other(927),

    ai_color_match_person_all(928),
    ai_color_match_person_facialSkin(929),
    ai_color_match_person_bodySkin(930),
    ai_color_match_person_hair(931),
    ai_color_match_person_eyeBrows(932),
    ai_color_match_person_eyesWhite(933),
    ai_color_match_person_eyePupil(934),
    ai_color_match_person_lips(935),
    ai_color_match_person_oral(936),
    ai_color_match_person_teeth(937),
    ai_color_match_person_clothes(938),
    ai_color_match_person_others(939),
    ai_color_match_listFooter(940),
    ai_color_match_detail(941),
    ai_color_match_system(942),
    ai_color_match_mine(943),
    ai_color_match_full(944),
    ai_color_match_mainBody(945),
    ai_color_match_background(946),
    ai_color_match_partials(947),

    palette(1000),
    palette_common(1001),
    filter(1002),
    basic_cate(1003),
    white_balance_cate(1004),
    light_adjust_cate(1005),
    /**
     * 10051 lies outside paletteRange (1000..1999) and inside pictureAttributeRange, so isPalette
     * is false and isPictureAttribute is true for this entry, even though it sits among the
     * palette codes.
     */
    white_balance_presence(10051),
    curve(1006),
    curve_parametric(1007),
    curve_point_curve(1008),
    hsl(1009),
    hsl_hue(1010),
    hsl_saturation(1011),
    hsl_luminance(1012),
    hsl_gray(1013),
    /**
     * The per-color HSL codes 10091 to 10098 follow the same pattern: isPalette is false and
     * isPictureAttribute is true. The same holds for the rgbCalibration color codes 10501 to
     * 10503.
     */
    hsl_red(10091),
    hsl_orange(10092),
    hsl_yellow(10093),
    hsl_green(10094),
    hsl_aqua(10095),
    hsl_blue(10096),
    hsl_purple(10097),
    hsl_magenta(10098),
    colorGrading(1020),
    colorGrading_shadow(1021),
    colorGrading_midTone(1022),
    colorGrading_highlight(1023),
    colorGrading_global(1024),
    colorGrading_other(1025),
    detail(1030),
    detail_masking(1031),//细节蒙版
    grain(1032),
    lensAdjust(1040),
    lensAdjust_auto(1041),
    lensAdjust_manual(1042),
    lensAdjust_manual_distortion(1043),
    lensAdjust_manual_vignetting(1044),
    rgbCalibration(1050),
    rgbCalibration_red(10501),
    rgbCalibration_green(10502),
    rgbCalibration_blue(10503),
    palette_mainBody(1100), // ---所有主体的总和
    whiteBalance_mainBody(1101), // 色温/色调
    lightAdjust_mainBody(1102), // 基础光效【光影调整】
    palette_background(1200),  // ---背景的整体色彩
    whiteBalance_background(1201), // 色温/色调
    lightAdjust_background(1202), // 基础光效【光影调整】


    portrait(2000),
    removeFlaw(2001), //小分类
    removeFlaw_faceFlaw(2002),
    removeFlaw_faceTexture(2003),
    removeFlaw_bodyFlaw(2004),
    skinAdjust(2010),
    skinAdjust_retouch(2011),
    skinAdjust_texture(2012),
    skinAdjust_color(2013),
    skinAdjust_face_retouch(2014),
    skinAdjust_body_retouch(2015),
    faceReshap(2100), //小分类父分类
    faceReshap_facial_preset(2101),
    faceReshap_face_shape(2104),
    /**
     * Declaration order does not follow the numeric codes here: 2103 is declared after 2104.
     * Anything that relies on ordinal or entries order gets declaration order, not code order.
     * makeup_eyelids_cate(2226) after 2228 is another case.
     */
    faceReshap_3d_face_reshape(2103),
    faceReshap_eyebrows(2105),
    faceReshap_eyes(2106),
    faceReshap_nose(2107),
    faceReshap_mouth(2108),
    facialExpression(2109),
    teethBeautify(2110),
    faceReshap_head_pose(2111),

    eyeEnhance(2120), //小分类父分类
    eyeEnhance_general(2121),
    eyeEnhance_indoor(2122),
    eyeEnhance_adjust(2123),
    eyeEnhance_catchlight(2124),
    eyeEnhance_double_eyelids(2125),

    makeu_cate(2214),
    makeup_suite_cate(2215),
    makeup_eyebrow_cate(2216),
    makeup_eyeshadow_cate(2217),
    makeup_eyelash_cate(2218),
    makeup_eyeliner_cate(2219),
    makeup_contacts_cate(2220),
    makeup_blush_cate(2221),
    makeup_lipstick_cate(2222),
    makeup_contour_cate(2223),
    makeup_faceDecorations_cate(2224),
    makeup_cate_baseic(2225),
    makeup_eye_cate(2227),
    makeup_enhance_cate(2228),
    makeup_eyelids_cate(2226),    //眼睑
    hairAdjust(2300),
    hairAdjust_hair_adjust(2301),
    hairAdjust_hair_color(2302),
    hairAdjust_hair_reshape(2303),
    hairAdjust_hair_perfection(2304),
    bodyBeautify(2400),
    bodyBeautify_fullBody(2401),
    bodyBeautify_upperBody(2402),
    bodyBeautify_lowerBody(2403),
    handBeautify(2500),

    picture(3000),
    picture_bgAdjustment(3010),
    picture_bgAdjustment_mistake(3011), //纯色背景祛穿帮
    picture_bgAdjustment_blemish(3012), //纯色背景祛瑕疵
    picture_bgAdjustment_moore(3013), //去摩尔
    picture_bgAdjustment_enhance(3014), //背景增强
    picture_bgReplace(3020),
    picture_skyReplace(3030),
    skyReplace_blueSkies(3031),
    skyReplace_brightBlue(3032),
    skyReplace_sunsetSunrise(3033),
    skyReplace_starryNights(3034),
    skyReplace_detail(3035),
    skyReplace_detail_adjust(3036),
    skyReplace_detail_original(3037),

    clothes(5000), //服饰美化
    clothesAdjustment(5001), //衣物调整

    transform(6000),
    crop_cate(6001),
    rotate_cate(6002),

    liquify(7000),
    liquify_forwardWarp(7001), //变形
    liquify_reconstruct(7002), //重建
    liquify_smooth(7003), //平滑
    liquify_twirlClockwise(7004), //顺旋
    liquify_pucker(7005), //褶皱
    liquify_bloat(7006), //膨胀
    liquify_pushLeft(7007), //左推
    liquify_freezeMask(7008), //冻结
    liquify_thawMask(7009), //解冻

    /**
     * 7100 lies outside liquifyRange (7000..7099), so the inpainting entries give isLiquify false.
     * They do fall in beautyRange.
     */
    inpainting(7100), //修复
    inpainting_patchTool(7101), //修补工具
    inpainting_spotHealing(7102), //修复工具
    inpainting_cloneStamp(7103), //克隆图章

    /**
     * These codes sit in pictureAttributeRange, so isPictureAttribute is true for them.
     */
    mistakeRecognitionOption(10000),
    blemishRecognitionOption(10001),
    mooreRecognitionOption(10002),
    /**
     * 11000 and the codes below it (20000, 20001) are not tested by any predicate here, so every
     * isX property returns false for them.
     */
    watermark(11000),
    history(20000),

    mark(20001),
    ;

    /**
     * beautyRange (2000..9999) covers portrait, picture, clothes, transform, liquify and
     * inpainting codes, but not palette codes. For example, crop_cate(6001) is beauty and
     * palette(1000) is not.
     */
    val isBeauty: Boolean
        get() = value in beautyRange
    val isPalette: Boolean
        get() = value in paletteRange

    /**
     * presetRange (900..9999) spans AI, palette and every beauty code. So palette(1000) and
     * portrait(2000) both report true, while preset(10888) reports false.
     */
    val isPreset: Boolean
        get() = value in presetRange

    val isPortraitBeauty: Boolean
        get() = value in portraitRange

    val isPictureBeauty: Boolean
        get() = value in pictureRange

    /**
     * Picture-range codes (3000..3999) are the only ones that count as common beauty.
     */
    val isCommonBeauty: Boolean
        get() = isPictureBeauty

    val isClothesBeauty: Boolean
        get() = value in clothesRange

    val isLiquify: Boolean
        get() = value in liquifyRange

    /**
     * True for codes 2000..2999 or 5000..5999. picture(3000) and transform(6000) therefore count
     * as beauty but not person beauty.
     */
    val isPersonBeauty: Boolean
        get() = isPortraitBeauty || isClothesBeauty

    /**
     * otherRange (6000..6999) contains only transform, crop_cate and rotate_cate.
     */
    val isOtherBeauty: Boolean
        get() = value in otherRange
    val isPictureAttribute: Boolean
        get() = value in pictureAttributeRange

    val isAIPalette: Boolean
        get() = this == ai_palette

    /**
     * Parses the hex strings with Color.parseColor on every read, so each access builds a new list
     * of ARGB ints. Only the four makeup categories that also have a colorFlagValue return a list;
     * all others return null.
     */
    val preferredColors:List<Int>?
        get() = when(this){
            makeup_eyebrow_cate-> listOf("#4c3a31",
            "#000000",
            "#432007",
            "#ab773d",
            "#782915").map { Color.parseColor(it) }
            makeup_eyelash_cate->listOf("#000000",
                "#462309",
                "#6c1604",
                "#8f6a41").map { Color.parseColor(it) }
            makeup_eyeliner_cate-> listOf("#47230f",
                "#7a2c20",
                "#a5683a",
                "#3150fe",
                "#c22212").map { Color.parseColor(it) }
            makeup_blush_cate-> listOf("#f6929d",
                "#ffa684",
                "#ffa6c6",
                "#dc8278",
                "#f17a99").map { Color.parseColor(it) }
            else->null
        }

    /**
     * Covers the same four categories as preferredColors and returns null for the rest, so callers
     * can pair a swatch list with the flag it sets.
     */
    val colorFlagValue:EffectFlag?
        get() =  when(this){
            makeup_eyebrow_cate->EffectFlag.makeup_eyebrow_color
            makeup_eyelash_cate->EffectFlag.makeup_eyelash_color
            makeup_eyeliner_cate->EffectFlag.makeup_eyeliner_color
            makeup_blush_cate->EffectFlag.makeup_blush_color
            else->null
        }

    /**
     * Exactly eight entries return true. The per-region person codes (928 to 939), id, flags,
     * other and listFooter all return false, despite the shared prefix.
     */
    val isTypeOfColorMatch:Boolean
        get() = when(this){
            ai_color_match->true
            ai_color_match_system->true
            ai_color_match_mine->true
            ai_color_match_detail->true
            ai_color_match_full->true
            ai_color_match_mainBody->true
            ai_color_match_background->true
            ai_color_match_partials->true
            else->false
        }

    /**
     * Only portrait and palette get their own history text. Every other entry goes through
     * stringValue, including its lookup order and its official-build substitution.
     */
    val historyResetValue:String
        get() = when(this){
            portrait->"人像效果"
            palette->"色彩效果"
            else->stringValue
        }

    /**
     * Labels are not unique. For example, rotate_cate and liquify_twirlClockwise both map to "旋转",
     * and colorGrading_other and mistakeRecognitionOption both map to "未配置名称". A label therefore
     * cannot be mapped back to a single category.
     */
    val stringValue: String
        get() {
            // A non-null result from EffectCategoryUtils is returned at once. It skips both the
            // built-in table and the "官方" substitution below.
            val text = EffectCategoryUtils.convertToString(this)
            if (text != null) return text
            return when(this) {
                preset->"预设"
                preset_recommend->"推荐"
                preset_custom->"我的"
                preset_hot->"热门"

                flagKey_none -> "flagKey_none"

                ai_palette->"AI色彩调节"
                ai_color_match->"AI追色"
                ai_color_match_system->"推荐"
                ai_color_match_mine->"我的"

                palette->"色彩调节"
                palette_common->"全图"
                filter->"滤镜"
                basic_cate->"基础"
                white_balance_cate, whiteBalance_mainBody, whiteBalance_background->"白平衡"
                light_adjust_cate, lightAdjust_mainBody, lightAdjust_background->"影调"
                white_balance_presence->"偏好"
                curve->"曲线"
                curve_parametric->"参数曲线"
                curve_point_curve->"点曲线"
                hsl->"HSL"
                hsl_hue->"色相"
                hsl_saturation->"饱和度"
                hsl_luminance->"明亮度"

                detail, detail_masking -> "细节"
                grain->"颗粒"
                rgbCalibration->"颜色校准"
                rgbCalibration_red->"红色"
                rgbCalibration_green->"绿色"
                rgbCalibration_blue->"蓝色"
                lensAdjust->"镜头调整"
                lensAdjust_auto->"自动"
                lensAdjust_manual->"手动"
                lensAdjust_manual_distortion->"手动畸变矫正"
                lensAdjust_manual_vignetting->"手动暗角矫正"
                colorGrading->"颜色分级"
                colorGrading_shadow->"阴影"
                colorGrading_midTone->"中间调"
                colorGrading_highlight->"高光"
                colorGrading_global->"全局"
                colorGrading_other, mistakeRecognitionOption->"未配置名称"
                palette_mainBody->"主体"
                palette_background->"背景"
                portrait->"人像美化"
                removeFlaw->"祛除瑕疵"
                removeFlaw_faceFlaw->"面部祛瑕"
                removeFlaw_faceTexture->"面部祛纹"
                removeFlaw_bodyFlaw->"身体祛瑕"
                skinAdjust, skinAdjust_color->"皮肤调整"
                skinAdjust_retouch->"磨皮"
                skinAdjust_texture->"皮肤质感"
                skinAdjust_face_retouch->"脸部磨皮"
                skinAdjust_body_retouch->"身体磨皮"
                faceReshap->"面部重塑"
                faceReshap_facial_preset->"脸型预设"
                faceReshap_face_shape->"脸型"
                faceReshap_3d_face_reshape->"3D塑颜"
                faceReshap_eyebrows, makeup_eyebrow_cate->"眉毛"
                faceReshap_eyes->"眼睛"
                faceReshap_nose->"鼻子"
                faceReshap_mouth->"嘴巴"
                facialExpression->"表情管理"
                teethBeautify->"牙齿美化"
                faceReshap_head_pose->"Head Pose"
                eyeEnhance->"眼睛增强"
                eyeEnhance_general->"通用"
                eyeEnhance_indoor->"室内"
                makeu_cate->"妆容调整"
                makeup_enhance_cate->"妆容增强"
                makeup_suite_cate->"主题妆容"
                makeup_eyeshadow_cate->"眼妆"
                makeup_eyelash_cate->"睫毛"
                makeup_eyeliner_cate->"眼线"
                makeup_contacts_cate->"美瞳"
                makeup_blush_cate->"腮红"
                makeup_lipstick_cate->"口红"
                makeup_contour_cate->"修容"
                makeup_faceDecorations_cate->"脸部装饰"
                makeup_eyelids_cate -> "卧蚕"
                hairAdjust->"头发调整"
                hairAdjust_hair_color->"Hair Color Adjustment"
                hairAdjust_hair_reshape->"Hair Reshape"
                hairAdjust_hair_perfection->"Hair Perfection"

                bodyBeautify->"全身美型"
                bodyBeautify_fullBody->"整体"
                bodyBeautify_upperBody->"上身"
                bodyBeautify_lowerBody->"下身"
                handBeautify->"Hand"

                picture->"图像美化"
                picture_bgAdjustment->"背景调整"
                picture_bgAdjustment_mistake->"纯色背景祛穿帮"
                picture_bgAdjustment_blemish->"纯色背景祛瑕疵"
                picture_bgAdjustment_moore->"纯色背景祛色彩断层"
                picture_bgAdjustment_enhance->"背景增强"
                picture_bgReplace->"背景替换"
                picture_skyReplace->"天空替换"
                skyReplace_blueSkies->"蓝天"
                skyReplace_brightBlue->"明亮蓝天"
                skyReplace_sunsetSunrise->"霞光"
                skyReplace_starryNights->"星空"
                clothes->"服饰美化"
                clothesAdjustment->"衣物调整"
                transform->"裁剪 & 旋转"
                crop_cate->"裁剪"
                rotate_cate, liquify_twirlClockwise->"旋转"
                liquify->"液化"
                liquify_forwardWarp->"变形"
                liquify_reconstruct->"重建"
                liquify_smooth->"平滑"
                liquify_pucker->"褶皱"
                liquify_bloat->"膨胀"
                liquify_pushLeft->"左推"
                liquify_freezeMask->"冻结"
                liquify_thawMask->"解冻"
                inpainting->"修复"
                inpainting_patchTool->"修补工具"
                inpainting_spotHealing->"修复工具"
                inpainting_cloneStamp->"克隆图章"

                blemishRecognitionOption->"自动识别/手动选择背景（背景祛瑕疵）"
                mooreRecognitionOption->"自动识别/手动选择背景（背景祛色彩断层）"
                watermark->"水印设置"
                else -> "暂未支持"
            }.let {
                // Runs only on labels from the built-in table. For example, preset_hot gives "热门"
                // and ai_color_match_system gives "推荐". When AppConfig.HELPER.isOfficial() returns
                // true, both become "官方", and all other labels pass through unchanged.
                if (AppConfig.HELPER.isOfficial() && (it == "热门" || it == "推荐")) {
                    "官方"
                } else {
                    it
                }
            }
        }


    /**
     * The ranges overlap on purpose for the predicates. presetRange contains aiPaletteRange,
     * paletteRange and beautyRange, and beautyRange contains the portrait, picture, clothes, other
     * and liquify ranges. One code can therefore satisfy several isX properties at once.
     */
    companion object {

        private val presetRange = 900..9999
        private val aiPaletteRange = 900..999
        private val paletteRange = 1000..1999
        private val commonPaletteRange = 1000..1099
        private val mainBodyPaletteRange = 1100..1199
        private val backgroundPaletteRange = 1200..1299
        private val beautyRange = 2000..9999
        private val portraitRange = 2000..2999
        private val pictureRange = 3000..3999
        private val clothesRange = 5000..5999
        private val otherRange = 6000..6999
        private val pictureAttributeRange = 10000..10999
        private val watermarkRange = 11000..11999
        private val liquifyRange = 7000..7099

        /**
         * Does a linear search over entries on each call. The declared codes are all distinct, so
         * at most one entry matches. An unknown code returns null rather than unknow.
         */
        fun fromValue( value:Int):EffectCategory?=  entries.find { it.value==value }
    }

}

// Fixed groups of effect categories, plus the panel height bounds. Each list is built once and
// shared by every caller; iteration order is the order the categories are listed here.
val kCategoryGroupCommonPalette: List<EffectCategory> = listOf(
    EffectCategory.filter, EffectCategory.basic_cate, EffectCategory.hsl, EffectCategory.colorGrading,
    EffectCategory.detail, EffectCategory.curve, EffectCategory.grain, EffectCategory.lensAdjust,
    EffectCategory.rgbCalibration
)

/**
 * Points to the same list object as kCategoryGroupCommonPalette, so both names always hold
 * identical contents in the same order.
 */
val kCategoryGroupPalette: List<EffectCategory> = kCategoryGroupCommonPalette

val kCategoryGroupMainBodyPalette: List<EffectCategory> =
    listOf(EffectCategory.whiteBalance_mainBody, EffectCategory.lightAdjust_mainBody)

val kCategoryGroupBackgroundPalette: List<EffectCategory> =
    listOf(EffectCategory.whiteBalance_background, EffectCategory.lightAdjust_background)

val kCategoryGroupPortrait: List<EffectCategory> = listOf(
    EffectCategory.removeFlaw, EffectCategory.skinAdjust, EffectCategory.faceReshap,
    EffectCategory.facialExpression, EffectCategory.teethBeautify, EffectCategory.eyeEnhance,
    EffectCategory.makeu_cate, EffectCategory.hairAdjust, EffectCategory.bodyBeautify
)

/**
 * Lists the background-adjustment children directly and leaves out their parent
 * picture_bgAdjustment(3010).
 */
val kCategoryGroupPicture: List<EffectCategory> = listOf(
    EffectCategory.picture_bgAdjustment_mistake, EffectCategory.picture_bgAdjustment_blemish,
    EffectCategory.picture_bgAdjustment_moore, EffectCategory.picture_bgAdjustment_enhance,
    EffectCategory.picture_bgReplace, EffectCategory.picture_skyReplace
)

val kCategoryGroupClothes: List<EffectCategory> = listOf(EffectCategory.clothesAdjustment)

val kCategoryGroupTransform: List<EffectCategory> = listOf(EffectCategory.crop_cate, EffectCategory.rotate_cate)

/**
 * The tool order differs from the code order: liquify_reconstruct(7002) comes after
 * liquify_pushLeft(7007), and the freeze and thaw masks come last.
 */
val kCategoryGroupLiquify: List<EffectCategory> = listOf(
    EffectCategory.liquify_forwardWarp, EffectCategory.liquify_smooth,
    EffectCategory.liquify_twirlClockwise, EffectCategory.liquify_pucker, EffectCategory.liquify_bloat,
    EffectCategory.liquify_pushLeft, EffectCategory.liquify_reconstruct,
    EffectCategory.liquify_freezeMask, EffectCategory.liquify_thawMask
)

/**
 * Converts with dpToPxInt on every call rather than caching, so the pixel result follows whatever
 * density that extension reads at call time. FIX_MIN_HEIGHT works the same way with 244 dp.
 */
fun FIX_MAX_HEIGHT(): Int = 378.dpToPxInt()

fun FIX_MIN_HEIGHT(): Int = 244.dpToPxInt()
