/*
 * An image view that clips its drawing to a rounded rectangle. The constructor reads either one
 * cornerRadius or four per-corner radii from XML. onSizeChanged builds the clip path for the
 * current size, and onDraw clips to it before drawing the image.
 */
package com.pelvofen.pxwidget.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.pelvofen.pxwidget.R

class RoundedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    private val bounds = RectF()
    private var cornerRadius = 0f
    /**
     * Eight values, an x and y radius for each corner in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect expects.
     */
    private var cornerRadii = FloatArray(8)

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.RoundedImageView,
            0, 0
        )

        try {
            // -1 means cornerRadius was not set, which switches to per-corner mode. Unset corner
            // attributes default to 0, a square corner.
            cornerRadius = typedArray.getDimension(R.styleable.RoundedImageView_cornerRadius, -1f)
            if (cornerRadius == -1f) {
                val topLeft = typedArray.getDimension(R.styleable.RoundedImageView_cornerTopLeft, 0f)
                val topRight = typedArray.getDimension(R.styleable.RoundedImageView_cornerTopRight, 0f)
                val bottomRight = typedArray.getDimension(R.styleable.RoundedImageView_cornerBottomRight, 0f)
                val bottomLeft = typedArray.getDimension(R.styleable.RoundedImageView_cornerBottomLeft, 0f)

                cornerRadii = floatArrayOf(
                    topLeft,
                    topLeft,
                    topRight,
                    topRight,
                    bottomRight,
                    bottomRight,
                    bottomLeft,
                    bottomLeft
                )
            }
        } finally {
            // Recycling in finally releases the TypedArray even if reading a dimension throws.
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Both branches clip the same way; the radius mode only affects how clipPath is built in
        // onSizeChanged. save and restoreToCount keep the clip from affecting later drawing.
        if (cornerRadius == -1f) {
            val saveCount = canvas.save()
            canvas.clipPath(clipPath)
            super.onDraw(canvas)
            canvas.restoreToCount(saveCount)
        } else {
            val saveCount = canvas.save()
            canvas.clipPath(clipPath)
            super.onDraw(canvas)
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * The path is rebuilt on every size change to match the new bounds. For example, a 100x60 view
     * with cornerRadius 8 gets a 100x60 rectangle with 8-pixel corners.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (cornerRadius == -1f) {
            bounds.set(0f, 0f, w.toFloat(), h.toFloat())
            clipPath.apply {
                reset()
                addRoundRect(bounds, cornerRadii, Path.Direction.CW)
                close()
            }
        } else {
            bounds.set(0f, 0f, w.toFloat(), h.toFloat())
            clipPath.apply {
                reset()
                addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
                close()
            }
        }
    }
}
