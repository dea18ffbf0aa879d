/*
 * Animates the crop editor's image Matrix. Flips and rotations run on ValueAnimators that blend a
 * start matrix toward a precomputed target. Pans, crop-fit corrections and zooms run as Runnables
 * that re-post themselves to a View each frame. Callers pass in the live image Matrix; frames are
 * written into it and handed to onMatrixUpdate, and a flip or rotate listener snaps it to the
 * target on end or cancel. A rotation's target comes from computeRotatedFitMatrix, which turns and
 * rescales the image to cover the crop rect, then recentres it and corrects overflow through
 * constrainMatrixToBounds and the CropBounds helper. Starting a flip, rotation, pan or zoom
 * cancels or removes the earlier one of the same kind, and cancelAnimations stops all four.
 */
package app.crop.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.IntRange
import com.pelvofen.pixcake.ui.edit.crop.view.cropImage.CropBounds
import gesture.BoundsCalculator
import gesture.EaseUtils
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * 负责处理裁剪图片的动画逻辑
 */
class CropImageAnimator(private val cropBounds: CropBounds) {

    /**
     * Durations are in milliseconds. Flip and rotate use their fixed constants, and
     * DEFAULT_DURATION only seeds animationDuration, which translate tasks read.
     */
    companion object {
        // 动画相关常量
        const val FLIP_DURATION = 200 // 翻转动画持续时间
        const val ROTATE_DURATION = 300 // 旋转动画持续时间
        const val DEFAULT_DURATION = 500L // 默认动画持续时间

        /**
         * 计算翻转动画的插值矩阵
         */
        fun interpolateFlipMatrix(
            interpolatedValues: FloatArray,
            initialValues: FloatArray,
            finalValues: FloatArray,
            currentImageMatrix: Matrix,
            onMatrixUpdate: (Matrix) -> Unit,
            animation: ValueAnimator
        ) {
            // Each of the nine matrix entries is blended linearly by the animated fraction, so
            // value 0 gives the start matrix and value 1 the target. No interpolator is set for
            // flips, so the ValueAnimator default easing shapes that fraction.
            val value = animation.animatedValue as Float
            for (j in 0 until 9) {
                // Example: flipping an unrotated image whose x scale is 2 takes that entry from 2
                // through 0 at value 0.5 to -2. The image squashes to a line and reopens mirrored.
                interpolatedValues[j] = initialValues[j] * (1 - value) + finalValues[j] * value
            }
            // The shared currentImageMatrix is overwritten in place on every frame, and that same
            // instance is passed on.
            currentImageMatrix.setValues(interpolatedValues)
            onMatrixUpdate.invoke(currentImageMatrix)
        }

        /**
         * 计算旋转动画的插值矩阵
         */
        fun interpolateRotateMatrix(
            interpolatedValues: FloatArray,
            initialValues: FloatArray,
            finalValues: FloatArray,
            currentImageMatrix: Matrix,
            onMatrixUpdate: (Matrix) -> Unit,
            animation: ValueAnimator
        ) {
            val value = animation.animatedValue as Float
            // The step from the initial to the final matrix is a rotation and uniform scale about
            // its fixed point. Angle and scale are interpolated about that point, so midway frames
            // stay a pure rotation and uniform scale of the initial matrix.
            val step = Matrix()
            // The step is final × inverse(initial), the transform that carries the initial matrix
            // onto the final one. interpolatedValues is reused as scratch space to read it back.
            Matrix().apply { setValues(initialValues) }.invert(step)
            currentImageMatrix.setValues(finalValues)
            step.postConcat(currentImageMatrix)
            step.getValues(interpolatedValues)
            // Android stores the entries row by row as scaleX, skewX, transX, skewY, scaleY,
            // transY. So a, b, c and d form the step's 2×2 linear part, and tx, ty its
            // translation.
            val a = interpolatedValues[0]
            val b = interpolatedValues[1]
            val c = interpolatedValues[3]
            val d = interpolatedValues[4]
            val tx = interpolatedValues[2]
            val ty = interpolatedValues[5]
            // det is the determinant of (identity − linear part), and solving (I − A)p = t gives
            // the point the step leaves in place. For a turn by θ with uniform scale s it equals 1
            // − 2s·cosθ + s², which is zero only when s = 1 and θ = 0.
            val det = (1f - a) * (1f - d) - b * c
            currentImageMatrix.setValues(initialValues)
            if (abs(det) < 1e-6f) {
                // No rotation or scale change: only the translation is interpolated.
                currentImageMatrix.postTranslate(tx * value, ty * value)
            } else {
                // Example: a 90° turn about (100, 0) has a=0, b=−1, c=1, d=0, tx=100, ty=−100. So
                // det=2, px=(100+100)/2=100 and py=(100−100)/2=0, and at value 0.5 the frame is
                // the initial matrix turned 45° about that point.
                val px = ((1f - d) * tx + b * ty) / det
                val py = (c * tx + (1f - a) * ty) / det
                // Scale moves linearly from 1 to hypot(a, c), and the angle from 0 to atan2(c, a).
                // At value 1, turning and then scaling about (px, py) reproduces the step, so the
                // frame equals the final matrix.
                val scale = 1f + (hypot(a, c) - 1f) * value
                currentImageMatrix.postRotate(Math.toDegrees(atan2(c, a).toDouble()).toFloat() * value, px, py)
                currentImageMatrix.postScale(scale, scale, px, py)
            }
            onMatrixUpdate.invoke(currentImageMatrix)
        }
    }

