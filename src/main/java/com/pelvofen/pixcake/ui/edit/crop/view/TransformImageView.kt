package com.pelvofen.pixcake.ui.edit.crop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.IntRange
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import gesture.BoundsCalculator
import gesture.FastBitmapDrawable
import croputil.GlideUtil
import logging.Logger2
import app.media.LogUtil
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Every transform is posted onto mCurrentImageMatrix and then pushed back through imageMatrix.
 * Only ScaleType.MATRIX is accepted, so the drawable is placed by that matrix alone.
 */
open class TransformImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "TransformImageView"

        /**
         * Size of one corner (edge) array.
         */
        const val CORNERS_ARRAY_LENGTH = 8

        /**
         * Size of one point.
         */
        const val POINT_ARRAY_LENGTH = 2

        /**
         * Size of matrix values array.
         */
        const val MATRIX_ARRAY_LENGTH = 9
    }

    private val logger: Logger2 by lazy { LogUtil.taggedBuilder(TAG) }

    /**
     * 最大位图尺寸，未设置时在首次读取时计算
     */
    var maxBitmapSize = 0
        get() {
            // A value of zero or below means unset. It is computed on the first read and cached,
            // so assigning 0 makes the next read compute it again.
            if (field <= 0) {
                field = GlideUtil.calculateMaxBitmapSize(context)
            }
            return field
        }

    interface TransformListener {

        /**
         * This method is called after the image has been laid out.
         */
        fun onImageLaidOut()

        /**
         * This method is called when the image scale changes.
         *
         * @param scale current image scale value.
         */
        fun onScaleChanged(scale: Float)

        /**
         * This method is called when the image rotation changes.
         *
         * @param currentAngle current image rotation.
         */
        fun onRotationChanged(currentAngle: Float)

        /**
         * This method is called on failure during image loading
         *
         * @param e Exception that was thrown
         */
        fun onLoadFailed(e: Exception)
    }

    var mThisWidth = 0 // view dimensions
    var mThisHeight = 0

    /** if 'false' layout is not called and crop bounds not set yet  */
    var mBitmapLaidOut = false

    /** if 'false' bitmap not decoded yet  */
    var mBitmapDecoded = false

    /**
     * 图像初始位置的4角坐标
     */
    private var initialImageCorners: FloatArray? = null

    /** 图像初始位置的中心
     * [centerX, centerY]的格式
     */
    private var initialImageCenter: FloatArray? = null

    /**
     * The same as [mCurrentImageCorners] but for center point.
     * 变化矩阵[mCurrentImageMatrix] 后的中心坐标
     */
    val mCurrentImageCenter = FloatArray(POINT_ARRAY_LENGTH)
    val mCurrentImageCorners = FloatArray(CORNERS_ARRAY_LENGTH)
    /**
     * This is a scratch buffer shared by every matrixValue call. The whole matrix is copied into
     * it on each call, so matrixScale reads the matrix twice.
     */
    private val mMatrixValues = FloatArray(MATRIX_ARRAY_LENGTH)
    var mCurrentImageMatrix = Matrix()
    var mTransformImageListener: TransformListener? = null
    private var mLoadTarget: SimpleTarget<Bitmap>? = null

    /**
     * initScaleType is open and runs during construction, so an override runs before the
     * subclass's own property initializers have run.
     */
    init{
        initScaleType()
    }
    /**
     * @return - current image scale value.
     */
    val currentScale: Float
        get() = matrixScale(mCurrentImageMatrix)

    /**
     * This method returns current image rotation angle.
     *
     * @return - current image rotation angle.
     */
    val currentAngle: Float
        get() = matrixAngle(mCurrentImageMatrix)

    /**
     * This method changes image scale (by adding to current), according to given values.
     *
     * @param deltaScale     - scale value
     * @param px             - scale center X
     * @param py             - scale center Y
     */
    open fun scale(deltaScale: Float, px: Float, py: Float) {
        // deltaScale multiplies the current scale, so 0 would collapse the image to a point. A
        // value of 1f changes nothing but still notifies the listener.
        if (deltaScale == 0f){
            return
        }
        currentImageMatrixPostScale(deltaScale, px, py)
        // Assigning imageMatrix goes through the overridden setImageMatrix, which recomputes
        // mCurrentImageCorners and mCurrentImageCenter.
        imageMatrix = mCurrentImageMatrix

        // The listener receives the absolute scale after the change, not the delta.
        mTransformImageListener?.onScaleChanged(matrixScale(mCurrentImageMatrix))

    }

    private fun currentImageMatrixPostScale(deltaScale: Float, px: Float, py: Float) {
        mCurrentImageMatrix.postScale(deltaScale, deltaScale, px, py)
    }

    /**
     * This method changes image rotation (by adding to current), according to given values.
     *
     * @param deltaAngle - rotation value
     * @param px         - rotation center X
     * @param py         - rotation center Y
     */
    fun rotate(deltaAngle: Float, px: Float, py: Float) {
        if (deltaAngle == 0f){
            return
        }
        mCurrentImageMatrix.postRotate(deltaAngle, px, py)
        imageMatrix = mCurrentImageMatrix

        // The listener receives the absolute angle after rotating, not deltaAngle.
        mTransformImageListener?.onRotationChanged(rotationAngle(mCurrentImageMatrix))
    }

    /**
     * This method translates current image.
     *
     * @param deltaX - move by X
     * @param deltaY - move by Y
     */
    fun translate(deltaX: Float, deltaY: Float) {
        if(deltaX != 0f || deltaY != 0f){
            mCurrentImageMatrix.postTranslate(deltaX, deltaY)
            imageMatrix = mCurrentImageMatrix
        }
    }

    /**
     * This method setups Scale Type for the ImageView.
     */
    open fun initScaleType() {
        scaleType = ImageView.ScaleType.MATRIX
    }

    /**
     * This method calculates initial image position so it is positioned correctly.
     * You can override it to handle layout completion.
     */
    open fun onImageLaidOut() {
        // With no drawable, mBitmapLaidOut stays false, so onLayout calls this again on the next
        // pass while mBitmapDecoded is true.
        val drawable = drawable ?: return
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight
        logger.debug(String.format("onImageLaidOut Image size: [%d:%d]", drawableWidth, drawableHeight))
        // The initial corners and center are in the drawable's own untransformed pixel space.
        // updateCurrentImagePoints maps them through the current matrix.
        val drawableRect = RectF(0f, 0f, drawableWidth.toFloat(), drawableHeight.toFloat())
        initialImageCorners = BoundsCalculator.cornersFromRect(drawableRect)
        initialImageCenter = BoundsCalculator.centerFromRect(drawableRect)
        // This is set before the listener runs, so onLoadComplete already sees the image as laid
        // out.
        mBitmapLaidOut = true
        mTransformImageListener?.onImageLaidOut()
    }

    /**
     * This method calculates image current scale.
     * @param matrix - matrix to calculate scale from
     * @return - scale value
     */
    fun matrixScale(matrix: Matrix): Float {
        // sqrt(MSCALE_X² + MSKEW_Y²) does not change with rotation. For example, scale 2 rotated
        // 90° gives MSCALE_X 0 and MSKEW_Y 2, so the result is 2. A negative (flipped) scale still
        // comes back positive.
        return sqrt(
            matrixValue(matrix, Matrix.MSCALE_X).toDouble().pow(2)
                    + matrixValue(matrix, Matrix.MSKEW_Y).toDouble().pow(2)
        ).toFloat()
    }

    /**
     * This method calculates the rotation angle of the given matrix.
     * @param matrix - matrix to calculate angle from
     * @return - angle value
     */
    fun matrixAngle(matrix: Matrix): Float {
        // MSKEW_X is -s·sinθ and MSCALE_X is s·cosθ, so negating atan2 returns θ in degrees. For
        // example, postRotate(30) reads back as 30. The result lies in (-180, 180].
        return -(atan2(
            matrixValue(matrix, Matrix.MSKEW_X).toDouble(),
            matrixValue(matrix, Matrix.MSCALE_X).toDouble()
        )
                * (180.0 / Math.PI)).toFloat()
    }

    /**
     * This method calculates image current angle.
     * @param matrix - matrix to calculate angle from
     * @return - angle value
     */
    open fun rotationAngle(matrix: Matrix): Float {
        return -(atan2(
            matrixValue(matrix, Matrix.MSKEW_X).toDouble(),
            matrixValue(matrix, Matrix.MSCALE_X).toDouble()
        )
                * (180.0 / Math.PI)).toFloat()
    }

    /**
     * This method extracts matrix values.
     * @param matrix - matrix to extract values from
     * @param valueIndex - index of value to extract
     * @return - matrix value extracted from [valueIndex] position
     */
    fun matrixValue(matrix: Matrix, @IntRange(from = 0, to = MATRIX_ARRAY_LENGTH.toLong()) valueIndex: Int): Float {
        // valueIndex is an index into Android's 3x3 matrix layout, 0 to 8 (Matrix.MSCALE_X and
        // similar).
        matrix.getValues(mMatrixValues)
        return mMatrixValues[valueIndex]
    }

    /**
     * If layout has changed, or a decoded bitmap has not been laid out yet,
     * updates the view dimensions and calls [onImageLaidOut].
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // && binds tighter than ||, so this means changed || (decoded && not yet laid out).
        if (changed || mBitmapDecoded && !mBitmapLaidOut) {
            // These are content sizes with padding excluded.
            mThisWidth = width - paddingRight - paddingLeft
            mThisHeight = height - paddingBottom - paddingTop
            onImageLaidOut()
        }
    }

    override fun setScaleType(scaleType: ImageView.ScaleType?) {
        if (scaleType == ImageView.ScaleType.MATRIX) {
            super.setScaleType(scaleType)
        } else {
            // Any other scale type is ignored rather than applied.
            LogUtil.taggedBuilder(TAG).warnWithTag(TAG, "Invalid ScaleType. Only ScaleType.MATRIX can be used")
        }
    }

    /**
     * 通过 Glide 加载位图，尺寸不超过 [maxBitmapSize]
     */
    open fun setBitmap(originalBitmap: Bitmap?){
        if(originalBitmap == null)
            logger.warn("setBitmap: originalBitmap is null")

        val maxSize = maxBitmapSize
        logger.debug("setBitmap: maxBitmapSize is $maxSize")
        originalBitmap?.let { logger.debug("setBitmap: original"+it.width+"-"+it.height) }
        // State is cleared before the load starts, so a layout pass in between cannot lay out the
        // old image with the new flags.
        setImageDrawable(null)
        mBitmapDecoded = false
        mBitmapLaidOut = false
        mCurrentImageMatrix.reset();
        // This calls super directly so the override does not map the previous image's initial
        // corners through the reset matrix.
        super.setImageMatrix(mCurrentImageMatrix)

        mLoadTarget?.let { Glide.with(this).clear(it) }
        mLoadTarget = Glide.with(this)
            .asBitmap()
            .load(originalBitmap)
            .override(maxSize, maxSize)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    logger.warn("onResourceReady: resource" + resource.width + "-" + resource.height)
                    // mBitmapDecoded is set before the drawable, so the layout pass that follows
                    // sees decoded but not yet laid out and calls onImageLaidOut.
                    mBitmapDecoded = true
                    setImageBitmap(resource)
                }

                override fun onLoadFailed(placeholder: Drawable?) {
                    logger.warn("onFailure: setImageUri")
                    // The same message is reported whether the load started from setBitmap or
                    // setImageUri.
                    mTransformImageListener?.onLoadFailed(Exception("onFailure: setImageUri"))
                }
            })
    }

    /**
     * This method sets bitmap
     *
     * @param bitmap - bitmap to set
     */
    override fun setImageBitmap(bitmap: Bitmap?) {
        // viewBitmap only returns a bitmap when the drawable is a FastBitmapDrawable, so every
        // bitmap set here is wrapped in one.
        val fastBitmapDrawable = FastBitmapDrawable(bitmap)
        setImageDrawable(fastBitmapDrawable)
    }

    override fun setImageMatrix(matrix: Matrix?) {
        super.setImageMatrix(matrix)
        mCurrentImageMatrix.set(matrix)
        // This runs on every matrix change so the current corners and center always follow the
        // matrix.
        updateCurrentImagePoints()
    }

    /**
     * 返回当前图像矩阵的副本
     */
    fun getCurrentImageMatrix(): Matrix {
        // Callers get a copy, so changing it does not move the image.
        return Matrix(mCurrentImageMatrix)
    }

    /**
     * 通过 Glide 加载 Uri 对应的图片，尺寸不超过 [maxBitmapSize]
     */
    open fun setImageUri(imageUri: Uri){
        val maxSize = maxBitmapSize
        logger.debug("setBitmap: maxBitmapSize is $maxSize")
        logger.debug("setBitmap: imageUri is $imageUri")
        setImageDrawable(null)
        mBitmapDecoded = false
        mBitmapLaidOut = false
        mCurrentImageMatrix.reset();
        super.setImageMatrix(mCurrentImageMatrix)

        mLoadTarget?.let { Glide.with(this).clear(it) }
        mLoadTarget = Glide.with(this)
            .asBitmap()
            .load(imageUri)
            .override(maxSize, maxSize)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    logger.warn("onResourceReady: resource" + resource.width + "-" + resource.height)
                    mBitmapDecoded = true
                    setImageBitmap(resource)
                }

                override fun onLoadFailed(placeholder: Drawable?) {
                    logger.warn("onFailure: setImageUri")
                    mTransformImageListener?.onLoadFailed(Exception("onFailure: setImageUri"))
                }
            })
    }

    /**
     * This method returns current ImageView drawable as bitmap
     *
     * @return - current image as bitmap
     */
    val viewBitmap: Bitmap?
        get() {
            val image = drawable
            val bitmapDrawable = if (image is FastBitmapDrawable) image else null
            return bitmapDrawable?.getBitmap()
        }

    /**
     * This method updates current mImageCorners and mImageCenter points, according to current ImageView matrix.
     * It runs every time when matrix is changed.
     */
    fun updateCurrentImagePoints() {
        val corners = initialImageCorners
        val center = initialImageCenter
        // Before the first onImageLaidOut the initial points are null, and the current arrays
        // keep their earlier values.
        if (corners != null && center != null) {
            mCurrentImageMatrix.mapPoints(mCurrentImageCorners, corners)
            mCurrentImageMatrix.mapPoints(mCurrentImageCenter, center)
        } else {
            logger.warn("updateCurrentImagePoints: mInitialImageCorners or mInitialImageCenter is null")
        }
    }

    fun setTransformImageListener(listener: TransformListener?) {
        mTransformImageListener = listener
    }
}
