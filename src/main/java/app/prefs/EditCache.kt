/*
 * Persists editing-screen preferences and counters through the read, write and containsKey helpers
 * inherited from CacheProxy. The store name comes from customMMKV. Per-tab and per-project
 * settings append the id to a fixed key prefix, so each tab or project gets its own entry. Several
 * values use sentinels: -1 or an empty string mean "no value", and the getters turn these back
 * into null or empty results. Counters are read, advanced and written back in one call. The
 * photo-size history is a JSON list capped at ten entries.
 */
package app.prefs

import app.common.AppConfig
import app.log.logNoOp
import app.log.logRaw
import app.media.JsonUtil
import com.tencent.mmkv.MMKV
import com.pelvofen.core.model.FileOrderType
import com.pelvofen.core.model.FileSortType
import com.pelvofen.core.model.FilterFormatType
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.framework.ext.formatDateTime
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupEntity
import kotlin.math.roundToLong

object EditCache : CacheProxy() {

    const val delImageShowTimeKey = "EDIT_DEL_IMAGE_SHOW_TIME"

    /**
     * Returns true when no show time was ever saved (stored 0) or when now has reached the saved
     * time. For example, after saveDelImageShowTime runs at time T, the dialog stays hidden until
     * T + 86,400,000 ms.
     */
    fun shouldShowDelImageDialog(): Boolean {
        val showTime = readLong(delImageShowTimeKey, 0)
        val now = AppConfig.currentTime()
        val needShow = (now >= showTime).also {
            logNoOp("当前${formatDateTime(now)},下次显示在${formatDateTime(showTime)}")
        }

        if (showTime == 0L) {
            return true
        }

        return needShow
    }


    fun saveDelImageShowTime() {
        // one day later
        val showTime = AppConfig.currentTime() + 86400000L
        logNoOp("下次显示在${formatDateTime(showTime)}")
        write(delImageShowTimeKey, showTime)
    }

    const val projectSortTypeKey = "keyProjectOrderFileSortType"
    const val projectOrderTypeKey = "keyProjectOrderFileOrderType"


    /**
     * Reads one tab's entry from the prefix plus tabId, so tab 12 uses
     * "keyProjectOrderFileOrderType12". An unset tab falls back to Ascending here and to
     * IMPORT_TIME in getProjectSortType.
     */
    fun getProjectOrderType(tabId: Long): FileOrderType {
        val orderType = readInt(
            projectOrderTypeKey + tabId,
            FileOrderType.Ascending.value
        )
        return FileOrderType.fromInt(orderType)
    }

    fun getProjectSortType(tabId: Long): FileSortType {
        val sortType = readInt(
            projectSortTypeKey + tabId,
            FileSortType.IMPORT_TIME.value
        )
        return FileSortType.fromInt(sortType)
    }

    fun setProjectOrderType(tabId: Long, value: FileOrderType) {
        write(projectOrderTypeKey + tabId, value.value)
    }

    fun setProjectSortType(tabId: Long, value: FileSortType) {
        write(projectSortTypeKey + tabId, value.value)
    }

    const val presetWindowShowKey = "keyIsPresetWindowShow"

    const val lastShowPresetCategoryKey = "keyLastShowPresetCategory"

    /**
     * Returns null when the key was never written, so callers can tell "never chosen" apart from
     * false. getLastShowPresetCategory follows the same pattern.
     */
    fun isPresetWindowShow(id: Long): Boolean? {
        val key = presetWindowShowKey + id
        return if (containsKey(key)) {
            readBool(key)
        } else {
            null
        }
    }

    fun getLastShowPresetCategory(id: Long): EffectCategory? {
        val key = lastShowPresetCategoryKey + id
        return if (containsKey(key)) {
            val value = readInt(key)
            EffectCategory.fromValue(value)
        } else {
            null
        }
    }

    fun setPresetWindowShow(tabId: Long, show: Boolean) {
        write(presetWindowShowKey + tabId, show)


    }


    fun setLastShowPresetCategory(tabId: Long, value: EffectCategory) {
        write(lastShowPresetCategoryKey + tabId, value.value)
    }


    const val presetConditionNameKey = "EDIT_PRESET_CONDITION_NAME"
    const val presetConditionTypeKey = "EDIT_PRESET_CONDITION_TYPE"

    const val homeImportItemsKey = "HOME_IMPORT_ITEMS"