    // 用于控制翻转和旋转动画的ValueAnimator
    private var flipAnimator: ValueAnimator? = null
    /**
     * Each animator field is non-null only while its animation runs. Its listener clears it on end
     * or cancel, so cancel() only reaches a live animator.
     */
    private var rotateAnimator: ValueAnimator? = null

    // 用于平移和缩放动画的任务
    private var translateTask: Runnable? = null
    /**
     * These hold the most recently posted runnables, so the next request or cancelAnimations can
     * pass the same instance to removeCallbacks.
     */
    private var scaleTask: Runnable? = null

    // 动画持续时间，默认为预定义的持续时间
    private var animationDuration = DEFAULT_DURATION

    /**
     * 内部类：处理平移和缩放动画的Runnable
     */
    class TranslateAnimationTask(
        view: View,
        private val duration: Long,
        private val fromX: Float,
        private val fromY: Float,
        private val toDeltaX: Float,
        private val toDeltaY: Float,
        private val fromScale: Float,
        private val toDeltaScale: Float,
        private val allowScale: Boolean,
        private val wrapCropBounds: Boolean,
        private val imageBounds: RectF,
        private val onTranslate: (Float, Float, Float, Float) -> Unit,
        private val onScale: (Float, Float, Float) -> Unit,
        private val isImageWrapCropBounds: () -> Boolean
    ) : Runnable {

        /**
         * The View is held weakly. If it has been collected, run returns and no further frames are
         * posted.
         */
        private val viewRef = WeakReference(view)
        /**
         * Elapsed time counts from construction, not from the first run of the task.
         */
        private val startTime = System.currentTimeMillis()

        override fun run() {
            val view = viewRef.get() ?: return

            val now = System.currentTimeMillis()
            // Elapsed time is clamped to duration: 620 ms into a 500 ms run gives 500. At that
            // point the final values are applied and no further frame is posted.
            val currentMs = min(duration.toDouble(), (now - startTime).toDouble()).toFloat()
            
            // 计算当前时刻的位移和缩放变化量
            val translateXValue = EaseUtils.easeInOut(currentMs, 0f, toDeltaX, duration)
            // Each ease call gets start 0 and the full change, so the results are offsets.
            // onTranslate receives the translation offsets together with fromX and fromY, while
            // the scale offset is added to fromScale below.
            val translateYValue = EaseUtils.easeInOut(currentMs, 0f, toDeltaY, duration)
            val scaleValue = EaseUtils.easeOut(currentMs, 0f, toDeltaScale, duration)
            
            // 如果动画还在进行中
            if (currentMs <= duration) {
                // 应用位移变换
                onTranslate.invoke(translateXValue, translateYValue, fromX, fromY)
                
                // 应用缩放变换
                if (!allowScale || (wrapCropBounds && toDeltaScale != 0f)) {
                    // onScale runs when allowScale is false, or when wrapCropBounds is set and the
                    // scale change is nonzero. With allowScale true and wrapCropBounds false, only
                    // translation is applied.
                    onScale.invoke(fromScale + scaleValue, imageBounds.centerX(), imageBounds.centerY())
                }
                
                // 继续下一帧动画
                if (currentMs < duration && (wrapCropBounds || !isImageWrapCropBounds.invoke())) {
                    // Frames continue until the duration is reached. Without wrapCropBounds the
                    // task also stops as soon as isImageWrapCropBounds reports true, leaving the
                    // image where that frame put it.
                    view.post(this)
                }
            }
        }
    }

