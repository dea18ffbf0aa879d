package o9

import android.graphics.RectF

/**
 * Turns a crop rect into the size label the crop view shows; null or "" hides the label.
 */
interface DisplayConvertListener {
    fun convert(cropRect: RectF, withUnit: Boolean): String?
}
