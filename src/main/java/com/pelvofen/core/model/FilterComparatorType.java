/*
 * Comparison operators for filters, each with an integer code, a readable label and a short symbol
 * form.
 */
package com.pelvofen.core.model;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum FilterComparatorType {
	GreaterOrEqual(0),
	LessOrEqual(1),
	Equal(2);

	private final int value;
	private static final EnumEntries<FilterComparatorType> $ENTRIES = EnumEntriesKt.enumEntries(values());

	FilterComparatorType(int value) {
		this.value = value;
	}

	public final int getValue() {
		return this.value;
	}

	@NonNull
	public final String getStringValue() {
		// Display text; Equal maps to "Only" rather than a comparison phrase.
		switch (this) {
			case GreaterOrEqual:
				return "Equal or higher than";
			case LessOrEqual:
				return "Equal or lower than";
			case Equal:
				return "Only";
			// Both switches throw for any constant without a case, so a new constant must be added
			// to each one.
			default:
				throw new NoWhenBranchMatchedException();
		}
	}

	@NonNull
	public final String getTrackValue() {
		// Symbolic form: GreaterOrEqual gives ">=", LessOrEqual "<=" and Equal "=".
		switch (this) {
			case GreaterOrEqual:
				return ">=";
			case LessOrEqual:
				return "<=";
			case Equal:
				return "=";
			default:
				throw new NoWhenBranchMatchedException();
		}
	}

	@NonNull
	public static EnumEntries<FilterComparatorType> getEntries() {
		return $ENTRIES;
	}
}
