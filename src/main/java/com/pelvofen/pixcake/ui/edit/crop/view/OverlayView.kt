/*
 * Draws an interactive crop rectangle over an image and reshapes it from touches. The area outside
 * cropViewRect, or outside its inscribed circle, is filled with a dim color, and a grid, frame,
 * corner marks and an optional image-bounds outline are drawn on top. A DOWN picks a handle with
 * getTouchedHandleIndex, each MOVE resizes or shifts cropViewRect, and UP either reports the
 * result to the OverlayViewChangeListener or animates back to a remembered rectangle; pinch
 * gestures go through the inner ScaleListener. cropViewRect is the crop, imageBounds is the area
 * it must stay inside when cropRectInCenter is set, and mTempRect is a scratch rectangle shared by
 * many methods, drawing included. After any change to cropViewRect, updateCropGeometry must run so
 * that hit points, the cached grid and the circle path match it.
 */
package com.pelvofen.pixcake.ui.edit.crop.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.core.graphics.ColorUtils
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.pixcake.R
import gesture.BoundsCalculator
import app.media.LogUtil
import overlay.OverlayViewChangeListener
import overlay.TextDisplayCallback
import kotlin.math.max
import kotlin.math.min

class OverlayView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Gates both dimOverlay and endDimOnTouch; while it is false, touches never switch the dim
     * color.
     */
    private var dimOnTouchEnabled: Boolean = false
    private var showStrokePaint: Boolean = false
    private var overlayViewChangeListener: OverlayViewChangeListener? = null
    /**
     * Receives onCropRectChanged with true for each drag or pinch step and with false once when
     * the gesture ends.
     */
    private var textDisplayCallback: TextDisplayCallback? = null

    /**
     * Set by setTargetAspectRatio when it is called before layout, while viewWidth is still 0;
     * onLayout clears it and repeats the call.
     */
    private var pendingAspectRatioUpdate = false
    /**
     * Pinch scaling happens only when this is true and freestyleCropMode is 1.
     */
    private var pinchToZoomEnabled = false
    /**
     * When true in a non-zero freestyle mode, commitTempRect stores the committed crop in
     * mOriginalCropViewRect, and each touch UP animates the crop back to it.
     */
    private var freeStyleCropRestoreRect = false
    /**
     * When true, moves, resizes, pinches and constrainTempRectToBounds keep cropViewRect inside
     * imageBounds; when false, commitTempRect and touch UP set imageBounds equal to the crop
     * rectangle instead.
     */
    private var cropRectInCenter = false
    /**
     * Content size inside the padding, set in onLayout; fitTempRectToView sizes the starting
     * rectangle from these two values.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Sixteen floats, eight x/y pairs, filled by BoundsCalculator.computeCornerPoints in
     * updateCropGeometry. getTouchedHandleIndex maps the first four pairs to handles 0..3 and the
     * last four to handles 5..8. The field stays null until updateCropGeometry first runs.
     */
    private var cornerPoints: FloatArray? = null
    private var cropEdges: FloatArray? = null
    /**
     * Number of inner grid lines in each direction; a count of 2 splits the crop into three equal
     * bands.
     */
    private var cropGridRowCount = 0
    private var cropGridColumnCount = 0
    /**
     * Width divided by height, where 0 means no fixed ratio: fitTempRectToView then uses 80% of
     * the view height, and updateCropBoundsWithRatio takes the fitted rectangle as it is.
     * applyCropRect overwrites it with the ratio of the rectangle it applies.
     */
    private var targetAspectRatio = 0f
    /**
     * Cached endpoints for canvas.drawLines, four floats per line. It is set to null whenever the
     * crop geometry or a grid count changes, so the next draw rebuilds it.
     */
    private var gridLinePoints: FloatArray? = null

    private var showCropFrame = false
    private var showCropGrid = false
    /**
     * Makes the circle inscribed in the crop rectangle the undimmed hole, instead of the rectangle
     * itself, and adds a circle outline.
     */
    private var circleDimmedLayer = false
    /**
     * The color actually painted. dimOverlay swaps in dimmedHighlightColor during a touch, and
     * animateDimmedColor fades it back to dimmedColorDefault, which initFromTypedArray takes from
     * the styled value.
     */
    private var dimmedColor = 0
    private var dimmedHighlightColor = 0
    private var dimmedColorDefault = 0
    /**
     * True from dimOverlay until the endDimOnTouch that starts the fade back.
     */
    private var dimming = false
    /**
     * The pending or running fade; its end and cancel listeners both reset the color and set this
     * field to null.
     */
    private var dimAnimator: ValueAnimator? = null

    /**
     * When true, handle drags and pinches keep the crop's proportions, the edge-midpoint handles
     * cannot be hit, and the edge tick marks are not drawn.
     */
    private var keepAspectRatio = true
    /**
     * Lets a DOWN outside the crop rectangle still start a drag of the whole rectangle.
     */
    private var allowMoveWhenNotTouchingCrop = true

    private var showCropCorner = true
    /**
     * When false, getTouchedHandleIndex skips all eight points, so only the move handle 4 can be
     * hit.
     */
    private var enableCornerTouch = true
    /**
     * 0 turns off touch handling and corner drawing, 1 allows full editing including pinch, and 2
     * lets a DOWN that misses every handle fall through to views below; see the MODE_ constants.
     */
    private var freestyleCropMode = DEFAULT_FREESTYLE_CROP_MODE

    /**
     * Last pointer position, used for step-by-step moves. The value -1 means no drag origin, and
     * the no-handle drag in onTouchEvent runs only when both values are non-negative.
     */
    private var touchDownX: Float = -1f
    private var touchDownY: Float = -1f
    /**
     * Handle hit at DOWN: -1 none, 0..3 the corners (top-left, top-right, bottom-right,
     * bottom-left, as resizeCropRectToTouch treats them), 4 the whole rectangle, and 5..8 the
     * edges (top, right, bottom, left).
     */
    private var touchedHandleIndex: Int = -1

    /**
     * Shortest allowed crop side in pixels; calculateAspectRatioBounds stretches the other side by
     * the aspect ratio.
     */
    private var cropRectMinSize = 70.dpToPxInt()
    /**
     * Length of each corner arm, and also half the length of each edge tick mark.
     */
    private val cornerLength = 22.dpToPxInt()

    /**
     * Area the crop may occupy. It is empty until initCropBounds or commitTempRect fills it, and
     * while it is empty no bounds clamping happens.
     */
    private val imageBounds: RectF = RectF()
    private var imageBoundsPaint: Paint? = null

    private var scaleDetector: ScaleGestureDetector? = null

    /**
     * The live crop rectangle in view coordinates, read by drawing, hit testing and listeners. It
     * is changed in place, so anyone holding this reference sees later changes.
     */
    val cropViewRect: RectF by lazy {
        RectF()
    }
    /**
     * Target of animateRestoreCropRect, filled only by commitTempRect when restoring is enabled;
     * while it is empty, touch UP reports normally instead of animating.
     */
    private val mOriginalCropViewRect: RectF by lazy {
        RectF()
    }
    /**
     * Crop rectangle as it was when the restore animation began, passed to onCropRectRestored
     * together with the restored one.
     */
    private val mDraggedCropViewRectBeforeRestore: RectF by lazy {
        RectF()
    }
    /**
     * Scratch rectangle shared by fitting, constraining, resizing, moving and corner drawing; a
     * value stored here lasts only until the next of those calls.
     */
    private val mTempRect: RectF by lazy {
        RectF()
    }
    /**
     * Circle inscribed in the crop, rebuilt in updateCropGeometry and used as the hole when
     * circleDimmedLayer is set.
     */
    private val mCircularPath: Path by lazy {
        Path()
    }
    private val mDimmedStrokePaint: Paint by lazy {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, as in the paints below.
        Paint(1)
    }
    private val mCropGridPaint: Paint by lazy {
        Paint(1)
    }
    private val mCropFramePaint: Paint by lazy {
        Paint(1)
    }
    /**
     * initFromTypedArray gives this paint the frame color with three times the frame stroke.
     */
    private val mCropFrameCornersPaint: Paint by lazy {
        Paint(1)
    }
    /**
     * Largest distance from a handle point that still counts as a hit; getTouchedHandleIndex
     * lowers it for small rectangles.
     */
    private val mTouchPointThreshold: Int by lazy {
        45.dpToPxInt()
    }
    /**
     * Two-float result returned by calculateAspectRatioBounds and overwritten on every call, so
     * callers read both values before calling again.
     */
    private val aspectRatioBuffer: FloatArray
    /**
     * Corner marks and tick lines are drawn on the crop rectangle grown by this amount on every
     * side.
     */
    private val cornerOffset: Int by lazy {
        1.dpToPxInt()
    }

    /**
     * Runs after the property initializers above, so showStrokePaint has its declared value here;
     * drawImageBounds draws nothing unless this paint was created.
     */
    init {
        if (showStrokePaint) {
            imageBoundsPaint = Paint().apply {
                style = Paint.Style.STROKE
                strokeWidth =
                    resources.getDimensionPixelSize(R.dimen.crop_default_crop_frame_stoke_width)
                        .toFloat()
                color = -2130771968
            }
        }

        // The constructor's context parameter is nullable, so the View's own context is passed;
        // onTouchEvent feeds this detector only in pinch mode.
        scaleDetector = ScaleGestureDetector(getContext(), ScaleListener())

        aspectRatioBuffer = FloatArray(2)
    }

    /**
     * Same as the three-argument form with no bounds update and touch type 0.
     */
    fun setTargetAspectRatio(aspectRatio: Float) {
        this.setTargetAspectRatio(aspectRatio, false, 0)
    }

    /**
     * Stores the ratio, and once the view is laid out, rebuilds the crop through setupCropBounds
     * and redraws. Before layout it only sets the pending flag, and onLayout later repeats the
     * call with needUpdateBounds false.
     */
    fun setTargetAspectRatio(aspectRatio: Float, needUpdateBounds: Boolean, touchType: Int) {
        this.targetAspectRatio = aspectRatio
        LogUtil.w(
            TAG,
            "setTargetAspectRatio targetAspectRatio$aspectRatio"
        )
        if (this.viewWidth > 0) {
            this.setupCropBounds(needUpdateBounds, touchType)
            this.postInvalidate()
        } else {
            // Applied once the view has been laid out
            this.pendingAspectRatioUpdate = true
        }
    }

    /**
     * Puts into mTempRect the largest rectangle of targetAspectRatio that fits the padded content
     * area, centered along the axis that has room to spare. In the first branch left holds the
     * fitted width and top the horizontal offset; in the second, left is the vertical offset and
     * top is the width.
     */
    fun fitTempRectToView() {
        this.mTempRect.setEmpty()
        val viewAspectRatioHeight: Int = this.getAspectRatioHeight()
        val height: Int = this.viewHeight
        var left: Int
        var top: Int
        // Example: content 1000x1500 at ratio 0.5 would need height 2000, more than 1500, so the
        // width becomes 1500*0.5=750 and the offset (1000-750)/2=125 from the left.
        if (viewAspectRatioHeight > height) {
            left = (height.toFloat() * this.targetAspectRatio).toInt()
            top = (this.viewWidth - left) / 2
            this.mTempRect.set(
                (top + this.paddingLeft).toFloat(),
                this.paddingTop.toFloat(),
                (left + this.paddingLeft + top).toFloat(),
                (this.viewHeight + this.paddingTop).toFloat()
            )
        } else {
            // Example: content 1000x1500 at ratio 1 needs height 1000, so the rectangle keeps the
            // full width and sits (1500-1000)/2=250 below the top padding.
            left = (height - viewAspectRatioHeight) / 2
            top = this.viewWidth
            this.mTempRect.set(
                this.paddingLeft.toFloat(),
                (this.paddingTop + left).toFloat(),
                (top + this.paddingLeft).toFloat(),
                (viewAspectRatioHeight + left + this.paddingTop).toFloat()
            )
        }
    }

    /**
     * Height that the full content width would need at targetAspectRatio, or 80% of the content
     * height when the ratio is 0. In the 0 case the height never exceeds the view, so
     * fitTempRectToView keeps the full width. Example: width 1000 at ratio 4/3 gives 750.
     */
    fun getAspectRatioHeight(): Int {
        return if (this.targetAspectRatio == 0.0f) {
            (0.8f * this.viewHeight.toFloat()).toInt()
        } else {
            (this.viewWidth.toFloat() / this.targetAspectRatio).toInt()
        }
    }

    /**
     * Sets cropViewRect to the largest targetAspectRatio rectangle centered in imageBounds,
     * trimming equal margins from the sides or from the top and bottom. Example: bounds 1000x800
     * at ratio 1 would need height 1000, more than 800, so 100 is cut from each side, giving
     * 800x800. It is called from updateCropBoundsWithRatio only when the ratio is non-zero, which
     * the division relies on.
     */
    fun centerCropRectInBounds() {
        val width: Float = this.imageBounds.width()
        val height: Float = this.imageBounds.height()
        val dLeft: Float = width / this.targetAspectRatio
        if (dLeft > height) {
            val horizontalInset: Float = (width - (height * this.targetAspectRatio)) / 2.0f
            this.cropViewRect.set(
                this.imageBounds.left + horizontalInset,
                this.imageBounds.top,
                this.imageBounds.right - horizontalInset,
                this.imageBounds.bottom
            )
            return
        }
        val verticalInset: Float = (height - dLeft) / 2.0f
        this.cropViewRect.set(
            this.imageBounds.left,
            this.imageBounds.top + verticalInset,
            this.imageBounds.right,
            this.imageBounds.bottom - verticalInset
        )
    }

    /**
     * Returns the minimum crop width and height. With keepAspectRatio the shorter side gets
     * cropRectMinSize and the longer side is scaled by the ratio: at 210px and ratio 1.5 the
     * result is 315x210, and at ratio 0.5 it is 210x420. Without keepAspectRatio both values are
     * the minimum.
     */
    fun calculateAspectRatioBounds(): FloatArray {
        val minSize: Float = this.cropRectMinSize.toFloat()
        if (this.keepAspectRatio) {
            var aspectRatio: Float = this.targetAspectRatio
            // A ratio of 0, a negative ratio or NaN falls back to the current crop's own
            // proportions, and to 1 when the crop has no height.
            if (!(aspectRatio > 0.0f)) {
                aspectRatio = if (this.cropViewRect.height() <= 0.0f) {
                    1.0f
                } else {
                    this.cropViewRect.width() / this.cropViewRect.height()
                }
            }
            // Covers a crop whose own ratio came out zero or negative, for example one with a
            // non-positive width.
            val safeAspect: Float = if (aspectRatio <= 0.0f) 1.0f else aspectRatio
            if (safeAspect >= 1.0f) {
                this.aspectRatioBuffer[0] = safeAspect * minSize
                this.aspectRatioBuffer[1] = minSize
            } else {
                this.aspectRatioBuffer[0] = minSize
                this.aspectRatioBuffer[1] = minSize / safeAspect
            }
        } else {
            this.aspectRatioBuffer[0] = minSize
            this.aspectRatioBuffer[1] = minSize
        }
        return this.aspectRatioBuffer
    }

    /**
     * Works only in center mode with non-empty bounds. It copies the crop into mTempRect, first
     * shifts it back inside imageBounds without changing its size, then trims any side that is
     * still outside. Example: with bounds 0..1000 wide, a crop from -100 to 1100 is shifted to
     * 0..1200, then to -200..1000, and finally trimmed to 0..1000.
     */
    fun constrainTempRectToBounds() {
        if (this.cropRectInCenter && !this.imageBounds.isEmpty) {
            this.mTempRect.set(this.cropViewRect)
            var constraintChanged = false
            if (this.mTempRect.left < this.imageBounds.left) {
                val adjustment = this.imageBounds.left - this.mTempRect.left
                this.mTempRect.left = this.imageBounds.left
                this.mTempRect.right += adjustment
                constraintChanged = true
            }
            if (this.mTempRect.top < this.imageBounds.top) {
                val adjustment = this.imageBounds.top - this.mTempRect.top
                this.mTempRect.top = this.imageBounds.top
                this.mTempRect.bottom += adjustment
                constraintChanged = true
            }
            if (this.mTempRect.right > this.imageBounds.right) {
                val adjustment = this.mTempRect.right - this.imageBounds.right
                this.mTempRect.right = this.imageBounds.right
                this.mTempRect.left -= adjustment
                constraintChanged = true
            }
            if (this.mTempRect.bottom > this.imageBounds.bottom) {
                val adjustment = this.mTempRect.bottom - this.imageBounds.bottom
                this.mTempRect.bottom = this.imageBounds.bottom
                this.mTempRect.top -= adjustment
                constraintChanged = true
            }
            // Second pass: a crop larger than the bounds is still outside after the shift, so its
            // sides are clipped.
            if (this.mTempRect.left < this.imageBounds.left) {
                this.mTempRect.left = this.imageBounds.left
                constraintChanged = true
            }
            if (this.mTempRect.top < this.imageBounds.top) {
                this.mTempRect.top = this.imageBounds.top
                constraintChanged = true
            }
            if (this.mTempRect.right > this.imageBounds.right) {
                this.mTempRect.right = this.imageBounds.right
                constraintChanged = true
            }
            if (this.mTempRect.bottom > this.imageBounds.bottom) {
                this.mTempRect.bottom = this.imageBounds.bottom
                constraintChanged = true
            }
            // The crop is replaced, the geometry refreshed and the listener told only on a change,
            // so a crop that already fits causes no callbacks.
            if (constraintChanged) {
                this.cropViewRect.set(this.mTempRect)
                this.updateCropGeometry()
                this.postInvalidate()
                overlayViewChangeListener?.onCropRectUpdated(this.cropViewRect)
            }
        }
    }

    /**
     * Draws, over the dim layer, the grid from the cached gridLinePoints, then the frame, then the
     * corner marks, which need a non-zero freestyleCropMode and showCropCorner. Drawing the
     * corners overwrites mTempRect.
     */
    fun drawCropContent(canvas: Canvas) {
        if (this.showCropGrid) {
            // The grid is rebuilt only when the cache was cleared and the crop has area; otherwise
            // the existing points are drawn again.
            if (this.gridLinePoints == null && !this.cropViewRect.isEmpty) {
                val needLength: Int =
                    this.cropGridRowCount * 4 + this.cropGridColumnCount * 4
                val temp: FloatArray? = this.gridLinePoints
                if (temp != null) {
                    if (temp.size != needLength) {
                        this.gridLinePoints = FloatArray(needLength)
                    }
                } else {
                    this.gridLinePoints = FloatArray(needLength)
                }
                val points: FloatArray = this.gridLinePoints!!
                var resultLength = 0
                var index = 0
                // Row lines split the height into rowCount+1 equal bands: with 2 rows, height 300
                // and top 100, they sit at y=200 and y=300.
                while (index < this.cropGridRowCount) {
                    val lineY: Float =
                        (this.cropViewRect.height() * ((index.toFloat() + 1.0f) / (this.cropGridRowCount + 1).toFloat())
                                + this.cropViewRect.top)
                    points[resultLength] = this.cropViewRect.left
                    points[resultLength + 1] = lineY
                    points[resultLength + 2] = this.cropViewRect.right
                    points[resultLength + 3] = lineY
                    resultLength += 4
                    ++index
                }
                var column = 0
                // Column lines follow the same rule across the width and are stored after the
                // rows.
                while (column < this.cropGridColumnCount) {
                    val lineX: Float =
                        (this.cropViewRect.width() * ((column.toFloat() + 1.0f) / (this.cropGridColumnCount + 1).toFloat())
                                + this.cropViewRect.left)
                    points[resultLength] = lineX
                    points[resultLength + 1] = this.cropViewRect.top
                    points[resultLength + 2] = lineX
                    points[resultLength + 3] = this.cropViewRect.bottom
                    resultLength += 4
                    ++column
                }
            }
            val points: FloatArray? = this.gridLinePoints
            if (points != null) {
                canvas.drawLines(points, this.mCropGridPaint)
            }
        }
        if (this.showCropFrame) {
            canvas.drawRect(this.cropViewRect, this.mCropFramePaint)
        }
        if (this.freestyleCropMode != 0 && this.showCropCorner) {
            val left: Float = this.cropViewRect.left - this.cornerOffset.toFloat()
            val top: Float = this.cropViewRect.top - this.cornerOffset.toFloat()
            val right: Float =
                this.cropViewRect.right + this.cornerOffset.toFloat()
            val bottom: Float =
                this.cropViewRect.bottom + this.cornerOffset.toFloat()

            // Without a kept ratio the edge-midpoint handles are live, so a tick of length
            // 2*cornerLength is centered on each side of the grown rectangle.
            if (!this.keepAspectRatio) {
                val halfLen = this.cornerLength.toFloat()
                val centerX = this.cropViewRect.centerX()
                val centerY = this.cropViewRect.centerY()
                // Top line
                canvas.drawLine(
                    centerX - halfLen,
                    top,
                    centerX + halfLen,
                    top,
                    this.mCropFrameCornersPaint
                )
                // Right line
                canvas.drawLine(
                    right,
                    centerY - halfLen,
                    right,
                    centerY + halfLen,
                    this.mCropFrameCornersPaint
                )
                // Bottom line
                canvas.drawLine(
                    centerX - halfLen,
                    bottom,
                    centerX + halfLen,
                    bottom,
                    this.mCropFrameCornersPaint
                )
                // Left line
                canvas.drawLine(
                    left,
                    centerY - halfLen,
                    left,
                    centerY + halfLen,
                    this.mCropFrameCornersPaint
                )
            }

            // Clip away the middle of every edge so only the corners of the frame remain
            canvas.save()
            // The first band is the grown rectangle narrowed by cornerLength on the left and right
            // and extended by cornerLength above and below, which removes the middle of the top
            // and bottom lines; the second band does the same for the left and right lines. The
            // thick stroked rectangle then shows only L-shaped arms at the corners.
            this.mTempRect.set(left, top, right, bottom)
            this.mTempRect.inset(
                this.cornerLength.toFloat(),
                (-this.cornerLength).toFloat()
            )
            canvas.clipRect(this.mTempRect, Region.Op.DIFFERENCE)
            this.mTempRect.set(left, top, right, bottom)
            this.mTempRect.inset(
                (-this.cornerLength).toFloat(),
                this.cornerLength.toFloat()
            )
            canvas.clipRect(this.mTempRect, Region.Op.DIFFERENCE)
            canvas.drawRect(left, top, right, bottom, this.mCropFrameCornersPaint)
            // Restores the clip so later drawing, such as the image bounds outline, is not cut
            // away.
            canvas.restore()
        }
    }

    /**
     * Fills everything outside the crop hole with dimmedColor, where the clip removes the
     * rectangle or, with circleDimmedLayer, the circle path. The finally block returns the canvas
     * to its saved clip even if drawing throws. The circle path comes from updateCropGeometry, so
     * it trails the crop if that call was skipped.
     */
    fun drawDimmedLayer(canvas: Canvas) {
        val restoreCount: Int = canvas.save()
        try {
            if (this.circleDimmedLayer) {
                canvas.clipPath(this.mCircularPath, Region.Op.DIFFERENCE)
            } else {
                canvas.clipRect(this.cropViewRect, Region.Op.DIFFERENCE)
            }
            canvas.drawColor(this.dimmedColor)
        } finally {
            canvas.restoreToCount(restoreCount)
        }
        // Circle outline with a radius of half the shorter crop side, matching the hole in the
        // path.
        if (this.circleDimmedLayer) {
            canvas.drawCircle(
                this.cropViewRect.centerX(),
                this.cropViewRect.centerY(),
                (Math.min(
                    this.cropViewRect.width().toDouble(),
                    this.cropViewRect.height().toDouble()
                ) / 2.0f).toFloat(),
                this.mDimmedStrokePaint
            )
        }
    }

    /**
     * Draws the imageBounds outline only when the outline paint exists and the bounds are set.
     */
    fun drawImageBounds(canvas: Canvas) {
        val currentImageBoundsPaint: Paint? = this.imageBoundsPaint
        if (currentImageBoundsPaint != null && !this.imageBounds.isEmpty) {
            canvas.drawRect(
                this.imageBounds,
                currentImageBoundsPaint
            )
        }
    }

    fun setDimOnTouchEnabled(enabled: Boolean) {
        this.dimOnTouchEnabled = enabled
    }

    /**
     * Returns the handle under (x, y): the nearest of the eight points in cornerPoints that lies
     * strictly closer than the touch distance; otherwise 4 when freestyle mode is 1 and the point
     * is inside the crop; otherwise -1. When corner touch is enabled it needs cornerPoints already
     * filled by updateCropGeometry.
     */
    fun getTouchedHandleIndex(x: Float, y: Float): Int {
        var touchIndex = -1
        var touchDistance: Float = this.mTouchPointThreshold.toFloat()
        // Inside the crop the hit radius shrinks to half the shorter side, so the handles cannot
        // cover the whole interior: with a 135px threshold and a 200x100 crop it becomes 50px.
        if (!this.cropViewRect.isEmpty && this.cropViewRect.contains(x, y)) {
            touchDistance = min(
                min(this.cropViewRect.height(), this.cropViewRect.width()) / 2.0f,
                touchDistance
            )
        }
        if (this.enableCornerTouch) {
            var index = 0
            // Steps through the eight x/y pairs; each closer hit lowers touchDistance, so the
            // nearest qualifying point wins.
            while (index < 16) {
                val cornerDistance = Math.hypot(
                    (x - this.cornerPoints!![index]).toDouble(),
                    (y - this.cornerPoints!![index + 1]).toDouble()
                ).toFloat()
                if (cornerDistance < touchDistance) {
                    // Pairs at index 0..6 give handles 0..3. Pairs at index 8..14 give 5..8,
                    // skipping 4, but only without a kept ratio.
                    if (index <= 6) {
                        touchIndex = index / 2
                    } else if (!this.keepAspectRatio) {
                        touchIndex = (index + 2) / 2
                    }
                    touchDistance = cornerDistance
                }
                index += 2
            }
        }
        // The move handle 4 exists only in mode 1; in mode 2 a touch inside the crop that hits no
        // point stays at -1, so onTouchEvent can let it pass through.
        if (this.freestyleCropMode == 1 && touchIndex < 0 && this.cropViewRect.contains(x, y)) {
            return 4
        }
        return touchIndex
    }

    /**
     * Rebuilds the bounds for the fit already in mTempRect. With needUpdateBounds and touch type 0
     * the bounds are cleared, so crop and bounds restart from mTempRect. Other cases keep or
     * recompute the bounds and place the crop through updateCropBoundsWithRatio. onCropRectUpdated
     * fires every time, onImageBoundsChanged only when the bounds were updated or initialized.
     */
    fun applyCropBounds(needUpdateBounds: Boolean, touchType: Int) {
        if (needUpdateBounds && touchType == 0) {
            this.imageBounds.setEmpty()
        }
        // Captured before initCropBounds fills the bounds, so a first fit still reports a bounds
        // change.
        val needInitBounds: Boolean = this.imageBounds.isEmpty
        if (needInitBounds) {
            this.initCropBounds()
        } else {
            this.updateCropBoundsWithRatio(needUpdateBounds, touchType)
        }
        this.overlayViewChangeListener?.apply {
            onCropRectUpdated(this@OverlayView.cropViewRect)
            if (needUpdateBounds || needInitBounds) {
                onImageBoundsChanged(this@OverlayView.imageBounds)
            }
        }
    }

    /**
     * Makes the fitted mTempRect both the crop and the image bounds and notifies both. When
     * restoring is enabled in a non-zero mode, it also becomes the rectangle that touch UP
     * animates back to. Callers fill mTempRect first, as setupCropBounds and
     * updateTargetAspectRatio do through fitTempRectToView.
     */
    fun commitTempRect() {
        this.cropViewRect.set(this.mTempRect)
        this.imageBounds.set(this.cropViewRect)
        this.notifyOverlayViewChange()
        if (this.freestyleCropMode != 0 && this.freeStyleCropRestoreRect) {
            this.mOriginalCropViewRect.set(this.cropViewRect)
        }
    }

    /**
     * Reads the frame stroke width and color from the styled attributes, falling back to
     * resources. The corner paint gets the same color with three times the stroke, so a 2px frame
     * has 6px corners.
     */
    fun applyFrameAttributes(a: TypedArray) {
        val frameStrokeWidth: Int = a.getDimensionPixelSize(
            R.styleable.crop_cropView_crop_frame_stroke_size, this.resources.getDimensionPixelSize(
                R.dimen.crop_default_crop_frame_stoke_width
            )
        )
        val frameColor: Int = a.getColor(
            R.styleable.crop_cropView_crop_frame_color,
            this.resources.getColor(R.color.crop_color_default_crop_frame)
        )
        this.mCropFramePaint.strokeWidth = frameStrokeWidth.toFloat()
        this.mCropFramePaint.color = frameColor
        this.mCropFramePaint.style = Paint.Style.STROKE
        this.mCropFrameCornersPaint.strokeWidth = (frameStrokeWidth * 3).toFloat()
        this.mCropFrameCornersPaint.color = frameColor
        this.mCropFrameCornersPaint.style = Paint.Style.STROKE
    }

    /**
     * The row and column counts default to 2 each when the attributes are absent.
     */
    fun applyGridAttributes(a: TypedArray) {
        val gridStrokeWidth: Int = a.getDimensionPixelSize(
            R.styleable.crop_cropView_crop_grid_stroke_size, this.resources.getDimensionPixelSize(
                R.dimen.crop_default_crop_grid_stoke_width
            )
        )
        val gridColor: Int = a.getColor(
            R.styleable.crop_cropView_crop_grid_color,
            this.resources.getColor(R.color.crop_color_default_crop_grid)
        )
        this.mCropGridPaint.setStrokeWidth(gridStrokeWidth.toFloat())
        this.mCropGridPaint.setColor(gridColor)
        this.cropGridRowCount = a.getInt(
            R.styleable.crop_cropView_crop_grid_row_count,
            DEFAULT_GRID_ROW_COUNT
        )
        this.cropGridColumnCount = a.getInt(
            R.styleable.crop_cropView_crop_grid_column_count,
            DEFAULT_GRID_COLUMN_COUNT
        )
    }

    /**
     * Starts the crop and the bounds from the same fitted rectangle.
     */
    fun initCropBounds() {
        this.imageBounds.set(this.mTempRect)
        this.cropViewRect.set(this.mTempRect)
    }

    fun isAllowMoveWhenNotTouchingCrop(): Boolean {
        return this.allowMoveWhenNotTouchingCrop
    }

    fun isCropRectInCenter(): Boolean {
        return this.cropRectInCenter
    }

    fun isPinchToZoomEnabled(): Boolean {
        return this.pinchToZoomEnabled
    }

    fun isShowCropCorner(): Boolean {
        return this.showCropCorner
    }

    fun isShowCropGrid(): Boolean {
        return this.showCropGrid
    }

    /**
     * Reports both rectangles; listeners receive the live fields themselves.
     */
    fun notifyOverlayViewChange() {
        this.overlayViewChangeListener?.apply {
            onCropRectUpdated(this@OverlayView.cropViewRect)
            onImageBoundsChanged(this@OverlayView.imageBounds)
        }
    }

    /**
     * Animates cropViewRect linearly over 100ms from its current value to mOriginalCropViewRect,
     * refreshing the geometry each frame; at fraction 0.5, a left edge going from 100 to 50 is at
     * 75. initialRect is a copy because cropViewRect changes on every frame. At the end the
     * listener gets the restored rectangle and the rectangle from before the restore.
     */
    fun animateRestoreCropRect() {
        this.mDraggedCropViewRectBeforeRestore.set(this.cropViewRect)
        val restoreAnimator: ValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        restoreAnimator.duration = 100L
        restoreAnimator.interpolator = LinearInterpolator()
        val initialRect: RectF = RectF(this.cropViewRect)
        restoreAnimator.addUpdateListener { animator: ValueAnimator ->
            val animatedFraction: Float = animator.animatedFraction
            this.cropViewRect.left = initialRect.left +
                    (this.mOriginalCropViewRect.left - initialRect.left) * animatedFraction
            this.cropViewRect.top = initialRect.top +
                    (this.mOriginalCropViewRect.top - initialRect.top) * animatedFraction
            this.cropViewRect.right = initialRect.right +
                    (this.mOriginalCropViewRect.right - initialRect.right) * animatedFraction
            this.cropViewRect.bottom = initialRect.bottom +
                    (this.mOriginalCropViewRect.bottom - initialRect.bottom) * animatedFraction
            this.updateCropGeometry()
            this.postInvalidate()
        }
        restoreAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                overlayViewChangeListener?.onCropRectRestored(
                    this@OverlayView.cropViewRect,
                    this@OverlayView.mDraggedCropViewRectBeforeRestore
                )
            }
        })
        restoreAnimator.start()
    }

    fun getCropGridRowCount(): Int {
        return this.cropGridRowCount
    }

    fun getCropRectMinSize(): Int {
        return this.cropRectMinSize
    }

    fun getEnableCornerTouch(): Boolean {
        return this.enableCornerTouch
    }

    fun getFreestyleCropMode(): Int {
        return this.freestyleCropMode
    }

    /**
     * Builds a rectangle at the origin with the minimum crop size, using cropRectMinSize for any
     * non-positive side. It returns whatever BoundsCalculator.calculateRoiRect makes of that
     * rectangle and imageBounds.
     */
    fun getMinCropRatioRectF(): RectF {
        val rectF: RectF = RectF()
        val bounds: FloatArray = this.calculateAspectRatioBounds()
        val width: Float = bounds.getOrNull(0) ?: 0f
        val height: Float = bounds.getOrNull(1) ?: 0f
        val minWidth: Float =
            if (width <= 0f) this.cropRectMinSize.toFloat() else width
        val minHeight: Float =
            if (height <= 0f) this.cropRectMinSize.toFloat() else height
        rectF.set(
            0.0f,
            0.0f,
            minWidth,
            minHeight
        )
        return BoundsCalculator.calculateRoiRect(rectF, imageBounds)
    }

    fun getOverlayViewChangeListener(): OverlayViewChangeListener? {
        return overlayViewChangeListener
    }

    fun getTargetAspectRatio(): Float {
        return this.targetAspectRatio
    }

    fun getTextDisplayCallback(): TextDisplayCallback? {
        return this.textDisplayCallback
    }

    /**
     * Applies the styled attributes for dimming, frame and grid; until it runs, the paints keep
     * their defaults. The current dim color is also stored as the default that fades return to.
     */
    fun initFromTypedArray(a: TypedArray) {
        this.circleDimmedLayer = a.getBoolean(
            R.styleable.crop_cropView_crop_circle_dimmed_layer,
            false
        )
        this.dimmedColor = a.getColor(
            R.styleable.crop_cropView_crop_dimmed_color,
            this.resources.getColor(R.color.crop_color_default_dimmed)
        )
        this.dimmedColorDefault = this.dimmedColor
        this.dimmedHighlightColor = this.resources.getColor(R.color.crop_color_dimmed_light)
        this.mDimmedStrokePaint.color = this.dimmedColor
        this.mDimmedStrokePaint.style = Paint.Style.STROKE
        this.mDimmedStrokePaint.strokeWidth = 1.0f
        this.applyFrameAttributes(a)
        this.showCropFrame = a.getBoolean(R.styleable.crop_cropView_crop_show_frame, true)
        this.applyGridAttributes(a)
        this.showCropGrid = a.getBoolean(R.styleable.crop_cropView_crop_show_grid, true)
    }

    /**
     * Works only in center mode. A positive ratio replaces targetAspectRatio, and any other value
     * keeps the current one. The crop is then refit to the view and committed, which also resets
     * imageBounds to the new fit.
     */
    @JvmOverloads
    fun updateTargetAspectRatio(aspectRatio: Float = -1f) {
        if (this.cropRectInCenter) {
            if (aspectRatio > 0.0f) {
                this.targetAspectRatio = aspectRatio
            }
            this.fitTempRectToView()
            this.commitTempRect()
            this.updateCropGeometry()
            this.invalidate()
        }
    }

    /**
     * Takes the rectangle as given, without clamping to imageBounds, then refreshes the geometry
     * and notifies the listener.
     */
    fun setCropRect(rect: RectF) {
        this.cropViewRect.set(rect)
        this.updateCropGeometry()
        this.postInvalidate()
        this.overlayViewChangeListener?.onCropRectUpdated(this.cropViewRect)
    }

    /**
     * Starts the delayed fade back to the default dim color, but only when dimming on touch is
     * enabled, the mode is 1 and a dim is active.
     */
    fun endDimOnTouch() {
        if (!this.dimOnTouchEnabled) {
        } else {
            if (this.freestyleCropMode != 1) {
            } else if (this.dimming) {
                this.dimming = false
                this.animateDimmedColor()
            }
        }
    }

    /**
     * Maps a crop given as fractions of the earlier image bounds onto the current imageBounds.
     * Type 0 keeps the fractions, type 1 sends a point (x, y) to (1 - y, x), and type 2 sends it
     * to (y, 1 - x). Example for type 1: fractions (0.1, 0.2, 0.5, 0.6) become left 0.4, top 0.1,
     * right 0.8 and bottom 0.5. Any other type leaves cropViewRect unchanged.
     */
    fun adjustCropRectByHandle(
        touchType: Int,
        normalizedLeft: Float,
        normalizedTop: Float,
        normalizedRight: Float,
        normalizedBottom: Float
    ) {
        // Types 1 and 2 remap the normalized rect for a quarter turn in either direction
        when (touchType) {
            0 -> {
                val left: Float =
                    normalizedLeft * this.imageBounds.width() + this.imageBounds.left
                val top: Float =
                    normalizedTop * this.imageBounds.height() + this.imageBounds.top
                val right: Float =
                    normalizedRight * this.imageBounds.width() + this.imageBounds.left
                val bottom: Float =
                    normalizedBottom * this.imageBounds.height() + this.imageBounds.top
                this.cropViewRect.set(left, top, right, bottom)
            }
            1 -> {
                // The temp names do not match the sides they feed: tempNormalizedTop becomes the
                // left edge, tempNormalizedRight the top, and so on.
                val tempNormalizedTop: Float = 1.0f - normalizedBottom
                val tempNormalizedRight: Float = normalizedLeft
                val tempNormalizedBottom: Float = 1.0f - normalizedTop
                val tempNormalizedLeft: Float = normalizedRight
                val left: Float =
                    tempNormalizedTop * this.imageBounds.width() + this.imageBounds.left
                val top: Float =
                    tempNormalizedRight * this.imageBounds.height() + this.imageBounds.top
                val right: Float =
                    tempNormalizedBottom * this.imageBounds.width() + this.imageBounds.left
                val bottom: Float =
                    tempNormalizedLeft * this.imageBounds.height() + this.imageBounds.top
                this.cropViewRect.set(left, top, right, bottom)
            }
            2 -> {
                val tempNormalizedTop: Float = normalizedTop
                val tempNormalizedRight: Float = 1.0f - normalizedRight
                val tempNormalizedBottom: Float = normalizedBottom
                val tempNormalizedLeft: Float = 1.0f - normalizedLeft
                val left: Float =
                    tempNormalizedTop * this.imageBounds.width() + this.imageBounds.left
                val top: Float =
                    tempNormalizedRight * this.imageBounds.height() + this.imageBounds.top
                val right: Float =
                    tempNormalizedBottom * this.imageBounds.width() + this.imageBounds.left
                val bottom: Float =
                    tempNormalizedLeft * this.imageBounds.height() + this.imageBounds.top
                this.cropViewRect.set(left, top, right, bottom)
            }
        }
    }

    /**
     * Switches to the highlight dim color at the start of a touch. The running fade is cancelled
     * first because its cancel listener resets the color to the default; setting the highlight
     * afterwards is what keeps it.
     */
    fun dimOverlay() {
        if (!this.dimOnTouchEnabled) {
        } else {
            this.dimAnimator?.cancel()
            this.dimming = true
            this.dimmedColor = this.dimmedHighlightColor
            this.postInvalidate()
        }
    }

    /**
     * Replaces any fade with a new one that waits 500ms and then blends from the highlight to the
     * default color over 200ms; at value 0.5 the color is the even ARGB mix of the two. Cancelling
     * the old animator runs its cancel listener, which already sets dimAnimator to null. Both end
     * and cancel leave the default color in place.
     */
    fun animateDimmedColor() {
        val currentAnimator: ValueAnimator? = this.dimAnimator
        if (currentAnimator != null) {
            currentAnimator.cancel()
            this.dimAnimator = null
        }
        this.dimAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        this.dimAnimator!!.duration = 200L
        this.dimAnimator!!.startDelay = 500L
        this.dimAnimator!!.interpolator = LinearInterpolator()
        this.dimAnimator!!.addUpdateListener { valueAnimator: ValueAnimator ->
            this.dimmedColor = ColorUtils.blendARGB(
                this.dimmedHighlightColor,
                this.dimmedColorDefault,
                valueAnimator.animatedValue as Float
            )
            this.postInvalidate()
        }
        this.dimAnimator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(cancelledAnimator: Animator) {
                super.onAnimationCancel(cancelledAnimator)
                this@OverlayView.dimmedColor = this@OverlayView.dimmedColorDefault
                this@OverlayView.dimAnimator = null
                this@OverlayView.postInvalidate()
            }

            override fun onAnimationEnd(endedAnimator: Animator) {
                super.onAnimationEnd(endedAnimator)
                this@OverlayView.dimmedColor = this@OverlayView.dimmedColorDefault
                this@OverlayView.dimAnimator = null
                this@OverlayView.postInvalidate()
            }
        })
        this.dimAnimator!!.start()
    }

    /**
     * Works only in center mode: BoundsCalculator.rotateRect turns cropViewRect in place about the
     * center of imageBounds. The listener is told before the geometry is refreshed.
     */
    fun rotateCropRect(shouldRotate: Boolean) {
        if (!this.cropRectInCenter) return

        val centerX: Float = this.imageBounds.centerX()
        val centerY: Float = this.imageBounds.centerY()
        BoundsCalculator.rotateRect(this.cropViewRect, shouldRotate, centerX, centerY)
        this.overlayViewChangeListener?.onCropRectUpdated(this.cropViewRect)
        this.updateCropGeometry()
        this.postInvalidate()
    }

    /**
     * Resizes the crop to width x height around its current center, and rejects any non-positive
     * size with a log. applyCropRect then clamps the result in center mode and adopts its
     * proportions as targetAspectRatio. Example: center (500, 400) with 300x200 gives (350, 300,
     * 650, 500).
     */
    fun setCropRectDimensions(width: Double, height: Double) {
        if (width <= 0 || height <= 0) {
            LogUtil.e(
                TAG,
                "updateCropRect: Invalid dimensions width=$width, height=$height"
            )
            return
        }
        val centerX: Float = this.cropViewRect.centerX()
        val centerY: Float = this.cropViewRect.centerY()
        val halfWidth: Float = (width / 2.0).toFloat()
        val halfHeight: Float = (height / 2.0).toFloat()
        this.mTempRect.set(
            centerX - halfWidth,
            centerY - halfHeight,
            centerX + halfWidth,
            centerY + halfHeight
        )
        applyCropRect(this.mTempRect)
        LogUtil.d(TAG, "updateCropRect: Updated to width=$width, height=$height")
    }

    fun setAllowMoveWhenNotTouchingCrop(allow: Boolean) {
        this.allowMoveWhenNotTouchingCrop = allow
    }

    fun setCircleDimmedLayer(isCircleDimmedLayer: Boolean) {
        this.circleDimmedLayer = isCircleDimmedLayer
    }

    fun setCropFrameColor(@ColorInt color: Int) {
        this.mCropFramePaint.color = color
    }

    fun setCropFrameStrokeWidth(@IntRange(from = 0) width: Int) {
        this.mCropFramePaint.strokeWidth = width.toFloat()
    }

    fun setCropGridColor(@ColorInt color: Int) {
        this.mCropGridPaint.color = color
    }

    fun setCropGridColumnCount(@IntRange(from = 0) count: Int) {
        this.cropGridColumnCount = count
        // Clearing the cached points makes the next draw rebuild the grid with the new count.
        this.gridLinePoints = null
    }

    fun setCropGridCornerColor(@ColorInt color: Int) {
        this.mCropFrameCornersPaint.color = color
    }

    fun setCropGridRowCount(count: Int) {
        this.cropGridRowCount = count
        // Same cache reset as for the column count.
        this.gridLinePoints = null
    }

    fun setCropGridStrokeWidth(@IntRange(from = 0) width: Int) {
        this.mCropGridPaint.strokeWidth = width.toFloat()
    }

    /**
     * Converts fractions of currentImageRectF into view coordinates and applies them; a null or
     * empty argument only logs. Example: image (100, 200, 900, 800) and fractions (0.25, 0.5,
     * 0.75, 1) give (300, 500, 700, 800). The result goes through applyCropRect, so
     * targetAspectRatio becomes its ratio.
     */
    fun setCropRectFromNormalized(normalizedRectF: RectF?, currentImageRectF: RectF?) {
        if (isNullOrEmptyRect(normalizedRectF) || isNullOrEmptyRect(currentImageRectF)) {
            LogUtil.e(
                TAG,
                "setCropRectFromNormalized: Invalid parameters"
            )
            return
        }

        val left: Float =
            currentImageRectF!!.left + normalizedRectF!!.left * currentImageRectF.width()
        val top: Float =
            currentImageRectF.top + normalizedRectF.top * currentImageRectF.height()
        val right: Float =
            currentImageRectF.left + normalizedRectF.right * currentImageRectF.width()
        val bottom: Float =
            currentImageRectF.top + normalizedRectF.bottom * currentImageRectF.height()

        LogUtil.d(
            TAG,
            "setCropRectFromNormalized Debug: " +
                    "currentImageRectF=$currentImageRectF, " +
                    "normalizedRectF=$normalizedRectF, " +
                    "calculated rect=($left,$top,$right,$bottom)"
        )
        this.mTempRect.set(left, top, right, bottom)

        LogUtil.d(
            TAG,
            "setCropRectFromNormalized with rotation consideration: " +
                    " ,result=$mTempRect"
        )
        applyCropRect(this.mTempRect)
        LogUtil.d(
            TAG,
            "setCropRectFromNormalized : Updated crop rect from normalized coordinates. " +
                    "Normalized: $normalizedRectF, Final: $mTempRect"
        )
    }

    /**
     * Turning center mode on immediately pulls the current crop inside imageBounds; turning it off
     * changes nothing right away.
     */
    fun setCropRectInCenter(isInCenter: Boolean) {
        this.cropRectInCenter = isInCenter
        if (isInCenter) {
            this.constrainTempRectToBounds()
        }
    }

    fun setCropRectMinSize(size: Int) {
        this.cropRectMinSize = size
    }

    fun setDimmedColor(@ColorInt color: Int) {
        this.dimmedColor = color
    }

    fun setEnableCornerTouch(enableCornerTouch: Boolean) {
        this.enableCornerTouch = enableCornerTouch
    }

    fun setEnablePinchToZoom(isEnabled: Boolean) {
        this.pinchToZoomEnabled = isEnabled
    }

    fun setFreeStyleCropKeepRation(keepRatio: Boolean) {
        this.keepAspectRatio = keepRatio
    }

    fun setFreeStyleCropRestoreRect(restoreRect: Boolean) {
        this.freeStyleCropRestoreRect = restoreRect
    }

    fun setFreestyleCropMode(mode: Int) {
        this.freestyleCropMode = mode
    }

    fun setOverlayViewChangeListener(listener: OverlayViewChangeListener?) {
        this.overlayViewChangeListener = listener
    }

    fun setShowCropCorner(showCorner: Boolean) {
        this.showCropCorner = showCorner
    }

    fun setShowCropFrame(showFrame: Boolean) {
        this.showCropFrame = showFrame
    }

    fun setShowCropGrid(showGrid: Boolean) {
        this.showCropGrid = showGrid
    }

    fun setTextDisplayCallback(listener: TextDisplayCallback?) {
        this.textDisplayCallback = listener
    }

    /**
     * Refits mTempRect to the view. In center mode it then rebuilds bounds and crop through
     * applyCropBounds; otherwise it commits the fit as both crop and bounds. The geometry is
     * refreshed either way.
     */
    fun setupCropBounds(needUpdateBounds: Boolean, touchType: Int) {
        this.fitTempRectToView()
        if (this.cropRectInCenter) {
            applyCropBounds(needUpdateBounds, touchType)
        } else {
            commitTempRect()
        }
        updateCropGeometry()
    }

    /**
     * Applies one MOVE to the handle chosen at DOWN, building the candidate in mTempRect. Corners
     * move their two sides to the touch, edges move one side, and handle 4 shifts by the step
     * since the last event. Each axis is then accepted or refused on its own, against the minimum
     * size and, in center mode, the image bounds.
     */
    fun resizeCropRectToTouch(touchX: Float, touchY: Float) {
        this.mTempRect.set(this.cropViewRect)
        // Uses the crop's current proportions, not targetAspectRatio. Example for handle 2 with
        // ratio 2, left 100 and top 100: touchX 500 gives width 400 and bottom 100 + 200 = 300.
        val aspectRatio: Float =
            this.cropViewRect.width() / this.cropViewRect.height()

        when (this.touchedHandleIndex) {
            0 -> {
                if (this.keepAspectRatio) {
                    val heightFromAspect: Float =
                        (this.cropViewRect.right - touchX) / aspectRatio
                    this.mTempRect.set(
                        touchX,
                        this.cropViewRect.bottom - heightFromAspect,
                        this.cropViewRect.right,
                        this.cropViewRect.bottom
                    )
                } else {
                    this.mTempRect.set(
                        touchX,
                        touchY,
                        this.cropViewRect.right,
                        this.cropViewRect.bottom
                    )
                }
            }
            1 -> {
                if (this.keepAspectRatio) {
                    val heightFromAspect: Float =
                        (touchX - this.cropViewRect.left) / aspectRatio
                    this.mTempRect.set(
                        this.cropViewRect.left,
                        this.cropViewRect.bottom - heightFromAspect,
                        touchX,
                        this.cropViewRect.bottom
                    )
                } else {
                    this.mTempRect.set(
                        this.cropViewRect.left,
                        touchY,
                        touchX,
                        this.cropViewRect.bottom
                    )
                }
            }
            2 -> {
                if (this.keepAspectRatio) {
                    val heightFromAspect: Float =
                        (touchX - this.cropViewRect.left) / aspectRatio
                    this.mTempRect.set(
                        this.cropViewRect.left,
                        this.cropViewRect.top,
                        touchX,
                        this.cropViewRect.top + heightFromAspect
                    )
                } else {
                    this.mTempRect.set(
                        this.cropViewRect.left,
                        this.cropViewRect.top,
                        touchX,
                        touchY
                    )
                }
            }
            3 -> {
                if (this.keepAspectRatio) {
                    val heightFromAspect: Float =
                        (this.cropViewRect.right - touchX) / aspectRatio
                    this.mTempRect.set(
                        touchX,
                        this.cropViewRect.top,
                        this.cropViewRect.right,
                        this.cropViewRect.top + heightFromAspect
                    )
                } else {
                    this.mTempRect.set(
                        touchX,
                        this.cropViewRect.top,
                        this.cropViewRect.right,
                        touchY
                    )
                }
            }
            4 -> {
                // Step since the previous event; onTouchEvent moves touchDownX/Y forward after
                // each MOVE.
                this.mTempRect.offset(touchX - this.touchDownX, touchY - this.touchDownY)
            }
            5 -> {
                // The top edge keeps the crop centered on its old middle: at ratio 2, a touch 100
                // above the bottom gives a width of 200.
                if (this.keepAspectRatio) {
                    val widthFromAspect: Float =
                        (this.cropViewRect.bottom - touchY) * aspectRatio
                    val centerX: Float = this.cropViewRect.centerX()
                    val halfWidth: Float = widthFromAspect / 2
                    this.mTempRect.set(
                        centerX - halfWidth,
                        touchY,
                        centerX + halfWidth,
                        this.cropViewRect.bottom
                    )
                } else {
                    this.mTempRect.set(
                        this.cropViewRect.left,
                        touchY,
                        this.cropViewRect.right,
                        this.cropViewRect.bottom
                    )
                }
            }
            6 -> {
                if (this.keepAspectRatio) {
                    val heightFromAspect: Float =
                        (touchX - this.cropViewRect.left) / aspectRatio
                    val centerY: Float = this.cropViewRect.centerY()
                    val halfHeight: Float = heightFromAspect / 2
                    this.mTempRect.set(
                        this.cropViewRect.left,
                        centerY - halfHeight,
                        touchX,
                        centerY + halfHeight
                    )
                } else {
                    this.mTempRect.set(
                        this.cropViewRect.left,
                        this.cropViewRect.top,
                        touchX,
                        this.cropViewRect.bottom
                    )
                }
            }
            7 -> {
                if (this.keepAspectRatio) {
                    val widthFromAspect: Float =
                        (touchY - this.cropViewRect.top) * aspectRatio
                    val centerX: Float = this.cropViewRect.centerX()
                    val halfWidth: Float = widthFromAspect / 2
                    this.mTempRect.set(
                        centerX - halfWidth,
                        this.cropViewRect.top,
                        centerX + halfWidth,
                        touchY
                    )
                } else {
                    this.mTempRect.set(
                        this.cropViewRect.left,
                        this.cropViewRect.top,
                        this.cropViewRect.right,
                        touchY
                    )
                }
            }
            8 -> {
                if (this.keepAspectRatio) {
                    val heightFromAspect: Float =
                        (this.cropViewRect.right - touchX) / aspectRatio
                    val centerY: Float = this.cropViewRect.centerY()
                    val halfHeight: Float = heightFromAspect / 2
                    this.mTempRect.set(
                        touchX,
                        centerY - halfHeight,
                        this.cropViewRect.right,
                        centerY + halfHeight
                    )
                } else {
                    this.mTempRect.set(
                        touchX,
                        this.cropViewRect.top,
                        this.cropViewRect.right,
                        this.cropViewRect.bottom
                    )
                }
            }
        }

        // Minimum sizes used by the checks below.
        val minAspectBounds: FloatArray = this.calculateAspectRatioBounds()
        val minWidth: Float = minAspectBounds.getOrNull(0) ?: 0f
        val minHeight: Float = minAspectBounds.getOrNull(1) ?: 0f

        val currentWidthTooSmall: Boolean = this.cropViewRect.width() < minWidth
        val currentHeightTooSmall: Boolean = this.cropViewRect.height() < minHeight
        val newWidthLargeEnough: Boolean = this.mTempRect.width() >= minWidth
        val newHeightLargeEnough: Boolean = this.mTempRect.height() >= minHeight

        var xChanged = true
        var yChanged = true

        // Resizes only: an axis is refused when it is already under the minimum and would get
        // smaller, or when it would drop under the minimum; growing is always accepted. Example:
        // minimum width 210, current width 250, candidate 180 is too small and shrinking, so left
        // and right keep their old values.
        if (this.touchedHandleIndex != 4) {
            if (!currentWidthTooSmall || !(this.mTempRect.width() < this.cropViewRect.width())) {
                xChanged = true
            } else {
                xChanged = false
            }

            if (!currentHeightTooSmall || !(this.mTempRect.height() < this.cropViewRect.height())) {
                yChanged = true
            } else {
                yChanged = false
            }

            if (!newWidthLargeEnough && this.mTempRect.width() < this.cropViewRect.width()) {
                xChanged = false
            }

            if (!newHeightLargeEnough && this.mTempRect.height() < this.cropViewRect.height()) {
                yChanged = false
            }
        }

        if (this.cropRectInCenter && !this.imageBounds.isEmpty) {
            // A move keeps its size and is shifted back inside the bounds; only a crop larger than
            // the bounds then has its left or top pinned to them.
            if (this.touchedHandleIndex == 4) {
                val currentWidth: Float = this.mTempRect.width()
                val currentHeight: Float = this.mTempRect.height()

                if (this.mTempRect.left < this.imageBounds.left) {
                    this.mTempRect.left = this.imageBounds.left
                    this.mTempRect.right = this.mTempRect.left + currentWidth
                }

                if (this.mTempRect.top < this.imageBounds.top) {
                    this.mTempRect.top = this.imageBounds.top
                    this.mTempRect.bottom = this.mTempRect.top + currentHeight
                }

                if (this.mTempRect.right > this.imageBounds.right) {
                    this.mTempRect.right = this.imageBounds.right
                    this.mTempRect.left = this.mTempRect.right - currentWidth
                }

                if (this.mTempRect.bottom > this.imageBounds.bottom) {
                    this.mTempRect.bottom = this.imageBounds.bottom
                    this.mTempRect.top = this.mTempRect.bottom - currentHeight
                }

                if (this.mTempRect.left < this.imageBounds.left) {
                    this.mTempRect.left = this.imageBounds.left
                }

                if (this.mTempRect.top < this.imageBounds.top) {
                    this.mTempRect.top = this.imageBounds.top
                }
            } else {
                // Resizes are fitted by BoundsCalculator, keeping targetAspectRatio when the flag
                // is set and the ratio is positive.
                if (this.keepAspectRatio && this.targetAspectRatio > 0.0f) {
                    BoundsCalculator.fitRectToBoundsWithRatio(
                        this.mTempRect,
                        this.imageBounds,
                        this.targetAspectRatio
                    )
                } else {
                    BoundsCalculator.fitRectToBounds(this.mTempRect, this.imageBounds)
                }

                // Fitting can shrink the candidate, so the same minimum-size rules run again on
                // the fitted result.
                if (currentWidthTooSmall && this.mTempRect.width() < this.cropViewRect.width()) {
                    xChanged = false
                }

                if (currentHeightTooSmall && this.mTempRect.height() < this.cropViewRect.height()) {
                    yChanged = false
                }

                val updatedWidthEnough: Boolean = this.mTempRect.width() >= minWidth
                val updatedHeightEnough: Boolean = this.mTempRect.height() >= minHeight

                if (!updatedWidthEnough && this.mTempRect.width() < this.cropViewRect.width()) {
                    xChanged = false
                }

                if (!updatedHeightEnough && this.mTempRect.height() < this.cropViewRect.height()) {
                    yChanged = false
                }
            }
        }

        // Each axis takes both of its sides from the candidate or both from the old crop.
        this.cropViewRect.set(
            if (xChanged) this.mTempRect.left else this.cropViewRect.left,
            if (yChanged) this.mTempRect.top else this.cropViewRect.top,
            if (xChanged) this.mTempRect.right else this.cropViewRect.right,
            if (yChanged) this.mTempRect.bottom else this.cropViewRect.bottom
        )

        // Geometry refresh and redraw happen only when some axis was accepted.
        if (yChanged || xChanged) {
            this.updateCropGeometry()
            this.postInvalidate()
        }
    }


    /**
     * With needUpdateBounds, the crop is first expressed as fractions of the old imageBounds.
     * imageBounds is then replaced in place by BoundsCalculator.swapRectWidthHeightAndConstrain
     * from the view size and padding, and adjustCropRectByHandle maps the fractions onto the new
     * bounds. Without needUpdateBounds, a ratio of 0 takes the fitted mTempRect, and any other
     * ratio centers a rectangle of that ratio in the bounds.
     */
    fun updateCropBoundsWithRatio(needUpdateBounds: Boolean, touchType: Int) {
        if (needUpdateBounds) {
            // The fractions must be taken before the bounds change. Example: crop left 300 with
            // bounds left 100 and width 800 gives 0.25.
            val normalizedLeft: Float =
                (this.cropViewRect.left - this.imageBounds.left) / this.imageBounds.width()
            val normalizedTop: Float =
                (this.cropViewRect.top - this.imageBounds.top) / this.imageBounds.height()
            val normalizedRight: Float =
                (this.cropViewRect.right - this.imageBounds.left) / this.imageBounds.width()
            val normalizedBottom: Float =
                (this.cropViewRect.bottom - this.imageBounds.top) / this.imageBounds.height()

            LogUtil.d(
                "OverlayView",
                "setupCropBounds mTempRect width" + this.mTempRect.width() + "height " + this.mTempRect.height()
            )
            BoundsCalculator.swapRectWidthHeightAndConstrain(
                this.imageBounds,
                this.viewWidth,
                this.viewHeight,
                this.paddingLeft,
                this.paddingTop
            )
            LogUtil.d(
                "OverlayView",
                "setupCropBounds swapRectWidthHeightAndConstrain" + this.imageBounds.width() + "height " + this.imageBounds.height()
            )
            this.adjustCropRectByHandle(
                touchType,
                normalizedLeft,
                normalizedTop,
                normalizedRight,
                normalizedBottom
            )
            LogUtil.d(
                "OverlayView",
                "setupCropBounds needUpdateBounds mTargetAspectRatio " + this.targetAspectRatio
            )
        } else if (this.targetAspectRatio == 0.0f) {
            this.cropViewRect.set(this.mTempRect)
        } else {
            this.centerCropRectInBounds()
        }
    }

    /**
     * Refreshes everything derived from cropViewRect and clears the grid cache. That includes the
     * 16-float handle array, which is reused when it already has that size, the edge data, and the
     * circle path with a radius of half the shorter side. Every change to cropViewRect needs this
     * before the next draw or hit test.
     */
    fun updateCropGeometry() {
        val nonEmptyCorners: FloatArray = if (this.cornerPoints != null && this.cornerPoints!!.size == 16) {
            this.cornerPoints!!
        } else {
            FloatArray(16)
        }
        this.cornerPoints = nonEmptyCorners
        BoundsCalculator.computeCornerPoints(this.cropViewRect, nonEmptyCorners)
        this.cropEdges = BoundsCalculator.computeCropEdges(this.cropViewRect)
        this.gridLinePoints = null
        this.mCircularPath.reset()
        this.mCircularPath.addCircle(
            this.cropViewRect.centerX(),
            this.cropViewRect.centerY(),
            (Math.min(
                this.cropViewRect.width().toDouble(),
                this.cropViewRect.height().toDouble()
            ) / 2.0f).toFloat(),
            Path.Direction.CW
        )
    }

    /**
     * Stores the ratio only. Bounds, crop and drawing stay as they are until something else
     * rebuilds them.
     */
    fun setTargetAspectRatioSilently(aspectRatio: Float) {
        this.targetAspectRatio = aspectRatio
        LogUtil.w(
            TAG,
            "setTargetAspectRatio targetAspectRatio$aspectRatio"
        )
    }

    /**
     * In center mode it clamps mTempRect to imageBounds through BoundsCalculator; both callers
     * here pass mTempRect as rect, so the clamped values are the ones copied. targetAspectRatio
     * then becomes the applied rectangle's width over height, so a 300x200 rectangle gives 1.5,
     * and later ratio-keeping drags and pinches follow it.
     */
    fun applyCropRect(rect: RectF) {
        if (this.cropRectInCenter && !this.imageBounds.isEmpty) {
            BoundsCalculator.clampRectToBounds(this.mTempRect, this.imageBounds)
        }
        this.cropViewRect.set(rect)
        this.targetAspectRatio =
            this.cropViewRect.width() / this.cropViewRect.height()
        this.updateCropGeometry()
        this.postInvalidate()
        this.overlayViewChangeListener?.onCropRectUpdated(this.cropViewRect)
    }

    //<editor-fold desc="系统调用">
    override fun onDraw(canvas: Canvas) {
        // The dim layer comes first, then the grid, frame and corners over it, and the bounds
        // outline last, on top.
        super.onDraw(canvas)
        this.drawDimmedLayer(canvas)
        this.drawCropContent(canvas)
        this.drawImageBounds(canvas)
    }

    /**
     * Sizes are recomputed only when the layout changed. viewWidth and viewHeight leave out the
     * padding: a width of 1080 with 20px padding on each side gives 1040. A ratio stored before
     * layout is then applied with needUpdateBounds false.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            val paddingLeft: Int = this.getPaddingLeft()
            val paddingTop: Int = this.getPaddingTop()
            val newWidth: Int = this.getWidth() - this.getPaddingRight()
            val newHeight: Int = this.getHeight() - this.getPaddingBottom()
            this.viewWidth = newWidth - paddingLeft
            this.viewHeight = newHeight - paddingTop
            if (pendingAspectRatioUpdate) {
                pendingAspectRatioUpdate = false
                this.setTargetAspectRatio(this.targetAspectRatio)
            }
        }
    }

    /**
     * Touches are ignored, returning false, while the crop is empty or the freestyle mode is 0.
     * The action codes are the masked MotionEvent values: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL, 5
     * POINTER_DOWN, 6 POINTER_UP.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!this.cropViewRect.isEmpty && this.freestyleCropMode != 0) {
            if (scaleDetector != null) {
                // In pinch mode the detector sees every event, and while it is scaling the event
                // is consumed before any drag logic runs.
                if (this.pinchToZoomEnabled && this.freestyleCropMode == 1) {
                    scaleDetector!!.onTouchEvent(event)
                    if (scaleDetector!!.isInProgress()) {
                        LogUtil.d(
                            "OverlayView",
                            "onTouchEvent scale in progress"
                        )
                        return true
                    }
                }
            }

            val x: Float = event.x
            val y: Float = event.y
            if ((event.action and 255) == 0) {
                // DOWN picks the handle; a miss clears the drag origin, so no leftover move
                // applies.
                this.touchedHandleIndex = this.getTouchedHandleIndex(x, y)
                val touchedCrop: Boolean = this.touchedHandleIndex != -1
                if (!touchedCrop) {
                    this.touchDownX = -1.0f
                    this.touchDownY = -1.0f
                }

                // Pinch mode always consumes DOWN, so the later pointers of the gesture still
                // arrive. A miss inside the crop, or anywhere when allowed, starts a
                // whole-rectangle drag; a handle hit here does not dim.
                if (this.pinchToZoomEnabled && this.freestyleCropMode == 1) {
                    if (!touchedCrop && (this.cropViewRect.contains(x, y) || this.allowMoveWhenNotTouchingCrop)) {
                        this.touchDownX = x
                        this.touchDownY = y
                    }
                    return true
                }
                // Mode 2 gives up a DOWN that hit no handle, so the gesture goes to the views
                // underneath.
                if (this.freestyleCropMode == 2 && !touchedCrop) {
                    return false
                }
                // Otherwise a handle hit dims the overlay and consumes the event, while a miss is
                // consumed only when it can start a drag.
                return if (this.freestyleCropMode != 0) {
                    if (!touchedCrop) {
                        if (this.cropViewRect.contains(x, y) || this.allowMoveWhenNotTouchingCrop) {
                            this.touchDownX = x
                            this.touchDownY = y
                            true
                        } else {
                            false
                        }
                    } else {
                        this.dimOverlay()
                        true
                    }
                } else {
                    touchedCrop
                }
            }
            // A second finger in pinch mode is consumed so the detector can take over.
            if ((event.action and 255) == 5 && this.pinchToZoomEnabled && this.freestyleCropMode == 1) {
                return true
            }

            // MOVE events are ignored while scaling or while several pointers are down.
            if ((event.action and 255) == 2) {
                if (this.scaleDetector != null && this.scaleDetector!!.isInProgress()) {
                    return true
                }
                if (event.getPointerCount() > 1) {
                    return true
                }
                val diffX: Float = x - this.touchDownX
                val diffY: Float = y - this.touchDownY
                if (this.touchedHandleIndex != -1) {
                    // DOWN records the origin only on a miss, so a handle drag sets it here on its
                    // first MOVE, which makes the first step of handle 4 zero.
                    if (this.touchDownX < 0.0f) {
                        this.touchDownX = x
                        this.touchDownY = y
                    }
                    this.resizeCropRectToTouch(x, y)
                    this.textDisplayCallback?.onCropRectChanged(this.cropViewRect, true)
                    this.touchDownX = x
                    this.touchDownY = y
                } else if (this.freestyleCropMode != 0 && this.touchDownX >= 0.0f && this.touchDownY >= 0.0f) {
                    mTempRect.set(this.cropViewRect)
                    mTempRect.offset(diffX, diffY)

                    val fitsBounds: Boolean
                    if (this.cropRectInCenter && !this.imageBounds.isEmpty) {
                        fitsBounds =
                            !(this.mTempRect.left < this.imageBounds.left) &&
                                    !(this.mTempRect.top < this.imageBounds.top) &&
                                    !(this.mTempRect.right > this.imageBounds.right) &&
                                    !(this.mTempRect.bottom > this.imageBounds.bottom)
                    } else {
                        // Without image bounds the limit is this view's own area, from zero to
                        // its width and height.
                        fitsBounds =
                            !(this.mTempRect.left < 0f) &&
                                    !(this.mTempRect.top < 0f) &&
                                    !(this.mTempRect.right > this.width) &&
                                    !(this.mTempRect.bottom > this.height)
                    }

                    if (fitsBounds) {
                        this.cropViewRect.set(this.mTempRect)
                        this.textDisplayCallback?.onCropRectChanged(this.cropViewRect, true)
                        this.updateCropGeometry()
                        this.postInvalidate()
                    }

                    this.touchDownX = x
                    this.touchDownY = y
                }
                return true
            }

            // Lifting one of several fingers in pinch mode is consumed here and does not reach the
            // UP handling.
            if ((event.action and 255) == 6 && this.pinchToZoomEnabled && this.freestyleCropMode == 1) {
                if (event.getPointerCount() > 1) {
                    return true
                }
            }
            // UP or CANCEL ends the gesture: the drag state is cleared and the dim fade starts.
            // Then the crop either animates back to the remembered rectangle or is reported, and
            // outside center mode the bounds are also set to the crop.
            if ((event.action and 255) == 1 || (event.action and 255) == 3) {
                this.touchDownX = -1.0f
                this.touchDownY = -1.0f
                this.touchedHandleIndex = -1
                this.endDimOnTouch()

                val listener: OverlayViewChangeListener? = this.overlayViewChangeListener
                if (listener != null) {
                    if (this.freestyleCropMode != 0 && this.freeStyleCropRestoreRect && !this.mOriginalCropViewRect.isEmpty) {
                        this.animateRestoreCropRect()
                    } else {
                        listener.onCropRectUpdated(this.cropViewRect)
                        if (!this.cropRectInCenter) {
                            this.imageBounds.set(this.cropViewRect)
                            listener.onImageBoundsChanged(this.imageBounds)
                        }
                    }
                }

                // The false flag marks the final value of the gesture, after the true calls sent
                // during it.
                this.textDisplayCallback?.onCropRectChanged(this.cropViewRect, false)
            }
            return true
        } else {
            return false
        }
    }
    //</editor-fold>

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        /**
         * Two-float result of getScaleBounds, reused on each call.
         */
        private val scaleBounds: FloatArray = FloatArray(2)
        /**
         * Distance in pixels within which a crop side counts as lying on an image bound, so it
         * stays in place while the crop grows.
         */
        private val edgeSnapThreshold: Float = 2.0f

        /**
         * Computes the new size from the pinch factor and then limits it: with keepAspectRatio
         * both sides are scaled back together, otherwise each side is clamped alone. In center
         * mode getScaleBounds also caps the size and scaleCropRect places it; otherwise the crop
         * scales about its center with no outer limit.
         */
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scaleFactor: Float = detector.scaleFactor
            LogUtil.d(
                "OverlayView",
                "onScale: scaleFactor=$scaleFactor"
            )

            val currentWidth: Float = cropViewRect.width()
            val currentHeight: Float = cropViewRect.height()
            var newWidth: Float = currentWidth * scaleFactor
            var newHeight: Float = currentHeight * scaleFactor
            // With a target ratio the height is recomputed from the width, so the result has
            // exactly that ratio.
            if (keepAspectRatio && targetAspectRatio > 0.0f) {
                newHeight = newWidth / targetAspectRatio
            }

            val minCropSize: FloatArray = calculateAspectRatioBounds()
            val minCropWidth: Float = minCropSize.getOrNull(0) ?: 0f
            val minCropHeight: Float = minCropSize.getOrNull(1) ?: 0f
            if (keepAspectRatio) {
                // Example: crop 500x250, minimum 420x210, factor 0.8 gives 400x200; the smallest
                // factor that reaches both minimums is max(0.84, 0.84), so the crop becomes
                // 420x210.
                if (newWidth < minCropWidth || newHeight < minCropHeight) {
                    val minScaleFactor: Float = max(
                        minCropWidth / currentWidth,
                        minCropHeight / currentHeight
                    )
                    newHeight = currentHeight * minScaleFactor
                    newWidth = currentWidth * minScaleFactor
                }
            } else {
                if (newWidth < minCropWidth) {
                    newWidth = minCropWidth
                }
                if (newHeight < minCropHeight) {
                    newHeight = minCropHeight
                }
            }

            if (cropRectInCenter && !imageBounds.isEmpty) {
                val maxBounds: FloatArray = getScaleBounds()
                val maxWidth: Float = maxBounds.getOrNull(0) ?: -1.0f
                val maxHeight: Float = maxBounds.getOrNull(1) ?: -1f
                // With a kept ratio a request that is too large is scaled down by the smaller of
                // the two limit factors, so the proportions stay intact.
                if (keepAspectRatio && maxWidth > 0.0f && maxHeight > 0.0f) {
                    if (newWidth > maxWidth || newHeight > maxHeight) {
                        val maxScaleFactor: Float = min(
                            maxWidth / currentWidth,
                            maxHeight / currentHeight
                        )
                        newHeight = currentHeight * maxScaleFactor
                        newWidth = currentWidth * maxScaleFactor
                    }
                } else {
                    if (newWidth > maxWidth) {
                        newWidth = maxWidth
                    }
                    if (newHeight > maxHeight) {
                        newHeight = maxHeight
                    }
                }

                scaleCropRect(newWidth, newHeight, scaleFactor)
            } else {
                // Outside center mode the new size is centered on the old middle, without checking
                // any bounds.
                val centerX: Float = cropViewRect.centerX()
                val centerY: Float = cropViewRect.centerY()
                val halfWidth: Float = newWidth / 2
                val halfHeight: Float = newHeight / 2
                cropViewRect.set(
                    centerX - halfWidth,
                    centerY - halfHeight,
                    centerX + halfWidth,
                    centerY + halfHeight
                )
            }

            textDisplayCallback?.onCropRectChanged(cropViewRect, true)

            updateCropGeometry()
            postInvalidate()
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Returning false stops the detector from reporting this gesture, so no scaling
            // happens outside pinch mode 1; a pinch that does start dims the overlay.
            return if (freestyleCropMode == 1 && this@OverlayView.isPinchToZoomEnabled()) {
                dimOverlay()
                LogUtil.d("OverlayView", "onScaleBegin: Start scaling")
                true
            } else false
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            updateCropGeometry()
            postInvalidate()
            LogUtil.d(
                "OverlayView",
                "onScaleEnd: End scaling, final size=" + cropViewRect.width() + "x" + cropViewRect.height()
            )
        }

        /**
         * Largest size the crop may reach inside imageBounds: with a kept positive ratio, the
         * largest rectangle of that ratio within the bounds, so 1000x800 at ratio 2 gives
         * 1000x500; otherwise the bounds' own size.
         */
        fun getScaleBounds(): FloatArray {
            val boundsWidth: Float = imageBounds.width()
            val boundsHeight: Float = imageBounds.height()
            if (keepAspectRatio && targetAspectRatio > 0.0f) {
                val aspectMaxWidth: Float = boundsHeight * targetAspectRatio
                val aspectMaxHeight: Float = boundsWidth / targetAspectRatio
                scaleBounds[0] = min(boundsWidth, aspectMaxWidth)
                scaleBounds[1] = min(boundsHeight, aspectMaxHeight)
            } else {
                scaleBounds[0] = boundsWidth
                scaleBounds[1] = boundsHeight
            }
            return this.scaleBounds
        }

        /**
         * Places the new size in center mode. Shrinking scales about the center. Growing keeps in
         * place any side that lies within edgeSnapThreshold of its bound: a side on one bound
         * grows toward the other and stops there, sides on both bounds stay put, and a free crop
         * grows about its center only as far as the nearer bound allows.
         */
        fun scaleCropRect(newWidth: Float, newHeight: Float, scaleFactor: Float) {
            var newWidth: Float = newWidth
            var newHeight: Float = newHeight
            if (scaleFactor < 1.0f) {
                val centerX: Float = cropViewRect.centerX()
                val centerY: Float = cropViewRect.centerY()
                val halfWidth: Float = newWidth / 2
                val halfHeight: Float = newHeight / 2
                cropViewRect.set(
                    centerX - halfWidth,
                    centerY - halfHeight,
                    centerX + halfWidth,
                    centerY + halfHeight
                )
                return
            }
            // Edges lying on the image bounds stay anchored while growing
            val isNearLeft: Boolean = kotlin.math.abs((cropViewRect.left - imageBounds.left).toDouble()) <= edgeSnapThreshold
            val isNearRight: Boolean = kotlin.math.abs((cropViewRect.right - imageBounds.right).toDouble()) <= edgeSnapThreshold
            val isNearTop: Boolean = kotlin.math.abs((cropViewRect.top - imageBounds.top).toDouble()) <= edgeSnapThreshold
            val isNearBottom: Boolean = kotlin.math.abs((cropViewRect.bottom - imageBounds.bottom).toDouble()) <= edgeSnapThreshold
            val isNearHorizontalEdges: Boolean = isNearLeft && isNearRight
            val isNearVerticalEdges: Boolean = isNearTop && isNearBottom
            val centerX: Float = cropViewRect.centerX()
            val centerY: Float = cropViewRect.centerY()
            var newLeft: Float
            var newRight: Float
            if (isNearHorizontalEdges && newWidth > cropViewRect.width()) {
                newLeft = cropViewRect.left
                newRight = cropViewRect.right
            } else {
                if (isNearLeft && !isNearRight) {
                    newLeft = cropViewRect.left
                    newRight = newLeft + newWidth
                    if (newRight > imageBounds.right) {
                        newRight = imageBounds.right
                        newWidth = newRight - newLeft
                    }
                } else if (isNearRight && !isNearLeft) {
                    newRight = cropViewRect.right
                    newLeft = newRight - newWidth
                    if (newLeft < imageBounds.left) {
                        newLeft = imageBounds.left
                        newWidth = newRight - newLeft
                    }
                } else {
                    // Example: center x 300, bounds 0..1000, requested width 800; the left side
                    // would be -100, and the nearer bound allows 300 on each side, so the crop
                    // spans 0..600.
                    val halfWidth: Float = newWidth / 2
                    newLeft = centerX - halfWidth
                    newRight = centerX + halfWidth
                    if (newLeft < imageBounds.left || newRight > imageBounds.right) {
                        val maxPossibleWidth: Float = min(
                            (centerX - imageBounds.left).toDouble(),
                            (imageBounds.right - centerX).toDouble()
                        ).toFloat()
                        var newHalfWidth: Float = halfWidth
                        if (halfWidth > maxPossibleWidth) {
                            newHalfWidth = maxPossibleWidth
                            newWidth = maxPossibleWidth * 2
                        }
                        newLeft = centerX - newHalfWidth
                        newRight = centerX + newHalfWidth
                    }
                }
            }

            var newTop: Float
            var newBottom: Float
            // With a kept ratio the height follows the width, which may already have been reduced.
            if (keepAspectRatio && targetAspectRatio > 0.0f) {
                newHeight = newWidth / targetAspectRatio
            }

            if (isNearVerticalEdges && newHeight > cropViewRect.height()) {
                newTop = cropViewRect.top
                newBottom = cropViewRect.bottom
            } else {
                if (isNearTop && !isNearBottom) {
                    newTop = cropViewRect.top
                    newBottom = newTop + newHeight
                    if (newBottom > imageBounds.bottom) {
                        newBottom = imageBounds.bottom
                        newHeight = newBottom - newTop
                    }
                } else if (isNearBottom && !isNearTop) {
                    newBottom = cropViewRect.bottom
                    newTop = newBottom - newHeight
                    if (newTop < imageBounds.top) {
                        newTop = imageBounds.top
                        newHeight = newBottom - newTop
                    }
                } else {
                    val halfHeight: Float = newHeight / 2
                    var topBounded: Float = centerY - halfHeight
                    var bottomBounded: Float = centerY + halfHeight
                    // Same symmetric limit as for the width, using the nearer of the top and
                    // bottom bounds.
                    if (topBounded < imageBounds.top || bottomBounded > imageBounds.bottom) {
                        val maxPossibleHeight: Float = min(
                            (centerY - imageBounds.top).toDouble(),
                            (imageBounds.bottom - centerY).toDouble()
                        ).toFloat()
                        var newHalfHeight: Float = halfHeight
                        if (halfHeight > maxPossibleHeight) {
                            newHalfHeight = maxPossibleHeight
                            newHeight = maxPossibleHeight * 2
                        }
                        bottomBounded = centerY + newHalfHeight
                        topBounded = centerY - newHalfHeight
                    }
                    newTop = topBounded
                    newBottom = bottomBounded
                }
            }

            // When clamping broke the aspect ratio, derive the height from the width and shrink the width if it no longer fits
            if (keepAspectRatio
                && targetAspectRatio > 0.0f
                && kotlin.math.abs((newHeight * targetAspectRatio - newWidth).toDouble()) > 1
            ) {
                val heightFromWidth: Float = newWidth / targetAspectRatio
                // When the height the width needs crosses a bound, that side is set to the bound
                // and resizeCropRectWidth shrinks the width to match the available height, then
                // the method returns. Example: top anchored at 0, bounds bottom 400, ratio 2 and
                // width 1000 needing 500: the bottom becomes 400 and the width 800.
                if (isNearTop && !isNearBottom) {
                    newBottom = newTop + heightFromWidth
                    if (newBottom > imageBounds.bottom) {
                        cropViewRect.bottom = imageBounds.bottom
                        resizeCropRectWidth((imageBounds.bottom - newTop) * targetAspectRatio)
                        return
                    }
                } else if (isNearBottom && !isNearTop) {
                    newTop = newBottom - heightFromWidth
                    if (newTop < imageBounds.top) {
                        cropViewRect.top = imageBounds.top
                        resizeCropRectWidth((newBottom - imageBounds.top) * targetAspectRatio)
                        return
                    }
                } else {
                    val halfHeight: Float = heightFromWidth / 2
                    newTop = centerY - halfHeight
                    newBottom = centerY + halfHeight
                    if (newTop < imageBounds.top || newBottom > imageBounds.bottom) {
                        val maxHeight: Float = min(
                            (centerY - imageBounds.top).toDouble(),
                            (imageBounds.bottom - centerY).toDouble()
                        ).toFloat()
                        if (halfHeight > maxHeight) {
                            cropViewRect.top = centerY - maxHeight
                            cropViewRect.bottom = centerY + maxHeight
                            resizeCropRectWidth(maxHeight * 2 * targetAspectRatio)
                            return
                        }
                    }
                }
            }

            // Reached when the ratio holds within one pixel or when the recomputed height fits
            // inside the bounds.
            cropViewRect.set(newLeft, newTop, newRight, newBottom)
        }

        /**
         * Only left and right change here. Top and bottom keep the values the caller set before
         * this call.
         */
        fun resizeCropRectWidth(adjustedWidth: Float) {
            // Whether a side is anchored is judged from the crop's current left and right, before
            // they change.
            val isNearLeft: Boolean = kotlin.math.abs((cropViewRect.left - imageBounds.left).toDouble()) <= edgeSnapThreshold
            val isNearRight: Boolean = kotlin.math.abs((cropViewRect.right - imageBounds.right).toDouble()) <= edgeSnapThreshold
            if (isNearLeft && !isNearRight) {
                val newLeft: Float = cropViewRect.left
                var newRight: Float = newLeft + adjustedWidth
                if (newRight > imageBounds.right) {
                    newRight = imageBounds.right
                }
                cropViewRect.left = newLeft
                cropViewRect.right = newRight
                return
            }
            if (isNearRight && !isNearLeft) {
                val newRight: Float = cropViewRect.right
                var newLeft: Float = newRight - adjustedWidth
                if (newLeft < imageBounds.left) {
                    newLeft = imageBounds.left
                }
                cropViewRect.left = newLeft
                cropViewRect.right = newRight
                return
            }

            // A free crop is centered on its current middle and limited on both sides by the
            // nearer bound, as in the growing case of scaleCropRect.
            val centerX: Float = cropViewRect.centerX()
            var halfWidth: Float = adjustedWidth / 2
            var newLeft: Float = centerX - halfWidth
            var newRight: Float = centerX + halfWidth
            if (newLeft < imageBounds.left || newRight > imageBounds.right) {
                val maxPossibleHalfWidth: Float = min(
                    (centerX - imageBounds.left).toDouble(),
                    (imageBounds.right - centerX).toDouble()
                ).toFloat()
                if (halfWidth > maxPossibleHalfWidth) {
                    halfWidth = maxPossibleHalfWidth
                }
                newRight = halfWidth + centerX
                newLeft = centerX - halfWidth
            }
            cropViewRect.left = newLeft
            cropViewRect.right = newRight
        }
    }

    /**
     * The MODE_ values are the freestyleCropMode settings: 0 no editing, 1 full editing with
     * pinch, and 2 editing where a DOWN that misses every handle is passed on.
     */
    companion object {
        const val TAG: String = "OverlayView"
        const val MODE_DISABLED: Int = 0
        const val MODE_ENABLED: Int = 1
        const val MODE_ENABLED_WITH_PASS_THROUGH: Int = 2
        const val DEFAULT_SHOW_CROP_FRAME: Boolean = true
        const val DEFAULT_SHOW_STROKE_PAINT: Boolean = true
        const val DEFAULT_DIM_ON_TOUCH: Boolean = false
        val DEFAULT_FREESTYLE_CROP_MODE: Int = MODE_ENABLED
        const val DEFAULT_GRID_ROW_COUNT: Int = 2
        const val DEFAULT_GRID_COLUMN_COUNT: Int = 2

        /**
         * Null, zero-area and inverted rectangles are treated alike, since RectF.isEmpty is true
         * when left >= right or top >= bottom.
         */
        private fun isNullOrEmptyRect(rect: RectF?): Boolean {
            return rect == null || rect.isEmpty
        }
    }

}
