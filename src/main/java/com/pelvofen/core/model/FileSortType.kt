/*
 * File-list sort keys with integer codes. Gson reads and writes each entry by its SerializedName
 * rather than by its constant name. The getters give display labels and tracking keys, and fromInt
 * restores an entry from its stored code.
 */
package com.pelvofen.core.model

import app.config2.AppConfig
import com.google.gson.annotations.SerializedName

/**
 * 文件排序类型
 */
enum class FileSortType(val value: Int) {
    /**
     * 拍摄时间
     */
    @SerializedName("captureTime")
    CAPTURE_TIME(0),

    /**
     * 修改时间
     */
    @SerializedName("modifyTime")
    MODIFY_TIME(1),

    /**
     * 星级
     */
    @SerializedName("star")
    STAR(2),

    /**
     * 文件类型
     */
    @SerializedName("format")
    FORMAT(3),

    /**
     * 文件大小
     */
    @SerializedName("fileSize")
    FILE_SIZE(4),

    /**
     * 文件名
     */
    @SerializedName("fileName")
    FILE_NAME(5),

    /**
     * importTime
     */
    @SerializedName("importTime")
    IMPORT_TIME(6),

    ;

    val stringValue: String
        get() {
            return when (this) {
                CAPTURE_TIME -> "Capture Time"
                MODIFY_TIME -> "Edit Time"
                STAR -> "Rating"
                FORMAT -> "File Type"
                FILE_SIZE -> "File Size"
                FILE_NAME -> "File Name"
                // Reads AppConfig.IMPORT_TOGGLE on every call, so the label follows the toggle at
                // runtime. When the toggle is off, the label reads "Current Time".
                IMPORT_TIME -> if (AppConfig.IMPORT_TOGGLE) "IMPORT TIME" else "Current Time"
            }
        }

    val trackValue: String
        get() {
            return when (this) {
                CAPTURE_TIME -> "capture_time"
                MODIFY_TIME -> "edit_time"
                STAR -> "rating"
                FORMAT -> "file_type"
                FILE_SIZE -> "file_size"
                FILE_NAME -> "file_name"
                // When the toggle is on, the tracking key is the same upper-case text as the
                // label, not a snake_case key.
                IMPORT_TIME -> if (AppConfig.IMPORT_TOGGLE) "IMPORT TIME" else "current_time"
            }
        }

    companion object {

        /**
         * Unknown codes fall back to CAPTURE_TIME, so fromInt(9) gives CAPTURE_TIME.
         */
        fun fromInt(value: Int): FileSortType {
            return entries.find { it.value == value } ?: CAPTURE_TIME
        }
    }
}
