/*
 * Compare events: either a wrapped toolbar gesture or the payload-free idle state.
 */
package com.pelvofen.pixcake.ui.edit.event

sealed class CompareEvent {

    data class Compare(val action: ToolbarEvent): CompareEvent()

    object CompareIdle: CompareEvent()
}
