/*
 * Room entity for one item of an export job, stored in table export_item. Annotated fields become
 * columns, while @Ignore fields only hold runtime data and are lost on reload. Room matches the
 * constructor parameters by name to the column fields of the same name, and sets the other columns
 * through their setters. Status fields (code, codeIndex, errorMsg, state) are filled in as the
 * item runs.
 */
package com.pelvofen.core.model.database.entity

import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.pelvofen.common.defines.ResponseIndex
import com.pelvofen.core.model.ExportFormat
import com.pelvofen.core.model.ExportItemEntityExt
import com.pelvofen.core.model.ExportItemState
import com.pelvofen.core.model.PresetType
import com.pelvofen.core.model.database.entity.converter.ExportTypeConverter
import com.pelvofen.core.model.entity.FreeExportType

/**
 * The class-level TypeConverters annotation lets the non-primitive column types here be mapped
 * through ExportTypeConverter.
 */
@Entity(tableName = "export_item")
@TypeConverters(ExportTypeConverter::class)
class ExportItemEntity(
    exportId: Long,
    projectId: Long,
    projectServiceId: Long = 0L,
    fileId: Long?,
    filePath: String,
    originalFormat: Int?,
    exportFormat: ExportFormat,
    presetType: PresetType?,
    effect: EffectEntity?,
) {
    /**
     * Left at 0 on insert so SQLite assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "item_id")
    var itemId: Long = 0

    // 导出ID
    @ColumnInfo(name = "export_id")
    var exportId: Long = exportId

    // 项目ID
    @ColumnInfo(name = "project_id")
    var projectId: Long = projectId

    // 项目服务ID
    @ColumnInfo(name = "project_service_id", defaultValue = "0")
    var projectServiceId: Long = projectServiceId

    // 文件对应ID
    @ColumnInfo(name = "file_id")
    var fileId: Long? = fileId

    // 源文件路径
    @ColumnInfo(name = "file_path")
    var filePath: String = filePath

    // 原始格式
    @ColumnInfo(name = "original_format")
    var originalFormat: Int? = originalFormat

    // 导出格式
    @ColumnInfo(name = "export_format")
    var exportFormat: ExportFormat = exportFormat

    // 预设效果
    @ColumnInfo(name = "preset_type")
    var presetType: PresetType? = presetType

    // 滤镜效果
    @ColumnInfo(name = "effect")
    var effect: EffectEntity? = effect

    /**
     * Persisted but never set here, so it stays null until a caller assigns it.
     */
    @ColumnInfo(name = "uuid")
    var uuid: String? = null

    @Ignore
    var _url: Uri? = null

    @Ignore
    var previewArsURL: Uri? = null

    // 导出地址
    @Ignore
    var _exportURL: Uri? = null

    @ColumnInfo(name = "code")
    var code: Int? = null

    @ColumnInfo(name = "code_index")
    var codeIndex: ResponseIndex? = null

    @ColumnInfo(name = "error_msg")
    var errorMsg: String? = null

    /**
     * Defaults to FAILED, so a row saved before any state is set reads back as failed.
     */
    @ColumnInfo(name = "state")
    var state: ExportItemState? = ExportItemState.FAILED

    /**
     * Runtime-only; reset to its default on every load.
     */
    @Ignore
    var index = 0

    @Ignore
    var nativePtr = 0L

    /**
     * Per-instance counter, unlike the companion-level one in FileEntity.
     */
    @Ignore
    var lastInsertedRowID = 0L

    /**
     * Not filled by a plain load; ExportItemWithFile carries the joined file row instead.
     */
    @Ignore
    var file: FileEntity? = null

    @Ignore
    var captureTime: Long? = null

    /**
     * Defaults to an empty ExportItemEntityExt rather than null, though the column still accepts
     * null.
     */
    @ColumnInfo(name = "item_ext")
    var itemExt: ExportItemEntityExt? = ExportItemEntityExt()

    @Ignore
    var presetSuitId: String? = null

    /**
     * Starts as true on every new instance.
     */
    @Ignore
    var isAutoIncrement = true

    @Ignore
    var needsMergeAI: Boolean = false

    // 开始导出时刻（毫秒）
    @Ignore
    var startExportElapsedMs: Long? = null

    @Ignore
    var isConsumed: Boolean = false

    @ColumnInfo(name = "needs_report")
    var needsReport: Boolean = false

    // 是否为免费导出，null 不记录
    @Ignore
    var isFreeExport: Boolean? = null

    /**
     * Runtime-only, like isFreeExport.
     */
    @Ignore
    var freeExportType: FreeExportType? = null

    // 用户评分
    @Ignore
    var starRating: Int? = null

    /**
     * Runtime-only string, never persisted.
     */
    @Ignore
    var aiLookMd5: String? = null
}
