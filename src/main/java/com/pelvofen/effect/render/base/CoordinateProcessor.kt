/*
 * Keeps one shared view transform for an image editor and turns touch gestures, crop changes and
 * display-area changes into calls on two native objects. The objects are reached through
 * glTransformNativeHandle and glAnimationNativeHandle, and each public entry does nothing while
 * the handle it uses is zero. The fit scale is the accumulated pinch scale at which the image's
 * render rectangle fits the display area. It is derived from the scissor rectangle, initView and
 * displayView, and is kept in fitAccumulatedScale. Gesture handlers compare the native accumulated
 * pinch scale against that value, so initView, displayView and the fit scale must be set before
 * those comparisons mean anything.
 */
package com.pelvofen.effect.render.base

import android.graphics.PointF
import android.graphics.RectF
import android.util.SizeF

import androidx.annotation.Keep

import app.common.AppConfig
import app.media.LogUtil

import com.pelvofen.core.model.jni.TSPoint2f
import com.pelvofen.core.model.jni.TSPoint2i
import com.pelvofen.core.model.jni.TSRect2f
import com.pelvofen.core.model.jni.TSRoi2i
import com.pelvofen.core.model.jni.TSSize2i
import com.pelvofen.effect.render.jni.NativeGLAnimation
import com.pelvofen.effect.render.jni.NativeGLTransform

import logging.Logger2

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@Keep
object CoordinateProcessor {
    private const val TAG = "CoordinateProcessor"

    /**
     * Built on first use, which here is a warning from checkSizeFinite or the wide-screen debug
     * message.
     */
    private val logger: Logger2 by lazy { LogUtil.taggedBuilder(TAG) }

    /**
     * Native渲染控制类
     */
    val glTransform = NativeGLTransform()
    /**
     * Targets worked out by processActionUp and processDoubleTap are handed to this object rather
     * than applied to glTransform at once.
     */
    val glAnimation = NativeGLAnimation()

    /**
     * 当前显示区域
     */
    var displayView: RectF = RectF(0f, 0f, 0f, 0f)

    /**
     * 图像进入编辑器后的初始显示区域
     */
    var initView: RectF = RectF(0f, 0f, 0f, 0f)

    /**
     * 图像fit to frame(fit ar)时的累计缩放系数
     * 主要作用是判断图像此时的缩放类型：放大还是缩小
     */
    var fitAccumulatedScale = 1.0f

    /**
     * Native变换对象句柄，为0时不做任何处理
     */
    var glTransformNativeHandle : Long = 0

    /**
     * Native动画对象句柄，为0时不做任何处理
     */
    var glAnimationNativeHandle : Long = 0

    /**
     * 是否需要强制渲染
     */
    var isNeedForceRender = false

    /**
     * Accumulated-scale bounds that processActionUp snaps back to.
     */
    const val MIN_SCALE_SIZE = 0.5f
    const val MAX_SCALE_SIZE = 8.0f
    /**
     * Shared tolerance for scale equality, near-zero translation and the minimum scissor area.
     */
    const val DEFAULT_VALUE_F_ACCURACY_GLVIEW = 0.001f

    /**
     * Computes the drawn width of the image when it is fitted inside each rectangle, then returns
     * their ratio times fitScale. For example, take a 200x100 image with a 1000x1000 frame and a
     * 1000x400 fit rect. The frame ratio 1 is below 2, so the frame width is 1000. The fit ratio
     * 2.5 is above 2, so the fit width is 200*400/100=800, and the result is 0.8.
     */
    private fun calculateFitFrameScale(frameRect: RectF, fitRect: RectF, imageSize: SizeF, fitScale: Float): Float {
        val imageRatio = imageSize.width / imageSize.height
        val frameRatio = frameRect.width() / frameRect.height()
        val fitRatio = fitRect.width() / fitRect.height()
        val drawFrameScale = if (imageRatio > frameRatio) {
            frameRect.width()
        } else {
            imageSize.width * frameRect.height() / imageSize.height
        }
        val drawFitScale = if (imageRatio > fitRatio) {
            fitRect.width()
        } else {
            imageSize.width * fitRect.height() / imageSize.height
        }
        return drawFitScale / drawFrameScale * fitScale
    }

