/*
 * Sort direction with integer codes. fromInt falls back to Ascending for unknown codes, so
 * fromInt(5) gives Ascending.
 */
package com.pelvofen.core.model

// 排序顺序
enum class FileOrderType(val value: Int) {

    /**
     * 升序
     */
    Ascending(0),

    /**
     * 降序
     */
    Descending(1);
    companion object{
        fun fromInt(value: Int): FileOrderType {
            return entries.find { it.value == value } ?: Ascending
        }
    }
    val stringValue: String
        get() {
            return when (this) {
                Ascending -> "Ascending"
                Descending -> "Descending"
            }
        }
}
