/*
 * Export variants, each with an integer raw value and a suffix string from getAppendLastPath.
 */
package com.pelvofen.core.model;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum ExportOptions {
	DEFAULT(0),
	WATERMARK(1);

	private final int rawValue;
	private static final EnumEntries<ExportOptions> $ENTRIES = EnumEntriesKt.enumEntries(values());

	ExportOptions(int rawValue) {
		this.rawValue = rawValue;
	}

	public final int getRawValue() {
		return this.rawValue;
	}

	@NonNull
	public final String getAppendLastPath() {
		// DEFAULT yields an empty suffix and WATERMARK yields "_watermark".
		switch (this) {
			case DEFAULT:
				return "";
			case WATERMARK:
				return "_watermark";
			// Unreachable with the two current constants; a new constant without its own case here
			// throws at runtime.
			default:
				throw new NoWhenBranchMatchedException();
		}
	}

	@NonNull
	public static EnumEntries<ExportOptions> getEntries() {
		return $ENTRIES;
	}
}
