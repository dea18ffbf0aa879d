/*
 * Extends TransformImageView with a crop frame, scale limits and flip/rotation bookkeeping, and
 * moves the image so it covers the crop area. After a bitmap is loaded through loadImageModel,
 * onImageLaidOut calls initCropLayout: it derives cropRect from the target aspect ratio, copies it
 * into imageBounds, computes minScale/maxScale and resets the matrix. User zooms, rotations and
 * flips then change the parent's mCurrentImageMatrix, while cropState keeps the angle,
 * quarter-turn direction and flip flags. setImageToWrapCropBounds snaps the image back to cover
 * imageBounds, by a phone path (clipping on) or a pad path (clipping off). getCropParams captures
 * all of this, and setCropParams replays it in order: layout, aspect ratio, flips, quarter turns,
 * remaining angle, then the ROI. Most methods do nothing while the drawable is missing or
 * mBitmapLaidOut is false.
 */
package com.pelvofen.pixcake.ui.edit.crop.view.cropImage

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.IntRange
import app.crop.animation.CropImageAnimator
import app.crop.animation.CropState
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.crop.view.TransformImageView
import crop.CropParams
import gesture.BoundsCalculator
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import listener.CropBoundsChangeListener
import app.media.LogUtil
import unnamed.BitmapLoader

