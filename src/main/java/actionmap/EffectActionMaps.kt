/*
 * Five fixed lookup tables, one per portrait or palette menu, from a deep link's action word to
 * the EffectCategory of the sub-menu to open. The keys are exact, case-sensitive strings. Looking
 * up a word a table lacks gets null from the map, so the caller must handle a missing entry.
 */
package actionmap

import com.pelvofen.core.model.effect.EffectCategory

/**
 * Which sub-menu an edit deep link's `action` opens inside a portrait/palette menu
 * (`pixcakemobile://edit?module=…&subModule=…&action=…`).
 */
object EffectActionMaps {

    /**
     * Skin adjustment: retouch, texture and colour.
     */
    val skinAdjustActions: Map<String, EffectCategory> = mapOf(
        "retouch" to EffectCategory.skinAdjust_retouch,
        "texture" to EffectCategory.skinAdjust_texture,
        "color" to EffectCategory.skinAdjust_color,
    )

    /**
     * Face reshaping: five features, with "face" opening faceReshap_face_shape.
     */
    val faceReshapActions: Map<String, EffectCategory> = mapOf(
        "face" to EffectCategory.faceReshap_face_shape,
        "eyebrows" to EffectCategory.faceReshap_eyebrows,
        "eyes" to EffectCategory.faceReshap_eyes,
        "nose" to EffectCategory.faceReshap_nose,
        "mouth" to EffectCategory.faceReshap_mouth,
    )

    val bodyBeautifyActions: Map<String, EffectCategory> = mapOf(
        "full" to EffectCategory.bodyBeautify_fullBody,
        "upper" to EffectCategory.bodyBeautify_upperBody,
        "lower" to EffectCategory.bodyBeautify_lowerBody,
    )

    /**
     * The keys are the link's words, not the category names: "brightness" opens
     * EffectCategory.hsl_luminance, so renaming a category never changes the link.
     */
    val hslActions: Map<String, EffectCategory> = mapOf(
        "hue" to EffectCategory.hsl_hue,
        "saturation" to EffectCategory.hsl_saturation,
        "brightness" to EffectCategory.hsl_luminance,
    )

    /**
     * "faceflaw" in lower case finds nothing here; only "faceFlaw" matches.
     */
    val removeFlawActions: Map<String, EffectCategory> = mapOf(
        "faceFlaw" to EffectCategory.removeFlaw_faceFlaw,
        "faceTexture" to EffectCategory.removeFlaw_faceTexture,
        "bodyFlaw" to EffectCategory.removeFlaw_bodyFlaw,
    )
}
