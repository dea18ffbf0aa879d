/*
 * Stand-in for the PixCook renderer's preset defaults, PresetManager (libPixCookNative): it holds
 * no built-in presets, so the default preset JSONs are empty (the callers' "no default" branch),
 * no preset has liquify effects and the local toning defaults are an empty map. Initialising does
 * nothing.
 */
package pixcook

import com.pelvofen.effect.jni.PresetManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(PresetManager::class)
class ShadowPresetManager {

    @Implementation
    protected fun nativeGetDefaultBeautyPresetJson(): String = ""

    @Implementation
    protected fun nativeGetDefaultPalettePresetJson(): String = ""

    @Implementation
    protected fun nativeGetLocalToningDefaultParamsMap(): HashMap<Int, Any> = HashMap()
}
