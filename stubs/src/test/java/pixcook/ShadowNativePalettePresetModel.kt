/*
 * Stand-in for the PixCook renderer's palette (colour) preset model, NativePalettePresetModel
 * (libPixCookNative): a store of parameters, no rendering. Each handle (never 0) keeps the values it
 * is given by mask key ("Common" or a local mask id) and parameter id, the AI look (id and amount)
 * and the AI colour-match id. It reads them from the preset JSON it is created or reloaded from
 * (replacing what it held) or merged from (the JSON's values over its own), and writes them into
 * the JSON it hands back for every JSON form: that JSON with "Common" {"Params": [{pf, fe|ie|se|ae}]},
 * "Local" [{"MaskID", "StrParams"}] and "AILook" {"Id", "Amount"} set from the store, its other
 * fields as they came. An effect is present while a value or an AI look is held. No flags edited,
 * no defaults, no local masks, no cloud resources.
 */
package pixcook

import com.pelvofen.effect.jni.NativePalettePresetModel
import org.json.JSONArray
import org.json.JSONObject
import pixcook.PresetParams.paramsJson
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.ConcurrentHashMap

@Implements(NativePalettePresetModel::class)
class ShadowNativePalettePresetModel {

    private class Model {
        var json = JSONObject()
        /** mask key -> parameter id -> value */
        val params = LinkedHashMap<String, LinkedHashMap<Int, Any>>()
        var aiLookId = 0
        var aiLookAmount = 0
        var colorMatchId = -1L

        @Synchronized
        fun read(text: String, replace: Boolean) {
            val other = runCatching { JSONObject(text) }.getOrDefault(JSONObject())
            if (replace) {
                json = other
                params.clear()
                aiLookId = 0
                aiLookAmount = 0
            } else {
                other.keys().forEach { json.put(it, other.get(it)) }
            }
            other.optJSONObject("Common")?.let { readParams(COMMON, it) }
            other.optJSONArray("Local")?.let { local ->
                for (i in 0 until local.length()) {
                    val mask = local.optJSONObject(i) ?: continue
                    runCatching { JSONObject(mask.optString("StrParams")) }.getOrNull()?.let { readParams(mask.optString("MaskID"), it) }
                }
            }
            other.optJSONObject("AILook")?.let { look ->
                aiLookId = look.optLong("Id").toInt()
                aiLookAmount = look.optDouble("Amount", 0.0).toInt()
            }
        }

        private fun readParams(key: String, group: JSONObject) =
            PresetParams.read(group.optJSONArray("Params"), params.getOrPut(key) { LinkedHashMap() })

        @Synchronized
        fun write(): String {
            val out = JSONObject(json.toString())
            val common = params[COMMON].orEmpty()
            if (common.isNotEmpty() || out.has("Common")) {
                val group = out.optJSONObject("Common") ?: JSONObject().put("MaskName", COMMON)
                out.put("Common", group.put("Params", paramsJson(common)))
            }
            // each local mask keeps its entry (masks, visibility, layer) with its parameters set
            val masks = params.filterKeys { it != COMMON }
            val given = out.optJSONArray("Local")
            if (masks.isNotEmpty() || given != null) {
                val local = JSONArray()
                val seen = HashSet<String>()
                for (i in 0 until (given?.length() ?: 0)) {
                    val mask = given!!.optJSONObject(i) ?: continue
                    val key = mask.optString("MaskID")
                    seen += key
                    masks[key]?.let { mask.put("StrParams", strParams(key, it)) }
                    local.put(mask)
                }
                masks.forEach { (key, values) -> if (key !in seen) local.put(JSONObject().put("MaskID", key).put("StrParams", strParams(key, values))) }
                out.put("Local", local)
            }
            if (aiLookId != 0) out.put("AILook", JSONObject().put("Id", aiLookId).put("Amount", aiLookAmount)) else out.remove("AILook")
            return out.toString()
        }

        private fun strParams(key: String, values: Map<Int, Any>) =
            JSONObject().put("Params", paramsJson(values)).put("MaskName", key).toString()

        @Synchronized
        fun set(key: String, id: Int, value: Any) {
            params.getOrPut(if (key.equals(COMMON, true)) COMMON else key) { LinkedHashMap() }[id] = value
        }

        @Synchronized
        fun hasEffect() = params.values.any { it.isNotEmpty() } || aiLookId != 0
    }

