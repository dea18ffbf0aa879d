package mathutil

import kotlin.math.roundToInt

object MathUtils {
    /** [value] rounded to the nearest Int (halves away from zero). */
    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()

    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()
}
