/*
 * Keeps nine read-only tables that map link names to panel categories, built once when the object
 * is first touched. The preset and transform tables are public properties, and the other seven are
 * private, each reached through its accessor at the end. Keys are camel-case strings, for example
 * lightAdjust mapping to EffectCategory.light_adjust_cate.
 */
package registry

import com.pelvofen.core.model.effect.EffectCategory

/**
 * Which panel category an edit deep link opens, per module: the link's `action` (preset module)
 * or `subModule` (other modules) maps to a category; a name not listed here opens the module's
 * default category.
 */
object PresetRegistry {

    /** `pixcakemobile://edit?module=preset&action=…` */
    val presetCategoryMap: Map<String, EffectCategory> = mapOf(
        "recommend" to EffectCategory.preset_recommend,
        "custom" to EffectCategory.preset_custom,
        "hot" to EffectCategory.preset_hot,
    )

    /** `pixcakemobile://edit?module=transform&subModule=…` */
    val transformCategoryMap: Map<String, EffectCategory> = mapOf(
        "crop" to EffectCategory.crop_cate,
        "rotate" to EffectCategory.rotate_cate,
    )

    /**
     * Colour and tone modules, eleven entries: ailooks opens the AI look category and colorMatch
     * the AI colour-match category.
     */
    private val paletteMap: Map<String, EffectCategory> = mapOf(
        "ailooks" to EffectCategory.ai_look,
        "filter" to EffectCategory.filter,
        "hsl" to EffectCategory.hsl,
        "lightAdjust" to EffectCategory.light_adjust_cate,
        "whiteBalance" to EffectCategory.white_balance_cate,
        "colorMatch" to EffectCategory.ai_color_match,
        "curve" to EffectCategory.curve,
        "colorGrading" to EffectCategory.colorGrading,
        "detail" to EffectCategory.detail,
        "lensAdjust" to EffectCategory.lensAdjust,
        "rgbCalibration" to EffectCategory.rgbCalibration,
    )

    /**
     * Portrait modules, where each of the eight keys maps to one beauty category, such as
     * skinAdjust to EffectCategory.skinAdjust.
     */
    private val portraitMap: Map<String, EffectCategory> = mapOf(
        "removeFlaw" to EffectCategory.removeFlaw,
        "skinAdjust" to EffectCategory.skinAdjust,
        "faceReshape" to EffectCategory.faceReshap,
        "teethBeautify" to EffectCategory.teethBeautify,
        "eyeEnhance" to EffectCategory.eyeEnhance,
        "makeup" to EffectCategory.makeu_cate,
        "hairAdjust" to EffectCategory.hairAdjust,
        "bodyBeautify" to EffectCategory.bodyBeautify,
    )

    /**
     * Liquify brush modes, where each key maps to the category named liquify_ plus the key, for
     * example pucker to liquify_pucker.
     */
    private val liquifyMap: Map<String, EffectCategory> = mapOf(
        "forwardWarp" to EffectCategory.liquify_forwardWarp,
        "reconstruct" to EffectCategory.liquify_reconstruct,
        "smooth" to EffectCategory.liquify_smooth,
        "twirlClockwise" to EffectCategory.liquify_twirlClockwise,
        "pucker" to EffectCategory.liquify_pucker,
        "bloat" to EffectCategory.liquify_bloat,
        "pushLeft" to EffectCategory.liquify_pushLeft,
        "freezeMask" to EffectCategory.liquify_freezeMask,
        "thawMask" to EffectCategory.liquify_thawMask,
    )

    /**
     * Picture modules follow the same pattern with the picture_ prefix.
     */
    private val pictureMap: Map<String, EffectCategory> = mapOf(
        "skyReplace" to EffectCategory.picture_skyReplace,
        "bgReplace" to EffectCategory.picture_bgReplace,
        "bgAdjustment" to EffectCategory.picture_bgAdjustment,
    )

    /**
     * A single entry, clothesAdjustment, whose key and category share one name.
     */
    private val clothesMap: Map<String, EffectCategory> = mapOf(
        "clothesAdjustment" to EffectCategory.clothesAdjustment,
    )

    /**
     * Inpainting tools, keyed as inpainting_ plus the key: patchTool, spotHealing and cloneStamp.
     */
    private val inpaintingMap: Map<String, EffectCategory> = mapOf(
        "patchTool" to EffectCategory.inpainting_patchTool,
        "spotHealing" to EffectCategory.inpainting_spotHealing,
        "cloneStamp" to EffectCategory.inpainting_cloneStamp,
    )

    /**
     * Two entries whose keys match their category names exactly.
     */
    private val historyMap: Map<String, EffectCategory> = mapOf(
        "history" to EffectCategory.history,
        "mark" to EffectCategory.mark,
    )

    /**
     * The accessors hand out the private tables themselves, typed as read-only Map.
     */
    fun palette(): Map<String, EffectCategory> = paletteMap
    fun portrait(): Map<String, EffectCategory> = portraitMap
    fun liquify(): Map<String, EffectCategory> = liquifyMap
    fun picture(): Map<String, EffectCategory> = pictureMap
    fun clothes(): Map<String, EffectCategory> = clothesMap
    fun inpainting(): Map<String, EffectCategory> = inpaintingMap
    fun history(): Map<String, EffectCategory> = historyMap
}
