package com.pelvofen.core.model.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.pelvofen.core.model.ExportFormat
import com.pelvofen.core.model.ExportOptions
import com.pelvofen.core.model.ExportQualityLevel
import com.pelvofen.core.model.ExportTo
import com.pelvofen.core.model.database.entity.converter.ExportTypeConverter

/**
 * Description : 导出任务
 */
@Entity(tableName = "export_task")
@TypeConverters(ExportTypeConverter::class)
data class ExportEntity(
    /**
     * 导出ID
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "export_id")
    var exportId: Long = 0L,

    /**
     * 项目ID
     */
    @ColumnInfo(name = "project_id")
    var projectId: Long = 0L,

    /**
     * 项目服务ID
     */
    @ColumnInfo(name = "project_service_id", defaultValue = "0")
    var projectServiceId: Long = 0L,

    /**
     * 项目名称
     */
    @ColumnInfo(name = "project_name")
    var projectName: String? = null,

    /**
     * 时间戳
     */
    @ColumnInfo(name = "timestamp")
    var timestamp: Long = 0L,

    /**
     * 更新时间
     */
    @ColumnInfo(name = "update_timestamp")
    var updateTimestamp: Long = 0L,

    /**
     * 任务状态
     */
    @ColumnInfo(name = "state")
    var state: ExportState = ExportState.UNDONE,

    /**
     * 是否删除缓存
     */
    @ColumnInfo(name = "is_delete_cache")
    var isDeleteCache: Boolean = false,

    /**
     * 导出总个数
     */
    @ColumnInfo(name = "total_count")
    var totalCount: Int = 0,

    /**
     * 导出成功个数
     */
    @ColumnInfo(name = "done_count")
    var doneCount: Int = 0,

    /**
     * 没有保存的个数
     */
    @ColumnInfo(name = "unsave_count")
    var unsaveCount: Int = 0,

    /**
     * 导出失败的个数
     */
    @ColumnInfo(name = "failed_count")
    var failedCount: Int = 0,

    /**
     * 是否开启SRGB色域
     */
    @ColumnInfo(name = "is_srgb")
    var isSRGB: Boolean = false,

    /**
     * 质量
     */
    @ColumnInfo(name = "quality")
    var quality: ExportQualityLevel = ExportQualityLevel.HIGH,

    /**
     * 质量值
     */
    @ColumnInfo(name = "quality_value", defaultValue = "100")
    var qualityValue: Int = 100,

    /**
     * 导出格式
     */
    @ColumnInfo(name = "format")
    var format: ExportFormat = ExportFormat.ORIGINAL,

    /**
     * 导出到哪里
     */
    @ColumnInfo(name = "export_to")
    var exportTo: ExportTo = ExportTo.ALBUM,

    /**
     * 预设套餐的ID
     */
    @ColumnInfo(name = "preset_suit_id")
    var presetSuitId: String? = null,

    /**
     * 任务是否被挂起
     */
    @ColumnInfo(name = "is_suspend")
    var isSuspend: Boolean = true,

    /**
     * 导出model动态的数据进行扩展
     */
    @ColumnInfo(name = "_ext")
    var _ext: ExportModelExt? = null
) {

    // Room ignores this property. The getter returns _ext, or creates a default ExportModelExt,
    // stores it in _ext and returns it. Later reads therefore get the same object, and edits made
    // through it are saved with the row.
    @get:Ignore
    var ext: ExportModelExt
        get() = _ext ?: ExportModelExt().also { _ext = it }
        set(value) {
            // Writes straight to the persisted field, so a new value is saved on the next update
            // of the entity.
            _ext = value
        }

    // Reading through ext means that calling this on an entity whose _ext is null fills _ext with
    // a default object as a side effect.
    fun getExportOptions(): List<ExportOptions> = ext.exportOptions
    // Null here means the extension sets no maximum size.
    fun getExportMaxSize(): Int? = ext.maxSize

    // Returns false for every entity and does not consult format or any other field.
    fun isOriginalExport(): Boolean {
        return false
    }
}
