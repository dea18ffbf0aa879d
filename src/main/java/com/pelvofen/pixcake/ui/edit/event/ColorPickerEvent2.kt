package com.pelvofen.pixcake.ui.edit.event

/**
 * Cell and gesture are typed Any, so handlers must cast them; an exhaustive when must cover all
 * five.
 */
sealed class ColorPickerEvent2 {

    data class DoubleTap(val colorPickerCell: Any, val tapGesture: Any) :
        ColorPickerEvent2()

    data class DoubleTapArrow(val colorPickerCell: Any, val tapGesture: Any) :
        ColorPickerEvent2()

    data class DoubleTapCircle(val colorPickerCell: Any, val tapGesture: Any) :
        ColorPickerEvent2()

    data class DidPanArrow(val colorPickerCell: Any, val panGesture: Any) :
        ColorPickerEvent2()

    data class DidPanCircle(val colorPickerCell: Any, val panGesture: Any) :
        ColorPickerEvent2()

}
