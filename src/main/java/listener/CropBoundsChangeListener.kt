package listener

import android.graphics.RectF

/**
 * Told by the crop image view when its crop bounds change, so the overlay can follow.
 */
interface CropBoundsChangeListener {
    /** A flip ended; flipped is its axis as seen in the photo's current direction. */
    fun onFlipDirectionChanged(flipped: Boolean)

    /** The aspect ratio changed; animate tells whether to animate, direction the turn index. */
    fun onAspectRatioChanged(targetAspectRatio: Float, animate: Boolean, direction: Int)

    /** The crop rect was restored or set; null when there is none. */
    fun onCropRectChanged(cropRect: RectF?)

    /** The target aspect ratio was set without changing the crop rect. */
    fun onTargetAspectRatioChanged(targetAspectRatio: Float)
}
