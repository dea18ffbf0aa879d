/*
 * Agreement and guide kinds, each tied to a fixed integer code that getValue returns; the codes
 * start at 2 and skip several numbers, so they never equal ordinal().
 */
package com.pelvofen.core.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum AgreementType {
	licensingAgreement(2),
	privacyPolicy(3),
	openSource(7),
	terms(8),
	wireGuide(9),
	wirelessGuide(10),
	tetherdConnectError(11),
	tetherdConnectSonyError(12),
	tetherdConnectFujiError(13);

	private final int value;
	/**
	 * Built once from values() when the class loads, so getEntries hands back the same list on
	 * every call.
	 */
	private static final EnumEntries<AgreementType> $ENTRIES = EnumEntriesKt.enumEntries(values());

	AgreementType(int value) {
		this.value = value;
	}

	public final int getValue() {
		return this.value;
	}

	@NonNull
	public static EnumEntries<AgreementType> getEntries() {
		return $ENTRIES;
	}
}
