/*
 * A SurfaceView that hands its surface to EffectRenderer and turns touches into pan, pinch-zoom,
 * double-tap and long-press calls on CoordinateProcessor, plus callbacks to touch and edit
 * listeners. surfaceCreated passes the surface on and starts a Choreographer loop that flushes
 * only when the transform changed, an animation runs or a forced render is flagged;
 * surfaceDestroyed stops the loop and pauses rendering. onTouchEvent feeds the detectors first,
 * then handles down and up itself. With an edit listener set, long press is off and single-finger
 * scrolls go to that listener instead of panning.
 */
package com.pelvofen.effect.render

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Choreographer
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewConfiguration
import app.media.LogUtil
import com.pelvofen.effect.render.base.CoordinateProcessor
import com.pelvofen.effect.service.EffectEngine
import kotlin.math.abs

/**
 *  在原本的自定义控件的基础上，继续做缩放和滑动的处理
 */
class GLBaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SurfaceView(context, attrs), SurfaceHolder.Callback {

    private val logger = LogUtil.taggedBuilder(TAG)
    /**
     * Both flags are set in surfaceDestroyed: surfaceCreated uses the first to tell the renderer
     * the surface was recreated and to flush at once, and surfaceChanged uses the second to skip
     * the view-rect reset, so zoom and pan survive recreation.
     */
    private var surfaceDestroyedOnCreate = false
    private var surfaceDestroyedOnChange = false

    private val choreographer = Choreographer.getInstance()
    private var frameCallback: Choreographer.FrameCallback? = null

    /**
     * Last pinch focus, kept after the pinch ends so ACTION_UP can report it; cleared on up, or
     * once a single-finger scroll drifts past the touch slop.
     */
    private var focusX: Float? = null
    private var focusY: Float? = null
    /**
     * Single-finger scroll summed since the last pinch step. For example, with a slop of 8,
     * scrolls of 5 and then 4 give 9, which clears the focus.
     */
    private var scrollDx = 0f
    private var scrollDy = 0f

    private val listeners = mutableListOf<OnGLViewTouchListener>()
    private var editListener: OnGLViewEditListener? = null

    // 长按已触发，抬起时需通知长按结束
    private var longPressActive = false

    /**
     * True between onScrollBegin and onScrollEnd sent to the edit listener, so begin fires once
     * per gesture and end only after a begin.
     */
    private var editScrolling = false
    /**
     * Set when a second finger goes down and cleared only on ACTION_UP or ACTION_CANCEL, so after
     * one of two fingers lifts, the remaining finger's scroll is not sent to the edit listener.
     */
    private var multiTouching = false // 是否是多指触控
    private var touching = false // 是否在触控中

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private val gestureDetector: GestureDetector
    private val scaleDetector: ScaleGestureDetector

    /**
     * 当前文档页数
     */
    var pageCountProvider: (() -> Int)? = null

    init {
        holder.addCallback(this)
        gestureDetector = GestureDetector(context, GestureListener())
        scaleDetector = ScaleGestureDetector(context, ScaleListener())
    }

    private fun startFrameLoop() {
        // The null check stops a second callback from being posted if the loop is already running.
        CoordinateProcessor.isNeedForceRender = false
        if (frameCallback == null) {
            frameCallback = FrameRenderLoop()
            choreographer.postFrameCallback(frameCallback!!)
        }
    }

