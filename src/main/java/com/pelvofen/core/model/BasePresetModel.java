/*
 * Contract for presets that expose effect parameters per effect flag type, either as a list or as
 * a map keyed by flag.
 */
package com.pelvofen.core.model;

import com.pelvofen.core.model.effect.EffectFlag;
import com.pelvofen.core.model.effect.EffectFlagType;
import com.pelvofen.core.model.effect.EffectParamModel;

import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface BasePresetModel {
	/**
	 * Nullable, unlike getParamsMap, so callers must null-check this result.
	 */
	@Nullable
	List<EffectParamModel> getParams(@NonNull EffectFlagType effectFlagType);

	@NonNull
	Map<EffectFlag, EffectParamModel> getParamsMap(@NonNull EffectFlagType effectFlagType);
}
