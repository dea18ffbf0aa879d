/*
 * Part of the stand-in for the PixCook renderer (libPixCookNative): the parameter entries its
 * palette and beauty preset models read from and write into a preset JSON, {"pf": id} with the
 * value as "fe" (a float), "ie" (an int), "se" (a string) or "ae" (an int list).
 */
package pixcook

import org.json.JSONArray
import org.json.JSONObject

internal object PresetParams {

    /** A parameter's value from its JSON entry: fe, ie, se or ae, the first one present. */
    fun valueOf(p: JSONObject): Any? = when {
        p.has("fe") && !p.isNull("fe") -> p.getDouble("fe").toFloat()
        p.has("ie") && !p.isNull("ie") -> p.getInt("ie")
        p.has("se") && !p.isNull("se") -> p.getString("se")
        p.has("ae") && !p.isNull("ae") -> p.getJSONArray("ae").let { a -> (0 until a.length()).map { a.getInt(it) } }
        else -> null
    }

    /** Parameters by id from a JSON list of entries into [into]. */
    fun read(list: JSONArray?, into: MutableMap<Int, Any>) {
        for (i in 0 until (list?.length() ?: 0)) {
            val p = list!!.optJSONObject(i) ?: continue
            if (p.has("pf")) valueOf(p)?.let { into[p.getInt("pf")] = it }
        }
    }

    /** The JSON entries of parameters by id. */
    fun paramsJson(values: Map<Int, Any>): JSONArray {
        val list = JSONArray()
        values.forEach { (id, value) ->
            val p = JSONObject().put("pf", id)
            when (value) {
                is Int, is Long, is Short, is Byte -> p.put("ie", (value as Number).toInt())
                is Number -> p.put("fe", value.toDouble())
                is Boolean -> p.put("ie", if (value) 1 else 0)
                is IntArray -> p.put("ae", JSONArray(value.toList()))
                is Iterable<*> -> p.put("ae", JSONArray(value.map { (it as Number).toInt() }))
                else -> p.put("se", value.toString())
            }
            list.put(p)
        }
        return list
    }
}
