package com.pelvofen.pixcake.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.recyclerview.widget.RecyclerView

/**
 * The photo grid of the home and export pages. A pinch changes the grid: pinching in (zoom out)
 * asks for more columns, spreading out (zoom in) for fewer. Each pinch reports at most once.
 */
class HomeImageRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    interface OnZoomOutZoomInListener {
        fun onZoomOut()
        fun onZoomIn()
    }

    private var zoomListener: OnZoomOutZoomInListener? = null

    /** The scale accumulated during the current pinch. */
    private var pinchScale = 1f

    /** Set once the current pinch has been reported. */
    private var pinchReported = false

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            pinchScale = 1f
            pinchReported = false
            return zoomListener != null
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (pinchReported) return true
            pinchScale *= detector.scaleFactor
            when {
                pinchScale <= ZOOM_OUT_SCALE -> {
                    pinchReported = true
                    zoomListener?.onZoomOut()
                }
                pinchScale >= ZOOM_IN_SCALE -> {
                    pinchReported = true
                    zoomListener?.onZoomIn()
                }
            }
            return true
        }
    })

    fun setOnZoomOutZoomInListener(listener: OnZoomOutZoomInListener?) {
        zoomListener = listener
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(e)
        // While two fingers pinch, the grid does not scroll.
        if (scaleDetector.isInProgress) return true
        return super.onInterceptTouchEvent(e)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(e)
        if (scaleDetector.isInProgress) return true
        return super.onTouchEvent(e)
    }

    private companion object {
        const val ZOOM_OUT_SCALE = 0.8f
        const val ZOOM_IN_SCALE = 1.25f
    }
}
