/*
 * Defines five singleton events with no data, told apart only by which object is sent.
 */
package com.pelvofen.pixcake.ui.edit.event

sealed class SimpleEvent {
    object SimpleEventFirst : SimpleEvent()
    object SimpleEventSecond : SimpleEvent()
    object SimpleEventThird : SimpleEvent()
    object SimpleEventFourth : SimpleEvent()
    object SimpleEventFifth : SimpleEvent()
}
