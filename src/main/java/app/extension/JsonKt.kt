/*
 * Serialises a list of nullable strings to a JSON array with a fresh Gson; null elements are
 * written as null, e.g. ["a",null].
 */
package app.extension

import com.google.gson.Gson

fun List<String?>.listToJson(): String {
    return Gson().toJson(this)
}