    private fun stopFrameLoop() {
        frameCallback?.let {
            // FrameRenderLoop reposts itself each frame, so removing the pending post ends the
            // loop.
            choreographer.removeFrameCallback(it)
            frameCallback = null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        logger.info("onAttachedToWindow")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        logger.info("onDetachedFromWindow")

        // Detaching drops renderer callbacks and buffers and resets engine flags; a reattached
        // view gets no frames until its surface is created again.
        EffectRenderer.setFrameCallback(null)
        EffectRenderer.setReadyCallback(null)
        EffectRenderer.clearBuffers()
        EffectEngine.resetFlags()
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        val pointerCount = event.pointerCount
        // Detector callbacks fired by this event run before the switch, so on ACTION_UP the
        // long-press, scroll and pinch state they set is already current.
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                touching = true
                logger.debug("onTouchEvent ${MotionEvent.actionToString(action)}")
            }

            MotionEvent.ACTION_POINTER_DOWN -> { // 多指按下
                logger.debug("onTouchEvent ${MotionEvent.actionToString(action)}, pointerCount : $pointerCount")
                // The count includes the pointer going down, so 2 marks the move from one to two
                // fingers; a third finger is ignored.
                if (pointerCount == 2) {
                    notifyMultiDown(event)
                    multiTouching = true
                    editListener?.onMultiDown()
                }
            }

            MotionEvent.ACTION_POINTER_UP -> { // 多指抬起
                logger.debug("onTouchEvent ${MotionEvent.actionToString(action)}, pointerCount : $pointerCount")
                // Here the count includes the lifting pointer, so 2 means the gesture drops back
                // to one finger.
                if (pointerCount == 2) {
                    notifyMultiUp(event)
                    editListener?.onMultiUp()
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                logger.debug("onTouchEvent ${MotionEvent.actionToString(action)}")
                touching = false
                multiTouching = false

                // The order on up is scroll end, then long-press end, then onActingUp, then
                // CoordinateProcessor.
                if (editScrolling) {
                    editScrolling = false
                    editListener?.let {
                        logger.debug("onEditScrollEnd")
                        event.invokeWithEventPoints(it::onScrollEnd)
                    }
                }

                if (longPressActive) {
                    longPressActive = false
                    notifyLongPressEnd(event)
                }

                editListener?.let {
                    logger.debug("onActingUp")
                    event.invokeWithEventPoints(it::onActingUp)
                }

                // Uses the pinch focus if a pinch just ended without a slop-breaking scroll after
                // it; otherwise it uses the raw up position.
                CoordinateProcessor.processActionUp(
                    x = focusX ?: event.x, y = focusY ?: event.y
                )

                focusX = null
                focusY = null
            }
        }
        return true
    }

    //<editor-fold desc="------------------------- 外部事件 listener -------------------------">
    fun addTouchListener(listener: OnGLViewTouchListener) {
        // A duplicate registration is ignored, so each listener is called once per notification.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeTouchListener(listener: OnGLViewTouchListener) {
        listeners.remove(listener)
    }
    // </editor-fold>

    private fun notifyListeners(
        message: String, event: MotionEvent, action: OnGLViewTouchListener.() -> Unit
    ) {
        logger.debug(message)
        // Listeners are called in registration order.
        listeners.forEach { action(it) }
    }

    private fun notifyLongPressStart(event: MotionEvent) {
        notifyListeners("onLongPressStart", event) { onLongPressStart(event) }
    }

    private fun notifyLongPressEnd(event: MotionEvent) {
        notifyListeners("onLongPressEnd", event) { onLongPressEnd(event) }
    }

    private fun notifyMultiDown(event: MotionEvent) {
        notifyListeners("onMultiDown", event) { onMultiDown(event) }
    }

    private fun notifyMultiUp(event: MotionEvent) {
        notifyListeners("onMultiUp", event) { onMultiUp(event) }
    }

