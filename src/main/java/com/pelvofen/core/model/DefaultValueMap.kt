package com.pelvofen.core.model

import com.pelvofen.core.model.effect.EffectBgRecognitionOption
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlag

/**
 * Default values for each effect, keyed first by EffectFlag and then by EffectCategory. Flags
 * whose default does not depend on a category store one entry under flagKey_none.
 *
 * Value types differ by flag. ai_look_id holds a String, and the masking, inpainting and liquify
 * flags hold Float. The three bgrecognition flags hold EffectBgRecognitionOption's default value,
 * read once when this file's class loads. Callers must cast according to the flag. A missing flag
 * or category gives null from get(). For example, liquify_direction only has twirlClockwise and
 * pushLeft, so a lookup for liquify_smooth returns null there. Size, density, pressure and rate
 * cover all nine liquify categories. The map is shared; treat it as read-only.
 */
val kFlagKeyDefaultValueMap: Map<EffectFlag, Map<EffectCategory, Any>> = mapOf(
    EffectFlag.ai_look_id to mapOf(
        EffectCategory.flagKey_none to ""
    ),
    EffectFlag.masking_visible to mapOf(
        EffectCategory.flagKey_none to 1.0f
    ),
    EffectFlag.masking_highlight to mapOf(
        EffectCategory.flagKey_none to 0.0f
    ),
    EffectFlag.picture_bgrecognition_mistake to mapOf(
        EffectCategory.flagKey_none to EffectBgRecognitionOption.defaultValue.value
    ),
    EffectFlag.picture_bgrecognition_blemish to mapOf(
        EffectCategory.flagKey_none to EffectBgRecognitionOption.defaultValue.value
    ),
    EffectFlag.picture_bgrecognition_moore to mapOf(
        EffectCategory.flagKey_none to EffectBgRecognitionOption.defaultValue.value
    ),
    EffectFlag.inpainting_size to mapOf(
        EffectCategory.flagKey_none to 0.13043478f
    ),
    EffectFlag.inpainting_hardness to mapOf(
        EffectCategory.flagKey_none to 0.5f
    ),
    EffectFlag.liquify_size to mapOf(
        EffectCategory.liquify_forwardWarp to 0.2f,
        EffectCategory.liquify_reconstruct to 0.3f,
        EffectCategory.liquify_smooth to 0.2f,
        EffectCategory.liquify_twirlClockwise to 0.2f,
        EffectCategory.liquify_pucker to 0.3f,
        EffectCategory.liquify_bloat to 0.3f,
        EffectCategory.liquify_pushLeft to 0.3f,
        EffectCategory.liquify_freezeMask to 0.2f,
        EffectCategory.liquify_thawMask to 0.2f
    ),
    EffectFlag.liquify_density to mapOf(
        EffectCategory.liquify_forwardWarp to 0.4f,
        EffectCategory.liquify_reconstruct to 0.6f,
        EffectCategory.liquify_smooth to 0.5f,
        EffectCategory.liquify_twirlClockwise to 0.3f,
        EffectCategory.liquify_pucker to 0.6f,
        EffectCategory.liquify_bloat to 0.6f,
        EffectCategory.liquify_pushLeft to 0.4f,
        EffectCategory.liquify_freezeMask to 0.3f,
        EffectCategory.liquify_thawMask to 0.3f
    ),
    EffectFlag.liquify_pressure to mapOf(
        EffectCategory.liquify_forwardWarp to 0.2f,
        EffectCategory.liquify_reconstruct to 0.4f,
        EffectCategory.liquify_smooth to 1.0f,
        EffectCategory.liquify_twirlClockwise to 1.0f,
        EffectCategory.liquify_pucker to 0.01f,
        EffectCategory.liquify_bloat to 0.01f,
        EffectCategory.liquify_pushLeft to 0.1f,
        EffectCategory.liquify_freezeMask to 1.0f,
        EffectCategory.liquify_thawMask to 1.0f
    ),
    EffectFlag.liquify_rate to mapOf(
        EffectCategory.liquify_forwardWarp to 0.01f,
        EffectCategory.liquify_reconstruct to 0.8f,
        EffectCategory.liquify_smooth to 0.8f,
        EffectCategory.liquify_twirlClockwise to 0.8f,
        EffectCategory.liquify_pucker to 0.5f,
        EffectCategory.liquify_bloat to 0.5f,
        EffectCategory.liquify_pushLeft to 0.01f,
        EffectCategory.liquify_freezeMask to 0.01f,
        EffectCategory.liquify_thawMask to 0.01f
    ),
    EffectFlag.liquify_direction to mapOf(
        EffectCategory.liquify_twirlClockwise to 0.0f,
        EffectCategory.liquify_pushLeft to 0.0f
    ),
    EffectFlag.liquify_showmask to mapOf(
        EffectCategory.flagKey_none to 1.0f
    )
)
