/*
 * Immutable wrapper around a single int value set at construction.
 */
package com.pelvofen.core.model;

public final class Expression {
	private final int value;

	public Expression(int value) {
		this.value = value;
	}

	public final int getValue() {
		return this.value;
	}
}