    private fun handleEditScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float) {
        editListener?.let { edit ->
            // 编辑状态
            when {
                // Two or more fingers in edit mode pan the view, as in non-edit mode.
                e2.pointerCount > 1 -> {
                    handleScroll(dx, dy, e2)
                }

                // One finger with no second finger since down is an edit scroll; begin uses the
                // down event e1, or e2 when the detector gives none.
                !multiTouching -> {
                    if (!editScrolling) {
                        editScrolling = true
                        logger.debug("onEditScrollBegin")
                        (e1 ?: e2).invokeWithEventPoints(edit::onScrollBegin)
                    }
                    e2.invokeWithEventPoints(edit::onScrollMove)
                }
                // 其他状态暂时屏蔽滑动
            }
        }
    }

    /**
     * 直接在前端分发一下，和原有的 listeners 区别开来
     * @param listener  OnGLViewEditListener
     */
    fun setOnGLViewEditListener(listener: OnGLViewEditListener?) {
        this.editListener = listener
        // Long press is enabled only without an edit listener, so in edit mode onLongPress never
        // fires and longPressActive stays false.
        gestureDetector.setIsLongpressEnabled(listener == null)
    }

    // ================ Surface 事件 ================
    override fun surfaceCreated(holder: SurfaceHolder) {
        logger.info("surfaceCreated, isSurfaceDestroyedOnCreate : $surfaceDestroyedOnCreate")
        val surface = holder.surface
        // After recreation the flush happens at once, because the frame loop only flushes on a
        // change or animation.
        EffectRenderer.setSurface(surface, surfaceDestroyedOnCreate)
        startFrameLoop()
        if (surfaceDestroyedOnCreate) {
            EffectRenderer.flushOnGlThread()
        }
        surfaceDestroyedOnCreate = false
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
        logger.info("surfaceChanged $w $h, isSurfaceDestroyedOnChange : $surfaceDestroyedOnChange")
        if (!surfaceDestroyedOnChange) {
            CoordinateProcessor.run {
                // On a fresh surface the view rect is reset to its size at fit scale 1. For
                // example, 1080x1920 gives initView (0, 0, 1080, 1920).
                val viewRectF = RectF(0f, 0f, w.toFloat(), h.toFloat())
                initView = viewRectF
                displayView = RectF(viewRectF)
                fitAccumulatedScale = 1f
            }
        }
        surfaceDestroyedOnChange = false
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        logger.info("surfaceDestroyed")
        surfaceDestroyedOnCreate = true
        surfaceDestroyedOnChange = true
        stopFrameLoop()
        EffectRenderer.pauseRender()
    }

    // ================ 内部实现 ================
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
            e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
        ): Boolean {
            // 编辑状态
            if (editListener != null) {
                // Edit-mode scrolls skip the fit-and-multi-page check, so the edit listener gets
                // them at any scale.
                handleEditScroll(e1, e2, distanceX, distanceY)
            } else {
                // 非编辑状态
                if (isFitAndMultiPage()) return true
                // Reached only above fit scale or with at most one page; otherwise the early
                // return eats the scroll without panning.
                handleScroll(distanceX, distanceY, e2)
            }
            return true
        }

        override fun onShowPress(e: MotionEvent) {
            logger.debug("onShowPress")
            editListener?.let { edit ->
                e.invokeWithEventPoints(edit::onShowPress)
            }
        }

        override fun onLongPress(e: MotionEvent) {
            notifyLongPressStart(e)
            // Set after notifying, so ACTION_UP later sends onLongPressEnd.
            longPressActive = true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            CoordinateProcessor.processDoubleTap(
                x = e.x, y = e.y
            )
            return true
        }
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            focusX = detector.focusX
            focusY = detector.focusY
            // Each scale step restarts the slop count, so the drift is measured from the last
            // pinch step.
            scrollDx = 0f
            scrollDy = 0f
            CoordinateProcessor.processScale(
                scaleFactor = detector.scaleFactor, x = detector.focusX, y = detector.focusY
            )
            return true
        }
    }

    private fun handleScroll(dx: Float, dy: Float, e2: MotionEvent) {
        // Only a single-finger scroll following a pinch counts toward the slop; the pan below is
        // applied in every case.
        if (e2.pointerCount == 1 && focusX != null && focusY != null) {
            scrollDx += dx
            scrollDy += dy
            if (abs(scrollDx) > touchSlop || abs(scrollDy) > touchSlop) {
                focusX = null
                focusY = null
            }
        }
        CoordinateProcessor.processScroll(dx, dy)
    }

    private fun isFitAndMultiPage(): Boolean {
        // A missing provider counts as 0 pages, which makes this false.
        return CoordinateProcessor.isAtFitScaleOrSmaller() && (pageCountProvider?.invoke() ?: 0) > 1
    }

    private fun allowsEditing(): Boolean {
        // False only at fit scale or smaller with several pages and no edit listener.
        return !isFitAndMultiPage() || editListener != null
    }

    class FrameRenderLoop : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            // Both are queried each frame before the test, so neither call is skipped by
            // short-circuiting.
            val isAnimating = CoordinateProcessor.startGLAnimation()
            val transformChanged = CoordinateProcessor.checkTransformChanged()

            if (CoordinateProcessor.isNeedForceRender || transformChanged || isAnimating) {
                EffectRenderer.flushOnGlThread()
            }
            // Reposting every frame keeps the loop running each vsync until stopFrameLoop removes
            // it.
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

    companion object {
        const val TAG = "GLBaseView"
    }

    interface OnGLViewTouchListener {
        fun onLongPressStart(event: MotionEvent)
        fun onLongPressEnd(event: MotionEvent)
        fun onMultiDown(event: MotionEvent)
        fun onMultiUp(event: MotionEvent)
    }

    interface OnGLViewEditListener {
        fun getPageCount(): Int
        fun getCurrentPage(): Int
        fun onShowPress(firstPoint: PointF, secondPoint: PointF)
        fun onActingUp(firstPoint: PointF, secondPoint: PointF)
        fun onScrollMove(firstPoint: PointF, secondPoint: PointF)
        fun onScrollEnd(firstPoint: PointF, secondPoint: PointF)
        fun onScrollBegin(firstPoint: PointF, secondPoint: PointF)
        fun onMultiDown()
        fun onMultiUp()
    }

    private fun MotionEvent.invokeWithEventPoints(action: (PointF, PointF) -> Unit) {
        // The first point is the touch mapped into image coordinates; the second is the raw view
        // position.
        val imagePoint = CoordinateProcessor.customMapFromSceneToImage(this.x, this.y)
        action(imagePoint, PointF(this.x, this.y))
    }
}
