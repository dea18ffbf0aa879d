/*
 * Each subclass wraps one event type, so five distinct event types can travel as one sealed
 * ListHolder value and be matched exhaustively.
 */
package com.pelvofen.pixcake.ui.edit.event

sealed class ListHolder {
    data class WatermarkBar(val event: CompareEvent) : ListHolder()

    data class ThumList(val event: FileEvent) : ListHolder()

    data class Canvas(val event: TouchEvent) : ListHolder()

    data class BottomBar(val event: StatelessEvent) : ListHolder()

    data class Browse(val event: ScrollEvent) : ListHolder()
}