    companion object {
        private const val COMMON = "Common"
        private val models = ConcurrentHashMap<Long, Model>()
    }

    private fun model(ptr: Long) = models[ptr] ?: Model()

    @Implementation
    protected fun nativeCreatePalettePresetModelPtr(): Long = Images.newHandle().also { models[it] = Model() }

    @Implementation
    protected fun nativeDestroyPalettePresetModelPtr(ptr: Long) {
        models.remove(ptr)
    }

    @Implementation
    protected fun nativeCreateModelFromJson(ptr: Long, id: Int, json: String) {
        models[ptr]?.read(json, true)
    }

    @Implementation
    protected fun nativeReloadFromJson(ptr: Long, json: String) {
        models[ptr]?.read(json, true)
    }

    @Implementation
    protected fun nativeMerge(ptr: Long, json: String) {
        models[ptr]?.read(json, false)
    }

    @Implementation
    protected fun nativeMergeFromSync(ptr: Long, otherJson: String) {
        models[ptr]?.read(otherJson, false)
    }

    @Implementation
    protected fun nativeToJsonForNative(ptr: Long): String = model(ptr).write()

    @Implementation
    protected fun nativeToJsonForSync(ptr: Long): String = model(ptr).write()

    @Implementation
    protected fun nativeToOriginalJson(ptr: Long): String = model(ptr).write()

    @Implementation
    protected fun nativeUpdateParams(ptr: Long, id: Int, value: Any, key: String) {
        models[ptr]?.set(key, id, value)
    }

    @Implementation
    protected fun nativeHasEffect(ptr: Long): Boolean = model(ptr).hasEffect()

    @Implementation
    protected fun nativeGetLocalMaskID(ptr: Long): String = ""

    @Implementation
    protected fun nativeGetAllEditedFlags(ptr: Long): HashMap<String, HashSet<Int>> = HashMap()

    @Implementation
    protected fun nativeGetDefaultValueMap(ptr: Long): HashMap<String, HashMap<Int, Any>> = HashMap()

    @Implementation
    protected fun nativeGetLocalToningDefaultParamsMap(ptr: Long): HashMap<Int, Any> = HashMap()

    @Implementation
    protected fun nativeGetCloudResourceMap(ptr: Long): HashMap<Int, Array<String>> = HashMap()

    // The app hands the look's id first and its amount second (NativePresetManager.paletteSetAILook*).
    @Implementation
    protected fun nativeSetAILookID(ptr: Long, lookId: Int, amount: Int) {
        models[ptr]?.let { it.aiLookId = lookId; it.aiLookAmount = amount }
    }

    @Implementation
    protected fun nativeSetAILookIDWithApply(ptr: Long, lookId: Int, amount: Int) {
        models[ptr]?.let { it.aiLookId = lookId; it.aiLookAmount = amount }
    }

    @Implementation
    protected fun nativeGetAILookID(ptr: Long): Int = model(ptr).aiLookId

    @Implementation
    protected fun nativeSetAILookAmount(ptr: Long, value: Int) {
        models[ptr]?.aiLookAmount = value
    }

    @Implementation
    protected fun nativeGetAILookAmount(ptr: Long): Int = model(ptr).aiLookAmount

    @Implementation
    protected fun nativeSetAIColorMatch(ptr: Long, id: Int) {
        models[ptr]?.colorMatchId = id.toLong()
    }

    @Implementation
    protected fun nativeGetAIColorMatchID(ptr: Long): Long = model(ptr).colorMatchId

    @Implementation
    protected fun nativeResetAILook(ptr: Long) {
        models[ptr]?.let { it.aiLookId = 0; it.aiLookAmount = 0 }
    }

    @Implementation
    protected fun nativeResetAIColorMatch(ptr: Long) {
        models[ptr]?.colorMatchId = -1L
    }

    @Implementation
    protected fun nativeResetAIEffects(ptr: Long) {
        models[ptr]?.let { it.aiLookId = 0; it.aiLookAmount = 0; it.colorMatchId = -1L }
    }

    @Implementation
    protected fun nativeResetAll(ptr: Long) {
        models[ptr]?.let { synchronized(it) { it.params.clear(); it.json.remove("Local"); it.aiLookId = 0; it.aiLookAmount = 0; it.colorMatchId = -1L } }
    }
}
