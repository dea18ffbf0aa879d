/*
 * Persists image-grid display settings: column counts for two lists, scale type, sort order,
 * category filter and format filter. Enum settings are stored as integers and read back by
 * indexing entries, so a stored number must match an entry's position. The properties at the end
 * wrap the get and set methods, giving a second way to reach the same keys.
 */
package app.prefs

import android.widget.ImageView
import com.tencent.mmkv.MMKV
import com.pelvofen.core.model.FileFilterType
import com.pelvofen.core.model.FileOrderType
import com.pelvofen.core.model.FilterFormatType
import app.util.clamp
import app.log.logNoOp

object ImageStyleCache : CacheProxy() {
    // 样式相关
    const val imageListSpanCountKey = "keyImageListSpanCount"
    const val editImageListSpanCountKey = "keyEditImageListSpanCount"

    // 过滤排序相关
    const val gridStyleKey = "keyImageListGridStyle"
    const val orderTypeKey = "keyImageListOrderType"
    const val filterTypeKey = "keyImageListFilterType"
    const val fileFilterTypeKey = "keyImageListFileFilterType"

    // 常量
    const val minSpanCount = 3
    const val defaultSpanCount = 4
    const val maxSpanCount = 6

    fun getSpanCount(): Int {
        return ImageStyleCache.readInt(imageListSpanCountKey)
    }

    /**
     * Values outside 3..6 are dropped without writing, so the previous count stays.
     */
    fun setSpanCount(value: Int) {
        if (value < minSpanCount || value > maxSpanCount) {
            return
        }
        write(imageListSpanCountKey, value)
    }


    fun getEditSpanCount(): Int {
        // Unlike getSpanCount, the value is passed through clamp with minSpanCount and
        // maxSpanCount on both read and write, so out-of-range input is bounded rather than
        // ignored.
        return readInt(editImageListSpanCountKey, true).clamp(minSpanCount, maxSpanCount)
    }


    fun setEditSpanCount(value: Int) {
        write(editImageListSpanCountKey, value.clamp(minSpanCount, maxSpanCount), true)
    }
    // 过滤排序设置
    fun getGridStyle(): ImageView.ScaleType {
        val ordinal = readInt(gridStyleKey,
            defaultValue = ImageView.ScaleType.CENTER_CROP.ordinal)
        // Stored by ordinal and read back by index, defaulting to CENTER_CROP's position.
        return ImageView.ScaleType.entries[ordinal]
    }


    fun setGridStyle(value: ImageView.ScaleType) {
        write(gridStyleKey, value.ordinal)
    }

    fun getOrderType(): FileOrderType {
        val ordinal = readInt(orderTypeKey,
            defaultValue = FileOrderType.Descending.value)
        // setOrderType writes value, but this reads it as an index into entries. The two agree
        // only where each value equals its entry's position; getFilterType works the same way.
        return FileOrderType.entries[ordinal]
    }

    fun setOrderType(value: FileOrderType) {
        write(orderTypeKey, value.value)
    }

    fun getFilterType(): FileFilterType {
        val ordinal = readInt(filterTypeKey,
            defaultValue = FileFilterType.All.value)
        return FileFilterType.entries[ordinal]
    }

    fun setFilterType(value: FileFilterType) {
        write(filterTypeKey, value.value)
    }

    /**
     * 获取和设置名称-分类条件
     */
    fun getImageFilterType(id: Long?): String {
        return readString("keyImageListFilterType$id", "")
    }

    fun setImageFilterType(tabId: Long?, value: String) {
        logNoOp("设置过滤条件  $value  ")
        write("keyImageListFilterType$tabId", value)
    }

    fun setFileFilterType(filterType: FilterFormatType?) {
        write(fileFilterTypeKey, filterType?.value ?: -1)
    }

    /**
     * -1 stands for no format filter and comes back as null.
     */
    fun getFileFilterType(): FilterFormatType? {
        val value = readInt(fileFilterTypeKey, -1)
        return if (value == -1) {
            null
        } else {
            FilterFormatType(value)
        }
    }

    /**
     * Returns "h" when MMKV reports a valid file for that id, otherwise "ImageStyleCache".
     */
    override fun customMMKV(): String {
        return if (!MMKV.isFileValid("h")) {
            "ImageStyleCache"
        } else {
            "h"
        }
    }

    //************** 属性形式（与上面的 get/set 读写同一键值） **************

    val instance: ImageStyleCache
        get() = this

    var spanCount: Int
        @JvmName("spanCountValue") get() = getSpanCount()
        @JvmName("spanCountAssign") set(value) = setSpanCount(value)

    var gridStyle: ImageView.ScaleType
        @JvmName("gridStyleValue") get() = getGridStyle()
        @JvmName("gridStyleAssign") set(value) = setGridStyle(value)

    var orderType: FileOrderType
        @JvmName("orderTypeValue") get() = getOrderType()
        @JvmName("orderTypeAssign") set(value) = setOrderType(value)

    var filterType: FileFilterType
        @JvmName("filterTypeValue") get() = getFilterType()
        @JvmName("filterTypeAssign") set(value) = setFilterType(value)

    var fileFilterType: FilterFormatType?
        @JvmName("fileFilterTypeValue") get() = getFileFilterType()
        @JvmName("fileFilterTypeAssign") set(value) = setFileFilterType(value)
}
