/*
 * Wraps each kind of list row's event in its own sealed case, so one list callback can receive any
 * of them.
 */
package com.pelvofen.pixcake.ui.edit.event

sealed class ListItemEvent {
    data class HeaderFooter(val event: EditEvent) : ListItemEvent()

    data class SectionHeader(val event: SectionHeaderEvent) : ListItemEvent()


    data class Preset(val event: ItemEvent) : ListItemEvent()

    data class Cell(val event: CellEvent) : ListItemEvent()
    data class Loading(val event:LoadState):ListItemEvent()
}
