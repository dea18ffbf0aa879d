/*
 * Stores a project's persisted extension settings as Room columns: file sorting and filtering,
 * capture naming, format, preview and preset choices, and background-replacement values. Every
 * field has a Kotlin default, so a no-argument instance is usable, and three columns also declare
 * SQL defaults. The Ignore-marked members are derived or runtime-only. retouchType is built up
 * through mergeRetouchType, and resetFilter restores the four filter fields together.
 */
package com.pelvofen.core.model.database.entity

import androidx.room.ColumnInfo
import androidx.room.Ignore
import com.google.gson.Gson
import com.pelvofen.core.model.CapturePreviewType
import com.pelvofen.core.model.FileFilterType
import com.pelvofen.core.model.FileOrderType
import com.pelvofen.core.model.FileSortType
import com.pelvofen.core.model.FileSortingParam
import com.pelvofen.core.model.FilterComparatorType
import com.pelvofen.core.model.FilterFormatType
import com.pelvofen.core.model.FilterStarLevel

/**
 * 项目扩展信息
 */
data class ProjectExtEntity(
    /** 上次使用的 App 版本 */
    @ColumnInfo(name = "app_version")
    var appVersion: String = "",

    /** App 版本 */
    @ColumnInfo(name = "build_version")
    var buildVersion: String = "",

    /** 排序类型 */
    @ColumnInfo(name = "sort_type")
    var sortType: FileSortType = FileSortType.CAPTURE_TIME,

    /** 排序顺序 */
    @ColumnInfo(name = "order_type")
    var orderType: FileOrderType = FileOrderType.Ascending,

    /** 过滤类型 */
    @ColumnInfo(name = "filter_type")
    var filterType: FileFilterType = FileFilterType.All,

    /** 筛选星级数字 */
    @ColumnInfo(name = "filter_star_level")
    var filterStarLevel: FilterStarLevel = FilterStarLevel.Star0,

    /** 筛选星级比较关系 */
    @ColumnInfo(name = "filter_star_comparator")
    var filterStarComparator: FilterComparatorType = FilterComparatorType.GreaterOrEqual,

    /** 筛选的照片格式 */
    @ColumnInfo(name = "filter_format_type")
    var filterFormatType: FilterFormatType? = null,

    /** 是否展示设置修改拍摄的提示 */
    @ColumnInfo(name = "did_alert_sync_setting")
    var didAlertSyncSetting: Boolean = false,

    /** 是否显示人脸框 */
    @ColumnInfo(name = "is_show_face_box")
    var isShowFaceBox: Boolean = true,

    /** 自定义文件命名 */
    @ColumnInfo(name = "capture_custom_name")
    var captureCustomName: String = "",

    /** 当前选中的预设名称 */
    @ColumnInfo(name = "capture_effect_preset_name")
    var captureEffectPresetName: String = "",

    /** 当前使用的预览类型 */
    @ColumnInfo(name = "capture_preview_type")
    var capturePreviewType: CapturePreviewType = CapturePreviewType.MOVE_TO_LATEST,

    /** 当前使用的图像格式 */
    @ColumnInfo(name = "capture_format_type", defaultValue = "RAW+JPG")
    var captureFormatType: String = "RAW+JPG",

    /** 当前使用的命名方式 */
    @ColumnInfo(name = "capture_name_format", defaultValue = "0")
    var captureNameFormat: Int = 0,

    /** 当前使用的日期方式 */
    @ColumnInfo(name = "capture_date_format", defaultValue = "0")
    var captureDateFormat: Int = 0,

    /** 当前选中的预设SuitID */
    @ColumnInfo(name = "capture_effect_preset_suit_id")
    var captureEffectPresetSuitId: String = "",

    /** 背景替换当前的保护区域程度 */
    @ColumnInfo(name = "bg_replace_preserved_area")
    var bgReplacePreservedArea: Int? = null,

    /** 背景替换当前的填充方式 */
    @ColumnInfo(name = "bg_replace_fill_mode")
    var bgReplaceFillMode: Int? = null,

    /** 拍摄区域中，是否选中“我的”Preset 分类 */
    @ColumnInfo(name = "is_selected_my_presets_tab")
    var isSelectedMyPresetsTab: Boolean? = null,
) {
    // Rebuilt from sortType and orderType on every read, so it always reflects the current columns
    // and has no backing field.
    @get:Ignore
    val sortingParam: FileSortingParam
        get() = FileSortingParam(sortType, orderType)

    // Bit set that lives only in memory; it is not a column, so it starts at zero on each new
    // instance.
    @Ignore
    var retouchType: Long = 0L

    /**
     * 对给定值进行或操作，如果给定值为空或当前值已经是给定值，返回false
     */
    fun mergeRetouchType(value: Long?): Boolean {
        // A null value leaves the flags untouched and reports no change.
        return if (value == null) {
            false
        } else if (retouchType == value) {
            false
        } else {
            // Bitwise OR only adds bits. For example, a current value of 1 merged with 4 becomes 5
            // and returns true.
            retouchType = retouchType or value
            true
        }
    }

    // Gson reflects over backing fields, so the output includes retouchType but not the computed
    // sortingParam.
    fun mapString(): String = Gson().toJson(this)

    /**
     * 重置筛选条件
     */
    fun resetFilter() {
        // These four assignments match the constructor defaults, so a reset filter equals a
        // freshly created one.
        filterStarLevel = FilterStarLevel.Star0
        filterStarComparator = FilterComparatorType.GreaterOrEqual
        filterFormatType = null
        filterType = FileFilterType.All
    }

    fun isCaptureWithNoneEffect(): Boolean {
        return captureEffectPresetSuitId == CAPTURE_WITH_NONE_EFFECT
    }

    fun isCaptureWithNowEffect(): Boolean {
        // The empty string counts as the "now" choice, so an entity still holding the default suit
        // id reports true here.
        return captureEffectPresetSuitId == CAPTURE_WITH_NOW_EFFECT || captureEffectPresetSuitId == ""
    }

    // Sentinel suit ids that select "no effect" or "current effect" instead of a real preset id.
    companion object {
        const val CAPTURE_WITH_NONE_EFFECT = "none"
        const val CAPTURE_WITH_NOW_EFFECT = "now"
    }
}
