package com.pelvofen.pxwidget.alert.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.pelvofen.pxwidget.alert.util.DensityUtil

/**
 * The container of a bubble attach popup: draws a rounded white bubble with a small arrow on its
 * top edge, centred, pointing at the anchor above; the content (its children) sits inside the
 * bubble, below the arrow.
 */
class BubbleLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val radius = DensityUtil.dpToPx(context, 8f)
    private val arrowWidth = DensityUtil.dpToPx(context, 14f)
    private val arrowHeight = DensityUtil.dpToPx(context, 7f)
    private val bubblePadding = DensityUtil.dp2px(context, 4f)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
        setShadowLayer(DensityUtil.dpToPx(context, 3f), 0f, DensityUtil.dpToPx(context, 1f), SHADOW_COLOR)
    }
    private val path = Path()
    private val body = RectF()

    init {
        // The bubble is drawn here, under the children.
        setWillNotDraw(false)
        // The shadow layer is drawn in software only.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val inset = bubblePadding + DensityUtil.dp2px(context, 3f)
        setPadding(inset, inset + arrowHeight.toInt(), inset, inset)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val shadow = DensityUtil.dpToPx(context, 3f)
        body.set(shadow, shadow + arrowHeight, w - shadow, h - shadow)
        path.reset()
        if (body.width() <= 0f || body.height() <= 0f) return
        path.addRoundRect(body, radius, radius, Path.Direction.CW)
        val centerX = w / 2f
        val halfArrow = minOf(arrowWidth / 2f, body.width() / 2f - radius).coerceAtLeast(0f)
        path.moveTo(centerX - halfArrow, body.top)
        path.lineTo(centerX, body.top - arrowHeight)
        path.lineTo(centerX + halfArrow, body.top)
        path.close()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }

    private companion object {
        val SHADOW_COLOR = Color.argb(0x33, 0, 0, 0)
    }
}
