/*
 * Gives Room pairs of converters that save effect-related objects and lists as JSON text and
 * rebuild them when reading. Each call creates its own Gson instance. For nullable and list
 * targets, an anonymous TypeToken subclass passes the full generic type so Gson builds the right
 * element class.
 */
package com.pelvofen.core.model.database.entity.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvofen.core.model.AILookModel
import com.pelvofen.core.model.FaceEntity
import com.pelvofen.core.model.database.entity.EffectExtEntity
import com.pelvofen.core.model.database.entity.EffectPictureExtModel

class EffectTypeConverter {
    @TypeConverter
    fun toAILookModel(value: String): AILookModel? {
        // Gson returns null for empty text, so an empty column reads back as a null model.
        return Gson().fromJson(value, object : TypeToken<AILookModel?>() {}.type)
    }

    @TypeConverter
    fun fromAILookModel(model: AILookModel?): String {
        return Gson().toJson(model)
    }


    @TypeConverter
    fun toFaceEntity(value: String): FaceEntity? {
        return Gson().fromJson(value, object : TypeToken<FaceEntity?>() {}.type)
    }

    @TypeConverter
    fun fromFaceEntity(model: FaceEntity?): String {
        return Gson().toJson(model)
    }

    @TypeConverter
    fun fromFaceModelList(value: MutableList<FaceEntity?>?): String? {
        // Gson writes a null list as the four-character text null, not as a SQL NULL.
        return Gson().toJson(value)
    }

    @TypeConverter
    fun toFaceModelList(value: String?): List<FaceEntity?>? {
        // Null or empty text gives an empty list instead of null. The stored text null still
        // parses to null.
        if (value.isNullOrEmpty()) return emptyList()
        return Gson().fromJson(value, object : TypeToken<List<FaceEntity?>?>() {}.type)
    }

    @TypeConverter
    fun toEffectPictureExtModel(value: String): EffectPictureExtModel? {
        return Gson().fromJson(value, object : TypeToken<EffectPictureExtModel?>() {}.type)
    }

    @TypeConverter
    fun fromEffectPictureExtModel(model: EffectPictureExtModel?): String {
        return Gson().toJson(model)
    }

    @TypeConverter
    fun effectExtToJson(effectExtEntity: EffectExtEntity?): String? {
        // A null entity is written as the JSON text null.
        return Gson().toJson(effectExtEntity)
    }

    @TypeConverter
    fun jsonToEffectExt(json: String?): EffectExtEntity? {
        // Reads into the plain class without a TypeToken. Null or empty input gives null.
        return Gson().fromJson(json, EffectExtEntity::class.java)
    }
}