    /**
     * Only width and height are checked; x and y may still be NaN.
     */
    private fun checkSizeFinite(tsRect2f: TSRect2f): Boolean {
        if (tsRect2f.width.isNaN() || tsRect2f.height.isNaN()) {
            logger.warn("checkSizeFinite: tsRect2f is NaN")
            return false
        }
        if (tsRect2f.width.isInfinite() || tsRect2f.height.isInfinite()) {
            logger.warn("checkSizeFinite: tsRect2f is Infinite")
            return false
        }
        return true
    }

    /**
     * 设置GL可用显示区（scissor）的大小、位置的变化
     */
    private fun dynamicUpdateImageFitFrame(newDisplayView: RectF) {
        // Swaps in the new display region, then refits according to whether the image was at fit,
        // zoomed in or zoomed out beforehand.
        if (glTransformNativeHandle == 0L) return
        // The zoom state read next is still judged against the old fitAccumulatedScale, which is
        // recomputed only after it.
        displayView = newDisplayView
        // 实际是否fit to screen，有裁剪状态下，fit scale会变化，需要实时计算fit scale
        val isFitToScreen = isFitToScreenNow()
        // 是否放大了
        val isZoomIn = isZoomIn()

        val outScissorRect2f =
            glTransform.nativeGetScissorRectWithTrans(glTransformNativeHandle)
        // nativeAutoFit可能会出现width或者height为无限大或NaN，此时不进行处理
        if (!checkSizeFinite(outScissorRect2f)) {
            return
        }
        // A degenerate scissor area would make the fit ratio meaningless, so the transform is left
        // as it is.
        if (outScissorRect2f.width * outScissorRect2f.height <= DEFAULT_VALUE_F_ACCURACY_GLVIEW) {
            return
        }
        // New fit scale for the new display region. The isZoomIn() calls below use it, while
        // isFitToScreen and isZoomIn keep the earlier state.
        fitAccumulatedScale =
            calculateFitFrameScale(
                initView,
                displayView,
                SizeF(outScissorRect2f.width, outScissorRect2f.height),
                1.0f
                )
        if (isFitToScreen) {
            fitToFrame(displayView)
        } else if (isZoomIn) {
            // The image was zoomed in before. It is refitted only if the new fit scale has caught
            // up with it; otherwise the user's zoom and position are kept.
            if (!isZoomIn()) {
                fitToFrame(displayView)
            }
        } else {
            // The image was below fit before. If it still is, the same zoom-out factor is
            // reapplied from scratch, centred on the new region; if it now counts as zoomed in, it
            // is refitted.
            if (!isZoomIn()) {
                // Read before nativeReset so the pre-reset value is what gets reapplied.
                val scale =
                    glTransform.nativeGetAccumulatedPinchScale(
                        glTransformNativeHandle
                    )
                glTransform.nativeReset(glTransformNativeHandle)
                fitDisplayWithScale(initView, displayView, scale)
            } else {
                fitToFrame(displayView)
            }
        }
    }


    /**
     * 基于指定的两个区域来进行fit操作
     * [scale]为<0.0f表示使用fit时的值
     *
     * @param frameRect 缩放中心所在的区域
     * @param fitRect 需要平移到的目标区域
     */
    private fun fitDisplayWithScale(frameRect: RectF, fitRect: RectF, scale: Float) {
        // Scales about the centre of frameRect first, which leaves that point fixed, and then
        // translates it onto the centre of fitRect. For example, centres (500,500) and (500,400)
        // give a translation of (0,-100).
        if (glTransformNativeHandle == 0L) return
        var _scale = scale
        // The fit scale is computed from the scissor size as it is now, so callers passing -1
        // usually reset first, as fitToFrame does.
        if (_scale < 0.0f) {
            val outScissorRect2f =
                glTransform.nativeGetScissorRectWithTrans(glTransformNativeHandle)
            _scale = calculateFitFrameScale(
                frameRect,
                fitRect,
                SizeF(outScissorRect2f.width, outScissorRect2f.height),
                1.0f
            )
        }

        // 缩放fitCenter -> fitView
        val srcPos = PointF(1f * (frameRect.centerX()), 1f * frameRect.centerY())
        val dstPos = PointF(1f * (fitRect.centerX()), 1f * fitRect.centerY())

        glTransform.nativeScaleByPoint(
            glTransformNativeHandle,
            TSPoint2f(srcPos.x, srcPos.y),
            _scale
        )
        glTransform.nativeTranslate(
            glTransformNativeHandle,
            dstPos.x - srcPos.x,
            dstPos.y - srcPos.y
        )
    }

