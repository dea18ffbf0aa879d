/*
 * Gives Room converters for export records. Nested objects are stored as JSON text through Gson,
 * ExportTo and ExportFormat are stored by constant name, and ExportState is stored as its integer
 * value. Room writes a value with one converter of a pair and reads it back with the other, so
 * each pair must stay exact inverses. Renaming an enum constant or changing a state's integer
 * changes how rows that are already stored decode. The options list goes through the shared
 * GsonRoomUtils helper instead of a new Gson.
 */
package com.pelvofen.core.model.database.entity.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvofen.core.model.ExportFormat
import com.pelvofen.core.model.ExportItemEntityExt
import com.pelvofen.core.model.ExportOptions
import com.pelvofen.core.model.ExportTo
import com.pelvofen.core.model.database.entity.EffectEntity
import com.pelvofen.core.model.database.entity.ExportModelExt
import com.pelvofen.core.model.database.entity.ExportState
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.framework.util.GsonRoomUtils

class ExportTypeConverter {
    @TypeConverter
    fun toExportModelExt(json: String): ExportModelExt {
        return Gson().fromJson(json, ExportModelExt::class.java)
    }

    @TypeConverter
    fun fromExportModelExt(ext: ExportModelExt): String {
        return Gson().toJson(ext)
    }

    @TypeConverter
    fun toExportItemEntityExt(json: String): ExportItemEntityExt {
        return Gson().fromJson(json, ExportItemEntityExt::class.java)
    }

    @TypeConverter
    fun fromExportItemEntityExt(ext: ExportItemEntityExt): String {
        return Gson().toJson(ext)
    }

    @TypeConverter
    fun toFileEntity(json: String): FileEntity {
        return Gson().fromJson(json, FileEntity::class.java)
    }

    @TypeConverter
    fun fromFileEntity(ext: FileEntity): String {
        return Gson().toJson(ext)
    }

    @TypeConverter
    fun toEffectEntity(json: String): EffectEntity {
        return Gson().fromJson(json, EffectEntity::class.java)
    }

    @TypeConverter
    fun fromEffectEntity(ext: EffectEntity): String {
        return Gson().toJson(ext)
    }

    @TypeConverter
    fun toExportTo(value: String): ExportTo {
        // valueOf throws IllegalArgumentException when a stored name matches no ExportTo constant.
        return ExportTo.valueOf(value)
    }

    @TypeConverter
    fun fromExportTo(to: ExportTo): String {
        return to.name
    }

    @TypeConverter
    fun fromExportState(state: ExportState): Int {
        // Stored rows hold this number, not the state's name, so a state's value must not change
        // once data exists.
        return state.value
    }

    @TypeConverter
    fun toExportState(value: Int): ExportState {
        // ExportState.fromValue decides what an integer with no matching state maps to.
        return ExportState.fromValue(value)
    }

    @TypeConverter
    fun fromExportFormat(format: ExportFormat): String {
        return format.name
    }

    @TypeConverter
    fun toExportFormat(value: String): ExportFormat {
        // valueOf throws IllegalArgumentException when a stored name matches no ExportFormat
        // constant.
        return ExportFormat.valueOf(value)
    }

    @TypeConverter
    fun fromExportOptionsList(exportOptionsList: List<ExportOptions>?): String? {
        return GsonRoomUtils.requireGson.toJson(exportOptionsList)
    }

    @TypeConverter
    fun toExportOptionsList(value: String?): List<ExportOptions>? {
        // The TypeToken keeps the element type ExportOptions, so items are built as ExportOptions
        // objects rather than generic maps.
        return GsonRoomUtils.fromJson<List<ExportOptions>>(
            value,
            object : TypeToken<List<ExportOptions>>() {}.type
        )
    }
}