    const val editImportItemsKey = "Edit_IMPORT_ITEMS"

    const val tetherPresetConditionKey = "TETHER_PRESET_CONDITION"


    /**
     * Null arguments are stored as -1 and as an empty string, the sentinels that
     * getPresetCondition reads as "no condition".
     */
    fun saveEditPreset(type: Int?, name: String?) {
        logRaw("缓存预设 $type  $name")
        write(presetConditionTypeKey, type ?: -1)
        write(presetConditionNameKey, name ?: "")
    }

    /**
     * Yields a pair only when both parts are set; type -1 or an empty name gives null.
     */
    fun getPresetCondition(): Pair<Int, String>? {
        val type = readInt(presetConditionTypeKey, -1)
        val name = readString(presetConditionNameKey, "")
        return if (type == -1 || name.isEmpty()) {
            null
        } else {
            type to name
        }
    }


    fun setEditImportItems(value: String?) {
        write(editImportItemsKey, value ?: "")
    }

    fun getEditImportItems(): String {
        return readString(editImportItemsKey, "")
    }

    fun setHomeImportItems(value: String?) {
        write(homeImportItemsKey, value ?: "")
    }

    fun getHomeImportItems(): String {
        return readString(homeImportItemsKey, "")
    }

    /**
     * A null entity is stored as an empty string rather than removing the key.
     */
    fun setTetherPresetCondition(value: CommonPopupEntity?) {
        if (value == null) {
            write(tetherPresetConditionKey, "")
        } else {
            write(tetherPresetConditionKey, JsonUtil.toJson(value))
        }

    }

    fun getTetherPresetCondition(): CommonPopupEntity? {
        return JsonUtil.fromJson(
            readString(tetherPresetConditionKey, ""),
            CommonPopupEntity::class.java
        )
    }

    const val cameraPhotoCountKey = "EDIT_CAMERA_PHOTO_COUNT"

    /**
     * Advances and persists the per-project counter before returning it, so the first call for a
     * project returns 1. If the incremented value reaches Long.MAX_VALUE, 0 is stored and returned
     * instead.
     */
    fun nextCameraPhotoCount(projectId: Long): Long {
        val count = readLong(cameraPhotoCountKey + projectId, 0) + 1
        val newCount = if (count >= Long.MAX_VALUE) {
            0L
        } else {
            count
        }
        write(cameraPhotoCountKey + projectId, newCount)
        return newCount
    }


    const val evtCameraPhotoCountKey = "EDIT_EVT_CAMERA_PHOTO_COUNT"

    /**
     * Cycles per project through 1..9999: a stored 9999 becomes 10000, which exceeds the limit and
     * restarts at 1. The result is zero-padded, so 7 yields "0007".
     */
    fun nextEvtCameraPhotoLabel(projectId: Long): String {
        val count = readLong(evtCameraPhotoCountKey + projectId, 0) + 1
        val newCount = if (count > 9999L) {
            1L
        } else {
            count
        }
        write(evtCameraPhotoCountKey + projectId, newCount)
        return String.format("%04d", newCount)
    }

    const val paletteRealTimeKey = "EDIT_PALETTE_REAL_TIME"

    fun isPaletteRealTime(): Boolean {
        return readBool(paletteRealTimeKey, true, true)
    }

    fun setPaletteRealTime(realTime: Boolean) {
        write(paletteRealTimeKey, realTime, true)
    }

    const val presetSaveCountKey = "PRESET_SAVE_COUNT"

    fun getPresetSaveCount(): Long {
        val saveCount = readLong(presetSaveCountKey, 1)
        return saveCount
    }

    /**
     * An unset counter reads as 1, so the first increment stores 2. At Long.MAX_VALUE the counter
     * restarts at 1.
     */
    fun incrementPresetSaveCount() {
        val saveCount = readLong(presetSaveCountKey, 1)
        write(
            presetSaveCountKey,
            if (saveCount < Long.MAX_VALUE) {
                (saveCount + 1L)
            } else {
                1L
            }
        )
    }

    const val presetSaveCodeKey = "PRESET_SAVE_CODE"

    fun getPresetSaveCode(): String {
        return readString(presetSaveCodeKey, "")
    }

    fun setPresetSaveCode(code: String) {
        write(presetSaveCodeKey, code)
    }


    /**
     * 是否显示教程弹框
     */
    const val showTetherGuideDialogKey = "KEY_SHOW_TETHER_GUIDE_DIALOG"