    /**
     * 内部类：处理缩放动画的Runnable
     */
    class ScaleAnimationTask(
        view: View,
        private val duration: Long,
        private val fromScale: Float,
        private val deltaScale: Float,
        private val centerX: Float,
        private val centerY: Float,
        private val onScaleUpdate: (Float, Float, Float) -> Unit,
        private val onAnimationComplete: () -> Unit
    ) : Runnable {

        /**
         * This uses the same timing scheme as TranslateAnimationTask: a weakly held View, with
         * elapsed time measured from construction and clamped to the duration.
         */
        private val viewRef = WeakReference(view)
        private val startTime = System.currentTimeMillis()

        override fun run() {
            val view = viewRef.get() ?: return

            val now = System.currentTimeMillis()
            val currentMs = min(duration.toDouble(), (now - startTime).toDouble()).toFloat()
            val newScale = EaseUtils.easeOut(currentMs, 0f, deltaScale, duration)
            
            // 如果动画还在进行中
            if (currentMs < duration) {
                onScaleUpdate.invoke(fromScale + newScale, centerX, centerY)
                view.post(this)
            } else {
                // Example: 340 ms into a 300 ms run, elapsed time clamps to 300, so this final
                // scale is applied and completion is signalled once. If the View is collected
                // first, onAnimationComplete never runs.
                onScaleUpdate.invoke(fromScale + newScale, centerX, centerY)
                onAnimationComplete.invoke()
            }
        }
    }

