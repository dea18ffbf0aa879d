/*
 * Cubic easing curves for animation; the Long overloads only convert the duration and delegate to
 * the Float curves.
 */
package gesture

/**
 * Cubic easing curves: the value at [time] ms of an animation from [start] by [change] over
 * [duration] ms.
 */
object EaseUtils {
    @JvmStatic
    fun easeOut(time: Float, start: Float, change: Float, duration: Float): Float {
        // t runs from -1 to 0, so t³+1 climbs fast and then slows; halfway gives t=-0.5 and 0.875
        // of change.
        val t = time / duration - 1f
        return change * (t * t * t + 1f) + start
    }

    @JvmStatic
    fun easeIn(time: Float, start: Float, change: Float, duration: Float): Float {
        val t = time / duration
        return change * t * t * t + start
    }

    @JvmStatic
    fun easeInOut(time: Float, start: Float, change: Float, duration: Float): Float {
        // t counts half-durations: below 1 it eases in over the first half of change; otherwise
        // shifting t by 2 eases out the second half.
        var t = time / (duration / 2f)
        return if (t < 1f) {
            change / 2f * t * t * t + start
        } else {
            t -= 2f
            change / 2f * (t * t * t + 2f) + start
        }
    }

    @JvmStatic
    fun easeOut(time: Float, start: Float, change: Float, duration: Long): Float =
        easeOut(time, start, change, duration.toFloat())

    @JvmStatic
    fun easeInOut(time: Float, start: Float, change: Float, duration: Long): Float =
        easeInOut(time, start, change, duration.toFloat())
}
