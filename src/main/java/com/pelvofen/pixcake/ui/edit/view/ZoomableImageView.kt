/*
 * Shows an image through an editable Matrix so that a pinch zooms it about the fingers and a
 * one-finger drag pans it. Every touch event goes to both detectors, which change the same matrix
 * with post-operations and push it back as imageMatrix.
 */
package com.pelvofen.pixcake.ui.edit.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class ZoomableImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val matrix = Matrix()
    private var scale = 1f

    init {
        scaleType = ImageView.ScaleType.MATRIX
    }

    private val scaleDetector = ScaleGestureDetector(
        context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // Scale is cumulative and clamped to 1..5: at 4 with a 1.5 pinch factor, 6 is cut
                // to 5 and the matrix gets only 1.25.
                val newScale = (scale * detector.scaleFactor).coerceIn(1f, 5f) // 限制缩放范围
                val factor = newScale / scale
                scale = newScale
                // postScale applies only this step's change, so any pan made by onScroll
                // is kept.
                matrix.postScale(factor, factor, detector.focusX, detector.focusY)
                imageMatrix = matrix
                return true
            }
        })

    private val gestureDetector = GestureDetector(
        context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(
                e1: MotionEvent?, e2: MotionEvent,
                distanceX: Float, distanceY: Float
            ): Boolean {
                // onScroll distances are the previous position minus the current one, so negating
                // them moves the image with the finger.
                matrix.postTranslate(-distanceX, -distanceY)
                imageMatrix = matrix
                return true
            }
        })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // Returning true claims the gesture from ACTION_DOWN onward, so later events keep
        // arriving.
        return true
    }
}