    /**
     * 基于指定区域来进行fit操作
     *
     * @param rect 能满足期望的区域
     */
    private fun fitToFrame(rect: RectF) {
        if (glTransformNativeHandle != 0L) {
            // The reset comes first so the scissor size read in fitDisplayWithScale, and the scale
            // applied there, start from the base transform.
            glTransform.nativeReset(glTransformNativeHandle)
            fitDisplayWithScale(initView, rect, -1f)
        }
    }


    /**
     * 是否fit to screen
     */
    private fun isFitToScreenNow(): Boolean {
        if (glTransformNativeHandle == 0L) return false
        val current =
            glTransform.nativeGetAccumulatedPinchScale(glTransformNativeHandle)
        // True within ±0.001, for example when the fit scale is 1.0 and the current scale is
        // 1.0005.
        return abs(current - fitAccumulatedScale) <= DEFAULT_VALUE_F_ACCURACY_GLVIEW
    }

    /**
     * 是否是放大状态
     * 依据： 当前累计缩放系数-当前fit系数>0 ? 放大 ： 缩小
     */
    private fun isZoomIn(): Boolean {
        if (glTransformNativeHandle == 0L) return false
        // Strictly more than 0.001 above the fit scale. A scale more than 0.001 below fit counts
        // as neither at fit nor zoomed in.
        return glTransform.nativeGetAccumulatedPinchScale(glTransformNativeHandle) - fitAccumulatedScale > DEFAULT_VALUE_F_ACCURACY_GLVIEW
    }


    /**
     * 计算点[pivot]相对矩形[r]的最小调整向量
     */
    private fun minMoveVectorToRect(pivot: TSPoint2f, r: TSRect2f): TSPoint2f {
        // Returns pivot minus the nearest point of r, which is zero while pivot lies inside r. For
        // example, x from 0 to 100 and pivot.x 150 give deltaX 50.
        var x = pivot.x
        var y = pivot.y

        // 调整x坐标
        val clampedX = clamp(x, r.x, r.x + r.width)
        val deltaX = x - clampedX

        // 调整y坐标
        val clampedY = clamp(y, r.y, r.y + r.height)
        val deltaY = y - clampedY

        return TSPoint2f(deltaX, deltaY)
    }

    /**
     * 切换图片时执行自动适配，并fit到当前显示区域中心
     */
    fun applyAutoFitOnImageSwitch() {
        // The order matters: autoFit changes the scissor rect, the fit scale is recomputed from
        // it, and fitDisplayNow then scales to that new value.
        if (glTransformNativeHandle == 0L) return
        autoFit()
        updateFitAccumulatedScale()

        fitDisplayNow()
    }


    /**
     * 执行自动适配
     */
    fun autoFit() {
        if (glTransformNativeHandle == 0L) return
        //开始自适应
        glTransform.nativeAutoFit(glTransformNativeHandle)
    }

    /**
     * 计算预览区域（最终供Gpu获取纹理使用的数据）
     */
    fun calcPreviewRoi(): TSRoi2i {
        if (glTransformNativeHandle == 0L) return TSRoi2i(0, 0, 0, 0)
        val centerRect = TSRect2f(0f, 0f, 1f, 1f)
        // The process ROI is read only after nativeCalcPreviewRoi has run with the rectangle
        // (0,0,1,1).
        glTransform.nativeCalcPreviewRoi(glTransformNativeHandle, centerRect, true)
        return glTransform.nativeGetProcessRoi(glTransformNativeHandle, true)
    }

    /**
     *  检查变换是否发生了变化
     */
    fun checkTransformChanged(): Boolean {
        return if (glTransformNativeHandle == 0L) {
            false
        } else {
            glTransform.nativeCheckTransformChanged(glTransformNativeHandle)
        }
    }

    fun customMapFromSceneToImage(x: Float, y: Float): PointF {
        return if (glTransformNativeHandle == 0L) {
            // Without a handle the result is (0,0), which cannot be told apart from a real mapping
            // to the origin.
            PointF(0f, 0f)
        } else {
            val pointF = glTransform.nativeCustomMapFromSceneToImage(
                glTransformNativeHandle, TSPoint2f(x, y)
            )
            PointF(pointF.x, pointF.y)
        }
    }

