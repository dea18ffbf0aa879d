/*
 * Stand-in for the PixCook renderer's preset defaults, PresetManager (libPixCookNative). Before
 * nativeInit it holds no built-in presets, so the default preset JSONs are empty (the callers' "no
 * default" branch). Once initialised, the default beauty and palette presets are the engine's
 * empty presets: a JSON holding only the preset version of the configuration (no effects set). No
 * preset has liquify effects and the local toning defaults are an empty map.
 */
package pixcook

import com.pelvofen.effect.jni.PresetManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(PresetManager::class)
class ShadowPresetManager {

    companion object {
        @Volatile private var config: PresetManager.PresetConfig? = null

        private fun emptyPreset(version: String?): String =
            config?.let { """{"Version":"${version?.takeIf { it.isNotEmpty() } ?: "1.0"}"}""" } ?: ""
    }

    @Implementation
    protected fun nativeInit(config: PresetManager.PresetConfig, beautyInitDataPath: String, beautyExtraDataPath: String) {
        Companion.config = config
    }

    @Implementation
    protected fun nativeGetDefaultBeautyPresetJson(): String = emptyPreset(config?.beautyPresetVersion)

    @Implementation
    protected fun nativeGetDefaultPalettePresetJson(): String = emptyPreset(config?.palettePresetVersion)

    @Implementation
    protected fun nativeGetLocalToningDefaultParamsMap(): HashMap<Int, Any> = HashMap()
}
