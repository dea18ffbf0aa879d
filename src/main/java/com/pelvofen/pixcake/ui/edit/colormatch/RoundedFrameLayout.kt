/*
 * Clips a FrameLayout's children to a rounded rectangle. init reads the corner radii from the
 * RoundedImageView styleable: one uniform cornerRadius or, when that is absent, four per-corner
 * values. onSizeChanged fits rect to the view and rebuilds clipPath through updatePath.
 * dispatchDraw then clips all child drawing to that path, so the rounding follows the latest size.
 */
package com.pelvofen.pixcake.ui.edit.colormatch

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.pelvofen.pxwidget.R

class RoundedFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val clipPath = Path()
    private val rect = RectF()
    private var cornerRadius = 0f
    /**
     * Holds x/y radius pairs clockwise from top-left, as Path.addRoundRect expects; all values
     * stay 0 unless the uniform radius is missing.
     */
    private var cornerRadii: FloatArray = FloatArray(8)

    init {
        setWillNotDraw(false)

        // 获取 XML 自定义属性
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, 0, 0)
        try {
            // 统一圆角
            cornerRadius = a.getDimension(R.styleable.RoundedImageView_cornerRadius, -1f)
            if (cornerRadius == -1f) {
                // 如果没有设置统一圆角，则获取各方向的圆角值
                val topLeft = a.getDimension(R.styleable.RoundedImageView_cornerTopLeft, 0f)
                val topRight = a.getDimension(R.styleable.RoundedImageView_cornerTopRight, 0f)
                val bottomRight = a.getDimension(R.styleable.RoundedImageView_cornerBottomRight, 0f)
                val bottomLeft = a.getDimension(R.styleable.RoundedImageView_cornerBottomLeft, 0f)

                // 从左上角顺时针依次设置
                cornerRadii = floatArrayOf(
                    topLeft,
                    topLeft,  // 左上角
                    topRight,
                    topRight,  // 右上角
                    bottomRight,
                    bottomRight,  // 右下角
                    bottomLeft,
                    bottomLeft // 左下角
                )
            }
        } finally {
            // Done in finally so the TypedArray is released even if a lookup throws.
            a.recycle()
        }
    }

    /**
     * Scales by screen density, e.g. 8dp at density 2.75 gives 22px.
     */
    fun dpToPx(dp: Float): Float {
        return dp * resources.displayMetrics.density
    }

    // 更新剪裁路径
    fun updatePath() {
        clipPath.reset()
        // A uniform radius of 0 takes the else branch and gives square corners, not the per-corner
        // array.
        if (cornerRadius == -1f) {
            // 使用每个角独立的圆角处理
            clipPath.addRoundRect(rect, cornerRadii, Path.Direction.CW)
        } else {
            // 统一圆角
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        clipPath.close()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Saving first lets restoreToCount undo the clip, so it affects only the children's
        // drawing.
        val checkPoint = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(checkPoint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // rect must be updated before updatePath, which builds the path from it.
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        updatePath()
    }
}