    /**
     * Same rule as shouldShowDelImageDialog on its own key: true when nothing was saved or when
     * now has reached the time stored by saveTetherGuideDialogTime.
     */
    fun shouldShowTetherGuideDialog(): Boolean {
        val showTime = readLong(showTetherGuideDialogKey, 0)
        val now = AppConfig.currentTime()
        val needShow = (now >= showTime).also {
            logNoOp("当前${formatDateTime(now)},下次显示在${formatDateTime(showTime)}")
        }

        if (showTime == 0L) {
            return true
        }

        return needShow
    }


    fun saveTetherGuideDialogTime() {
        // one day later
        val showTime = AppConfig.currentTime() + 86400000L
        logNoOp("下次显示在${formatDateTime(showTime)}")
        write(showTetherGuideDialogKey, showTime)
    }


    const val showTetherDisconnectDialogKey = "KEY_SHOW_TETHER_DISCONNECT_DIALOG"

    fun shouldShowTetherDisconnectDialog(): Boolean {
        return readBool(showTetherDisconnectDialogKey, true)
    }

    fun setShowTetherDisconnectDialog(show: Boolean) {
        write(showTetherDisconnectDialogKey, show)
    }

    const val photoSizeKey = "PHOTO_SIZE"


    /**
     * Returns the history oldest first. An empty stored string gives an empty list, and JSON that
     * fails to parse is printed and also treated as empty.
     */
    fun getPhotoSizes(): List<Long> {

        val sizes = readString(photoSizeKey, "")
        if (sizes.isEmpty()) {
            return emptyList()
        }
        return try {
            JsonUtil.fromJsonList(sizes, Long::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    const val maxPhotoSizeHistory = 10

    /**
     * With ten sizes stored, an eleventh pushes the size past maxPhotoSizeHistory and removes the
     * oldest at index 0. The whole list is rewritten as JSON.
     */
    fun addPhotoSize(photoSize: Long) {
        val sizes = getPhotoSizes().toMutableList()
        sizes.add(photoSize)
        if (sizes.size > maxPhotoSizeHistory) {
            sizes.removeAt(0)
        }
        write(photoSizeKey, JsonUtil.toJson(sizes))
    }

    /**
     * Returns 0 for an empty history. Otherwise the Long sum is divided as a double and rounded,
     * so sizes 3 and 4 give 3.5, which becomes 4.
     */
    fun getAveragePhotoSize(): Long {
        val sizes = getPhotoSizes()
        if (sizes.isEmpty()) {
            return 0L
        }
        return sizes.sum().toDouble().div(sizes.size).roundToLong()
    }

    /**
     * 获取和设置名称-分类条件
     */
    fun getImageFilterType(id: Long?): String {
        // The id goes into the key by string template, so a null id reads the key ending in
        // "null". Unset entries read as an empty string.
        return readString("keyImageListFilterType$id", "")
    }

    fun setImageFilterType(tabId: Long, value: String) {
        logNoOp("设置过滤条件  $value  ")
        write("keyImageListFilterType$tabId", value)
    }

    /**
     * 获取和设置图片类型过滤条件
     */
    fun getImageFileFilterType(projectId: Long): FilterFormatType? {
        // -1 is what setImageFileFilterType writes for a null filter, and it is read back here as
        // null.
        val value = readInt("keyImageListFileFilterType$projectId", -1)
        return if (value == -1) {
            null
        } else {
            FilterFormatType(value)
        }

    }

    fun setImageFileFilterType(tabId: Long, filterType: FilterFormatType?) {
        write("keyImageListFileFilterType$tabId", filterType?.value ?: -1)
    }

    /**
     * Returns "e" when MMKV.isFileValid reports a valid file for that id, otherwise "EditCache".
     */
    override fun customMMKV(): String {
        return if (!MMKV.isFileValid("e")) {
            "EditCache"
        } else {
            "e"
        }
    }

    val instance: EditCache
        get() = this

    /** The saved image filter (JSON) of project [projectId]; "" when none. */
    fun getFilterCache(projectId: Long?): String = getImageFilterType(projectId)

    /**
     * Both filter-cache methods delegate to the image filter type accessors, so all of them share
     * one per-project key.
     */
    fun saveFilterCache(projectId: Long, filterJson: String) = setImageFilterType(projectId, filterJson)
}
