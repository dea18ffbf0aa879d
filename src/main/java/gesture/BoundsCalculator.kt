package gesture

import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * Rectangle and corner geometry of the crop views.
 *
 * Corner arrays hold x,y pairs clockwise from the top-left: [left, top, right, top, right,
 * bottom, left, bottom]. A ROI is a rectangle relative to an image rectangle, in 0..1 of its
 * width and height.
 */
object BoundsCalculator {

    private const val EPSILON = 1e-3f

    /** The four corners of [rect] (see the class comment for the order). */
    @JvmStatic
    fun cornersFromRect(rect: RectF): FloatArray = floatArrayOf(
        rect.left, rect.top,
        rect.right, rect.top,
        rect.right, rect.bottom,
        rect.left, rect.bottom,
    )

    @JvmStatic
    fun getCornersFromRect(rect: RectF): FloatArray = cornersFromRect(rect)

    /** The centre of [rect] as [x, y]. */
    @JvmStatic
    fun centerFromRect(rect: RectF): FloatArray = floatArrayOf(rect.centerX(), rect.centerY())

    /** The axis-aligned bounding box of the points in [points] (x,y pairs). */
    @JvmStatic
    fun trapToRect(points: FloatArray): RectF {
        val rect = RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
        var i = 1
        while (i < points.size) {
            val x = Math.round(points[i - 1] * 10) / 10f
            val y = Math.round(points[i] * 10) / 10f
            rect.left = min(rect.left, x)
            rect.top = min(rect.top, y)
            rect.right = max(rect.right, x)
            rect.bottom = max(rect.bottom, y)
            i += 2
        }
        rect.sort()
        return rect
    }

    @JvmStatic
    fun rectFromPoints(points: FloatArray): RectF = trapToRect(points)

    /**
     * The side lengths [width, height] of the (possibly rotated) rectangle whose corners are
     * [corners]: the distances top-left→top-right and top-right→bottom-right.
     */
    @JvmStatic
    fun sidesFromCorners(corners: FloatArray): FloatArray = floatArrayOf(
        hypot(corners[0] - corners[2], corners[1] - corners[3]),
        hypot(corners[2] - corners[4], corners[3] - corners[5]),
    )

    @JvmStatic
    fun computeExtents(corners: FloatArray): FloatArray = sidesFromCorners(corners)

    @JvmStatic
    fun getImageSize(corners: FloatArray): FloatArray = sidesFromCorners(corners)

    /** [rect] relative to [bounds]: 0..1 of the bounds' width and height. */
    @JvmStatic
    fun calculateRoiRect(rect: RectF, bounds: RectF): RectF {
        val width = bounds.width()
        val height = bounds.height()
        if (width <= 0f || height <= 0f) return RectF()
        return RectF(
            (rect.left - bounds.left) / width,
            (rect.top - bounds.top) / height,
            (rect.right - bounds.left) / width,
            (rect.bottom - bounds.top) / height,
        )
    }

    /**
     * Snaps a ROI whose edges lie within rounding distance outside 0..1 back onto 0..1. True
     * when an edge was moved.
     */
    @JvmStatic
    fun correctRoiNearZero(roi: RectF): Boolean {
        var changed = false
        fun snap(value: Float): Float = when {
            value < 0f && value > -EPSILON -> 0f.also { changed = true }
            value > 1f && value < 1f + EPSILON -> 1f.also { changed = true }
            else -> value
        }
        roi.left = snap(roi.left)
        roi.top = snap(roi.top)
        roi.right = snap(roi.right)
        roi.bottom = snap(roi.bottom)
        return changed
    }

    /** Whether [a] and [b] differ by less than 0.001. */
    @JvmStatic
    fun approximatelyEqual(a: Float, b: Float): Boolean = abs(a - b) < EPSILON

    /** Whether the ratio [ratio] is the square ratio [square] (within 0.01). */
    @JvmStatic
    fun isSquareRatio(ratio: Float, square: Float): Boolean = abs(ratio - square) < 0.01f

    /** Makes [rect] an exact square of its shorter side, keeping its centre. */
    @JvmStatic
    fun correctRectToSquare(rect: RectF) {
        val side = min(rect.width(), rect.height())
        val cx = rect.centerX()
        val cy = rect.centerY()
        rect.set(cx - side / 2f, cy - side / 2f, cx + side / 2f, cy + side / 2f)
    }

