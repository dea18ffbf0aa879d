/*
 * Stand-in for the PixCook renderer's palette (colour) preset model, NativePalettePresetModel
 * (libPixCookNative): each handle (never 0) holds the preset JSON it was created, reloaded or
 * merged from and hands it back for every JSON form, and keeps the AI look id and amount and the
 * AI colour-match id it is given (reset clears them). It reads no effects from the JSON: no flags
 * edited, no defaults, no local masks, no cloud resources; an effect is present once a parameter
 * is updated, until the model is reloaded from a JSON or reset.
 */
package pixcook

import com.pelvofen.effect.jni.NativePalettePresetModel
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.ConcurrentHashMap

@Implements(NativePalettePresetModel::class)
class ShadowNativePalettePresetModel {

    private class Model {
        var json = ""
        var aiLookId = 0
        var aiLookAmount = 0
        var colorMatchId = -1L
        var edited = false
    }

    companion object {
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
        models[ptr]?.json = json
    }

    @Implementation
    protected fun nativeReloadFromJson(ptr: Long, json: String) {
        models[ptr]?.let { it.json = json; it.edited = false }
    }

    @Implementation
    protected fun nativeMerge(ptr: Long, json: String) {
        models[ptr]?.json = json
    }

    @Implementation
    protected fun nativeToJsonForNative(ptr: Long): String = model(ptr).json

    @Implementation
    protected fun nativeToJsonForSync(ptr: Long): String = model(ptr).json

    @Implementation
    protected fun nativeToOriginalJson(ptr: Long): String = model(ptr).json

    @Implementation
    protected fun nativeUpdateParams(ptr: Long, id: Int, value: Any, key: String) {
        models[ptr]?.edited = true
    }

    @Implementation
    protected fun nativeHasEffect(ptr: Long): Boolean = model(ptr).edited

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

    @Implementation
    protected fun nativeSetAILookID(ptr: Long, type: Int, id: Int) {
        models[ptr]?.aiLookId = id
    }

    @Implementation
    protected fun nativeSetAILookIDWithApply(ptr: Long, type: Int, id: Int) {
        models[ptr]?.aiLookId = id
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
        models[ptr]?.let { it.aiLookId = 0; it.aiLookAmount = 0; it.colorMatchId = -1L; it.edited = false }
    }
}
