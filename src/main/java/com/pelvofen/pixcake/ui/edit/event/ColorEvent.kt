/*
 * Closed set of color events: segment long press, segment selection by index, wrapped picker
 * events.
 */
package com.pelvofen.pixcake.ui.edit.event

sealed class ColorEvent {

    data class LongPressSegment(val longPress: Any): ColorEvent()

    data class SelectedSegmentAt(val index: Int): ColorEvent()

    data class ColorPicker(val event: ColorPickerCellEvent): ColorEvent()

}
