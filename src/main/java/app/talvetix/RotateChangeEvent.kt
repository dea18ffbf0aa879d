/*
 * Event carrying a rotation angle; isNearZero treats magnitudes below 1e-6 as zero.
 */
package app.talvetix

import kotlin.math.abs

data class RotateChangeEvent(
    val angle: Float,
) {
    companion object {
        const val EVENT_NAME: String = "RotateChangeEvent"

        fun isNearZero(angle: Float): Boolean = abs(angle) < 1.0e-6f
    }
}
