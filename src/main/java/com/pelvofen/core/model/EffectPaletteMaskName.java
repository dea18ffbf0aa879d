/*
 * String names of effect palette masks kept as constants, plus a singleton INSTANCE.
 */
package com.pelvofen.core.model;

import androidx.annotation.NonNull;

public final class EffectPaletteMaskName {
	@NonNull
	public static final String BACKGROUND = "Background";
	@NonNull
	public static final String COMMON = "Common";
	@NonNull
	public static final EffectPaletteMaskName INSTANCE = new EffectPaletteMaskName();
	@NonNull
	public static final String MAIN_BODY = "MainBody";

	/**
	 * Private, so INSTANCE stays the only object of this class.
	 */
	private EffectPaletteMaskName() {
	}
}
