package com.pelvofen.core.model;

import com.pelvofen.core.model.effect.EffectBgRecognitionOption;
import com.pelvofen.core.model.effect.EffectCategory;
import com.pelvofen.core.model.effect.EffectFlag;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import androidx.annotation.NonNull;

/**
 * Default values for each effect, keyed first by EffectFlag and then by EffectCategory. Flags
 * whose default does not depend on a category store one entry under flagKey_none.
 */
public final class DefaultValueMapKt {
	/**
	 * Value types differ by flag. ai_look_id holds a String, and the masking, inpainting and
	 * liquify flags hold Float. The three bgrecognition flags hold the result of
	 * EffectBgRecognitionOption's default getValue(), which is read once when this class loads.
	 * Callers must cast according to the flag. A missing flag or category gives null from get().
	 * For example, liquify_direction only has twirlClockwise and pushLeft, so a lookup for
	 * liquify_smooth returns null there. Size, density, pressure and rate cover all nine liquify
	 * categories.
	 */
	@NonNull
	private static final Map<EffectFlag, Map<EffectCategory, Object>> kFlagKeyDefaultValueMap = MapsKt.mapOf(TuplesKt.to(EffectFlag.ai_look_id, MapsKt.mapOf(TuplesKt.to(EffectCategory.flagKey_none, ""))), TuplesKt.to(EffectFlag.masking_visible, MapsKt.mapOf(TuplesKt.to(EffectCategory.flagKey_none, Float.valueOf(1.0f)))), TuplesKt.to(EffectFlag.masking_highlight, MapsKt.mapOf(TuplesKt.to(EffectCategory.flagKey_none, Float.valueOf(0.0f)))), TuplesKt.to(EffectFlag.picture_bgrecognition_mistake, MapsKt.mapOf(TuplesKt.to(EffectCategory.flagKey_none, EffectBgRecognitionOption.Companion.getDefaultValue().getValue()))), TuplesKt.to(EffectFlag.picture_bgrecognition_blemish, MapsKt.mapOf(TuplesKt.to(EffectCategory.flagKey_none, EffectBgRecognitionOption.Companion.getDefaultValue().getValue()))), TuplesKt.to(EffectFlag.picture_bgrecognition_moore, MapsKt.mapOf(TuplesKt.to(EffectCategory.flagKey_none, EffectBgRecognitionOption.Companion.getDefaultValue().getValue()))), TuplesKt.to(EffectFlag.inpainting_size, MapsKt.mapOf(TuplesKt.to(EffectCategory.flagKey_none, Float.valueOf(0.13043478f)))), TuplesKt.to(EffectFlag.inpainting_hardness, MapsKt.mapOf(TuplesKt.to(EffectCategory.flagKey_none, Float.valueOf(0.5f)))), TuplesKt.to(EffectFlag.liquify_size, MapsKt.mapOf(TuplesKt.to(EffectCategory.liquify_forwardWarp, Float.valueOf(0.2f)), TuplesKt.to(EffectCategory.liquify_reconstruct, Float.valueOf(0.3f)), TuplesKt.to(EffectCategory.liquify_smooth, Float.valueOf(0.2f)), TuplesKt.to(EffectCategory.liquify_twirlClockwise, Float.valueOf(0.2f)), TuplesKt.to(EffectCategory.liquify_pucker, Float.valueOf(0.3f)), TuplesKt.to(EffectCategory.liquify_bloat, Float.valueOf(0.3f)), TuplesKt.to(EffectCategory.liquify_pushLeft, Float.valueOf(0.3f)), TuplesKt.to(EffectCategory.liquify_freezeMask, Float.valueOf(0.2f)), TuplesKt.to(EffectCategory.liquify_thawMask, Float.valueOf(0.2f)))), TuplesKt.to(EffectFlag.liquify_density, MapsKt.mapOf(TuplesKt.to(EffectCategory.liquify_forwardWarp, Float.valueOf(0.4f)), TuplesKt.to(EffectCategory.liquify_reconstruct, Float.valueOf(0.6f)), TuplesKt.to(EffectCategory.liquify_smooth, Float.valueOf(0.5f)), TuplesKt.to(EffectCategory.liquify_twirlClockwise, Float.valueOf(0.3f)), TuplesKt.to(EffectCategory.liquify_pucker, Float.valueOf(0.6f)), TuplesKt.to(EffectCategory.liquify_bloat, Float.valueOf(0.6f)), TuplesKt.to(EffectCategory.liquify_pushLeft, Float.valueOf(0.4f)), TuplesKt.to(EffectCategory.liquify_freezeMask, Float.valueOf(0.3f)), TuplesKt.to(EffectCategory.liquify_thawMask, Float.valueOf(0.3f)))), TuplesKt.to(EffectFlag.liquify_pressure, MapsKt.mapOf(TuplesKt.to(EffectCategory.liquify_forwardWarp, Float.valueOf(0.2f)), TuplesKt.to(EffectCategory.liquify_reconstruct, Float.valueOf(0.4f)), TuplesKt.to(EffectCategory.liquify_smooth, Float.valueOf(1.0f)), TuplesKt.to(EffectCategory.liquify_twirlClockwise, Float.valueOf(1.0f)), TuplesKt.to(EffectCategory.liquify_pucker, Float.valueOf(0.01f)), TuplesKt.to(EffectCategory.liquify_bloat, Float.valueOf(0.01f)), TuplesKt.to(EffectCategory.liquify_pushLeft, Float.valueOf(0.1f)), TuplesKt.to(EffectCategory.liquify_freezeMask, Float.valueOf(1.0f)), TuplesKt.to(EffectCategory.liquify_thawMask, Float.valueOf(1.0f)))), TuplesKt.to(EffectFlag.liquify_rate, MapsKt.mapOf(TuplesKt.to(EffectCategory.liquify_forwardWarp, Float.valueOf(0.01f)), TuplesKt.to(EffectCategory.liquify_reconstruct, Float.valueOf(0.8f)), TuplesKt.to(EffectCategory.liquify_smooth, Float.valueOf(0.8f)), TuplesKt.to(EffectCategory.liquify_twirlClockwise, Float.valueOf(0.8f)), TuplesKt.to(EffectCategory.liquify_pucker, Float.valueOf(0.5f)), TuplesKt.to(EffectCategory.liquify_bloat, Float.valueOf(0.5f)), TuplesKt.to(EffectCategory.liquify_pushLeft, Float.valueOf(0.01f)), TuplesKt.to(EffectCategory.liquify_freezeMask, Float.valueOf(0.01f)), TuplesKt.to(EffectCategory.liquify_thawMask, Float.valueOf(0.01f)))), TuplesKt.to(EffectFlag.liquify_direction, MapsKt.mapOf(TuplesKt.to(EffectCategory.liquify_twirlClockwise, Float.valueOf(0.0f)), TuplesKt.to(EffectCategory.liquify_pushLeft, Float.valueOf(0.0f)))), TuplesKt.to(EffectFlag.liquify_showmask, MapsKt.mapOf(TuplesKt.to(EffectCategory.flagKey_none, Float.valueOf(1.0f)))));

	/**
	 * Returns the shared field itself, not a copy, so every reader sees one instance. Treat it as
	 * read-only.
	 */
	@NonNull
	public static final Map<EffectFlag, Map<EffectCategory, Object>> getKFlagKeyDefaultValueMap() {
		return kFlagKeyDefaultValueMap;
	}
}
