package com.pelvofen.pxwidget.alert.core

/**
 * How a popup behaves once shown.
 */
class PopupInfo {
    /** Tallest the popup may grow, in pixels; 0 lets the popup decide (see getMaxHeight). */
    var maxHeight: Int = 0

    /** Whether a tap on the dimmed area around the popup dismisses it. */
    var isDismissOnTouchOutside: Boolean = true

    /** Whether the back key dismisses the popup. */
    var isDismissOnBackPressed: Boolean = true
}
