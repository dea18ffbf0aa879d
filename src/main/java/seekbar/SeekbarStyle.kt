package seekbar

import com.pelvofen.pxwidget.seekbar.RangeSeekBar

/**
 * Listener of a [RangeSeekBar]: value changes while dragging and the touch/seek life cycle. Every
 * callback defaults to doing nothing, so a listener overrides only what it needs.
 */
interface SeekbarStyle {
    /** The value changed ([leftValue]/[rightValue] for the two thumbs; one thumb uses left). */
    fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {}

    /** The bar was reset to its default range. */
    fun onRangeReset(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {}

    /** Same event as [onRangeReset], under the name some listeners use. */
    fun onResetRange(view: RangeSeekBar?, leftValue: Float, rightValue: Float, fromUser: Boolean) {}

    /** The shown progress was synced to [value] without a user drag. */
    fun onProgressSync(view: RangeSeekBar?, progress: Float, value: Float, isTrack: Boolean) {}

    fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}

    fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}

    fun onTouchStart(view: RangeSeekBar?, isLeft: Boolean) {}

    fun onTouchEnd(view: RangeSeekBar?, isLeft: Boolean) {}

    /** The thumb was double-tapped (usually to reset it). */
    fun onDoubleTap(view: RangeSeekBar?, leftValue: Float, rightValue: Float, preIsLeft: Boolean) {}

    fun onSeekStart(view: RangeSeekBar?, minValue: Float, maxValue: Float, isFromUser: Boolean) {}

    fun onSeekChanged(view: RangeSeekBar?, minValue: Float, maxValue: Float, isFromUser: Boolean) {}

    fun onSeekEnd(view: RangeSeekBar?, isFromUser: Boolean) {}

    fun onSeekRelease(view: RangeSeekBar?, isFromUser: Boolean) {}
}
