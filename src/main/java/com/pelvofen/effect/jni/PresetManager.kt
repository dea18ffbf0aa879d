/*
 * Declares JNI bindings for the native preset store. nativeInit takes a PresetConfig plus two
 * beauty data paths, and the other functions read default preset JSON, liquify presence and toning
 * defaults.
 */
package com.pelvofen.effect.jni

object PresetManager {

    /**
     * Every field defaults to 0 or an empty string.
     */
    class PresetConfig(
        val appID: Int = 0,
        val appVersion: String = "",
        val aiLookVersion: Int = 0,
        val currentPresetVersion: Int = 0,
        val beautyPresetVersion: String = "",
        val palettePresetVersion: String = ""
    )

    external fun nativeInit(config: PresetConfig, beautyInitDataPath: String, beautyExtraDataPath: String)
    external fun nativeGetDefaultBeautyPresetJson(): String
    external fun nativeGetDefaultPalettePresetJson(): String
    external fun nativeHasLiquifyEffects(presetJson: String): Boolean
    external fun nativeInitMakeupConfigColor(colorConfig: String)
    external fun nativeGetLocalToningDefaultParamsMap(): HashMap<Int, Any>
}