    /**
     * 执行翻转动画
     */
    fun animateFlip(
        currentImageMatrix: Matrix,
        drawable: Drawable?,
        isVertical: Boolean,
        isAnimate: Boolean,
        getUserMatrixAngle: (Matrix) -> Float,
        onMatrixUpdate: (Matrix) -> Unit,
        onAnimationStart: () -> Unit,
        onAnimationComplete: (Boolean) -> Unit
    ) {
        // 检查drawable是否存在
        if (drawable == null) return

        // 取消已有的翻转动画
        if (flipAnimator != null) {
            // Cancelling fires FlipAnimationListener, which snaps the live matrix to the earlier
            // flip's target. The copy taken below therefore starts from that finished flip.
            flipAnimator!!.cancel()
            flipAnimator = null
        }

        val currentMatrix = Matrix(currentImageMatrix)
        val currentAngle = getUserMatrixAngle.invoke(currentMatrix)
        val targetMatrix = Matrix(currentMatrix)

        // 计算图像中心点
        val targetPoint = FloatArray(2)
        val centerPoint = floatArrayOf(
            drawable.intrinsicWidth / 2.0f,
            drawable.intrinsicHeight / 2.0f
        )
        
        // The drawable's centre, mapped through the current matrix, is the screen point the mirror
        // and turn pivot on, so the image flips in place.
        currentMatrix.mapPoints(targetPoint, centerPoint)
        val targetOriginX = targetPoint[0]
        val targetOriginY = targetPoint[1]

        val coordScale = Matrix()
        if (isVertical) {
            // With isVertical true, x is negated about that point, a left-right mirror on screen;
            // with false, y is negated.
            coordScale.setScale(-1.0f, 1.0f, targetOriginX, targetOriginY)
        } else {
            coordScale.setScale(1.0f, -1.0f, targetOriginX, targetOriginY)
        }
        
        targetMatrix.postConcat(coordScale)
        // Mirroring changes a matrix's rotation θ into −θ, so turning by twice the callback's
        // angle about the same point restores θ when the callback returns that θ. Example: at 30°,
        // the mirror leaves −30° and the 60° turn brings it back to 30°.
        targetMatrix.postRotate(currentAngle * 2, targetOriginX, targetOriginY)

        if (!isAnimate) {
            // Without animation, the callbacks still run in the order an animated flip produces:
            // start, update, complete.
            onAnimationStart.invoke()
            currentImageMatrix.set(targetMatrix)
            onMatrixUpdate.invoke(currentImageMatrix)
            onAnimationComplete.invoke(isVertical)
            return
        }

        // 创建动画数组
        val initialValues = FloatArray(9)
        // Start and end values are captured once, so frames blend between these arrays rather than
        // reading the live matrix.
        currentMatrix.getValues(initialValues)
        val finalValues = FloatArray(9)
        targetMatrix.getValues(finalValues)
        val interpolatedValues = FloatArray(9)
        
        // 创建并配置动画
        val animator = ValueAnimator.ofFloat(0f, 1f)
        // The animator is stored before it starts, so a later animateFlip or cancelAnimations can
        // cancel it.
        flipAnimator = animator
        animator.apply {
            duration = FLIP_DURATION.toLong()
            
            // 添加更新监听器
            addUpdateListener { animation ->
                interpolateFlipMatrix(interpolatedValues, initialValues, finalValues, currentImageMatrix, onMatrixUpdate, animation)
            }
            
            // 通知动画开始
            onAnimationStart.invoke()
            
            // 添加动画状态监听器
            addListener(FlipAnimationListener(currentImageMatrix, targetMatrix, onMatrixUpdate, onAnimationComplete, isVertical, this@CropImageAnimator))
            
            // 启动动画
            start()
        }
    }