    /** When [shouldRotate], turns [rect] a quarter turn about ([centerX], [centerY]). */
    @JvmStatic
    fun rotateRect(rect: RectF, shouldRotate: Boolean, centerX: Float, centerY: Float) {
        if (!shouldRotate) return
        val left = centerX - (rect.bottom - centerY)
        val top = centerY + (rect.left - centerX)
        val right = centerX - (rect.top - centerY)
        val bottom = centerY + (rect.right - centerX)
        rect.set(min(left, right), min(top, bottom), max(left, right), max(top, bottom))
    }

    /** Clips [rect] to [bounds]; a rect outside the bounds collapses onto their nearest edge. */
    @JvmStatic
    fun fitRectToBounds(rect: RectF, bounds: RectF) {
        rect.set(
            rect.left.coerceIn(bounds.left, bounds.right),
            rect.top.coerceIn(bounds.top, bounds.bottom),
            rect.right.coerceIn(bounds.left, bounds.right),
            rect.bottom.coerceIn(bounds.top, bounds.bottom),
        )
    }

    /**
     * Shrinks [rect] about its centre until it fits in [bounds] with width/height [ratio], then
     * moves it inside [bounds].
     */
    @JvmStatic
    fun fitRectToBoundsWithRatio(rect: RectF, bounds: RectF, ratio: Float) {
        if (ratio <= 0f) {
            fitRectToBounds(rect, bounds)
            return
        }
        var width = min(rect.width(), bounds.width())
        var height = width / ratio
        if (height > bounds.height()) {
            height = bounds.height()
            width = height * ratio
        }
        val cx = rect.centerX()
        val cy = rect.centerY()
        rect.set(cx - width / 2f, cy - height / 2f, cx + width / 2f, cy + height / 2f)
        clampRectToBounds(rect, bounds)
    }

    /**
     * Moves [rect] inside [bounds] without changing its size; a rect larger than the bounds is
     * shrunk to them.
     */
    @JvmStatic
    fun clampRectToBounds(rect: RectF, bounds: RectF) {
        if (rect.width() > bounds.width()) {
            rect.left = bounds.left
            rect.right = bounds.right
        }
        if (rect.height() > bounds.height()) {
            rect.top = bounds.top
            rect.bottom = bounds.bottom
        }
        val dx = when {
            rect.left < bounds.left -> bounds.left - rect.left
            rect.right > bounds.right -> bounds.right - rect.right
            else -> 0f
        }
        val dy = when {
            rect.top < bounds.top -> bounds.top - rect.top
            rect.bottom > bounds.bottom -> bounds.bottom - rect.bottom
            else -> 0f
        }
        rect.offset(dx, dy)
    }

    /**
     * Turns [rect] a quarter turn about its centre (width and height swap) and scales it down,
     * keeping its centre, until it fits the view area [viewWidth] x [viewHeight] that starts at
     * ([paddingLeft], [paddingTop]).
     */
    @JvmStatic
    fun swapRectWidthHeightAndConstrain(
        rect: RectF,
        viewWidth: Int,
        viewHeight: Int,
        paddingLeft: Int,
        paddingTop: Int,
    ) {
        val cx = rect.centerX()
        val cy = rect.centerY()
        var width = rect.height()
        var height = rect.width()
        val scale = min(1f, min(viewWidth / width.coerceAtLeast(1f), viewHeight / height.coerceAtLeast(1f)))
        width *= scale
        height *= scale
        rect.set(cx - width / 2f, cy - height / 2f, cx + width / 2f, cy + height / 2f)
        clampRectToBounds(
            rect,
            RectF(
                paddingLeft.toFloat(), paddingTop.toFloat(),
                (paddingLeft + viewWidth).toFloat(), (paddingTop + viewHeight).toFloat(),
            ),
        )
    }

    /**
     * Fills [out] (16 floats) with the crop handles of [rect]: the four corners clockwise from
     * the top-left, then the midpoints of the top, right, bottom and left edges.
     */
    @JvmStatic
    fun computeCornerPoints(rect: RectF, out: FloatArray) {
        val cx = rect.centerX()
        val cy = rect.centerY()
        val points = floatArrayOf(
            rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom,
            cx, rect.top, rect.right, cy, cx, rect.bottom, rect.left, cy,
        )
        points.copyInto(out, 0, 0, min(out.size, points.size))
    }

    /**
     * The four edges of [rect] as lines for Canvas.drawLines: top, right, bottom, left, each as
     * x0, y0, x1, y1.
     */
    @JvmStatic
    fun computeCropEdges(rect: RectF): FloatArray = floatArrayOf(
        rect.left, rect.top, rect.right, rect.top,
        rect.right, rect.top, rect.right, rect.bottom,
        rect.right, rect.bottom, rect.left, rect.bottom,
        rect.left, rect.bottom, rect.left, rect.top,
    )
}
