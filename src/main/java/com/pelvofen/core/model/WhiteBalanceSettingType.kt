/*
 * Enumerates white balance modes with their integer codes, Chinese display labels and whether each
 * is a camera-only mode. The companion looks up a mode by code and lists the camera and in-app
 * mode sets, and isRawType is true for every mode outside the in-app set.
 */
package com.pelvofen.core.model

/**
 *白平衡功能类型
 */
enum class WhiteBalanceSettingType(val value: Int) {
    UNKNOWN(-1),
    AS_SHOT(0),
    AUTO(1),
    DAYLIGHT(2),
    CLOUDY(3),
    SHADE(4),
    TUNGSTEN(5),
    FLUORESCENT(6),
    FLASH(7),
    CUSTOM(8),
    ;

    /**
     * 需要转换对应字符串值
     */
    val stringValue: String
        get() {
            return when (this) {
                UNKNOWN -> ""
                AS_SHOT -> "原照设置"
                AUTO -> "自动"
                DAYLIGHT -> "日光"
                CLOUDY -> "阴天"
                SHADE -> "阴影"
                TUNGSTEN -> "白炽灯"
                FLUORESCENT -> "荧光灯"
                FLASH -> "闪光灯"
                CUSTOM -> "自定义"
            }
        }

    /**
     * 对应相机硬件的值
     */
    val isRawType: Boolean
        get() {
            // True for DAYLIGHT through FLASH and for UNKNOWN, which is in neither list, while
            // AS_SHOT, AUTO and CUSTOM give false.
            return this !in normalSettingTypes
        }

    companion object {
        operator fun invoke(rawValue: Int): WhiteBalanceSettingType {
            // Unmatched codes return UNKNOWN.
            return entries.firstOrNull { it.value == rawValue } ?: UNKNOWN
        }

        /**
         * 相机支持的白平衡类型
         */
        val rawSettingTypes = listOf(
            AS_SHOT,
            AUTO,
            DAYLIGHT,
            CLOUDY,
            SHADE,
            TUNGSTEN,
            FLUORESCENT,
            FLASH,
            CUSTOM,
        )

        /**
         * 应用内白平衡类型
         */
        val normalSettingTypes = listOf(
            AS_SHOT,
            AUTO,
            CUSTOM,
        )
    }
}
