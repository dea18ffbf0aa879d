package ad

import kotlin.math.roundToInt

object MathUtils {
    /** [value] as a whole number for display, e.g. 1919.6 gives "1920". */
    @JvmStatic
    fun formatFloat(value: Float): String = value.roundToInt().toString()
}
