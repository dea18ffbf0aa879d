/*
 * Room converters that persist a List<String> as a JSON array string through Gson. A null list is
 * written as an empty string, and null text reads back as an empty list.
 */
package com.pelvofen.core.model.database.entity.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringListConverter {
    private val gson = Gson()

    @TypeConverter
    fun stringToList(data: String?): List<String> {
        if (data == null) {
            return emptyList()
        }
        // The TypeToken keeps the generic List<String> type, which a plain class literal would
        // lose to erasure.
        val listType = object : TypeToken<List<String>>() {}.type
        // The elvis turns a null parse result into an empty list.
        return gson.fromJson(data, listType) ?: emptyList()
    }

    @TypeConverter
    fun listToString(list: List<String>?): String {
        if (list == null) {
            return ""
        }
        return gson.toJson(list)
    }
}