    /**
     * 翻转动画监听器
     */
    class FlipAnimationListener(
        private val imageMatrix: Matrix,
        private val targetMatrix: Matrix,
        private val getMatrixListener: (Matrix) -> Unit,
        private val animationEnd: (Boolean) -> Unit,
        private val isVertical: Boolean,
        private val animator: CropImageAnimator
    ) : AnimatorListenerAdapter() {
        private var finished = false
        
        override fun onAnimationEnd(animation: Animator) {
            if (finished) return
            finished = true
            // Snapping to targetMatrix discards any rounding left by the last blended frame, so
            // end and cancel leave the same final matrix.
            imageMatrix.set(targetMatrix)
            getMatrixListener.invoke(imageMatrix)
            animationEnd.invoke(isVertical)
            // Clearing the owner's field keeps a finished animator from being cancelled again.
            animator.flipAnimator = null
        }

        /**
         * Android calls onAnimationEnd after onAnimationCancel, so on cancel the snap and both
         * callbacks run here once and are skipped there.
         */
        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            if (finished) return
            finished = true
            imageMatrix.set(targetMatrix)
            getMatrixListener.invoke(imageMatrix)
            animationEnd.invoke(isVertical)
            animator.flipAnimator = null
        }
    }

    /**
     * 执行位移和缩放动画
     */
    fun animateTranslateAndScale(
        view: View,
        fromX: Float,
        fromY: Float,
        toDeltaX: Float,
        toDeltaY: Float,
        fromScale: Float,
        toDeltaScale: Float,
        allowScale: Boolean,
        wrapCropBounds: Boolean,
        imageBounds: RectF,
        onTranslate: (Float, Float, Float, Float) -> Unit,
        onScale: (Float, Float, Float) -> Unit,
        isImageWrapCropBounds: () -> Boolean
    ) {
        // 创建自定义的Runnable处理动画
        view.removeCallbacks(translateTask)
        // The duration here is the configurable animationDuration, whereas zoom tasks take theirs
        // from the caller.
        translateTask = TranslateAnimationTask(
            view, animationDuration, fromX, fromY, toDeltaX, toDeltaY, 
            fromScale, toDeltaScale, allowScale, wrapCropBounds, imageBounds,
            onTranslate, onScale, isImageWrapCropBounds
        )
        // Any earlier task was removed above, so translateTask holds the only one that
        // cancelAnimations needs to remove.
        view.post(translateTask)
    }

    /**
     * 执行旋转动画
     */
    fun animateRotate(
        currentImageMatrix: Matrix,
        drawable: Drawable?,
        imageBounds: RectF,
        deltaAngle: Float,
        isAnimate: Boolean,
        maybeMove: Boolean = false,
        getUserMatrixAngle: (Matrix) -> Float,
        deltaScale: Float,
        onMatrixUpdate: (Matrix) -> Unit,
        onAnimationStart: (Float) -> Unit,
        onAnimationComplete: (Float) -> Unit
    ) {
        if (drawable == null) return

        // 取消已有的旋转动画
        if (rotateAnimator != null) {
            // Cancelling snaps the image to the earlier rotation's target through
            // RotateAnimationListener, so the new target is computed from that finished state.
            rotateAnimator!!.cancel()
            rotateAnimator = null
        }

        // 计算目标矩阵
        val targetMatrix = computeRotatedFitMatrix(
            currentImageMatrix, drawable, imageBounds, deltaAngle, 
            getUserMatrixAngle.invoke(currentImageMatrix), deltaScale, maybeMove
        )

        // The target was built with imageBounds as the bounds, deltaAngle as baseAngle, the
        // callback's angle as currentAngle, deltaScale as currentScale and maybeMove as
        // allowScale. Without animation, the callbacks run here in the order update, start,
        // complete.
        if (!isAnimate) {
            // 不执行动画，直接设置矩阵
            currentImageMatrix.set(targetMatrix)
            onMatrixUpdate.invoke(currentImageMatrix)
            onAnimationStart.invoke(deltaAngle)
            onAnimationComplete.invoke(deltaAngle)
            return
        }

        // 创建动画所需的矩阵副本
        val workMatrix = Matrix(currentImageMatrix)
        // initialValues comes from a copy taken before any frame writes into currentImageMatrix.
        val initialValues = FloatArray(9)
        workMatrix.getValues(initialValues)
        val finalValues = FloatArray(9)
        targetMatrix.getValues(finalValues)
        val interpolatedValues = FloatArray(9)

        // 创建并配置旋转动画
        val animator = ValueAnimator.ofFloat(0f, 1f)
        rotateAnimator = animator
        animator.apply {
            duration = ROTATE_DURATION.toLong()
            // With a linear interpolator, progress is proportional to time: 150 ms into the 300 ms
            // run, angle and scale are halfway.
            interpolator = LinearInterpolator()
            
            // 通知动画开始
            onAnimationStart.invoke(deltaAngle)
            
            // 添加更新监听器
            addUpdateListener { animation ->
                interpolateRotateMatrix(interpolatedValues, initialValues, finalValues, currentImageMatrix, onMatrixUpdate, animation)
            }
            
            // 添加动画状态监听器
            addListener(RotateAnimationListener(currentImageMatrix, targetMatrix, onMatrixUpdate, onAnimationComplete, deltaAngle, this@CropImageAnimator))
            
            // 启动动画
            start()
        }
    }

    /**
     * 旋转动画监听器
     */
    class RotateAnimationListener(
        private val imageMatrix: Matrix,
        private val targetMatrix: Matrix,
        private val getMatrixListener: (Matrix) -> Unit,
        private val animationEnd: (Float) -> Unit,
        private val deltaAngle: Float,
        private val animator: CropImageAnimator
    ) : AnimatorListenerAdapter() {
        /**
         * This uses the same once-only guard as FlipAnimationListener. Its onAnimationCancel skips
         * the superclass call, whose AnimatorListenerAdapter body is empty.
         */
        private var finished = false
        
        override fun onAnimationEnd(animation: Animator) {
            if (finished) return
            finished = true
            // This snaps to the exact target, so a cancelled rotation still lands on its computed
            // fit.
            imageMatrix.set(targetMatrix)
            getMatrixListener.invoke(imageMatrix)
            animationEnd.invoke(deltaAngle)
            animator.rotateAnimator = null
        }

        /**
         * As with flip, onAnimationEnd follows this, so the snap and both callbacks run here
         * once and are skipped there.
         */
        override fun onAnimationCancel(animation: Animator) {
            if (finished) return
            finished = true
            imageMatrix.set(targetMatrix)
            getMatrixListener.invoke(imageMatrix)
            animationEnd.invoke(deltaAngle)
            animator.rotateAnimator = null
        }
    }

    /**
     * 执行缩放动画
     */
    fun animateScale(
        view: View,
        targetScale: Float,
        centerX: Float,
        centerY: Float,
        duration: Long,
        maxScale: Float,
        getCurrentScale: () -> Float,
        onScaleUpdate: (Float, Float, Float) -> Unit,
        onAnimationComplete: () -> Unit
    ) {
        // 如果超过最大缩放，则使用最大缩放值
        val validScale = if (targetScale > maxScale) maxScale else targetScale
        // Only an upper limit is applied, so lower targets pass through unchanged. The current
        // scale is read once, so the delta is fixed at call time; for example, current 2 and
        // target 6 with maxScale 5 give deltaScale 3.
        val currentScale = getCurrentScale.invoke()
        val deltaScale = validScale - currentScale
        
        // 创建缩放动画任务
        view.removeCallbacks(scaleTask)
        // The earlier zoom was removed just above, so it never runs again and its
        // onAnimationComplete is never called.
        scaleTask = ScaleAnimationTask(
            view, duration, currentScale, deltaScale, centerX, centerY, 
            onScaleUpdate, onAnimationComplete
        )
        view.post(scaleTask)
    }

    /**
     * 计算旋转且适应裁剪框的变换矩阵
     */
    fun computeRotatedFitMatrix(
        inputMatrix: Matrix,
        drawable: Drawable,
        cropBounds: RectF,
        baseAngle: Float,
        currentAngle: Float,
        currentScale: Float,
        allowScale: Boolean
    ): Matrix {
        // 计算原始尺寸
        val w = drawable.intrinsicWidth.toFloat()
        // Sizes are the drawable's intrinsic pixels. A drawable without an intrinsic size reports
        // -1, which fails the guard below and leaves scale at currentScale.
        val h = drawable.intrinsicHeight.toFloat()

        // 计算裁剪框尺寸
        val cw = cropBounds.width()
        val ch = cropBounds.height()

        var scale = currentScale

        // 防止除零错误
        if (w > 0f && h > 0f && cw > 0f && ch > 0f) {
            // 计算旋转后图像的边界框
            val rad = Math.toRadians((currentAngle + baseAngle).toDouble())
            val cosA = abs(cos(rad))
            val sinA = abs(sin(rad))
            // These give the axis-aligned box of the w×h image turned by the total angle, and the
            // larger crop-to-box ratio is chosen. Example: a 400×200 image and a 300×300 crop at
            // 90° give a 200×400 box and max(1.5, 0.75) = 1.5; at 45° both sides are about 424.3,
            // giving about 0.707.
            val enclosingW = w * cosA + h * sinA
            val enclosingH = w * sinA + h * cosA

            // 防止除零错误
            if (enclosingW > 0.0 && enclosingH > 0.0) {
                // 计算所需缩放
                scale = max(cw / enclosingW, ch / enclosingH).toFloat()
            }
        }

        // 计算裁剪框中心
        val cx = cropBounds.centerX()
        val cy = cropBounds.centerY()

        // 创建工作矩阵
        var result = Matrix(inputMatrix)
        // userMatrix is the working copy that is turned by baseAngle about the crop centre and
        // scaled; result is reassigned from it at the end.
        val userMatrix = Matrix(result)
        
        // 应用旋转
        userMatrix.postRotate(baseAngle, cx, cy)
        
        // 应用缩放
        val scaleRatio: Float
        // A currentScale of 0 cannot form a ratio. When a scale was computed, the matrix is
        // rebuilt absolutely: drawable centre to the origin, scale, turn by the total angle, then
        // move to the crop centre. Otherwise ratio 1 leaves the turned copy as it is.
        if (currentScale == 0f) {
            scaleRatio = 1f
            if (scale != 0f) {
                // 重置矩阵并重新应用变换
                userMatrix.reset()
                userMatrix.postTranslate(-w / 2f, -h / 2f)
                userMatrix.postScale(scale, scale)
                userMatrix.postRotate(currentAngle + baseAngle)
                userMatrix.postTranslate(cx, cy)
            }
        } else {
            // Example: currentScale 2 and a computed scale of 1.5 give a ratio of 0.75, applied
            // about the crop centre.
            scaleRatio = scale / currentScale
        }
        
        // This is skipped only for the rebuilt matrix, which already carries the absolute scale.
        if (currentScale != 0f || scale == 0f) {
            userMatrix.postScale(scaleRatio, scaleRatio, cx, cy)
        }
        
        // 应用约束
        result = constrainMatrixToBounds(userMatrix, cropBounds, drawable, allowScale)
        // The turned and scaled matrix is recentred, and rescaled if needed, by
        // constrainMatrixToBounds.
        return result
    }

    /**
     * 将矩阵限制在边界内
     */
    fun constrainMatrixToBounds(
        inputMatrix: Matrix,
        cropBounds: RectF,
        drawable: Drawable,
        allowScale: Boolean
    ): Matrix {
        // 创建工作矩阵
        val result = Matrix(inputMatrix)
        
        // 计算原始图像角点
        val width = drawable.intrinsicWidth.toFloat()
        val height = drawable.intrinsicHeight.toFloat()
        // The corners are x,y pairs in drawable coordinates: top-left, top-right, bottom-right,
        // bottom-left.
        val originalCorners = floatArrayOf(
            0f, 0f,
            width, 0f,
            width, height,
            0f, height
        )
        
        // 变换后的角点
        val mappedCorners = FloatArray(8)
        
        // 应用初始变换
        result.mapPoints(mappedCorners, originalCorners)
        
        // 计算变换后的中心点
        val center = FloatArray(2)
        result.mapPoints(center, floatArrayOf(width / 2f, height / 2f))
        
        // 获取角度
        val angle = getMatrixAngle(result)
        
        // 计算平移量
        val deltaX = cropBounds.centerX() - center[0]
        // deltaX and deltaY move the image centre onto the crop centre. They are first applied to
        // a copy of the corners, so the inside test below sees the image already centred.
        val deltaY = cropBounds.centerY() - center[1]
        
        // 创建平移矩阵
        val translateMatrix = Matrix()
        translateMatrix.setTranslate(deltaX, deltaY)
        
        // 应用平移到角点
        val translatedCorners = mappedCorners.copyOf(8)
        translateMatrix.mapPoints(translatedCorners)
        
        // 检查裁剪框是否在图像内
        val insideCrop = this.cropBounds.isCropInsideImage(translatedCorners, cropBounds, angle)

        // this.cropBounds is the constructor's CropBounds; the bare cropBounds is the RectF
        // parameter, which shadows it. The branch depends on isCropInsideImage for the centred
        // corners and the angle.
        if (insideCrop) {
            // 按溢出量修正平移
            val overflow = this.cropBounds.calculateOverflow(translatedCorners, cropBounds, angle)
            // Overflow entries 0 and 2 are summed for x, and 1 and 3 for y. Each sum is then
            // subtracted from the centring move.
            val totalDeltaX = overflow[0] + overflow[2]
            val totalDeltaY = overflow[1] + overflow[3]
            result.postTranslate(deltaX + -totalDeltaX, deltaY + -totalDeltaY)

            // 如果允许缩放
            if (allowScale) {
                // 计算缩放后的角点
                val mappedCornersAfterTranslate = FloatArray(8)
                // The corners are remapped after the translation, so the size check sees the
                // corrected placement.
                result.mapPoints(mappedCornersAfterTranslate, originalCorners)
                
                // 将裁剪框旋转到图像坐标系
                val cropBoundsCopy = RectF(cropBounds)
                val rotationMatrix = Matrix()
                rotationMatrix.setRotate(angle)
                // mapRect gives the axis-aligned box of the turned rect. Only its width and height
                // are used, so turning about the origin instead of the crop centre does not
                // matter; a 300×200 crop turned 90° gives 200×300.
                rotationMatrix.mapRect(cropBoundsCopy)
                
                // 计算当前图像尺寸
                val extents = BoundsCalculator.computeExtents(mappedCornersAfterTranslate)
                
                // 防止除零错误
                if (extents[0] > 0.001f && extents[1] > 0.001f) {
                    // 计算缩放比例
                    val scaleWidth = cropBoundsCopy.width() / extents[0]
                    val scaleHeight = cropBoundsCopy.height() / extents[1]
                    // The larger ratio wins. Example: a 200×300 box against extents of 400×250
                    // gives max(0.5, 1.2) = 1.2.
                    val scale = max(scaleWidth.toDouble(), scaleHeight.toDouble()).toFloat()
                    
                    // 只有当缩放不接近1.0时才应用缩放
                    if (abs(scale - 1.0f) > 0.001f && scale > 0) {
                        result.postScale(scale, scale, cropBounds.centerX(), cropBounds.centerY())
                    }
                }
            }
        } else {
            // 否则将图像中心平移到裁剪框中心
            result.postTranslate(deltaX, deltaY)

            // 计算缩放后的角点
            val cornersAfterTranslate = FloatArray(8)
            // Unlike the branch above, this rescale runs whatever allowScale is.
            result.mapPoints(cornersAfterTranslate, originalCorners)
            
            // 将裁剪框旋转到图像坐标系
            val rotatedCropBounds = RectF(cropBounds)
            val rotationMatrix = Matrix()
            rotationMatrix.setRotate(angle)
            rotationMatrix.mapRect(rotatedCropBounds)
            
            // 计算当前图像尺寸
            val extents = BoundsCalculator.computeExtents(cornersAfterTranslate)
            
            // 防止除零错误
            if (extents[0] > 0.001f && extents[1] > 0.001f) {
                // 计算缩放比例
                val scaleWidth = rotatedCropBounds.width() / extents[0]
                val scaleHeight = rotatedCropBounds.height() / extents[1]
                val scaleFactor = max(scaleWidth.toDouble(), scaleHeight.toDouble()).toFloat()
                
                // 只有当缩放不接近1.0时才应用缩放
                if (abs(scaleFactor - 1.0f) > 0.001f && scaleFactor > 0) {
                    // Scaling about the crop centre leaves the image centre, just moved there, in
                    // place.
                    result.postScale(scaleFactor, scaleFactor, cropBounds.centerX(), cropBounds.centerY())
                }
            }
        }
        return result
    }
    
    /**
     * 从矩阵提取角度
     */
    fun getMatrixAngle(matrix: Matrix): Float {
        // 从矩阵中提取旋转角度
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)
        // Index 1 is the x skew, which holds −sinθ for a matrix built by setRotate(θ), so
        // setRotate(30) yields −30. A uniform positive scale does not change the result.
        return Math.toDegrees(atan2(matrixValues[1].toDouble(), matrixValues[0].toDouble())).toFloat()
    }
    
    /**
     * 取消所有动画
     */
    fun cancelAnimations(view: View) {
        // Removing the runnables stops pans and zooms at their current frame without any callback.
        // Cancelling the ValueAnimators instead makes their listeners snap to the target and
        // report completion.
        view.removeCallbacks(translateTask)
        view.removeCallbacks(scaleTask)
        
        if (flipAnimator != null) {
            flipAnimator!!.cancel()
            flipAnimator = null
        }
        
        if (rotateAnimator != null) {
            rotateAnimator!!.cancel()
            rotateAnimator = null
        }
    }
    
    /**
     * 设置动画持续时间
     */
    fun setAnimationDuration(@IntRange(from = 100) duration: Long) {
        // Only positive values pass. The value is read when animateTranslateAndScale builds its
        // next task, so a run already posted keeps its old duration.
        if (duration <= 0) {
            throw IllegalArgumentException("Animation duration cannot be negative value.")
        }
        this.animationDuration = duration
    }
}
