/*
 * Photo saving formats, each carrying an integer raw value that getRawValue returns.
 */
package com.pelvofen.core.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum CameraPhotoSavingType {
	JPEG(1),
	PNG(2),
	RAW(3);

	/**
	 * JPEG is 1, PNG 2 and RAW 3, so the raw value is ordinal() plus one.
	 */
	private final int rawValue;
	private static final EnumEntries<CameraPhotoSavingType> $ENTRIES = EnumEntriesKt.enumEntries(values());

	CameraPhotoSavingType(int rawValue) {
		this.rawValue = rawValue;
	}

	public final int getRawValue() {
		return this.rawValue;
	}

	@NonNull
	public static EnumEntries<CameraPhotoSavingType> getEntries() {
		return $ENTRIES;
	}
}
