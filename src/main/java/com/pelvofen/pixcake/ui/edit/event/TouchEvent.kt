/*
 * Closed set of touch events: CurvePicker and Transform each wrap an event of another type, and
 * the rest carry Any payloads.
 */
package com.pelvofen.pixcake.ui.edit.event

sealed class TouchEvent {
    data class CurvePicker(
        val event: ColorPickerEvent
    ) : TouchEvent()

    data class LongPress(
        val gesture: Any
    ) : TouchEvent()

    /**
     * Fields typed as Any give no compile-time type, so receivers must check their types before
     * using them.
     */
    data class SingleTouchActionOn(
        val canvas: Any,
        val gesture: Any,
    ) : TouchEvent()

    data class DoubleTouchActionOn(
        val canvas: Any
    ) : TouchEvent()

    data class TrebleTouchActionOn(
        val canvas: Any
    ) : TouchEvent()

    data class Transform(
        val event: ToolbarEvent
    ) : TouchEvent()
}