open class CropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TransformImageView(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "CropImageView"

        /**
         * Default for maxScaleMultiplier, which is passed to calculateScaleBounds; changing it
         * through setMaxScaleMultiplier only affects limits computed afterwards.
         */
        const val INITIAL_MAX_SCALE_MULTIPLIER = 10.0f
        /**
         * Fallback for the XML aspect attributes; a zero component makes readAspectRatioAttributes
         * store a free ratio of 0.
         */
        val DEFAULT_VALUE = 0f
    }

    /**
     * Receives flip, aspect-ratio and crop-rect callbacks from this view; while it is null those
     * notifications are dropped and the view still updates its own state.
     */
    var cropBoundsChangeListener: CropBoundsChangeListener? = null
        set(mCropBoundsChangeListener) {
            field = mCropBoundsChangeListener
        }

    /**
     * Written only by updateScaleLimits; the scale override and zoomIn/zoomOutAtPoint compare
     * against these two values.
     */
    var maxScale = 0f
        private set
    var minScale = 0f
        private set
    private var maxScaleMultiplier = INITIAL_MAX_SCALE_MULTIPLIER
    private var initialScale = 1.0f

    /**
     * Selects both the wrap path (phone when true, pad when false) and whether onDraw clips to
     * imageBounds.
     */
    private var clipToBounds = true

    /**
     * Single holder of the rotation angle, the quarter-turn direction, the flip flags, the target
     * ratio and the even/odd snap scales; the getters below read it directly.
     */
    private val cropState = CropState()
    private val cropCalculator = CropBounds()
    private val animationManager by lazy { createAnimationManager() }
    private val imageLoader = BitmapLoader()

    /**
     * Scratch matrix shared by getCropOverflow and the pad wrap path, which resets it before each
     * use, so neither may run while the other is holding a value in it.
     */
    private val workMatrix = Matrix()
    private val cornerBuffer = FloatArray(4)

    /**
     * Crop frame in canvas coordinates, with padding already subtracted by setCropRect and
     * applyCropRectChange; getCropParams measures the ROI against it.
     */
    private val cropRect by lazy { createCropRect() }

    /**
     * Area the image has to cover: it is the pivot for rotation and zoom, the clip rect in onDraw
     * and the target of the phone wrap; an empty value makes setCropParams rebuild the layout.
     */
    val imageBounds by lazy { createImageBounds() }

    /**
     * The setter is private and only writes cropState; 0 means no fixed ratio, which
     * setTargetAspectRatio replaces with the drawable's own ratio.
     */
    var targetAspectRatio: Float
        get() = cropState.targetAspectRatio
        private set(value) {
            cropState.targetAspectRatio = value
        }

    val rotationAngle: Float get() = cropState.rotationAngle
    /**
     * Quarter-turn index; rotateByQuarterTurns maps 1 to +90, 2 to 180 and 3 to -90, and its
     * parity picks the even or odd snap scale in zoomToMinScale.
     */
    val direction: Int get() = cropState.direction

    fun setImageToWrapCropBounds() {
        setImageToWrapCropBounds(true)
    }

    /**
     * Returns 0 when there is no drawable; otherwise intrinsic width over height, e.g. 4000x3000
     * gives 1.333.
     */
    val sourceAspectRatio: Float
        get() {
            val drawable = getDrawable() ?: return 0f
            val w = drawable.intrinsicWidth
            val h = drawable.intrinsicHeight
            return w.toFloat() / h.toFloat()
        }

    val cropRatioRectF: RectF
        get() = BoundsCalculator.calculateRoiRect(cropRect, imageBounds)

    /**
     * 获取当前图片在画布空间中的实时 RectF 边界。
     * 这是一个每次调用都会计算的动态 Rect。
     */
    val currentImageRectF: RectF
        get() {
            // Works on a copy, so whatever trapToRect does to its argument leaves the parent's
            // corner array untouched; the result is the axis-aligned box around the possibly
            // rotated corners.
            val corners = mCurrentImageCorners.copyOf()

            return BoundsCalculator.trapToRect(corners)
        }

    fun setImageToWrapCropBounds(animate: Boolean) {
        setImageToWrapCropBounds(animate, false)
    }

    fun setImageToWrapCropBounds(
        animate: Boolean, panToFit: Boolean
    ) {
        // Clipping on takes the phone path, which delegates the math to CropBounds; clipping off
        // takes the pad path, which computes its own pan or scale.
        if (isClipToBounds) {
            setImageToWrapCropBoundsPhone(animate, panToFit)
        } else {
            setImageToWrapCropBoundsPad(animate)
        }
    }

    private fun createImageBounds(): RectF {
        return RectF()
    }

    private fun createCropRect(): RectF {
        return RectF()
    }

    private fun createAnimationManager(): CropImageAnimator {
        return CropImageAnimator(cropCalculator)
    }

    /**
     * 按图片原始尺寸计算适配矩阵并应用到图片上
     * @param currWidth 图片宽度
     * @param currHeight 图片高度
     */
    fun resetImageMatrix(currWidth: Float, currHeight: Float) {
        // Replaces the whole matrix, discarding any zoom, rotation or flip; cropState is not reset
        // here, so callers such as resetCropToImage clear it separately.
        val sourceMatrix = cropCalculator.calculateCenterCropMatrix(
            contentWidth = currWidth, contentHeight = currHeight, imageBounds = imageBounds
        )
        mCurrentImageMatrix.set(sourceMatrix)
        imageMatrix = mCurrentImageMatrix
    }

    /**
     * 水平反转（左右翻转）
     */
    fun animateFlipHorizontal() {
        // Stops a running animation first so its frames cannot overwrite the matrix the flip
        // starts from.
        cancelAnimations()
        val drawable = getDrawable() ?: return

        animationManager.animateFlip(
            mCurrentImageMatrix,
            drawable,
            true,
            false,
            { rotationAngle(it) },
            { matrix -> imageMatrix = matrix },
            { cropState.toggleFlipHorizontal() },
            { afterDirectionFlag ->

                // 方向为 1 或 3 时翻转结果取反
                val finalFlag =
                    if (cropState.direction == 0 || cropState.direction == 2) afterDirectionFlag
                    else !afterDirectionFlag

                // 实时通知外部更新 UI 显示
                cropBoundsChangeListener?.onFlipDirectionChanged(finalFlag)
            })
    }

    // =========================================================================
    // 1. 入口：应用参数 (Entry Point)
    // =========================================================================

    /**
     * 应用裁剪参数中的翻转与旋转
     * 流程：重设比例 -> 应用翻转 -> 90 度旋转 -> 剩余角度旋转
     */
    fun applyFlipAndRotation(cropParams: CropParams) {
        // 重新设定当前比例
        setTargetAspectRatio(targetAspectRatio, true, 0)

        // 翻转
        if (cropParams.isFlipHorizontal) {
            // The flips run before any quarter turn, so they mirror the image in its unrotated
            // frame, and each call starts by cancelling the animation before it.
            LogUtil.debug(TAG, "setCropParams: flipHorizontal")
            animateFlipHorizontal()
        }
        // The two flags are checked independently; when both are set the image is mirrored on both
        // axes, which equals a 180° turn of the pixels.
        if (cropParams.isFlipVertical) {
            LogUtil.debug(TAG, "setCropParams: FlipVertical")
            animateFlipVertical()
        }
        //旋转（完整的 90 度转向，驱动 DirectionIndex 变化）
        rotateByQuarterTurns(cropParams.direction)
        // 3.剩余角度细调（如 5 度，不驱动 DirectionIndex）
        applyRemainderRotation(cropParams.angle, cropParams.direction)
    }

    /**
     * 步骤 2: 旋转 (Rotation)
     * 根据预设的方向索引将图片还原到目标方位
     */
    fun rotateByQuarterTurns(directionIndex: Int) {
        // Any index other than 1, 2 or 3 leaves the image unrotated. Each step is not animated.
        // For 2, the first call swaps the ratio before rotating and the second swaps it
        // afterwards, so a 1.5 ratio goes 1.5 → 0.667 → 1.5 and ends unchanged, as a 180° turn
        // should.
        when (directionIndex) {
            1 -> rotateImageWithAnimation(
                90f, false, noApplyTrans = true, immediately = true
            )

            2 -> {
                rotateImageWithAnimation(
                    90f, false, noApplyTrans = false, immediately = false
                )
                rotateImageWithAnimation(
                    90f, false, noApplyTrans = true, immediately = true
                )
            }

            3 -> rotateImageWithAnimation(
                -90f, false, noApplyTrans = true, immediately = true
            )
        }
    }

    // =========================================================================
    // 3. 剩余旋转：处理 5° 等细微角度调整
    // =========================================================================

    /**
     * 处理不足 90 度的剩余旋转角度
     */
    fun applyRemainderRotation(
        targetAngle: Float, directionIndex: Int
    ) {
        // A target of exactly 0 skips the step even when directionIndex is non-zero.
        if (targetAngle == 0f) return
        // 减去 90 度整数倍后的剩余角度
        val remainder = targetAngle - (directionIndex * 90f)
        if (abs(remainder) > 0.01f) { // 保证绝对值 > 0.01 度才旋转
            LogUtil.debug(TAG, "setCropParams: applying remainder rotation: $remainder")
            // rotateImage adds to the stored angle and rotates the matrix immediately, without
            // animation and without changing the direction or the ratio.
            rotateImage(remainder)
        }
    }

    /**
     * 垂直反转（上下翻转）
     */
    fun animateFlipVertical() {
        // Same sequence as animateFlipHorizontal, with the horizontal argument false and the
        // vertical flag toggled.
        cancelAnimations()
        val drawable = getDrawable() ?: return

        animationManager.animateFlip(
            mCurrentImageMatrix,
            drawable,
            false,
            false,
            { rotationAngle(it) },
            { matrix -> imageMatrix = matrix },
            { cropState.toggleFlipVertical() },
            { afterDirectionFlag ->
                val finalFlag =
                    if (cropState.direction == 0 || cropState.direction == 2) afterDirectionFlag
                    else !afterDirectionFlag
                // Uses the same inversion for directions 1 and 3 as the horizontal flip.
                cropBoundsChangeListener?.onFlipDirectionChanged(finalFlag)
            })
    }

    fun calculateBothDirectionScales(w: Float, h: Float) {
        // The even-direction snap scale is simply currentScale at the moment of this call; only
        // the odd-direction value is computed.
        cropState.mInitialScaleEven = currentScale
        // 宽高互换后计算目标区域
        val targetRect = RectF()
        // Builds a rect with the swapped aspect h/w fitted in the view. Example: w=4000, h=3000 in
        // a 1080x1920 view gives ratio 0.75 and height 1440, so the rect is (0,240,1080,1680).
        val ratio = h / w
        val cropHeight = (mThisWidth / ratio).toInt()
        if (cropHeight > mThisHeight) {
            val cropWidth = (mThisHeight * ratio).toInt()
            val x = (mThisWidth - cropWidth) / 2
            targetRect.set(x.toFloat(), 0f, (cropWidth + x).toFloat(), mThisHeight.toFloat())
        } else {
            val y = (mThisHeight - cropHeight) / 2
            targetRect.set(0f, y.toFloat(), mThisWidth.toFloat(), (cropHeight + y).toFloat())
        }

        // The content size is passed swapped (h as width, w as height) so the limits match the
        // image after a quarter turn; only minScale is kept, as the odd snap scale.
        val scales = cropCalculator.calculateScaleBounds(
            cropWidth = h,
            cropHeight = w,
            imageBounds = targetRect,
            maxScaleMultiplier = maxScaleMultiplier
        )
        cropState.mInitialScaleOdd = scales.minScale // 竖向简单点，直接复用横向图处理算法

        LogUtil.debug(
            TAG,
            "calculateBothDirectionScales: even=${cropState.mInitialScaleEven}, odd=${cropState.mInitialScaleOdd} initialScale=$initialScale"
        )
    }

    fun updateCropRectFromAspectRatio() {
        // Fits the largest rect of targetAspectRatio centred in the view, truncated to whole
        // pixels. For 1080x1920: ratio 1.5 gives height 720 and rect (0,600,1080,1320); ratio 0.4
        // gives height 2700 > 1920, so width 768 and rect (156,0,924,1920). A ratio of 0 gives an
        // Infinity height, which toInt turns into Int.MAX_VALUE, so the width branch runs with
        // width 0.
        val cropHeight = (mThisWidth / targetAspectRatio).toInt()
        if (cropHeight > mThisHeight) {
            val cropWidth = (mThisHeight * targetAspectRatio).toInt()
            val left = (mThisWidth - cropWidth) / 2
            cropRect.set(
                left.toFloat(),
                0f,
                (cropWidth + left).toFloat(),
                mThisHeight.toFloat()
            )
        } else {
            val top = (mThisHeight - cropHeight) / 2
            cropRect.set(
                0f,
                top.toFloat(),
                mThisWidth.toFloat(),
                (cropHeight + top).toFloat()
            )
        }
    }

    /**
     * 计算裁剪框相对于旋转后图片的溢出边距。
     * 结果最终旋转回当前角度的坐标系。
     */
    fun getCropOverflow(): FloatArray {
        // 获取当前逆旋转（将图片还原到 0 度进行边界对比）
        workMatrix.reset()
        // setRotate without a pivot rotates about the origin; since both corner sets get the same
        // rotation, their relative position is unchanged, and axis-aligned edges can be compared
        // in the image's unrotated frame.
        workMatrix.setRotate(-currentAngle)

        val imgCorners = mCurrentImageCorners.copyOf()
        val cropCorners = BoundsCalculator.getCornersFromRect(cropRect)

        // 原地旋转映射
        workMatrix.mapPoints(imgCorners)
        workMatrix.mapPoints(cropCorners)

        val rImg = BoundsCalculator.trapToRect(imgCorners)
        val rCrop = BoundsCalculator.trapToRect(cropCorners)

        // 判定各边的边距
        val left = rImg.left - rCrop.left
        // A positive left/top value or a negative right/bottom value means the image edge sits
        // inside the crop frame by that many pixels. Example at 0°: image left 100 and crop left
        // 80 give 20, so the image must move 20 left to cover it.
        val top = rImg.top - rCrop.top
        val right = rImg.right - rCrop.right
        val bottom = rImg.bottom - rCrop.bottom

        // 返回结果数组
        val result = floatArrayOf(
            if (left > 0) left else 0f,
            if (top > 0) top else 0f,
            if (right < 0) right else 0f,
            if (bottom < 0) bottom else 0f
        )

        // 重置后按当前角度旋转回去
        workMatrix.reset()
        // The four values are mapped as two points, (left, top) and (right, bottom); with a pure
        // rotation about the origin this turns the offsets back into screen-space vectors.
        workMatrix.setRotate(currentAngle)

        // 直接原地映射
        workMatrix.mapPoints(result)

        return result
    }

    /**
     * 从绑定的 Drawable 获取真实的图片尺寸更新缩放限制。
     */
    fun updateBoundsFromDrawable() {
        // Without a drawable the old limits stay in place.
        val drawable = getDrawable() ?: return
        updateScaleLimits(
            currWidth = drawable.intrinsicWidth.toFloat(),
            currHeight = drawable.intrinsicHeight.toFloat()
        )
    }

    /**
     * 计算裁剪限制边界
     */
    fun updateScaleLimits(currWidth: Float, currHeight: Float) {
        // The drawable's size is passed under the cropWidth/cropHeight names. The current
        // imageBounds and maxScaleMultiplier go into the result, so this must run again after
        // either of them changes, as setImageBounds does.
        val scales = cropCalculator.calculateScaleBounds(
            cropWidth = currWidth,
            cropHeight = currHeight,
            imageBounds = imageBounds,
            maxScaleMultiplier = maxScaleMultiplier
        )
        minScale = scales.minScale
        maxScale = scales.maxScale

    }

    fun swapAspectRatio(currentAngle: Float) {
        // A free ratio of 0 is first replaced by the drawable's ratio (0 when its height is 0,
        // which makes the method return), then inverted. Example: 4000x3000 gives 1.333, so 0.75
        // is sent with direction code 1 for a positive angle. These codes (1 clockwise, 2
        // counterclockwise) are listener codes, not cropState.direction values.
        var roiRatio =
            if (targetAspectRatio == 0f) (if (getDrawable().intrinsicHeight == 0) 0f else getDrawable().intrinsicWidth.toFloat() / getDrawable().intrinsicHeight.toFloat()) else targetAspectRatio
        if (roiRatio == 0f) return

        roiRatio = 1f / roiRatio

        setTargetAspectRatio(
            roiRatio,
            true,
            direction = when {
                currentAngle > 0 -> 1 // clockwise
                currentAngle < 0 -> 2 // ccw
                else -> 0
            }
        )
    }

    fun cancelAnimations() {
        // Called before most matrix changes so an animation still in progress cannot write stale
        // frames over the new state.
        animationManager.cancelAnimations(this)
    }

    /**
     * 校验裁剪参数是否有效
     * @return true 表示校验通过，可以继续执行；false 表示中断执行
     */
    fun isCropParamsValid(cropParams: CropParams?): Boolean {

        // setCropParams relies on this check before it dereferences cropParams with !!.
        if (cropParams != null && getDrawable() != null && mBitmapLaidOut) {
            return true
        }
        LogUtil.info(TAG, "setCropParams: Invalid parameters or state")
        return false
    }

    /**
     * 重置所有裁剪相关的内部状态
     */
    fun resetCropState() {
        // Clearing the drawable and both flags makes drawable- and layout-guarded methods return
        // early. Emptying imageBounds turns off clipping in onDraw and makes the next
        // setCropParams rebuild the layout; cropRect is left as is until initCropLayout runs.
        setImageDrawable(null)
        mBitmapDecoded = false
        mBitmapLaidOut = false
        imageBounds.setEmpty()


        targetAspectRatio = 0f

        mCurrentImageMatrix.reset()
        resetFlip()
        resetRotation()
    }

    fun animateScale(
        centerX: Float, centerY: Float, targetScale: Float, guaranteedDuration: Long
    ) {
        // targetScale is an absolute scale. Each frame goes through zoomInAtPoint, which ignores
        // values above maxScale, and the end callback runs the animated wrap so the image covers
        // the crop area again.
        animationManager.animateScale(
            view = this,
            centerX = centerX,
            centerY = centerY,
            targetScale = targetScale,
            duration = guaranteedDuration,
            maxScale = maxScale,
            getCurrentScale = { currentScale },
            onScaleUpdate = { toScale, cX, cY -> this@CropImageView.zoomInAtPoint(toScale, cX, cY) },
            onAnimationComplete = { this@CropImageView.setImageToWrapCropBounds() })
    }

    fun initCropLayout() {
        // The order matters: cropRect comes from the ratio, imageBounds copies cropRect, and both
        // the limits and the matrix read imageBounds. Example: 4000x3000 in 1080x1920 gives ratio
        // 1.333 and cropRect (0,555,1080,1365).
        val drawable = getDrawable() ?: return
        val w = drawable.intrinsicWidth.toFloat()
        val h = drawable.intrinsicHeight.toFloat()
        targetAspectRatio = w / h
        // 1. 初始化矩阵与裁剪框
        updateCropRectFromAspectRatio()
        imageBounds.set(cropRect)

        // 2. 计算缩放限制
        updateScaleLimits(w, h)

        // 3. 初始化图片矩阵（缩放与位置）
        resetImageMatrix(w, h)

    }


    val isClipToBounds: Boolean
        get() = clipToBounds

    val isFlipHorizontal: Boolean
        get() = cropState.isFlipHorizontal

    val isFlipVertical: Boolean
        get() = cropState.isFlipVertical

    fun zoomInAtCenter(width: Float) {
        // The width argument is used as the absolute target scale, and the pivot is the centre of
        // imageBounds.
        zoomInAtPoint(width, imageBounds.centerX(), imageBounds.centerY())
    }

    /**
     * Tests the parent's live corner array against imageBounds at the current angle; the phone
     * wrap treats true as nothing left to fix.
     */
    fun isImageInsideCrop(): Boolean {
        // 直接检查当前旋转状态下，图片角点是否都在剪裁框内
        return isCornersInsideCrop(mCurrentImageCorners)
    }

    fun zoomInAtPoint(width: Float, centerX: Float, centerY: Float) {
        // Turns an absolute target into a factor for the limited scale override. Example: current
        // 2, target 3, max 10 gives a factor of 1.5. A smaller target still passes here, and the
        // override then applies the minScale check.
        if (width <= maxScale) {
            scale(
                width / currentScale, centerX, centerY
            )
        }
    }

    fun isCornersInsideCrop(imageCorners: FloatArray): Boolean {
        // Takes a corner array as a parameter so callers can test corners they have not applied
        // yet; the pad path checks a translated copy this way.
        return cropCalculator.isCropInsideImage(
            imageCorners = imageCorners,
            cropRect = imageBounds,
            currentAngle = currentAngle
        )
    }

    /**
     * The deltaScale parameter is an absolute target: current 2 with 2.5 gives a factor of 1.25
     * passed straight to the parent, so the phone wrap can reach a scale outside
     * minScale/maxScale.
     */
    fun scaleImageWithoutLimit(deltaScale: Float, px: Float, py: Float) {
        // 直接调用 TransformImageView 最底层的基础逻辑
        // 注意：不要在这里写 if (deltaScale > 1 && currentScale * deltaScale <= maxScale)
        // 直接让它发生缩放
        super.scale(deltaScale / currentScale, px, py)
    }

    fun loadImageModel(model: Any) {
        // Reset first so a previous image's matrix, bounds and rotation cannot carry over to the
        // new bitmap.
        resetCropState()

        imageLoader.load(
            imageView = this,
            model = model,
            maxBitmapSize = maxBitmapSize,
            callback = object : BitmapLoader.LoadCallback {
                override fun onCleared() {
                    LogUtil.info(TAG, "setBitmap: onCleared")
                }

                // mBitmapDecoded is set only on success, before the bitmap is handed to the
                // ImageView.
                override fun onLoaded(bitmap: Bitmap) {
                    // 只有加载器成功，我们才更新状态和 UI
                    mBitmapDecoded = true
                    // 这标志着“图片到位”的信号
                    setImageBitmap(bitmap)
                }

                override fun onFailure(e: Exception) {
                    // On failure the view stays in the reset state with no drawable, so
                    // drawable-guarded methods remain no-ops.
                    mTransformImageListener?.onLoadFailed(e)
                }
            })
    }



    fun zoomOutAtCenter(width: Float) {
        zoomOutAtPoint(width, imageBounds.centerX(), imageBounds.centerY())
    }

    fun zoomOutAtPoint(width: Float, centerX: Float, centerY: Float) {
        // Target scales below minScale are ignored, mirroring the maxScale check in zoomInAtPoint.
        if (width >= minScale) {
            scale(width / currentScale, centerX, centerY)
        }
    }

    /**
     * Ignores the matrix argument and returns the angle accumulated in cropState, so every call
     * that passes mCurrentImageMatrix gets the tracked value.
     */
    override fun rotationAngle(matrix: Matrix): Float {
        return cropState.rotationAngle
    }

    /**
     * 裁剪框调整的核心执行（Center Fit 模式）
     * @param newCropRect 新的裁剪框（基于整个 View 容器）
     * @param oldCropRect 拖动开始前的裁剪框（画面空间坐标）
     */
    fun applyCropRectChange(newCropRect: RectF, oldCropRect: RectF) {
        val drawable = getDrawable() ?: return

        // 1. 计算新比例并更新状态 (如果比例发生变化，通知外部 UI)
        val newRoiRatio = newCropRect.width() / newCropRect.height()
        // Float.compareTo is used for the comparison; a ratio change notifies the listener here
        // and again at the end of the method, so the listener receives it twice.
        if (targetAspectRatio.compareTo(newRoiRatio) != 0) {
            targetAspectRatio = newRoiRatio
            notifyAspectRatioChanged(targetAspectRatio)
        }

        // 2. 更新自由拖动框 cropRect (减去 padding 映射到 Canvas 坐标系)
        cropRect.set(
            newCropRect.left - paddingLeft,
            newCropRect.top - paddingTop,
            newCropRect.right - paddingRight,
            newCropRect.bottom - paddingBottom
        )

        // 3. 数学核心：求解选区在图片像素坐标系中的真实包围盒
        // 计算当前矩阵的逆矩阵（无法逆运算则终止）
        val invertMatrix = Matrix(mCurrentImageMatrix)
        val inverse = Matrix()
        // A matrix that cannot be inverted ends the method, but the ratio and cropRect above have
        // already been updated.
        if (!invertMatrix.invert(inverse)) return

        // 将原框的四个角从 View 坐标系映射回图片像素坐标系（排除旋转和缩放影响）
        val l = oldCropRect.left
        val t = oldCropRect.top
        val r = oldCropRect.right
        val b = oldCropRect.bottom

        // The corners of the old frame are mapped back to drawable pixels; under rotation they
        // form a tilted quad, hence the bounding box built below.
        val points = floatArrayOf(l, t, r, t, r, b, l, b)
        inverse.mapPoints(points)

        // 建立内容包围盒 (contentRect)
        val contentRect = RectF()
        contentRect.set(points[0], points[1], points[0], points[1])
        for (i in 2 until 8 step 2) {
            contentRect.union(points[i], points[i + 1])
        }
        // Guards the two divisions below against a collapsed box.
        if (contentRect.width() == 0f || contentRect.height() == 0f) return

        // 4. 计算居中缩放因子
        // 确保新选区在各轴上都完全包裹住这部分真实像素
        val scale = min(
            newCropRect.width() / contentRect.width(),
            newCropRect.height() / contentRect.height()
        )

        // 5. 构建组合变换矩阵：仅作用于图片自身，模拟旋转+翻转后的居中缩放行为
        val finalMatrix = Matrix()
        // 变换中心：以图片本身的数学中心为基准，不随外部 ImageView 的大小改变而漂移
        val centerPoint = floatArrayOf(
            drawable.intrinsicWidth / 2f, drawable.intrinsicHeight / 2f
        )

        // A. 基础缩放：围绕中心原地放大
        finalMatrix.setScale(scale, scale, centerPoint[0], centerPoint[1])
        // B. 翻转补偿：如果图片当前处于镜像状态，补充翻转逻辑
        if (isFlipHorizontal) finalMatrix.postScale(
            -1f, 1f, centerPoint[0], centerPoint[1]
        )
        if (isFlipVertical) finalMatrix.postScale(1f, -1f, centerPoint[0], centerPoint[1])
        // C. 旋转补偿：将图片调整回目标旋转角度
        finalMatrix.postRotate(rotationAngle(mCurrentImageMatrix), centerPoint[0], centerPoint[1])

        // 6. 最终归位：将“内容中心”平移至“新选区中心”
        val filledPoint = floatArrayOf(contentRect.centerX(), contentRect.centerY())
        val targetCenter = FloatArray(2)
        // Maps where the content centre lands under the new matrix; the translation below moves it
        // onto the centre of newCropRect.
        finalMatrix.mapPoints(targetCenter, filledPoint)

        finalMatrix.postTranslate(
            newCropRect.centerX() - targetCenter[0], newCropRect.centerY() - targetCenter[1]
        )

        // 7. 应用结果并同步 UI
        mCurrentImageMatrix.set(finalMatrix)
        imageMatrix = mCurrentImageMatrix
        // Recomputes the limits from the drawable; imageBounds is not changed by this method.
        updateBoundsFromDrawable()
        notifyAspectRatioChanged(targetAspectRatio)
    }


    fun notifyAspectRatioChanged(targetAspectRatio: Float) {
        // Always reports animate false and direction 0.
        cropBoundsChangeListener?.onAspectRatioChanged(targetAspectRatio, false, 0)
    }

    /**
     * 生成当前裁剪参数（ROI、角度、翻转、方向与比例）
     */
    fun getCropParams(): CropParams {
        // Any running animation is stopped before the corners and angle are read.
        cancelAnimations()
        val angle = this.rotationAngle
        val corners = mCurrentImageCorners.copyOf()
        val currentExtendImageRect = BoundsCalculator.trapToRect(corners)
        val targetRectF = RectF(cropRect)
        // A ratio close to 1 forces the frame to an exact square. The value stored in the rotation
        // field is the target ratio, or 1.0 for a square, and restoreCropRect reads it back as a
        // ratio.
        val isSquare = BoundsCalculator.isSquareRatio(targetAspectRatio, 1.0f)
        if (isSquare) {
            BoundsCalculator.correctRectToSquare(targetRectF)
            LogUtil.debug(
                TAG,
                "getCropParams correctRectAaSquare: ${targetRectF.height()}x${targetRectF.width()}"
            )
        }
        // The ROI is measured against the box around the image corners; restoreCropRect does the
        // reverse mapping with toImageRect.
        val roi = BoundsCalculator.calculateRoiRect(targetRectF, currentExtendImageRect)
        LogUtil.debug(TAG, "getCropParams roi: ${roi.width()}x${roi.height()},roi: $roi")
        // The Boolean result only decides whether the error is logged; roi is used afterwards
        // either way.
        if (BoundsCalculator.correctRoiNearZero(roi)) {
            LogUtil.error(
                TAG,
                "getCropParams  correctRoiNearZero roi:  ${roi.width()}x${roi.height()},roi: $roi"
            )
        }
        LogUtil.debug(
            TAG,
            "getCropParams currentExtendImageRect: ${currentExtendImageRect.width()}x${currentExtendImageRect.height()} ratio: ${currentExtendImageRect.width() / currentExtendImageRect.height()}"
        )
        LogUtil.debug(
            TAG,
            "getCropParams targetRectF: ${targetRectF.width()}x${targetRectF.height()} ratio: ${targetRectF.width() / targetRectF.height()}"
        )
        LogUtil.debug(TAG, "getCropParams direction: $direction")
        val cropParams = CropParams(roi!!, angle, isFlipHorizontal, isFlipVertical, direction)
        cropParams.rotation = if (!isSquare) targetAspectRatio else 1.0f
        return cropParams
    }

    /**
     * This method rotates the current Bitmap on the specified angle relative to the current one.
     *
     * @param deltaAngle - the angle (in degrees) on which the Bitmap should be rotated
     */
    fun rotateImage(deltaAngle: Float) {
        // The stored angle is updated before the matrix turns about the centre of imageBounds. No
        // animation runs, and the direction and ratio are not changed. Example: rotateImageTo(30)
        // from 10 calls rotateImage(20).
        setRotationAngle(deltaAngle)
        rotate(
            deltaAngle, imageBounds.centerX(), imageBounds.centerY()
        )
    }

    override fun onImageLaidOut() {
        super.onImageLaidOut()
        LogUtil.debug(TAG, "onImageLaidOut")
        // Without a drawable the crop layout stays uninitialised; otherwise the layout is built,
        // then the ratio is announced as animated with direction 0, then the scale and angle are
        // reported.
        if (getDrawable() == null) return
        initCropLayout()
        initialScale = currentScale
        cropBoundsChangeListener?.onAspectRatioChanged(targetAspectRatio, true, 0)
        mTransformImageListener?.let {
            it.onScaleChanged(currentScale)
            it.onRotationChanged(currentAngle)
        }
    }

    /**
     * This method rotates the current Bitmap to the specified angle.
     *
     * @param angleDegrees - the angle (in degrees) on which the Bitmap should be rotated
     */
    fun rotateImageTo(angleDegrees: Float) {
        rotateImage(angleDegrees - rotationAngle)
    }

    fun readAspectRatioAttributes(a: TypedArray) {
        // abs makes negative attribute values act as positive. Example: 16 and 9 give 1.778. The
        // private setter writes cropState only, so no listener is called.
        val aspectRatioX = abs(
            a.getFloat(
                R.styleable.crop_cropView_crop_aspect_ratio_x, DEFAULT_VALUE
            )
        )
        val aspectRatioY = abs(
            a.getFloat(
                R.styleable.crop_cropView_crop_aspect_ratio_y, DEFAULT_VALUE
            )
        )
        if (aspectRatioX == 0f || aspectRatioY == 0f) {
            targetAspectRatio = 0f
        } else {
            targetAspectRatio = aspectRatioX / aspectRatioY
        }
    }

    override fun scale(deltaScale: Float, px: Float, py: Float) {
        // A factor of exactly 1 does nothing, and a step past a limit is dropped, not clamped.
        // Example: current 9, max 10, factor 1.2 gives 10.8, so the image keeps scale 9.
        if (deltaScale > 1 && currentScale * deltaScale <= maxScale) {
            super.scale(deltaScale, px, py)
        } else if (deltaScale < 1 && currentScale * deltaScale >= minScale) {
            super.scale(deltaScale, px, py)
        }
    }

    /**
     * 记录旋转方向（true 表示顺时针）
     */
    fun setDirectionFlag(isClockwise: Boolean) {
        // The rotation end callback passes finalAngle > 0, so a final angle of 0 is recorded as
        // counterclockwise.
        cropState.rotate(isClockwise)
    }

    /**
     * Updates the current rotation angle with the new value.
     */
    fun setRotationAngle(deltaAngle: Float) {
        // Adds deltaAngle to the stored angle instead of replacing it; rotateImage and the
        // rotation end callback both depend on this accumulation.
        cropState.addRotation(deltaAngle)
    }

    /**
     * 重置翻转状态
     */
    fun resetFlip() {
        cropState.resetFlip()
    }

    /**
     * 重置旋转状态
     */
    fun resetRotation() {
        cropState.resetRotation()
    }

    // =========================================================================
    // 1. 基础入口与同步逻辑
    // =========================================================================

    /**
     * 重置操作：将图片物理归位并同步所有 UI 回调
     */
    fun resetCropToImage() {
        // The wrap runs after the matrix reset but before cropState is cleared, so it still sees
        // the old flip and rotation state.
        if (!mBitmapLaidOut) return
        cancelAnimations()

        // 1. 物理归位：重置矩阵
        getDrawable()?.let {
            resetImageMatrix(it.intrinsicWidth.toFloat(), it.intrinsicHeight.toFloat())
        }
        // 2. 恢复形变：重置翻转和旋转状态
        setImageToWrapCropBounds()
        cropState.resetFlip()
        cropState.resetRotation()
        // 3. 通知外部当前缩放比例与角度
        mTransformImageListener?.onScaleChanged(currentScale)
        mTransformImageListener?.onRotationChanged(currentAngle)
    }

    override fun onDraw(canvas: Canvas) {
        // Draws without clipping in pad mode or before imageBounds is set.
        if (!clipToBounds || imageBounds.isEmpty) {
            super.onDraw(canvas)
            return
        }
        // 注意：Pad 模式下 mImageBounds 和 mCropRect 应该是相同的。
        val save = canvas.save()
        canvas.clipRect(imageBounds)
        try {
            super.onDraw(canvas)
        } finally {
            // restoreToCount sits in finally, so an exception thrown while drawing does not leave
            // the canvas clipped.
            canvas.restoreToCount(save)
        }
    }

    fun rotateBackToZero() {
        if (!mBitmapLaidOut) return
        cancelAnimations()

        // 1. 记录并完全抹除当前的累计旋转量
        val currentAngle = rotationAngle(mCurrentImageMatrix)
        // Adding the negative angle brings the stored angle to 0 (e.g. 37 + (-37)) and turns the
        // matrix back; resetRotation then clears the rotation state in cropState.
        rotateImage(-currentAngle)
        resetRotation()

        // 2. 物理回弹：将图片再次“拉回并填满”目标裁剪框
        setImageToWrapCropBounds()

        // 3. 通知外部旋转角度变化
        mTransformImageListener?.onRotationChanged(this.currentAngle)
    }


    /**
     * 第一阶段：恢复物理环境
     * 主要是将保存的矩阵应用到 ImageView 上，并处理基础的画面居中
     */
    fun restoreCropState(p: CropParams) {

        // The current matrix is pushed to the ImageView first, then a non-animated wrap runs with
        // panToFit true, which skips the already-inside early return, before the ROI is mapped.
        imageMatrix = mCurrentImageMatrix

        setImageToWrapCropBounds(false, true)
        val roi = p.roi
        val rotation = p.rotation
        // 3. 数据恢复：ROI 选框本身的数学还原
        if (!roi.isEmpty) {
            // Image 坐标 -> ROI 坐标
            restoreCropRect(roi, rotation)
        }
    }

    /**
     * 恢复裁剪框像素矩阵
     */
    fun restoreCropRect(roi: RectF, rotation: Float) {
        //1. goingBackCurrentImageRect 计算当前图片应用了“缩放”和“平移”后的位置矩形。
        val cloneImgCorners = mCurrentImageCorners.copyOf()
        val goingBackCurrentImageRect = BoundsCalculator.trapToRect(cloneImgCorners)
        //2. 将 ROI 映射到当前图片矩形上，比如图片平移到了 (100, 0)，裁剪区域就在 (100, 0) 的位置。
        val goingBackRoiRect = cropCalculator.toImageRect(roi, goingBackCurrentImageRect!!)

        if (BoundsCalculator.isSquareRatio(rotation, 1.0f)) {
            BoundsCalculator.correctRectToSquare(goingBackRoiRect)
            LogUtil.debug(
                TAG,
                "restoreCropRectFromRoi correctRectAaSquare: ${goingBackRoiRect.height()}x${goingBackRoiRect.width()}"
            )
        }
        cropRect.set(goingBackRoiRect)
        // A positive stored value is used as the ratio; otherwise the ratio is taken from the
        // restored rect. The listener receives the rect first and the ratio second.
        if (rotation > 0) {
            targetAspectRatio = rotation
        } else {
            targetAspectRatio = cropRect.width() / cropRect.height()
        }
        cropBoundsChangeListener?.onCropRectChanged(cropRect)
        cropBoundsChangeListener?.onTargetAspectRatioChanged(targetAspectRatio)
    }

    /**
     * 获取方向对应的最小缩放限制，缩回来使图片填满裁剪框
     */
    fun zoomToMinScale(animate: Boolean) {
        if (!mBitmapLaidOut) return
        cancelAnimations()
        // 1. 动态决策目标缩放：
        val isEvenDir = cropState.direction % 2 == 0
        val snapScale = if (isEvenDir) cropState.mInitialScaleEven else cropState.mInitialScaleOdd

        // 如果存储的 snapScale 不大于 0，则回退到物理最小缩放
        val targetScale =
            if (snapScale > 0f) snapScale else this@CropImageView.minScale

        // 2. 静默执行缩放：将图片拉回到刚好填满根据比例确定的裁剪框的位置。
        val deltaScale = targetScale / currentScale
        this@CropImageView.scale(
            deltaScale,
            imageBounds.centerX(),
            imageBounds.centerY()
        )

        // 3. 执行位移回弹，确保图片不会露出裁剪框外的边缘。
        this@CropImageView.setImageToWrapCropBounds(animate)

        // Reports currentScale after the wrap call; with animate true the animation may still be
        // changing it.
        this@CropImageView.mTransformImageListener?.onScaleChanged(currentScale)
    }

    fun setClipIoImageBounds(clip: Boolean) {
        // Also switches setImageToWrapCropBounds between the phone and pad paths; postInvalidate
        // can be called from any thread.
        clipToBounds = clip
        postInvalidate()
    }

    fun setMaxScaleMultiplier(maxScaleMultiplier: Float) {
        // No limits are recomputed here; the new value is used by the next updateScaleLimits or
        // calculateBothDirectionScales.
        this.maxScaleMultiplier = maxScaleMultiplier
    }

    fun setCropParams(cropParams: CropParams?) {
        LogUtil.debug(TAG, "setCropParams: $cropParams")

        if (!isCropParamsValid(cropParams)) return
        LogUtil.debug(
            TAG,
            "setCropParams mImageBounds: ${imageBounds.width()} ${imageBounds.height()}"
        )

        cancelAnimations()

        // An empty imageBounds after resetCropState means onImageLaidOut has not built the layout
        // for this drawable, so it is built here before the replay.
        if (imageBounds.isEmpty) {
            // 2. 复刻 onImageLaidOut 中的初始化逻辑
            initCropLayout()

            // 4. 重新设定长宽比
            setTargetAspectRatio(
                targetAspectRatio, animate = true, direction = 0
            )
        }

        /**
         * 应用翻转和旋转 — 处理所有方向变换，包括90°的整数倍旋转和镜像
         */
        applyFlipAndRotation(cropParams!!)

        // Runs after the flips and rotations so the ROI is mapped onto the image in its final
        // orientation.
        restoreCropState(cropParams)
        mTransformImageListener?.onScaleChanged(currentScale)
        mTransformImageListener?.onRotationChanged(currentAngle)
    }

    /**
     * 设置裁剪框（减去 padding 映射到 Canvas 坐标系）
     */
    fun setCropRect(cropRect: RectF) {
        // 1. 记录比例
        targetAspectRatio = cropRect.width() / cropRect.height()
        // The ratio above is taken from the incoming rect before padding is subtracted. No
        // listener is called and no wrap runs here.
        LogUtil.warn(TAG, "setCropRect$cropRect")
        LogUtil.warn(TAG, "setCropRect mTargetAspectRatio$targetAspectRatio")

        // 更新当前裁剪区域
        this.cropRect.set(
            cropRect.left - paddingLeft,
            cropRect.top - paddingTop,
            cropRect.right - paddingRight,
            cropRect.bottom - paddingBottom
        )

        // Pad 模式同步
        if (!isClipToBounds) {
            // In pad mode the image must cover exactly the crop frame, so imageBounds follows
            // cropRect.
            imageBounds.set(this.cropRect)
            LogUtil.warn(TAG,"setCropRect: pad mode, sync mImageBounds with mCropRect")

        }
    }

    /**
     * 设置图片边界：告诉裁剪器图片在当前布局中占据的实际位置
     * 通常在 Bitmap 加载完成 或 ImageView 约束发生变化时调用。
     */
    fun setImageBounds(imageBounds: RectF) {
        // The padding is subtracted, then the limits are recomputed for the new bounds, and only
        // then does the animated wrap run, because it reads both the bounds and the limits.
        LogUtil.debug(TAG,
            "onImageBoundsUpdated width${imageBounds.width()}height${imageBounds.height()}rect$imageBounds"
        )
        // 1. 记录新的图片边界（用于对齐检测和平移基准）
        this.imageBounds.set(
            imageBounds.left - paddingLeft,
            imageBounds.top - paddingTop,
            imageBounds.right - paddingRight,
            imageBounds.bottom - paddingBottom
        )
        // 2. 更新最大/最小缩放限制（由于画布基准变了，缩放限制需要重算）
        updateBoundsFromDrawable()
        // 3. 执行图片对齐（确保 cropRect 完全映射在 mImageBounds 内部）
        setImageToWrapCropBounds()

    }

    fun setImageToWrapCropBoundsAnimDuration(@IntRange(from = 100) duration: Long) {
        // @IntRange is a lint check only; at runtime any duration is passed to the animator.
        animationManager.setAnimationDuration(duration)
    }

    fun setImageToWrapCropBoundsPad(animate: Boolean) {
        val currentX = mCurrentImageCenter[0]
        val currentY = mCurrentImageCenter[1]
        // Captures the scale before any movement; it shadows the property for the rest of the
        // method.
        val currentScale = this.currentScale

        //目标是让矩形中心和裁剪框中心重合
        var deltaX = cropRect.centerX() - currentX
        var deltaY = cropRect.centerY() - currentY
        var deltaScale = 0f

        // 1. 位移回弹计算
        workMatrix.reset()
        workMatrix.setTranslate(deltaX, deltaY)

        val finalCorners = mCurrentImageCorners.copyOf()
        workMatrix.mapPoints(finalCorners)
        // Tests corners translated to centre the image on cropRect; true selects a minimal pan,
        // false selects a scale-up.
        val imgInside = isCornersInsideCrop(finalCorners)

        if (imgInside) {

            // 1. 获取画面四边的溢出量
            val checkFilterCoverArray = getCropOverflow()

            // 这里的 FloatArray(4) 顺序是：[leftOverflow, topOverflow, rightOverflow, bottomOverflow]
            // 计算最小平移量：让画面内容的边缘贴住那个溢出量，实现最小平移
            deltaX = -(checkFilterCoverArray[0] + checkFilterCoverArray[2])
            deltaY = -(checkFilterCoverArray[1] + checkFilterCoverArray[3])
        } else {
            // 2. 缩放
            // 计算一个“安全缩放比例”，确保在旋转状态下裁剪框依然能完全填满屏幕

            // 获取当前旋转状态下的裁剪框大小（即使角度不是 0 也能填满）
            val rect = RectF(cropRect)
            // 模拟旋转，将裁剪框映射到图片内容坐标系
            workMatrix.reset()
            workMatrix.setRotate(currentAngle)
            // mapRect gives the bounding box of the rotated frame, which the image must exceed on
            // both axes.
            workMatrix.mapRect(rect)

            val imageSize = BoundsCalculator.getImageSize(mCurrentImageCorners)

            // 计算需要达到的缩放倍数，确保旋转后图片范围依然能完全包裹住裁剪区域
            val tempMinScale = max(
                rect.width() / imageSize[0], rect.height() / imageSize[1]
            )

            // Stored as an increment to currentScale. Example: a box of 1000x800 against an image
            // of 800x800 gives max(1.25, 1) = 1.25; at current 2 that is 0.5, so the target is
            // 2.5.
            deltaScale = tempMinScale * currentScale - currentScale
        }

        // 4. 执行应用
        if (animate) {
            animationManager.animateTranslateAndScale(
                view = this,
                fromX = currentX,
                fromY = currentY,
                toDeltaX = deltaX,
                toDeltaY = deltaY,
                fromScale = currentScale,
                toDeltaScale = deltaScale,
                allowScale = imgInside,
                wrapCropBounds = false,
                imageBounds = imageBounds,
                onTranslate = { ani, aniY, interpolatedX, interpolatedY ->
                    translate(
                        ani - (mCurrentImageCenter[0] - interpolatedX),
                        aniY - (mCurrentImageCenter[1] - interpolatedY)
                    )
                },
                onScale = { s, px, py ->
                    zoomInAtPoint(s, px, py)
                },
                isImageWrapCropBounds = { this@CropImageView.isImageInsideCrop() })
        } else {
            // Without animation the pan is applied first, then the scale about the centre of
            // cropRect; zoomInAtPoint ignores a target above maxScale.
            translate(deltaX, deltaY)
            if (!imgInside) {
                // 2. 缩放部分：如果刚才计算了缩放，也在这里生效
                // 以裁剪框中心为支点缩放，防止画面跳变
                zoomInAtPoint(
                    currentScale + deltaScale, cropRect.centerX(), cropRect.centerY()
                )
            }
        }
    }

    fun setImageToWrapCropBoundsPhone(
        animate: Boolean, panToFit: Boolean
    ) {
        // panToFit forces the calculation even when the image already covers the bounds;
        // restoreCropState uses this.
        if (!mBitmapLaidOut) return

        // Not forced and already inside — nothing to do
        if (!panToFit && isImageInsideCrop()) return

        val currentX = mCurrentImageCenter[0]
        val currentY = mCurrentImageCenter[1]
        val currentScale = this.currentScale

        // The check skips building the cropState string when debug logging is off.
        if (LogUtil.isDebugEnabled()) {
            LogUtil.debug(TAG, "cropState=$cropState")
        }

        // Delegate calculation to CropBounds
        val result = cropCalculator.calculateCropResult(
            currentImageCorners = mCurrentImageCorners,
            imageBounds = imageBounds,
            currentScale = currentScale,
            currentAngle = currentAngle,
            currentImageCenter = mCurrentImageCenter,
            animate = panToFit
        )

        if (animate) {
            // Scaling in this path uses scaleImageWithoutLimit, so the scale the calculator asks
            // for is reached even outside minScale/maxScale.
            animationManager.animateTranslateAndScale(
                view = this, fromX = currentX, fromY = currentY, toDeltaX = result.translateX, toDeltaY = result.translateY, fromScale = currentScale, toDeltaScale = result.scaleDelta, allowScale = result.boundsOverflow,
                wrapCropBounds = panToFit, imageBounds = imageBounds,
                onTranslate = { ani, aniY, interpolatedX, interpolatedY ->
                    translate(
                        ani - (mCurrentImageCenter[0] - interpolatedX),
                        aniY - (mCurrentImageCenter[1] - interpolatedY)
                    )
                },
                onScale = { s, px, py -> scaleImageWithoutLimit(s, px, py) },
                isImageWrapCropBounds = { this@CropImageView.isImageInsideCrop() })

        } else {
            LogUtil.debug(TAG,"setImageToWrapCropBounds: currentScale=$currentScale")
            LogUtil.debug(TAG,"setImageToWrapCropBounds: mRotationAngle=$rotationAngle")
            LogUtil.debug(TAG,"setImageToWrapCropBounds: deltaX=${result.translateX}, deltaY=${result.translateY}, deltaScale=${result.scaleDelta}")
            translate(result.translateX, result.translateY)
            if (result.shouldRescale) {
                // currentScale + scaleDelta is an absolute target, which scaleImageWithoutLimit
                // divides by the live scale, pivoting on the centre of imageBounds.
                scaleImageWithoutLimit(
                    currentScale + result.scaleDelta, imageBounds.centerX(), imageBounds.centerY()
                )
            }
        }
    }

    fun setTargetAspectRatio(
        targetAspectRatio: Float, animate: Boolean = false, direction: Int = 0
    ) {
        val drawable = getDrawable()
        // Without a drawable the ratio is only stored and the listener is not called.
        if (drawable == null) {
            this.targetAspectRatio = targetAspectRatio
            return  // nothing to draw
        }
        // 0 means use the drawable's own ratio; the listener then gets the resolved value with the
        // caller's animate and direction flags.
        if (targetAspectRatio == 0f) {
            this.targetAspectRatio =
                drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight.toFloat()
        } else {
            this.targetAspectRatio = targetAspectRatio
        }
        cropBoundsChangeListener?.onAspectRatioChanged(
            this.targetAspectRatio,
            animate,
            direction
        )
    }

    /**
     * 顺时针旋转 90 度
     */
    fun rotateClockwise(animate: Boolean, noApplyTrans: Boolean = false) {
        // immediately defaults to false, so the ratio swap happens before the rotation starts.
        rotateImageWithAnimation(90f, animate, noApplyTrans)
    }

    /**
     * 逆时针旋转 90 度
     */
    fun rotateCounterClockwise(animate: Boolean, noApplyTrans: Boolean = false) {
        rotateImageWithAnimation(-90f, animate, noApplyTrans)
    }

    /**
     * 核心旋转入口
     * @param deltaAngle 旋转增量 (90f 或 -90f)
     * @param immediately 为 true 时在旋转结束后才切换比例
     */
    fun rotateImageWithAnimation(
        deltaAngle: Float, animate: Boolean, noApplyTrans: Boolean = false, immediately: Boolean = false
    ) {
        // Both guards return silently, so a rotation requested before layout is dropped rather
        // than queued.
        val drawable = getDrawable() ?: return
        if (!mBitmapLaidOut) return
        // 1. 清理环境
        cancelAnimations()
        // 在动画开始前更改比例
        if (!immediately) {
            // The swap here happens before the rotation; with immediately true it moves to the end
            // callback instead.
            swapAspectRatio(deltaAngle)
        }

        animationManager.animateRotate(
            mCurrentImageMatrix,
            drawable,
            imageBounds,
            deltaAngle,
            animate,
            noApplyTrans,
            { rotationAngle(it) },
            currentScale,
            { mm -> this@CropImageView.imageMatrix = mm },
            { finalAngle ->
                setRotationAngle(finalAngle)
                // The angle update adds finalAngle to cropState, and its sign sets the direction
                // flag passed to cropState.rotate.
                setDirectionFlag(finalAngle > 0)
            },
            { _ ->
                if (immediately) {
                    swapAspectRatio(deltaAngle)
                }

                // 3. 通知外部更新角度与缩放
                mTransformImageListener?.let {
                    // Reports the angle tracked in cropState, since rotationAngle ignores the
                    // matrix it is given.
                    it.onRotationChanged(rotationAngle(mCurrentImageMatrix))
                    it.onScaleChanged(currentScale)
                }
            }
        )
    }
}
