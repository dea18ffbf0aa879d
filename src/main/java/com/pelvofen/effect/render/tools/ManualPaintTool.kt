/*
 * Drives a native manual paint tool and an on-screen brush circle for an editing panel, turning GL
 * view touch events into native touch calls and redrawing after each change. onShowPrepare creates
 * the native tool and launches prepareJob. That job loads the image through the subclass, sets up
 * the tool, builds the circle, installs the renderer callbacks and then replays any tab switch
 * that arrived too early. Most redraws are blocked by requestRender until prepareJob has
 * completed. onPanelDismiss may commit the result, then tears down the tool, circle, callbacks,
 * jobs and pending state, so onShowPrepare must run again before painting.
 */
package com.pelvofen.effect.render.tools

import android.graphics.PointF
import android.util.Size
import app.common.AppConfig
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.core.model.jni.PXImageModelType
import com.pelvofen.core.model.jni.TSPoint2f
import com.pelvofen.core.model.jni.TSRect2f
import com.pelvofen.core.model.jni.TSRect2i
import com.pelvofen.core.model.jni.TSSize2f
import com.pelvofen.effect.jni.NativeManualTool
import com.pelvofen.effect.jni.NativePaintCircle
import com.pelvofen.effect.render.EffectRenderer
import com.pelvofen.effect.render.GLBaseView
import com.pelvofen.effect.render.base.CoordinateProcessor
import com.pelvofen.effect.render.base.GLThreadDispatcher
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import logging.Logger2
import app.media.LogUtil

/**
 * Subclasses supply the image bytes, flag application, tool setup, image loading and render
 * readiness; this class owns the shared state and the touch flow.
 */
