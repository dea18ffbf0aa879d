/*
 * Converts between objects and JSON text through one shared Gson instance that has adapters for
 * Uri and DynamicValue, with a few org.json JSONObject helpers alongside. The static functions on
 * JsonUtil mostly forward to the single JsonHelper instance, and every Gson call on either side
 * goes through gson(), so the same adapters apply on every path. Failure handling differs per
 * method: many catch errors and return null, "{}", "[]" or an empty JSONObject, some also print
 * the stack trace, and fromJsonList, fromJsonObjectList and fromJsonArray let parse errors reach
 * the caller.
 */
package app.media

import android.net.Uri
import android.text.TextUtils
import app.json.DynamicValue
import app.json.DynamicValueAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject

object JsonUtil {

    const val TAG = "JsonUtil"

    @JvmField
    val helper: JsonHelper = JsonHelper()

    /**
     * Built once when JsonUtil is first used; changing an adapter here changes how Uri and
     * DynamicValue are read and written for every caller.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Uri::class.java, UriGsonAdapter())
        .registerTypeAdapter(DynamicValue::class.java,DynamicValueAdapter())
        .create()

    @JvmStatic
    fun gson(): Gson = gson

    /** The same helper as [helper], under the name some callers use. */
    @JvmStatic
    val jsonHelper: JsonHelper get() = helper

    /** Gson text of [obj]; null gives "null". */
    @JvmStatic
    fun toJson(obj: Any?): String = helper.toJson(obj)

    /** Null when serialization fails. */
    @JvmStatic
    fun toJsonOrNull(obj: Any?): String? = runCatching { gson().toJson(obj) }.getOrNull()

    /**
     * Unlike toJson, a null object gives "{}" instead of "null", and a serialization failure
     * prints the stack trace and also gives "{}".
     */
    @JvmStatic
    fun toJsonString(obj: Any?): String = helper.toJsonString(obj)

    /**
     * Behaves exactly like toJson: same helper call, so null gives "null".
     */
    @JvmStatic
    fun entityToJson(obj: Any?): String = helper.toJson(obj)

    /**
     * A null list gives "[]" rather than null, and a failed write also falls back to "[]".
     */
    @JvmStatic
    fun <T> listToJson(list: List<T>?): String? = helper.listToJson(list)

    @JvmStatic
    fun <T> fromJson(json: String?, classOfT: Class<T>): T? = helper.fromJson(json, classOfT)

    @JvmStatic
    fun <T> fromJsonValue(json: String?, classOfT: Class<T>): T? = helper.fromJsonValue(json, classOfT)

    /**
     * Empty or null text gives an empty list; parse errors reach the caller.
     */
    @JvmStatic
    fun <T> fromJsonList(json: String?, classOfT: Class<T>): List<T> {
        if (json.isNullOrEmpty()) {
            return emptyList()
        }
        return helper.fromJsonObjectList(json, classOfT)
    }

    /**
     * Empty or malformed text gives null; Gson reads untyped numbers as Double, so {"n":1} yields
     * n = 1.0.
     */
    @JvmStatic
    fun toMap(json: String?): Map<String, Any?>? = helper.parseStringMap(json)

    /** Never throws: empty or malformed text gives an empty JSONObject. */
    @JvmStatic
    fun parseJson(json: String?): JSONObject = helper.toJsonObject(json ?: "")

    class JsonHelper {

        /** Gson text of [obj]; null gives "null". */
        fun toJson(obj: Any?): String = gson().toJson(obj)

        /**
         * Null or empty input and any parse failure all return null.
         */
        fun <T> fromJson(json: String?, classOfT: Class<T>): T? {
            if (TextUtils.isEmpty(json)) {
                return null
            }
            return runCatching { gson().fromJson(json, classOfT) }
                .onFailure { it.printStackTrace() }.getOrNull()
        }

        /** Reads [json] as T through a type token, so generic types such as maps keep their shape. */
        inline fun <reified T> fromJson(json: String?): T? {
            if (TextUtils.isEmpty(json)) {
                return null
            }
            return runCatching { gson().fromJson<T>(json, object : TypeToken<T>() {}.type) }
                .onFailure { it.printStackTrace() }.getOrNull()
        }

        // Same result as parseStringMap, including null on empty or malformed text.
        fun parseMap(jsonStr: String?): Map<String, Any?>? = parseStringMap(jsonStr)

        fun parseIntStringMap(jsonStr: String?): Map<Int, String>? {
            if (TextUtils.isEmpty(jsonStr)) {
                return null
            }

            return runCatching {
                // Gson turns the string keys into Int, so {"1":"a"} gives {1="a"}; a key such as
                // "x" fails, and the failure returns null without printing anything.
                val type = object : TypeToken<Map<Int, String>>() {}.type
                gson().fromJson<Map<Int, String>>(jsonStr, type)
            }.getOrNull()
        }

