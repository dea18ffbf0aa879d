/*
 * Sealed base type for layout events; it declares no subtypes.
 */
package com.pelvofen.pixcake.ui.edit.event

sealed class LayoutEvent {
}
