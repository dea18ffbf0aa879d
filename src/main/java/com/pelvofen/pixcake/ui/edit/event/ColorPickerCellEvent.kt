/*
 * Closed set of color picker cell gestures: double taps on the cell, its arrow or its circle, and
 * pans on the arrow or the circle.
 */
package com.pelvofen.pixcake.ui.edit.event

sealed class ColorPickerCellEvent {

    /**
     * The cell and gesture fields are typed Any, so receivers must cast them.
     */
    data class DoubleTap(val colorPickerCell: Any, val tapGesture: Any) :
        ColorPickerCellEvent()

    data class DoubleTapArrow(val colorPickerCell: Any, val tapGesture: Any) :
        ColorPickerCellEvent()

    data class DoubleTapCircle(val colorPickerCell: Any, val tapGesture: Any) :
        ColorPickerCellEvent()

    data class DidPanArrow(val colorPickerCell: Any, val panGesture: Any) :
        ColorPickerCellEvent()

    data class DidPanCircle(val colorPickerCell: Any, val panGesture: Any) :
        ColorPickerCellEvent()

}
