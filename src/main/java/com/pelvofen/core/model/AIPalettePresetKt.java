/*
 * An empty final class; it declares no fields, methods or state.
 */
package com.pelvofen.core.model;

public final class AIPalettePresetKt {
}
