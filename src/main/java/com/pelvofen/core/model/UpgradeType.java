/*
 * Upgrade steps, each tied to a fixed string identifier that getType returns.
 */
package com.pelvofen.core.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum UpgradeType {
	ARS("ars"),
	EFFECT_IMAGE("effectImage"),
	ORIGINAL_IMAGE("originalImage"),
	FILE_CACHE("fileCache"),
	DELETE_TEMP_EFFECT("deleteTempEffect");
	
	@NonNull
	private final String type;
	private static final EnumEntries<UpgradeType> $ENTRIES = EnumEntriesKt.enumEntries(values());

	UpgradeType(String type) {
		this.type = type;
	}

	@NonNull
	public static EnumEntries<UpgradeType> getEntries() {
		return $ENTRIES;
	}

	@NonNull
	public final String getType() {
		return this.type;
	}
}
