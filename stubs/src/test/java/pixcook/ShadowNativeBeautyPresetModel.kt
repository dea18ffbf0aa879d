/*
 * Stand-in for the PixCook renderer's beauty preset model, NativeBeautyPresetModel
 * (libPixCookNative): a store of parameters, no rendering. Each handle (never 0) keeps the values it
 * is given by person group and parameter id: "COMMON" for all (-1), then by the person code
 * (EffectPersonType) "PT_F" (0), "PT_M" (1), "PT_C" (2), "PT_O_M" (3, old male) and "PT_O"
 * (4, old female). It reads them from the preset JSON it is created or reloaded from (replacing what
 * it held) or merged from (the JSON's values and fields over its own), keeps the crop settings it is
 * set as the JSON's "Crop", and hands back that JSON with "Params" {group: [{pf, fe|ie|se|ae}]} set
 * from the store, its other fields (crop, versions) as they came, for every JSON form (full, save,
 * sync, merge, set value). An effect is present while a value or crop settings are held (a
 * turned, flipped or straightened photo loads its beauty preset unmuted). No flags edited, no
 * defaults, no cloud resources.
 */
package pixcook

import com.pelvofen.effect.jni.NativeBeautyPresetModel
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.ConcurrentHashMap

@Implements(NativeBeautyPresetModel::class)
class ShadowNativeBeautyPresetModel {

    private class Model {
        var json = JSONObject()
        /** person group -> parameter id -> value */
        val params = LinkedHashMap<String, LinkedHashMap<Int, Any>>()

        @Synchronized
        fun read(text: String, replace: Boolean) {
            val other = runCatching { JSONObject(text) }.getOrDefault(JSONObject())
            if (replace) {
                json = other
                params.clear()
            } else {
                other.keys().forEach { if (it != "Params") json.put(it, other.get(it)) }
            }
            other.optJSONObject("Params")?.let { groups ->
                groups.keys().forEach { PresetParams.read(groups.optJSONArray(it), params.getOrPut(it) { LinkedHashMap() }) }
            }
        }

        @Synchronized
        fun write(): String {
            val out = JSONObject(json.toString())
            if (params.isNotEmpty()) {
                val groups = out.optJSONObject("Params") ?: JSONObject()
                params.forEach { (group, values) -> groups.put(group, PresetParams.paramsJson(values)) }
                out.put("Params", groups)
            }
            return out.toString()
        }

        @Synchronized
        fun set(person: Int, id: Int, value: Any) {
            params.getOrPut(GROUPS[person] ?: "COMMON") { LinkedHashMap() }[id] = value
        }

        /** The crop settings handed in (direction, flips, angle, type, size), kept as the JSON's "Crop". */
        @Synchronized
        fun setCrop(text: String) {
            json.put("Crop", JSONObject(text))
        }

        @Synchronized
        fun hasEffect() = params.values.any { it.isNotEmpty() } || (json.optJSONObject("Crop")?.length() ?: 0) > 0
    }

    companion object {
        private val GROUPS = mapOf(-1 to "COMMON", 0 to "PT_F", 1 to "PT_M", 2 to "PT_C", 3 to "PT_O_M", 4 to "PT_O")
        private val models = ConcurrentHashMap<Long, Model>()
    }

    private fun model(ptr: Long) = models[ptr] ?: Model()

    @Implementation
    protected fun nativeCreateBeautyPresetModelPtr(): Long = Images.newHandle().also { models[it] = Model() }

    @Implementation
    protected fun nativeDestroyBeautyPresetModelPtr(ptr: Long) {
        models.remove(ptr)
    }

    @Implementation
    protected fun nativeCreateModelFromJson(ptr: Long, paramJson: String) {
        models[ptr]?.read(paramJson, true)
    }

    @Implementation
    protected fun nativeReloadFromJson(ptr: Long, paramJson: String) {
        models[ptr]?.read(paramJson, true)
    }

    @Implementation
    protected fun nativeMergeFromJson(ptr: Long, paramJson: String): String =
        model(ptr).also { it.read(paramJson, false) }.write()

    @Implementation
    protected fun nativeGetDefaultValueMap(ptr: Long): HashMap<Int, HashMap<Int, Any>> = HashMap()

    @Implementation
    protected fun nativeGetAllEditedFlags(ptr: Long): HashMap<Int, HashSet<Int>> = HashMap()

    @Implementation
    protected fun nativeToJson(ptr: Long): String = model(ptr).write()

    @Implementation
    protected fun nativeToJsonForSave(ptr: Long): String = model(ptr).write()

    @Implementation
    protected fun nativeToJsonForSync(ptr: Long): String = model(ptr).write()

    @Implementation
    protected fun nativeSetValue(ptr: Long, id: Int, paramJson: Any, flag: Int): String =
        model(ptr).also { it.set(flag, id, paramJson) }.write()

    @Implementation
    protected fun nativeSetCrop(ptr: Long, paramJson: String): Boolean = models[ptr]?.setCrop(paramJson) != null

    @Implementation
    protected fun nativeHasEffect(ptr: Long): Boolean = model(ptr).hasEffect()

    @Implementation
    protected fun nativeGetCloudResourceMap(ptr: Long): HashMap<Int, Array<String>> = HashMap()

    @Implementation
    protected fun nativeGetRemoveBehindInpaintParamConfigStr(ptr: Long): String = ""
}
