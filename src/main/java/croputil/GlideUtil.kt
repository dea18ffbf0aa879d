package croputil

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import kotlin.math.max
import kotlin.math.sqrt

object GlideUtil {
    /**
     * The largest bitmap side to decode for the crop view: the screen diagonal, capped so a
     * 4-bytes-per-pixel square of that side stays under 100 MB (Canvas refuses larger bitmaps).
     */
    @JvmStatic
    fun calculateMaxBitmapSize(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        @Suppress("DEPRECATION")
        wm.defaultDisplay.getSize(size)
        val diagonal = sqrt(size.x.toDouble() * size.x + size.y.toDouble() * size.y).toInt()
        val maxByMemory = sqrt(100.0 * 1024 * 1024 / 4).toInt()
        return max(1, minOf(diagonal, maxByMemory))
    }
}
