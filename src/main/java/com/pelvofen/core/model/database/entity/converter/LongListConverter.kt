/*
 * Stores lists of Long, Int and Double and a set of strings as JSON text columns through the
 * shared GsonRoomUtils helper. Each writer returns null for a null collection before touching
 * Gson, so the column holds SQL NULL rather than the text "null". Each reader hands the nullable
 * string, together with its generic type, to GsonRoomUtils.fromJson.
 */
package com.pelvofen.core.model.database.entity.converter

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.pelvofen.framework.util.GsonRoomUtils

/**
 * 列表与集合类型转换器
 */
class LongListConverter {

    @TypeConverter
    fun fromLongList(longList: List<Long>?): String? {
        // Returning early means requireGson is only reached for a real list; an empty list is
        // written as [].
        if (longList == null) {
            return null
        }
        return GsonRoomUtils.requireGson.toJson(longList)
    }

    @TypeConverter
    fun toLongList(longListString: String?): List<Long>? {
        // The TypeToken fixes Long as the element type, so numbers come back as Long values rather
        // than Doubles.
        val listType = object : TypeToken<List<Long>>() {}.type
        return GsonRoomUtils.fromJson(longListString, listType)
    }

    @TypeConverter
    fun fromIntList(longList: List<Int>?): String? {
        if (longList == null) {
            return null
        }
        return GsonRoomUtils.requireGson.toJson(longList)
    }

    @TypeConverter
    fun toIntList(longListString: String?): List<Int>? {
        val listType = object : TypeToken<List<Int>>() {}.type
        return GsonRoomUtils.fromJson(longListString, listType)
    }


    @TypeConverter
    fun fromStringSet(value: Set<String>?): String? {
        if (value == null) {
            return null
        }
        return GsonRoomUtils.requireGson.toJson(value)
    }

    @TypeConverter
    fun toStringSet(value: String?): Set<String>? {
        val listType = object : TypeToken<Set<String>>() {}.type
        return GsonRoomUtils.fromJson(value, listType)
    }

    @TypeConverter
    fun fromDoubleList(longList: List<Double>?): String? {
        if (longList == null) {
            return null
        }
        return GsonRoomUtils.requireGson.toJson(longList)
    }

    @TypeConverter
    fun toDoubleList(longListString: String?): List<Double>? {
        val listType = object : TypeToken<List<Double>>() {}.type
        return GsonRoomUtils.fromJson(longListString, listType)
    }
}