    /**
     * 执行 fit to display to center
     */
    fun fitDisplayNow() {
        if (glTransformNativeHandle == 0L) return
        // 缩放系数 = fit时的累计缩放系数 / 当前累计缩放系数，再把渲染区中心平移到显示区域中心
        val tsRoi2f = TSPoint2f(
            displayView.centerX(),
            displayView.centerY()
        )
        // A ratio of the fit scale to the current scale. For example, fit 1.0 and current 2.0 give
        // 0.5.
        val autoFitFaccScale = fitAccumulatedScale / glTransform.nativeGetAccumulatedPinchScale(
            glTransformNativeHandle
        )
        val scissorTRect2f =
            glTransform.nativeGetScissorRectWithTrans(glTransformNativeHandle)
        val scissorCenter = TSPoint2f(
            scissorTRect2f.x + scissorTRect2f.width / 2.0f,
            scissorTRect2f.y + scissorTRect2f.height / 2.0f
        )
        // Computed before scaling. Because the scaling pivots on the scissor centre, that centre
        // does not move, so the translation stays valid.
        val translation = TSPoint2f(
            tsRoi2f.x - scissorCenter.x,
            tsRoi2f.y - scissorCenter.y
        )
        glTransform.nativeScaleByPoint(
            glTransformNativeHandle,
            TSPoint2f(scissorCenter.x, scissorCenter.y),
            autoFitFaccScale
        )
        glTransform.nativeTranslate(
            glTransformNativeHandle, translation.x, translation.y
        )
    }

    fun isAtFitScaleOrSmaller(): Boolean {
        return if (glTransformNativeHandle == 0L) {
            false
        } else {
            // Includes values up to 0.001 above fit, so a scale that isZoomIn reports as zoomed in
            // by a margin of 0.001 or less still counts here.
            glTransform.nativeGetAccumulatedPinchScale(glTransformNativeHandle) <= fitAccumulatedScale + DEFAULT_VALUE_F_ACCURACY_GLVIEW
        }
    }

    fun getMergeScaleFitRenderTarget(): Float {
        return if (glTransformNativeHandle == 0L) {
            // Returns a neutral scale when there is no transform.
            1f
        } else {
            glTransform.nativeGetMergeScaleFitRenderTarget(glTransformNativeHandle)
        }
    }

    /**
     * 处理触摸结束事件（手指抬起）
     * 检查图像的缩放和位置是否需要通过动画调整到有效的范围
     *
     * @param x 触摸结束的X坐标 屏幕坐标系
     * @param y 触摸结束的Y坐标
     */
    fun processActionUp(x: Float, y: Float) {
        // Works out a target scale, translation and pivot for the animation, or returns if the
        // view is already valid.
        if (glTransformNativeHandle == 0L) return

        val displayViewCenterOrig = TSPoint2f(
            displayView.centerX(),
            displayView.centerY()
        )

        /**
         * 当前累计的scale尺寸
         */
        val accScale =
            glTransform.nativeGetAccumulatedPinchScale(glTransformNativeHandle)
        val scissorTRect2f =
            glTransform.nativeGetScissorRectWithTrans(glTransformNativeHandle)

        //当前缩放中心：渲染区中心
        var inPivotOrig = TSPoint2f(
            scissorTRect2f.x + scissorTRect2f.width / 2.0f,
            scissorTRect2f.y + scissorTRect2f.height / 2.0f
        )
        //需要修正的位移：渲染区中心移到显示区域中心
        var outTranslation = TSPoint2f(
            displayViewCenterOrig.x - inPivotOrig.x,
            displayViewCenterOrig.y - inPivotOrig.y
        )
        //需要修正的缩放尺寸
        var outScale = MAX_SCALE_SIZE

        // Above 8, for example at 10, the target is 8 about the touch point with no translation.
        // Below 0.5 the target is min(0.5, fit scale) about the scissor centre, together with the
        // centring translation. Otherwise the scale is kept as it is.
        if (accScale > MAX_SCALE_SIZE) {
            /**
             * 超过最大缩放，以当前触摸点为基准缩回
             */
            inPivotOrig = TSPoint2f(x, y)
            outTranslation = TSPoint2f(0.0f, 0.0f)
        } else if (accScale < MIN_SCALE_SIZE) {
            /**
             *  拉扯缩小后回弹
             */
            outScale = min(MIN_SCALE_SIZE, fitAccumulatedScale)
        } else {
            outScale = accScale
        }

        // At or above the fit scale, in every branch including the over-maximum one, the
        // translation is only the amount needed to bring the display centre back inside the
        // scissor rect.
        if (accScale >= fitAccumulatedScale) {
            outTranslation = minMoveVectorToRect(displayViewCenterOrig, scissorTRect2f)
        }

        // All three deltas are within tolerance, so nothing is animated.
        if (abs(outTranslation.x - 0.0f) < DEFAULT_VALUE_F_ACCURACY_GLVIEW &&
            abs(outTranslation.y - 0.0f) < DEFAULT_VALUE_F_ACCURACY_GLVIEW &&
            abs(outScale - accScale) < DEFAULT_VALUE_F_ACCURACY_GLVIEW) {
            //不需要自适应
            return
        }

        glAnimation.nativeUpdateAnimationData(
            glAnimationNativeHandle, outScale, outTranslation, inPivotOrig, 0.3f
        )
    }

