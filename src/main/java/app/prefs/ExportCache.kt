/*
 * Persists export settings as single global keys through CacheProxy's read and write helpers.
 * These cover destination, format, JPEG quality, color space, custom size, source and an alert
 * time. Enum settings are stored by their integer value and mapped back on read, with a fallback
 * when the stored number matches no entry. The two properties at the end go through the same get
 * and set methods, so both forms share one key each.
 */
package app.prefs

import com.tencent.mmkv.MMKV
import com.pelvofen.core.model.ExportFormat
import com.pelvofen.core.model.ExportQualityLevel
import com.pelvofen.core.model.ExportTo

//导出相关
object ExportCache : CacheProxy() {


    const val exportToKey = "keyCustomExportExportTo"
    const val exportFormatKey = "keyCustomExportExportFormat"
    const val jpgQualityKey = "keyCustomExportJpgQuality"
    const val jpgQualityValueKey = "keyCustomExportJpgQualityValue"
    const val colorSpaceEnabledKey = "keyCustomExportColorSpaceEnabled"
    const val customSizeKey = "keyCustomExportSize"
    const val lastAlertSuspendExportTimeKey = "keyLastAlertSuspendExportTime"
    const val exportSourceKey = "keyExportSource"
    const val filePickerCacheDirKey = "keyFilePickerCacheDir"


    fun isColorSpaceEnabled(): Boolean {
        return readBool(colorSpaceEnabledKey, false)
    }

    fun setColorSpaceEnabled(state: Boolean) {
        write(colorSpaceEnabledKey, state)
    }

    /**
     * Any stored value with no matching entry, including the -1 written for a null format, falls
     * back to ORIGINAL. This means the result is never null despite the nullable type.
     */
    fun getExportFormat(): ExportFormat? {
        val value = readInt(exportFormatKey, ExportFormat.ORIGINAL.rawValue)
        return ExportFormat.entries.find { it.rawValue == value } ?: ExportFormat.ORIGINAL
    }

    fun setExportFormat(exportFormat: ExportFormat?) {
        write(exportFormatKey, exportFormat?.rawValue ?: -1)
    }

    /**
     * A stored value matching no entry falls back to ALBUM. A null passed to setExportTo is
     * written as 1.
     */
    fun getExportTo(): ExportTo? {
        val value = readInt(exportToKey, ExportTo.ALBUM.value)
        return ExportTo.entries.find { it.value == value } ?: ExportTo.ALBUM
    }

    fun setExportTo(exportTo: ExportTo?) {
        write(exportToKey, exportTo?.value ?: 1)
    }

    fun getJpgQuality(): ExportQualityLevel? {
        val rawValue = readInt(jpgQualityKey, ExportQualityLevel.HIGH.rawValue)
        return ExportQualityLevel.fromRawValue(rawValue)
    }

    fun setJpgQuality(value: ExportQualityLevel?) {
        write(jpgQualityKey, value?.rawValue ?: -1)
    }

    fun getJpgQualityValue(): Int {
        return readInt(jpgQualityValueKey, 100)
    }

    fun setJpgQualityValue(value: Int) {
        write(jpgQualityValueKey, value)
    }

    /**
     * -1 when no custom size has been stored.
     */
    fun getCustomSize(): Int {
        return readInt(customSizeKey, -1)
    }

    fun setCustomSize(size: Int) {
        write(customSizeKey, size)
    }

    fun getExportSource(): String {
        return readString(exportSourceKey, "refine")
    }

    fun setExportSource(value: String) {
        write(exportSourceKey, value)
    }

    fun getFilePickerCacheDir(): String {
        return readString(filePickerCacheDirKey, "")
    }

    fun setFilePickerCacheDir(value: String) {
        write(filePickerCacheDirKey, value)
    }

    fun getLastAlertSuspendExportTime(): Long {
        return readLong(lastAlertSuspendExportTimeKey, 0)
    }

    fun setLastAlertSuspendExportTime(time: Long) {
        write(lastAlertSuspendExportTimeKey, time)
    }

    /**
     * Returns "f" when MMKV reports a valid file for that id, otherwise "ExportCache".
     */
    override fun customMMKV(): String {
        return if (!MMKV.isFileValid("f")) {
            "ExportCache"
        } else {
            "f"
        }
    }


    val instance: ExportCache
        get() = this

    var exportSource: String
        @JvmName("exportSourceValue") get() = getExportSource()
        @JvmName("exportSourceAssign") set(value) = setExportSource(value)

    var lastAlertSuspendExportTime: Long
        @JvmName("lastAlertSuspendExportTimeValue") get() = getLastAlertSuspendExportTime()
        @JvmName("lastAlertSuspendExportTimeAssign") set(value) = setLastAlertSuspendExportTime(value)
}
