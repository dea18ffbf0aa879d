/*
 * Maps a stored cache-duration code to its day count and display label, and from falls back to
 * SEVEN_DAY for any unknown code, such as 0 or 4.
 */
package com.pelvofen.core.model

/**
 * 缓存天数类型配置
 */
enum class CacheDayType(val value: Int) {
    THREE_DAY(1),
    SEVEN_DAY(2),
    HALF_MONTH(3);

    fun dayCount(): Int = when (this) {
        THREE_DAY -> 3
        SEVEN_DAY -> 7
        HALF_MONTH -> 15
    }

    val stringValue: String
        get() = when (this) {
            THREE_DAY -> "3 天数"
            SEVEN_DAY -> "7 天数"
            HALF_MONTH -> "15 天数"
        }

    companion object {
        fun from(value: Int): CacheDayType = when (value) {
            1 -> THREE_DAY
            2 -> SEVEN_DAY
            3 -> HALF_MONTH
            else -> SEVEN_DAY
        }
    }
}