    /**
     * 处理双击手势
     * 处于fit状态时以双击位置为中心放大两倍，否则回到fit状态并居中到显示区域
     *
     * @param x 双击事件的X坐标
     * @param y 双击事件的Y坐标
     */
    fun processDoubleTap(x: Float, y: Float) {
        // Toggles between twice the fit scale and the fit scale, using the same 0.3f last
        // animation argument as processActionUp.
        if (glTransformNativeHandle == 0L) return

        val displayViewCenterOrig = TSPoint2f(
            displayView.centerX(),
            displayView.centerY()
        )
        /**
         * 当前累计的scale尺寸
         */
        val accScale =
            glTransform.nativeGetAccumulatedPinchScale(glTransformNativeHandle)
        val scissorTRect2f =
            glTransform.nativeGetScissorRectWithTrans(glTransformNativeHandle)

        var inPivotOrig = TSPoint2f(x, y)
        var outTranslationOrig = TSPoint2f(0.0f, 0.0f)
        var outScale = fitAccumulatedScale

        // Counts as at fit only when strictly within 0.001. A fit scale of 0.8 then gives a target
        // of 1.6 about the tap point.
        if (abs(accScale - fitAccumulatedScale) < DEFAULT_VALUE_F_ACCURACY_GLVIEW) {
            //执行放大
            outScale = fitAccumulatedScale * 2.0f
        } else {
            //拉回Fit scale状态，以渲染区中心为缩放中心
            inPivotOrig = TSPoint2f(scissorTRect2f.x + scissorTRect2f.width / 2,
                scissorTRect2f.y + scissorTRect2f.height / 2)

            val finalViewCenterOrig =
                TSPoint2f(displayViewCenterOrig.x, displayViewCenterOrig.y)
            outTranslationOrig = TSPoint2f(
                finalViewCenterOrig.x - inPivotOrig.x, finalViewCenterOrig.y - inPivotOrig.y
            )
        }

        glAnimation.nativeUpdateAnimationData(
            glAnimationNativeHandle, outScale, outTranslationOrig, inPivotOrig, 0.3f
        )
    }

    /**
     * 处理缩放手势，用于调整图像的缩放比例
     * 根据缩放比例调整图像显示大小
     *
     * @param scaleFactor 缩放系数，表示相对于原始大小的缩放比例
     * @param x 缩放手势的X坐标
     * @param y 缩放手势的Y坐标
     */
    fun processScale(scaleFactor: Float, x: Float, y: Float) {
        // The pinch factor is amplified by 1.5 around 1, so 1.1 becomes 1.15, 0.9 becomes 0.85 and
        // 1 stays 1.
        if (glTransformNativeHandle == 0L) return
        // 设置缩放中心点
        val pivot = TSPoint2f(x, y)
        // 直接缩放图像
        glTransform.nativeScaleByPoint(glTransformNativeHandle, pivot, (scaleFactor - 1.0f) * 1.5f + 1.0f)
    }

    /**
     * 处理滚动手势，用于平移图像
     * 根据滚动距离调整图像的位置
     *
     * @param distanceX X轴滚动距离
     * @param distanceY Y轴滚动距离
     */
    fun processScroll(distanceX: Float, distanceY: Float) {
        if (glTransformNativeHandle == 0L) return
        // Distances are applied negated.
        glTransform.nativeTranslate(glTransformNativeHandle, -distanceX, -distanceY)
    }

