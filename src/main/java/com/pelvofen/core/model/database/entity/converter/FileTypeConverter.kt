/*
 * Gives Room pairs of @TypeConverter methods that store structured fields in single columns.
 * Lists, entity objects, the flag map and the history message become JSON text through a new Gson
 * instance on each call. The String-to-Int map goes through org.json, and the lens mode, support
 * option, sort and order types become integers. Each read method is meant to undo its matching
 * write method, so a format change on one side needs the same change on the other, or rows already
 * written will no longer parse. No state is kept between calls.
 */
package com.pelvofen.core.model.database.entity.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvofen.core.model.EffectLensConfigMode
import com.pelvofen.core.model.FileOrderType
import com.pelvofen.core.model.FileSortType
import com.pelvofen.core.model.ImageMetaInfoEntity
import com.pelvofen.core.model.database.entity.FileDefaultValueEntity
import com.pelvofen.core.model.database.entity.FileExtEntity
import com.pelvofen.core.model.database.entity.FileSupportOption
import com.pelvofen.core.model.database.entity.SymmetryStatusInfoEntity
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.effect.EffectHistoryMessage
import org.json.JSONException
import org.json.JSONObject
import java.util.LinkedHashMap

/**
 * 类型转换
 */
class FileTypeConverter {

    // String <-> List<Boolean>
    @TypeConverter
    fun fromBooleanList(list: List<Boolean>?): String {
        // Gson writes a null list as the text "null" rather than returning null, so the column
        // always gets a string, and toBooleanList reads that text back as null.
        return Gson().toJson(list)
    }

    @TypeConverter
    fun toBooleanList(value: String): List<Boolean>? {
        val listType = object : TypeToken<List<Boolean>>() {}.type
        return Gson().fromJson(value, listType)
    }

    // String <-> List<FileDefaultValueEntity>
    @TypeConverter
    fun fromFileDefaultValueEntityList(list: List<FileDefaultValueEntity>?): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun toFileDefaultValueEntityList(value: String): List<FileDefaultValueEntity>? {
        // Without the full generic type from the anonymous TypeToken, Gson would fill the list
        // with generic maps instead of FileDefaultValueEntity objects.
        val listType = object : TypeToken<List<FileDefaultValueEntity>>() {}.type
        return Gson().fromJson(value, listType)
    }

    // String <-> FileExtEntity
    @TypeConverter
    fun fileExtEntityToJson(entity: FileExtEntity?): String? {
        // This writer declares a nullable String return, but Gson still produces the text "null"
        // for a null entity, so it never actually returns null.
        return Gson().toJson(entity)
    }

    @TypeConverter
    fun jsonToFileExtEntity(json: String?): FileExtEntity? {
        // A null column value passes straight into Gson, which returns null for null input, so
        // this nullable column round-trips without an exception.
        return Gson().fromJson(json, FileExtEntity::class.java)
    }
    @TypeConverter
    fun fromSymmetryStatusInfoEntity(entity: SymmetryStatusInfoEntity?):String{
        return Gson().toJson(entity)
    }

    @TypeConverter
    fun toSymmetryStatusInfoEntity(value: String):SymmetryStatusInfoEntity?{
        // Malformed text makes Gson throw a JsonSyntaxException instead of returning null, so only
        // valid JSON or the text "null" can be read here.
        return Gson().fromJson(value,object : TypeToken<SymmetryStatusInfoEntity>() {}.type)
    }

    /**
     * Map 和 String的转换
     */

    @TypeConverter
    fun fromMap(map: Map<String, Int>): String {
        // org.json copies every entry, so a map of a to 1 and b to 2 becomes text such as
        // {"a":1,"b":2}; the parameter is non-null, so a null map is never written.
        val jsonObject = JSONObject(map)
        return jsonObject.toString()
    }

    @Throws(JSONException::class)
    @TypeConverter
    fun toMap(value: String): Map<String, Int> {
        val jsonObject = JSONObject(value)
        // LinkedHashMap keeps the order in which keys() hands over the keys, so the rebuilt map
        // iterates in the same order as the parsed JSON object.
        val map: MutableMap<String, Int> = LinkedHashMap()
        val keys: Iterator<String> = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // getInt throws JSONException for a value it cannot read as a number, and the @Throws
            // declaration passes that to the caller; a stored 2.7 comes back truncated to 2.
            val value: Int = jsonObject.getInt(key)
            map[key] = value
        }
        return map
    }

    /**
     * Map<EffectFlagType, List<EffectFlag>> 和 String的转换
     */
    @TypeConverter
    fun fromEffectFlagMap(map: Map<EffectFlagType, List<EffectFlag>>?): String {
        return Gson().toJson(map)
    }

    @TypeConverter
    fun toEffectFlagMap(data: String): Map<EffectFlagType, List<EffectFlag>>? {
        // 使用 Gson 库将 JSON 字符串解析为 Map<EffectFlagType, List<EffectFlag>> 类型的对象
        val listType = object : TypeToken<Map<EffectFlagType, List<EffectFlag>>>() {}.type
        // The nested TypeToken carries both the key type and the List<EffectFlag> value type, and
        // input of "null" gives a null map.
        return Gson().fromJson(data, listType)
    }

    @TypeConverter
    fun fromEffectHistoryMessage(message: EffectHistoryMessage?): String {
        return Gson().toJson(message)
    }

    @TypeConverter
    fun toEffectHistoryMessage(value: String): EffectHistoryMessage? {
        val listType = object : TypeToken<EffectHistoryMessage>() {}.type
        return Gson().fromJson(value, listType)
    }

    // 将对象转换为 JSON 字符串
    @TypeConverter
    fun imageMetaInfoEntityToJson(entity: ImageMetaInfoEntity?): String {
        return Gson().toJson(entity)
    }

    // 将 JSON 字符串转换为对象
    @TypeConverter
    fun jsonToImageMetaInfoEntity(value: String): ImageMetaInfoEntity? {
        val listType = object : TypeToken<ImageMetaInfoEntity>() {}.type
        return Gson().fromJson(value, listType)
    }



    /**
     * 镜头配置模式
     */
    @TypeConverter
    fun toEffectLensConfigMode(integer: Int?): EffectLensConfigMode? {
        // A null column stays null without calling fromInt, so only stored integers are looked up.
        return integer?.let { EffectLensConfigMode.fromInt(it) }
    }

    @TypeConverter
    fun fromEffectLensConfigMode(option: EffectLensConfigMode?): Int? {
        return option?.rawValue
    }

    @TypeConverter
    fun toSupportOption(integer: Int?): FileSupportOption? {
        // Unlike the lens mode, the nullable integer goes to fromInt unchanged, so what a null
        // column becomes depends on FileSupportOption.fromInt.
        return FileSupportOption.fromInt(integer)
    }

    @TypeConverter
    fun fromSupportOption(option: FileSupportOption?): Int? {
        return option?.getValue()
    }

    @TypeConverter
    fun toFileSortType(value: Int): FileSortType {
        // Sort and order columns are non-null integers on both sides, so these four methods never
        // produce or accept null.
        return FileSortType.fromInt(value)
    }

    @TypeConverter
    fun fromFileSortType(type: FileSortType): Int {
        return type.value
    }

    @TypeConverter
    fun fromFileOrderType(type: FileOrderType): Int {
        return type.value
    }

    @TypeConverter
    fun toFileOrderType(value: Int): FileOrderType {
        return FileOrderType.fromInt(value)
    }
}
