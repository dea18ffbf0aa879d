/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.pelvofen.pixcake.ui;

@SuppressWarnings("unused")
public final class PixcakeUiMarker {
}