        fun isEmptyJson(json: String?): Boolean {
            if (TextUtils.isEmpty(json)) {
                return true
            }
            // Only the exact text "{}" counts; "{ }" or "[]" returns false.
            return TextUtils.equals(json, "{}")
        }

        fun isValidJsonObject(jsonString: String): Boolean {
            if (TextUtils.isEmpty(jsonString)) {
                return false
            }
            return try {
                // The object is built only as a check; array text such as "[1]" throws
                // JSONException and returns false.
                JSONObject(jsonString)
                true
            } catch (e: JSONException) {
                false
            }
        }

        fun <T> listToJson(list: List<T>?): String? {
            if (list == null) {
                return "[]"
            }

            return runCatching {
                gson().toJson(list)
            }.onFailure { it.printStackTrace() }.getOrDefault("[]")
        }

        fun toJsonObject(jsonString: String): JSONObject {
            return try {
                // Empty text skips parsing and yields a fresh JSONObject; malformed text prints
                // the stack trace and also yields an empty one.
                if (jsonString.isEmpty()) {
                    JSONObject()
                } else {
                    JSONObject(jsonString)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                JSONObject()
            }
        }

        fun toJsonString(obj: Any?): String {
            if (obj == null) {
                return "{}"
            }

            return runCatching {
                gson().toJson(obj)
            }.onFailure { it.printStackTrace() }.getOrDefault("{}")
        }

        // Nothing is caught here: Gson returns null for null or empty text, and using that null
        // list throws, as does malformed text, which is why fromJsonList checks for empty text
        // first.
        fun <T> fromJsonObjectList(jsonArrayString: String?, classOfType: Class<T>): ArrayList<T> {
            val list = ArrayList<T>()

            // Only a primitive class such as Int::class.java or String takes this branch; a boxed
            // class such as java.lang.Integer goes to the object branch, where every element must
            // be a JSON object.
            if (classOfType.isPrimitive || classOfType == String::class.java) {
                val listPrimitive = object : TypeToken<ArrayList<JsonPrimitive>>() {}.type

                val listPrimitiveObject =
                    gson().fromJson<ArrayList<JsonPrimitive>>(jsonArrayString, listPrimitive)
                listPrimitiveObject.forEach {
                    // Each element is converted on its own, so "[1,2]" with Int::class.java gives
                    // [1, 2].
                    list.add(gson().fromJson(it, classOfType))
                }
                return list
            }

            val listType = object : TypeToken<ArrayList<JsonObject>>() {}.type

            val listJsonObject: ArrayList<JsonObject> =
                gson().fromJson(jsonArrayString, listType)

            for (jsonObject in listJsonObject) {
                val obj: T = gson().fromJson(jsonObject, classOfType)
                list.add(obj)
            }
            return list
        }

        fun <T> fromJsonArray(jsonArrayString: String?, classOfType: Class<T>): ArrayList<T> {
            val list = ArrayList<T>()

            // Unlike fromJsonObjectList, String is not treated as primitive here and goes through
            // the string branch.
            if (classOfType.isPrimitive) {
                val type = object : TypeToken<ArrayList<JsonPrimitive>>() {}.type

                val jsonPrimitive =
                    gson().fromJson<ArrayList<JsonPrimitive>>(jsonArrayString, type)

                jsonPrimitive.forEach {
                    list.add(gson().fromJson(it, classOfType))
                }
            } else {
                val type = object : TypeToken<ArrayList<String>>() {}.type

                // Every element must be readable as a string, so an array of objects throws here.
                val stringList = gson().fromJson<ArrayList<String>>(jsonArrayString, type)

                for (value in stringList) {
                    // Each string is written back as a JSON string literal and read as the target
                    // class, so "a" becomes "\"a\"" and then "a" for String; other classes must be
                    // readable from a JSON string.
                    val jsonStr = gson().toJson(value)
                    list.add(gson().fromJson(jsonStr, classOfType))
                }
            }
            return list
        }

        fun parseStringMap(jsonStr: String?): Map<String, Any?>? {
            if (TextUtils.isEmpty(jsonStr)) {
                return null
            }

            return runCatching {
                val type = object : TypeToken<Map<String, Any?>>() {}.type
                // Failures return null without printing the stack trace.
                gson().fromJson<Map<String, Any?>>(jsonStr, type)
            }.getOrNull()
        }

        // Same behaviour as fromJson(json, classOfT): empty text gives null, and a failure prints
        // the stack trace and gives null.
        fun <T> fromJsonValue(json: String?, classType: Class<T>): T? {
            if (TextUtils.isEmpty(json)) {
                return null
            }

            return runCatching {
                gson().fromJson(json, classType)
            }.onFailure { it.printStackTrace() }.getOrNull()
        }
    }
}
