/*
 * Payload-free toolbar gestures, each a singleton object; CompareEvent.Compare wraps them.
 */
package com.pelvofen.pixcake.ui.edit.event

sealed class ToolbarEvent {
    object ToolbarTap : ToolbarEvent()

    object ToolbarLongTap : ToolbarEvent()

    object ToolbarSwipe : ToolbarEvent()

    object ToolbarReset : ToolbarEvent()

}
