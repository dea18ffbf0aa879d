/*
 * Holds one bitmap and draws it stretched to the drawable's bounds through a shared filtering
 * paint. setBitmap records the bitmap's size, which the intrinsic and minimum sizes then report.
 * Alpha and the colour filter are applied to that paint, so they take effect on the next draw.
 */
package gesture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A drawable that draws one bitmap with filtering, sized to the bitmap. Cheaper than
 * BitmapDrawable for views that redraw the same bitmap under a changing matrix.
 */
class FastBitmapDrawable(bitmap: Bitmap?) : Drawable() {

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private var bitmap: Bitmap? = null
    /**
     * Kept beside the paint so getAlpha returns exactly the value last set.
     */
    private var alpha = 255
    private var width = 0
    private var height = 0

    init {
        setBitmap(bitmap)
    }

    override fun draw(canvas: Canvas) {
        // Nothing is drawn without a bitmap or with a recycled one, so a bitmap recycled elsewhere
        // doesn't fail the draw.
        val b = bitmap ?: return
        if (!b.isRecycled) {
            canvas.drawBitmap(b, null, bounds, paint)
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setFilterBitmap(filterBitmap: Boolean) {
        paint.isFilterBitmap = filterBitmap
    }

    override fun getAlpha(): Int = alpha

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
        paint.alpha = alpha
    }

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    override fun getMinimumWidth(): Int = width

    override fun getMinimumHeight(): Int = height

    fun getBitmap(): Bitmap? = bitmap

    /**
     * Doesn't invalidate, so the caller must trigger a redraw; null resets the size to 0 by 0.
     */
    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        if (bitmap != null) {
            width = bitmap.width
            height = bitmap.height
        } else {
            width = 0
            height = 0
        }
    }
}
