/*
 * Holds the crop region, angle, flips and direction; rotation is declared outside the constructor,
 * so equals and copy ignore it.
 */
package crop

import android.graphics.RectF

data class CropParams(
    val roi: RectF,
    val angle: Float,
    val isFlipHorizontal: Boolean = false,
    val isFlipVertical: Boolean = false,
    val direction: Int = 0,
) {
    var rotation: Float = 0f
}
