package math

import kotlin.math.round

/** Rounding helpers for crop sizes. */
object MathUtils {

    /** Rounds [value] to the nearest multiple of [step], e.g. 8466.67 with step 1.0 gives 8467.0. */
    fun roundTo(value: Double, step: Double): Double {
        if (step == 0.0) return value
        return round(value / step) * step
    }
}
