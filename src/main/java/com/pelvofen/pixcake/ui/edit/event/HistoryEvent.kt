/*
 * Sealed base for history events, with no subtypes declared in its body.
 */
package com.pelvofen.pixcake.ui.edit.event

sealed class HistoryEvent {

}
