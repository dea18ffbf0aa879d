/*
 * Stand-in for the PixCook renderer's beauty preset model, NativeBeautyPresetModel
 * (libPixCookNative): each handle (never 0) holds the preset JSON it was created or reloaded from
 * and hands it back for every JSON form (full, save, sync, merge, set value). It reads no effects
 * from it: no flags edited, no defaults, no cloud resources; an effect is present once a value is
 * set, until the model is reloaded from a JSON.
 */
package pixcook

import com.pelvofen.effect.jni.NativeBeautyPresetModel
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.ConcurrentHashMap

@Implements(NativeBeautyPresetModel::class)
class ShadowNativeBeautyPresetModel {

    companion object {
        private val models = ConcurrentHashMap<Long, String>()
        private val edited = ConcurrentHashMap.newKeySet<Long>()
    }

    private fun json(ptr: Long) = models[ptr] ?: ""

    @Implementation
    protected fun nativeCreateBeautyPresetModelPtr(): Long = Images.newHandle().also { models[it] = "" }

    @Implementation
    protected fun nativeDestroyBeautyPresetModelPtr(ptr: Long) {
        models.remove(ptr)
        edited.remove(ptr)
    }

    @Implementation
    protected fun nativeCreateModelFromJson(ptr: Long, paramJson: String) {
        models[ptr] = paramJson
    }

    @Implementation
    protected fun nativeReloadFromJson(ptr: Long, paramJson: String) {
        models[ptr] = paramJson
        edited.remove(ptr)
    }

    @Implementation
    protected fun nativeMergeFromJson(ptr: Long, paramJson: String): String = json(ptr)

    @Implementation
    protected fun nativeGetDefaultValueMap(ptr: Long): HashMap<Int, HashMap<Int, Any>> = HashMap()

    @Implementation
    protected fun nativeGetAllEditedFlags(ptr: Long): HashMap<Int, HashSet<Int>> = HashMap()

    @Implementation
    protected fun nativeToJson(ptr: Long): String = json(ptr)

    @Implementation
    protected fun nativeToJsonForSave(ptr: Long): String = json(ptr)

    @Implementation
    protected fun nativeToJsonForSync(ptr: Long): String = json(ptr)

    @Implementation
    protected fun nativeSetValue(ptr: Long, id: Int, paramJson: Any, flag: Int): String = json(ptr).also { edited.add(ptr) }

    @Implementation
    protected fun nativeHasEffect(ptr: Long): Boolean = ptr in edited

    @Implementation
    protected fun nativeGetCloudResourceMap(ptr: Long): HashMap<Int, Array<String>> = HashMap()

    @Implementation
    protected fun nativeGetRemoveBehindInpaintParamConfigStr(ptr: Long): String = ""
}
