/*
 * Maps stored integer codes 1 to 4 to support outcomes; fromInt returns null for a null or
 * unmatched code, and getValue gives the code back.
 */
package com.pelvofen.core.model.database.entity

enum class FileSupportOption(private val value: Int) {
    SUPPORT(1),
    UNSUPPORTED_SIZE(2),
    UNSUPPORTED_FORMAT(3),
    UNSUPPORTED_OPEN_ERROR(4);

    fun getValue(): Int {
        return value
    }

    companion object {
        fun fromInt(integer: Int?): FileSupportOption? {
            for (option in entries) {
                if (integer != null && option.value == integer) {
                    return option
                }
            }
            return null
        }
    }
}
