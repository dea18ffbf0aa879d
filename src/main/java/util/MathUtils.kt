package util

object MathUtils {
    /** [value], but no more than [max]. */
    @JvmStatic
    fun atMost(value: Int, max: Int): Int = value.coerceAtMost(max)

    @JvmStatic
    fun atMost(value: Float, max: Float): Float = value.coerceAtMost(max)

    /** [value] kept within [min]..[max] (when max < min, min wins). */
    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = maxOf(min, minOf(value, max))

    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = maxOf(min, minOf(value, max))
}

/** Whether two slider values are the same within 0.001. */
fun isSameValue(a: Float, b: Float): Boolean = kotlin.math.abs(a - b) < 1e-3f

fun isSameValue(a: Float, b: Number): Boolean = isSameValue(a, b.toFloat())
