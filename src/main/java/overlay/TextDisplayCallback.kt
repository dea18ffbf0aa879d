package overlay

import android.graphics.RectF

/**
 * Told by the crop overlay where the size label belongs; showText false hides it.
 */
interface TextDisplayCallback {
    fun onCropRectChanged(cropRect: RectF, showText: Boolean)
}
