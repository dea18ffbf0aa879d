/*
 * Models three kinds of color-picker input: a slider value with a realtime flag, a gesture, or a
 * confirmation, each carrying the picker.
 */
package com.pelvofen.pixcake.ui.edit.event

sealed class ColorPickerEvent {

    data class PickerWithSlider(
        val colorPicker: Any,
        val sliderValue: Float,
        val realtime: Boolean
    ) : ColorPickerEvent()

    data class PickerWithGesture(
        val colorPicker: Any,
        val gesture: Any
    ) : ColorPickerEvent()

    data class PickerWithConfirm(
        val colorPicker: Any
    ) : ColorPickerEvent()

}
