/*
 * Integer version constants for ars, effect, effect image, file cache and original image data,
 * each set to 1.
 */
package com.pelvofen.core.model;

public final class VersionModelKt {
	public static final int kVersion_Ars = 1;
	public static final int kVersion_Effect = 1;
	public static final int kVersion_EffectImage = 1;
	public static final int kVersion_FileCache = 1;
	public static final int kVersion_OriginalImage = 1;
}
