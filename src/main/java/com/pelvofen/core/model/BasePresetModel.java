package com.pelvofen.core.model;

import com.pelvofen.core.model.effect.EffectFlag;
import com.pelvofen.core.model.effect.EffectFlagType;
import com.pelvofen.core.model.effect.EffectParamModel;

import java.util.List;
import java.util.Map;

import annotations.NonNull2;
import annotations.Nullable2;

/**
 * Implementations may return null from getParams but must always return a non-null map from
 * getParamsMap.
 */
public interface BasePresetModel {
	@Nullable2
	List<EffectParamModel> getParams(@NonNull2 EffectFlagType effectFlagType);

	@NonNull2
	Map<EffectFlag, EffectParamModel> getParamsMap(@NonNull2 EffectFlagType effectFlagType);
}
