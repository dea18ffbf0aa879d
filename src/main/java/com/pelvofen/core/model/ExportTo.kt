/*
 * Names export destinations and gives each a location label, tracking values and whether a balance
 * alert applies.
 */
package com.pelvofen.core.model

enum class ExportTo(val value: Int){
    FILE(0), // 文件
    ALBUM(1), // 相册
    SHARE(2);

    companion object {
        /**
         * Leaves out SHARE, listing only the file and album destinations.
         */
        val all = listOf(FILE, ALBUM)
    }

    fun getLocationValue(): String {
        return when (this) {
            FILE -> "File"
            ALBUM -> "Photos"
            SHARE -> "Share"
        }
    }

    /**
     * SHARE reports the same tracking value as ALBUM, here and in getTrackName.
     */
    fun getTrackValue(): String {
        return when (this) {
            FILE -> {
                "files"
            }
            ALBUM -> {
                "photos"
            }
            SHARE -> {
                "photos"
            }
        }
    }

    fun getTrackName(): String {
        return when (this) {
            FILE -> {
                "export_to_files"
            }
            ALBUM -> {
                "export_to_photos"
            }
            SHARE -> {
                "export_to_photos"
            }
        }
    }

    /**
     * Only SHARE returns false; file and album exports return true.
     */
    fun getEnableBalanceAlerter(): Boolean {
        return when (this) {
            FILE -> true
            ALBUM -> true
            SHARE -> false
        }
    }
}
