package overlay

import android.graphics.RectF

/**
 * Told by the crop overlay when the user moves the crop frame.
 */
interface OverlayViewChangeListener {
    /** The crop frame now covers cropRect. */
    fun onCropRectUpdated(cropRect: RectF)

    /** The image bounds the frame is kept inside changed. */
    fun onImageBoundsChanged(imageBounds: RectF)

    /** A drag ended and the frame animated back to restoredRect from draggedRect. */
    fun onCropRectRestored(restoredRect: RectF, draggedRect: RectF)
}
