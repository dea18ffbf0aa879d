/*
 * Draws the list into an offscreen layer and multiplies it by a vertical alpha mask, so the top
 * and bottom edges fade out. onSizeChanged rebuilds the mask for the new size, and draw applies
 * it. Before the first size change there is no mask, and the list draws normally.
 */
package com.pelvofen.pixcake.ui.edit.makeup

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView with vertical fade-edge effect (transparent top & bottom).
 * Uses a DST_IN gradient mask to feather both edges.
 */
class FadeEdgeRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * DST_IN keeps the already drawn list pixels, scaled by the mask's alpha.
     */
    private val fadePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    private var maskBitmap: Bitmap? = null

    override fun draw(canvas: android.graphics.Canvas) {
        // The layer confines DST_IN to the list's own pixels; without it the mask would also erase
        // what lies beneath the view.
        val layer = canvas.saveLayer(null, null)
        super.draw(canvas)
        maskBitmap?.let { canvas.drawBitmap(it, 0f, 0f, fadePaint) }
        canvas.restoreToCount(layer)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // With h = 500, the mask is transparent at 0, opaque from 60 to 440 and transparent again
        // at 500.
        val gradient = android.graphics.LinearGradient(
            0f, 0f, 0f, h.toFloat(),
            intArrayOf(Color.TRANSPARENT, Color.BLACK, Color.BLACK, Color.TRANSPARENT),
            floatArrayOf(0f, 0.12f, 0.88f, 1f),
            android.graphics.Shader.TileMode.REPEAT
        )
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = android.graphics.Canvas(bmp)
        c.drawRect(0f, 0f, w.toFloat(), h.toFloat(), Paint().apply { shader = gradient })
        maskBitmap = bmp
    }
}
