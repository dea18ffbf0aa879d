/*
 * Pairs each download status with a fixed integer code, and turns a stored code back into its
 * status.
 */
package com.pelvofen.core.model.database.entity

enum class DownloadState(val value: Int) {

    INITIALIZED(0),
    DOWNLOADING(1),
    SUCCESS(2),
    FAILED(3),
    PAUSED(4);


    companion object {//伴生对象
        fun fromValue(value: Int): DownloadState {//当value和某个entries元素相等时返回该枚举值，如果没有匹配返回默认枚举值（return INITIALIZED）
            return entries.firstOrNull { it.value == value } ?: INITIALIZED
        }
    }
}
