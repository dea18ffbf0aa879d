/*
 * Export item states, each with an integer code returned by getValue.
 */
package com.pelvofen.core.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum ExportItemState {
	FAILED(0),
	UNSAVE(1),
	DONE(4);

	/**
	 * The codes are 0, 1 and 4, so DONE is 4 while its ordinal is 2; convert with this field, not
	 * ordinal().
	 */
	private final int value;
	private static final EnumEntries<ExportItemState> $ENTRIES = EnumEntriesKt.enumEntries(values());

	ExportItemState(int value) {
        this.value = value;
    }

	public final int getValue() {
		return this.value;
	}

	@NonNull
	public static EnumEntries<ExportItemState> getEntries() {
		return $ENTRIES;
	}
}