abstract class ManualPaintTool(
    val tag: String,
    val nativeManualPaintTool: NativeManualTool,
) : GLBaseView.OnGLViewEditListener {

    /**
     * Callbacks to the panel; of these, only onPreparedStatus is invoked in this class, after
     * prepare succeeds or fails.
     */
    interface PaintListener {
        fun onPrepared()
        fun onPreparedStatus(hasEffect: Boolean)
        fun onError(message: String?)
        fun onCompleted()
    }

    companion object {
        /**
         * Scales flag fractions to integer percentages and is also the full range of a size value:
         * 0.35 becomes 35.
         */
        const val FULL_PERCENT = 100f

        /**
         * Period of the repeating touch move that keeps painting while the finger rests.
         */
        const val TOUCH_MOVE_INTERVAL_MS = 40L

        /**
         * FIT_WIDTH when the image is relatively wider than the initial view, otherwise
         * FIT_HEIGHT; this picks which view edge sizes the brush.
         */
        const val FIT_WIDTH = 0
        const val FIT_HEIGHT = 1
    }

    val logger: Logger2 by lazy { LogUtil.taggedBuilder(tag) }

    var listener: PaintListener? = null

    var panelTabIndex = 0
    var fitMode = FIT_WIDTH

    /**
     * Initial view size from CoordinateProcessor, read again on each access.
     */
    val initViewWidth: Int
        get() = CoordinateProcessor.initView.width().roundToInt()
    val initViewHeight: Int
        get() = CoordinateProcessor.initView.height().roundToInt()
    /**
     * Prepared image width and height; they stay 1 until prepareJob gets a result.
     */
    var viewW = 1
    var viewH = 1

    val exceptionHandler: CoroutineExceptionHandler = ExceptionHandler(this)
    /**
     * Main-thread scope; the SupervisorJob keeps one failed job from cancelling the others, and
     * the handler logs the failure.
     */
    val coroutineScope = CoroutineScope(exceptionHandler + SupervisorJob() + Dispatchers.Main)

    var prepareJob: Job? = null
    var paintHideJob: Job? = null
    var touchMoveJob: Job? = null

    /**
     * When true, a touch move starts the repeating move timer; a touch begin also needs stepCount
     * above zero.
     */
    var touchMoveOnline = false
    /**
     * Set by the first touch begin and cleared by handleTouchEnd, so only one begin per gesture
     * reaches native.
     */
    var touchActive = false
    var stepCount = 0
    var allComplete = false

    var touchPoint = PointF(.0f, .0f)
    /**
     * A tab choice made before onShowPrepare, replayed by applyPendingSwitchIfAny.
     */
    var pendingCategory: EffectCategory? = null
    var pendingFlagModels: List<EffectFlagModel>? = null

    /**
     * Last size passed to setPaintSize, reapplied to native by applyPendingPaintSize.
     */
    var pendingPaintSize: Int? = null
    var paintCircle: NativePaintCircle? = null

    abstract val imageBytes: ByteArray?

    abstract fun applyFlagValue(model: EffectFlagModel, value: Int)
    abstract suspend fun setupManualTool(textureId: Int, width: Int, height: Int)
    abstract suspend fun prepareImage(entity: FileEntity?): Result<Triple<Int, Int, Int>>
    abstract suspend fun awaitRenderReady()

    /**
     * Each flag with a float value is sent as a whole percentage, truncated, so 0.356 gives 35;
     * flags without one are skipped. The circle is then shown for one second.
     */
    open fun switchSubToolAndShowPaint(type: EffectCategory, effectFlagModels: List<EffectFlagModel>) {
        logger.info("switchSubToolAndShowPaint type: $type")
        effectFlagModels.forEach {
            val floatValue = it.floatValue ?: return@forEach
            applyFlagValue(it, (floatValue * FULL_PERCENT).toInt())
        }
        showPaintCenterAndDelayHide(1000L)
    }

    /**
     * The circle radius follows every change with a base of 2, but the native brush size changes
     * only on touch up. With isPaintSizeCall false nothing more happens; otherwise the circle is
     * centred and either left visible or shown for 500 ms.
     */
    fun setPaintSize(value: Int, isTouchUp: Boolean, isPaintSizeCall: Boolean = false, hidePaint: Boolean = false) {
        pendingPaintSize = value
        val scale = computeScale(value, 2f, Size(initViewWidth, initViewHeight))
        paintCircle?.nativeSetCircleRadius(scale)
        logger.info("setPaintSize value: $value, circleRadius: $scale")
        if (isTouchUp) {
            applyNativePaintSize(value)
        }
        if (!isPaintSizeCall) return
        if (!hidePaint) {
            paintCircle?.nativeSetPositionToBoundsCenter()
            requestRender()
        } else {
            showPaintCenterAndDelayHide(500L)
        }
    }

    fun onShowPrepare(entity: FileEntity?) {
        logger.info("onShowPrepare")
        nativeManualPaintTool.createManualTool()
        // Steps run in order on the main scope; a failed image load reports hasEffect false and
        // stops before setup, so the circle and callbacks are never built.
        prepareJob = coroutineScope.launch {
            val result = prepareImage(entity)
            val triple = result.getOrNull()
            if (triple == null) {
                logger.info("prepareImageForManualTool failed: ${result.exceptionOrNull()}")
                listener?.onPreparedStatus(hasEffect = false)
                return@launch
            }
            val (textureId, w, h) = triple
            logger.info("prepareImageForManualTool textureId: $textureId, width: $w, height: $h")
            viewW = w
            viewH = h
            // Fit mode must be set before any size is computed, since computeScale depends on it.
            updateFitMode(w, h)

            logger.info("setupManualTool")
            setupManualTool(textureId, w, h)

            onAllComplete(w, h)
            listener?.onPreparedStatus(hasEffect = nativeManualPaintTool.hasManualEffect() == true)
            // The pending switch is replayed last, after the circle exists, so its
            // showPaintCenterAndDelayHide has a circle to show.
            applyPendingSwitchIfAny()
        }
    }

    /**
     * Before prepare starts, the choice is stored; after prepare, it applies at once; while
     * prepare runs, it is queued on the job's completion, which fires whatever the job's outcome.
     */
    fun onPanelTabSelected(index: Int, type: EffectCategory, effectFlagModels: List<EffectFlagModel>) {
        val prepareJob = prepareJob
        logger.info("onPanelTabSelected index: $index, prepareJob isCompleted: ${prepareJob?.isCompleted}")
        panelTabIndex = index
        if (prepareJob == null) {
            pendingCategory = type
            pendingFlagModels = effectFlagModels
        } else if (prepareJob.isCompleted) {
            switchSubToolAndShowPaint(type, effectFlagModels)
        } else {
            prepareJob.invokeOnCompletion {
                switchSubToolAndShowPaint(type, effectFlagModels)
            }
        }
    }

    open fun onPanelDismiss(index: Int, confirm: Boolean) {
        logger.info("onPanelDismiss $index $confirm")
        // The renderer switches to the preview effect texture only when the user confirmed and the
        // native move reports success; cleanup runs either way.
        if (confirm && nativeManualPaintTool.moveResultNativeTextureToRefineService()) {
            EffectRenderer.setModelType(PXImageModelType.PreviewEffectTexture)
            EffectRenderer.flushOnGlThread()
        }
        cleanSelfOnPanelDismiss()
    }

    fun requestRender(wait: Boolean = true) {
        // Skipped while prepare hasn't finished, so the panel doesn't flush a half-built state;
        // onAllComplete passes false because it runs inside prepareJob.
        if (wait && (prepareJob == null || prepareJob?.isCompleted == false)) {
            logger.info("requestRender but prepareJob is not completed")
            return
        }
        // Blocks the caller until the GL thread has flushed.
        GLThreadDispatcher.runBlockingSync {
            EffectRenderer.flushOnGlThread()
        }
    }

    fun showPaintCenterAndDelayHide(timeMillis: Long) {
        // Cancelling the old job restarts the timer on each call, so the circle hides timeMillis
        // after the last call.
        paintHideJob?.cancel()
        paintHideJob = coroutineScope.launch {
            paintCircle?.nativeSetEnablePaint(true)
            paintCircle?.nativeSetPositionToBoundsCenter()
            requestRender()
            delay(timeMillis)
            paintCircle?.nativeSetEnablePaint(false)
            requestRender()
        }
    }

    fun resetToStart() {
        nativeManualPaintTool.resetStepToStart()
        requestRender()
    }

    fun startCompare() {
        nativeManualPaintTool.beginCompare()
        requestRender()
    }

    fun endCompare() {
        nativeManualPaintTool.endCompare()
        requestRender()
    }

    /**
     * Report the prepared width and height through these two members.
     */
    override fun getCurrentPage() = viewW

    override fun getPageCount() = viewH

    override fun onShowPress(imagePointF: PointF, viewPointF: PointF) {
        handleTouchBegin(imagePointF, viewPointF)
    }

    override fun onScrollBegin(imagePointF: PointF, viewPointF: PointF) {
        handleTouchBegin(imagePointF, viewPointF)
    }

    override fun onScrollMove(imagePointF: PointF, viewPointF: PointF) {
        handleTouchMove(imagePointF, viewPointF)
    }

    override fun onScrollEnd(imagePointF: PointF, viewPointF: PointF) {

    }

    /**
     * During a multi-finger gesture, the circle is shown at the bounds centre and hidden again on
     * onMultiUp.
     */
    override fun onMultiDown() {
        paintCircle?.nativeSetEnablePaint(true)
        paintCircle?.nativeSetPositionToBoundsCenter()
        requestRender()
    }

    override fun onMultiUp() {
        paintCircle?.nativeSetEnablePaint(false)
        requestRender()
    }

    private fun cleanSelfOnPanelDismiss() {
        // The tool and circle are destroyed before the jobs are cancelled; allComplete is reset so
        // the state matches a fresh tool.
        destroyManualTool()
        cancelJobs()
        pendingPaintSize = null
        pendingCategory = null
        pendingFlagModels = null
        allComplete = false
    }

    fun cancelJobs() {
        prepareJob?.cancel()
        prepareJob = null
        paintHideJob?.cancel()
        paintHideJob = null
        touchMoveJob?.cancel()
        touchMoveJob = null
    }

    /**
     * Redraws only when native returns true; false or null pass through unchanged.
     */
    fun popStep(key: String): Boolean? {
        val result = nativeManualPaintTool.popStepFromStack(key)
        if (result == true) requestRender()
        return result
    }

    fun clearAllEffects(): String? {
        val result = nativeManualPaintTool.clearEffect()
        requestRender()
        return result
    }

    fun hasManualEffect(): Boolean {
        return nativeManualPaintTool.hasManualEffect() == true
    }

    /**
     * Both pending values are cleared even when only one was set.
     */
    private fun applyPendingSwitchIfAny() {
        val category = pendingCategory
        val flagModels = pendingFlagModels
        if (category != null && flagModels != null) {
            switchSubToolAndShowPaint(category, flagModels)
        }
        pendingCategory = null
        pendingFlagModels = null
    }

    /**
     * Repeats the last touchPoint every 40 ms until cancelled; the isTouchMoveOnline check keeps a
     * second timer from starting.
     */
    fun startTouchMoveTimer() {
        if (isTouchMoveOnline) return
        touchMoveJob = coroutineScope.launch {
            while (isActive) {
                sendTouchMove()
                delay(TOUCH_MOVE_INTERVAL_MS)
            }
        }
    }

    private fun sendTouchMove() {
        nativeManualPaintTool.touchMove(TSPoint2f(touchPoint.x, touchPoint.y))
        requestRender()
    }

    private fun handleTouchBegin(imagePointF: PointF, viewPointF: PointF) {
        // onShowPress and onScrollBegin both land here. The second call is ignored until
        // handleTouchEnd.
        if (touchActive) return
        logger.debug("handleTouchBegin")
        touchActive = true
        // Native begin gets image coordinates, while the circle is placed in view coordinates.
        nativeManualPaintTool.touchBegin(TSPoint2f(imagePointF.x, imagePointF.y))
        paintCircle?.nativeSetEnablePaint(true)
        paintCircle?.nativeSetCenterPosition(TSPoint2f(viewPointF.x, viewPointF.y))
        requestRender()
        touchPoint = imagePointF
        // Here the timer starts only when touchMoveOnline is set and at least one step exists.
        if (touchMoveOnline && stepCount > 0) {
            startTouchMoveTimer()
        }
    }

    fun handleTouchMove(imagePointF: PointF, viewPointF: PointF) {
        // A real move stops the timer so it doesn't repeat the old point, sends the new point,
        // then restarts the timer for it.
        if (isTouchMoveOnline) {
            stopTouchMoveTimer()
        }
        nativeManualPaintTool.touchMove(TSPoint2f(imagePointF.x, imagePointF.y))
        paintCircle?.nativeSetEnablePaint(true)
        paintCircle?.nativeSetCenterPosition(TSPoint2f(viewPointF.x, viewPointF.y))
        requestRender()
        touchPoint = imagePointF
        if (touchMoveOnline) {
            startTouchMoveTimer()
        }
    }

    fun handleTouchEnd() {
        touchActive = false
        paintCircle?.nativeSetEnablePaint(false)
        requestRender()
    }

    fun stopTouchMoveTimer() {
        if (!isTouchMoveOnline) return
        touchMoveJob?.cancel()
        touchMoveJob = null
    }

    /**
     * True only while a move timer job is running.
     */
    private val isTouchMoveOnline: Boolean
        get() {
            return touchMoveJob?.isActive == true
        }

    private fun updateFitMode(imageW: Int, imageH: Int) {
        // Example: a 4000x3000 image has aspect 1.33; against a 1080x1920 view at 0.56, this gives
        // FIT_WIDTH.
        val aspect = imageW.toFloat() / imageH
        val viewAspect = initViewWidth.toFloat() / initViewHeight
        fitMode = if (aspect > viewAspect) FIT_WIDTH else FIT_HEIGHT
    }

    /**
     * Picks the view edge by fit mode and a percent that caps the size range, then divides the
     * pixel size by base. For a 1080x1920 initial view in FIT_WIDTH, the edge is 1080 and
     * maxPercent is 100, so value 50 gives 554 pixels, or 277 with base 2. In a landscape or
     * square view, maxPercent equals minPercent.
     */
    private fun computeScale(value: Int, base: Float, viewSize: Size): Float {
        val useHeight = fitMode == FIT_HEIGHT
        val viewEdge = if (useHeight) viewSize.height else viewSize.width
        val minPercent = if (useHeight) FULL_PERCENT else (initViewWidth * FULL_PERCENT / initViewHeight)
        val maxPercent = if (initViewWidth < initViewHeight) {
            if (useHeight) initViewHeight * FULL_PERCENT / initViewWidth else FULL_PERCENT
        } else {
            minPercent
        }
        return computeSizeInPixels(value, viewEdge, maxPercent) / base
    }

    fun applyPendingPaintSize() {
        pendingPaintSize?.let { applyNativePaintSize(it) }
        stopTouchMoveTimer()
    }

    private fun applyNativePaintSize(displayValue: Int) {
        // The native size uses the prepared image size and the renderer's merge scale as base, not
        // the view size and the 2 used for the circle.
        val scale = computeScale(displayValue, CoordinateProcessor.getMergeScaleFitRenderTarget(), Size(viewW, viewH))
        nativeManualPaintTool.setPaintSize(scale.roundToInt())
    }

    private fun onAllComplete(w: Int, h: Int) {
        // Runs on the GL thread and blocks until done; allComplete is set only after the first
        // render.
        GLThreadDispatcher.runBlockingSync {
            logger.info("handleAllComplete")
            initPaintCircle(w, h)
            requestRender(false)
            allComplete = true
        }
    }

    private fun initPaintCircle(w: Int, h: Int) {
        createPaintCircle(w, h)
        scheduleRenderToView()
        scheduleRenderCircle()
    }

    private fun createPaintCircle(w: Int, h: Int) {
        // Destroying any old circle first keeps a single native circle per tool.
        paintCircle?.nativeDestroyPaintCircle()
        paintCircle = NativePaintCircle().also {
            it.nativeCreatePaintCircle()
            // The bounds centre is the initial view centre, which nativeSetPositionToBoundsCenter
            // later uses.
            it.nativeSetBoundsCenter(TSPoint2f(initViewWidth / 2f, initViewHeight / 2f))
            it.nativeSetTextureSize(TSSize2f(w.toFloat(), h.toFloat()))
            it.nativeSetEnablePaint(false)
            it.nativeSetParam(
                TSRect2f(0f, 0f, viewW.toFloat(), viewH.toFloat()),
                initViewWidth,
                initViewHeight
            )
            it.nativeSetGLTransform(CoordinateProcessor.glTransformNativeHandle)
        }
    }

    private fun scheduleRenderCircle() {
        // Each time the renderer is ready, the circle takes the current render state as its source
        // texture and draws itself over the view.
        EffectRenderer.setReadyCallback {
            paintCircle?.nativeSetSrcTextureID(EffectRenderer.getRenderState())
            paintCircle?.nativeSetTextureSize(TSSize2f(viewW.toFloat(), viewH.toFloat()))
            paintCircle?.nativeRenderToView()
        }
    }

    private fun scheduleRenderToView() {
        // Each frame renders the tool output into the whole prepared-size rectangle; a null result
        // sets mode 0.
        EffectRenderer.setFrameCallback {
            val result = nativeManualPaintTool.renderToView(TSRect2i(0, 0, viewW, viewH))
            EffectRenderer.setMode(result ?: 0)
        }
    }

    fun destroyManualTool() {
        // The native tool is released on the caller's thread, while the circle and both renderer
        // callbacks are cleared on the GL thread.
        nativeManualPaintTool.destroyManualToolPtr()
        GLThreadDispatcher.runBlockingSync {
            paintCircle?.nativeDestroyPaintCircle()
            paintCircle = null
            EffectRenderer.setFrameCallback(null)
            EffectRenderer.setReadyCallback(null)
        }
    }

    // Maps the value over percent onto a fraction of the edge between 2.5% and the maximum fraction
    private fun computeSizeInPixels(value: Int, base: Int, percent: Float): Int {
        // Example: value 50 with percent 100 and the full maximum gives 0.5 × 0.975 + 0.025 =
        // 0.5125; with the half maximum it gives 0.5 × 0.475 + 0.025 = 0.2625. Value 0 gives
        // 0.025.
        val ratio = value / percent * ((if (AppConfig.useHalfMaxPaintSize()) 0.5f else 1f) - 0.025f) + 0.025f
        return (ratio * base).roundToInt()
    }

    /**
     * Logs uncaught exceptions from coroutineScope jobs and otherwise drops them.
     */
    private class ExceptionHandler(private val tool: ManualPaintTool) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            tool.logger.info("caught exception: $exception")
        }
    }
}
