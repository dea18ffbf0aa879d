package com.pelvofen.core.model;

import annotations.NonNull2;

/**
 * The private constructor makes INSTANCE the only object. The String constants need no instance.
 */
public final class EffectPaletteMaskName {
	@NonNull2
	public static final String BACKGROUND = "Background";
	@NonNull2
	public static final String COMMON = "Common";
	@NonNull2
	public static final EffectPaletteMaskName INSTANCE = new EffectPaletteMaskName();
	@NonNull2
	public static final String MAIN_BODY = "MainBody";

	private EffectPaletteMaskName() {
	}
}
