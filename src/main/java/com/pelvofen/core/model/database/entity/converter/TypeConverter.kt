/*
 * Plain Gson helpers, not Room-annotated, that write any list as JSON and read JSON back as a
 * List<Long>. Null, blank or unparsable text becomes an empty list.
 */
package com.pelvofen.core.model.database.entity.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object TypeConverter {
    val gson = Gson()

    // 将 List 转换为 String
    fun listToString(list: List<*>?): String {
        // A null list yields an empty string, which stringToLongList reads back as empty.
        return list?.let { gson.toJson(it) } ?: ""
    }

    // 将 String 转换为 List<Long>
    fun stringToLongList(data: String?): List<Long> {
        if (data.isNullOrBlank()) return emptyList()
        return try {
            val type = object : TypeToken<List<Long>>() {}.type
            gson.fromJson(data, type)
        } catch (e: Exception) {
            emptyList()
        }
    }
}
