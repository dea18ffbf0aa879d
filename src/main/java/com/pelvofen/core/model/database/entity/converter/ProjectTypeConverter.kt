/*
 * Room type converters that store a ProjectEntity and a ProjectExtEntity as JSON text and each
 * enum as its integer value. Reading an enum scans its entries for the stored number. Six readers
 * fall back to a fixed default when the column is null or no entry matches. The effect-type and
 * format-type readers return null instead. Malformed JSON is caught and logged, which gives null
 * for ProjectEntity and an empty ProjectExtEntity. The ProjectEntity path uses this class's own
 * Gson, while the ext path goes through JsonUtil.
 */
package com.pelvofen.core.model.database.entity.converter

import androidx.room.TypeConverter
import app.media.JsonUtil
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.pelvofen.core.model.CaptureEffectType
import com.pelvofen.core.model.CapturePreviewType
import com.pelvofen.core.model.FileFilterType
import com.pelvofen.core.model.FileOrderType
import com.pelvofen.core.model.FileSortType
import com.pelvofen.core.model.FilterComparatorType
import com.pelvofen.core.model.FilterFormatType
import com.pelvofen.core.model.FilterStarLevel
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.core.model.database.entity.ProjectExtEntity

class ProjectTypeConverter {

    /**
     * A single Gson per converter instance, shared by fromJson and toJson.
     */
    private val gson = Gson()

    @TypeConverter
    fun fromJson(value: String?): ProjectEntity? {
        // Null and an empty string both read as no project, so Gson is never handed empty text.
        return if (value.isNullOrEmpty()) {
            null
        } else {
            try {
                gson.fromJson(value, ProjectEntity::class.java)
            } catch (e: JsonSyntaxException) {
                // Bad JSON is logged and read as null instead of failing the query.
                e.printStackTrace()
                null
            }
        }
    }

    @TypeConverter
    fun toJson(entity: ProjectEntity?): String? {
        if (entity == null) return null
        return gson.toJson(entity)
    }

    @TypeConverter
    fun fromCaptureEffectType(value: CaptureEffectType?) = value?.value

    /**
     * Unlike most readers here, an unmatched number yields null rather than a default.
     */
    @TypeConverter
    fun toCaptureEffectType(value: Int?) = value?.let { CaptureEffectType.entries.find { it.value == value } }

    @TypeConverter
    fun fromCapturePreviewType(value: CapturePreviewType?) = value?.value

    /**
     * For example, a null column or a stored number that no CapturePreviewType carries both read
     * back as MOVE_TO_LATEST.
     */
    @TypeConverter
    fun toCapturePreviewType(value: Int?) = value?.let { CapturePreviewType.entries.find { it.value == value } } ?: CapturePreviewType.MOVE_TO_LATEST

    /**
     * Writing never stores null: a null filter is saved as All's value, which matches the reader's
     * fallback below.
     */
    @TypeConverter
    fun fromFileFilterType(value: FileFilterType?) = (value ?: FileFilterType.All).value

    @TypeConverter
    fun toFileFilterType(intValue: Int?) = intValue?.let { FileFilterType.entries.find { it.value == intValue } } ?: FileFilterType.All

    @TypeConverter
    fun fromFileOrderType(value: FileOrderType?) = value?.value

    @TypeConverter
    fun toFileOrderType(intValue: Int?) = intValue?.let { FileOrderType.entries.find { it.value == intValue } } ?: FileOrderType.Ascending

    @TypeConverter
    fun fromFileSortType(value: FileSortType?) = value?.value

    @TypeConverter
    fun toFileSortType(intValue: Int?) = intValue?.let { FileSortType.entries.find { it.value == intValue } } ?: FileSortType.CAPTURE_TIME

    @TypeConverter
    fun fromFilterComparatorType(value: FilterComparatorType?) = value?.value

    @TypeConverter
    fun toFilterComparatorType(intValue: Int?) = intValue?.let { FilterComparatorType.entries.find { it.value == intValue } } ?: FilterComparatorType.GreaterOrEqual

    @TypeConverter
    fun fromFilterFormatType(value: FilterFormatType?) = value?.value

    /**
     * An unknown or null number gives null here, with no default.
     */
    @TypeConverter
    fun toFilterFormatType(value: Int?) = value?.let { FilterFormatType.entries.find { it.value == value } }

    @TypeConverter
    fun fromFilterStarLevel(value: FilterStarLevel?) = value?.value

    /**
     * A null column or unmatched number reads as Star0.
     */
    @TypeConverter
    fun toFilterStarLevel(value: Int?) = value?.let { FilterStarLevel.entries.find { it.value == value } } ?: FilterStarLevel.Star0


    // Convert from ProjectExtEntity to a JSON string
    @TypeConverter
    fun fromProjectExtEntityToString(projectEntity: ProjectExtEntity): String {
        // The parameter is non-null, and the text comes from JsonUtil rather than this class's
        // gson.
        return JsonUtil.toJson(projectEntity)
    }

    // Convert from a JSON string to ProjectExtEntity
    @TypeConverter
    fun fromStringToProjectExtEntity(value: String?): ProjectExtEntity? {
        // A null or empty column produces a fresh ProjectExtEntity, so this path returns an object
        // rather than null.
        if (value.isNullOrEmpty()) {
            return ProjectExtEntity()
        }

        return try {
            JsonUtil.fromJson(value, ProjectExtEntity::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            ProjectExtEntity()  // 返回默认值
        }
    }
}