    /**
     * 更新底部边距
     * 该方法用于更新图像显示区域的底部边界位置，并触发图像的动态调整
     *
     * @param margeBottom 底部边距，从初始显示区域的底部减去
     * @param skipWideScreen 宽屏时是否跳过处理
     */
    @Keep
    fun setDisplayViewMarginBottom(margeBottom: Float, skipWideScreen: Boolean = true) {
        // The wide-screen check runs before the handle check. Passing false forces processing.
        if (skipWideScreen){
            if (AppConfig.HELPER.isWideScreen()){
                logger.debug("宽屏不处理")
                return
            }
        }
        if (glTransformNativeHandle == 0L) return
        // Copying initView means the margin is always measured from the initial bottom rather than
        // piling up over calls.
        var tempView = RectF(initView)
        tempView.bottom -= margeBottom
        dynamicUpdateImageFitFrame(tempView)
    }

    // 将x限制在[lower, higher]之间
    private fun clamp(x:Float, lower:Float, higher: Float) : Float {
        // If lower exceeds higher, lower wins.
        var xx = min(x, higher)
        return max(lower, xx)
    }

    /** The photo's size as last set: a transform made later (the surface created after the photo) starts with it. */
    var originalImageSize: TSSize2i? = null
        /**
         * Written only by setOriginalImageSize.
         */
        private set

    /**
     *  直接设置原图大小
     */
    fun setOriginalImageSize(size : TSSize2i){
        originalImageSize = size
        // The value is always stored, but it reaches native code only when a handle exists.
        if (glTransformNativeHandle != 0L) {
            glTransform.nativeSetOriginalImageSize(glTransformNativeHandle, size)
        }
    }

    /**
     * 设置view大小
     */
    fun setViewSize(size : SizeF){
        // Not stored anywhere, so a size set while the handle is zero is lost.
        if (glTransformNativeHandle != 0L){
            glTransform.nativeSetViewSize(glTransformNativeHandle,size.width,size.height)
        }
    }


    fun startACMAnimation(){
        // Animation methods check glAnimationNativeHandle, not the transform handle.
        if(glAnimationNativeHandle != 0L){
            glAnimation.nativeUpdateACMLoadingAnimationData(glAnimationNativeHandle,30f)
        }
    }
    fun startGLAnimation() :Boolean{
        return if (glAnimationNativeHandle != 0L){
            glAnimation.nativeUpdateAnimation(glAnimationNativeHandle)
        }else{
            // Reports false when no animation object exists; otherwise returns the native result.
            return false
        }
    }
    fun startMaskHideAnimation(maskAlpha: Float = 0.5f){
        if (glAnimationNativeHandle != 0L){
            glAnimation.nativeUpdateMaskHideAnimationData(glAnimationNativeHandle,maskAlpha)
        }
    }
    fun stopAnimation(){
        if (glAnimationNativeHandle != 0L){
            glAnimation.nativeStopAnimation(glAnimationNativeHandle)
        }

    }
    fun updateCropInfo(AR: Float, flip: TSPoint2i, roi: RectF){
        if (glTransformNativeHandle != 0L){
            // The roi is converted from left/top/right/bottom to x, y, width, height. The
            // follow-up steps run only when nativeEditRoi returns true, in this order: rebuild the
            // rect, restore the pre-transform state, then refit to displayView.
            if (glTransform.nativeEditRoi(
                    glTransformNativeHandle,
                    AR,
                    flip,
                    TSRect2f(roi.left,
                        roi.top,
                        roi.width(),
                        roi.height()))){
                glTransform.nativeMakeRectWithAspectRatio(glTransformNativeHandle)
                glTransform.nativeRestorePreTransformState(glTransformNativeHandle)

                fitToFrame(displayView)
            }
        }
    }

    /**
     * 根据渲染区大小、初始显示区域和当前显示区域更新fit时的累计缩放系数
     */
    fun updateFitAccumulatedScale() {
        // Uses the same formula as dynamicUpdateImageFitFrame, but without its NaN, infinity and
        // minimum-area checks.
        if (glTransformNativeHandle == 0L) return
        val outScissorRect2f =
            glTransform.nativeGetScissorRectWithTrans(glTransformNativeHandle)
        fitAccumulatedScale =
            calculateFitFrameScale(
                initView,
                displayView,
                SizeF(outScissorRect2f.width, outScissorRect2f.height),
                1.0f
            )
    }

}
