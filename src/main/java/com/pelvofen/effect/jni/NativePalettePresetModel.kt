/*
 * Binds a native palette preset model over JNI. nativeCreatePalettePresetModelPtr returns a Long
 * handle, and every other external function here, including nativeDestroyPalettePresetModelPtr,
 * takes that handle as its first argument. The class keeps no state of its own, so callers must
 * hold the handle and pass it to each call. Those calls cover edit flags, parameter defaults and
 * updates, JSON export and merge, AI look and color match settings, and resets.
 */
package com.pelvofen.effect.jni

class NativePalettePresetModel {

    external fun nativeCreatePalettePresetModelPtr(): Long
    external fun nativeDestroyPalettePresetModelPtr(ptr: Long)

    external fun nativeIsEdited(ptr: Long, id: Int, key: String): Boolean
    external fun nativeSetExifInfo(ptr: Long, group: Int, id: Int, info: String)

    external fun nativeHasEffect(ptr: Long): Boolean
    external fun nativeHasOnlyFreeEffect(ptr: Long): Boolean
    external fun nativeHasAIColorMatch200StageEffect(ptr: Long): Boolean
    external fun nativeHasAIColorMatchEffect(ptr: Long): Boolean
    external fun nativeHasAILookEffect(ptr: Long): Boolean

    external fun nativeHasLocalEffect(ptr: Long): Boolean
    external fun nativeGetAllEditedFlags(ptr: Long): HashMap<String, HashSet<Int>>
    external fun nativeGetDefaultValue(ptr: Long, id: Int, key: String): Any
    /**
     * Kotlin callers that leave out key pass "Common". The default lives only on the Kotlin side,
     * so Java call sites must always supply key.
     */
    external fun nativeUpdateParams(ptr: Long, id: Int, value: Any, key: String = "Common")
    external fun nativeGetDefaultValueMap(ptr: Long): HashMap<String, HashMap<Int, Any>>

    external fun nativeCreateModelFromJson(ptr: Long, id: Int, json: String)
    external fun nativeToJsonForNative(ptr: Long): String
    external fun nativeToJsonForSync(ptr: Long): String
    external fun nativeMergeFromSync(ptr: Long, otherJson: String)
    external fun nativeMerge(ptr: Long, json: String)
    external fun nativeToOriginalJson(ptr: Long): String
    external fun nativeReloadFromJson(ptr: Long, json: String)
    external fun nativeGetLocalMaskID(ptr: Long): String

    external fun nativeSetAILookID(ptr: Long, type: Int, id: Int)
    external fun nativeSetAILookIDWithApply(ptr: Long, type: Int, id: Int)
    external fun nativeGetAILookID(ptr: Long): Int
    external fun nativeSetAILookAmount(ptr: Long, value: Int)
    external fun nativeGetAILookAmount(ptr: Long): Int
    external fun nativeSetAILookBaseParamsFileDir(ptr: Long, path: String): Boolean
    external fun nativeSetAIColorMatch(ptr: Long, id: Int)
    /**
     * Returns a Long, while nativeSetAIColorMatch takes the id as an Int, so callers comparing the
     * two must widen the Int.
     */
    external fun nativeGetAIColorMatchID(ptr: Long): Long
    external fun nativeSetAIColorMatchAmount(ptr: Long, id: Int, weights: Map<Int, Float>)

    external fun nativeResetAIEffects(ptr: Long)
    external fun nativeResetAILook(ptr: Long)
    external fun nativeResetAll(ptr: Long)
    external fun nativeResetAIColorMatch(ptr: Long)

    external fun nativeGetLocalToningDefaultParamsMap(ptr: Long): HashMap<Int, Any>
    external fun nativeGetCloudResourceMap(ptr: Long): HashMap<Int, Array<String>>

    /**
     * By default the palette mask is not replaced and all four listed mask UI types are checked.
     * Callers pass their own map to uncheck a type.
     */
    class PaletteSyncConfig(
        val isReplacePaletteMask: Boolean = false,
        val isCheckedPaletteMaskMap: Map<String, Boolean> = mapOf(
            "kPaletteMaskSetUIType_AllPerson" to true,
            "kPaletteMaskSetUIType_SingleFRPerson" to true,
            "kPaletteMaskSetUIType_Background" to true,
            "kPaletteMaskSetUIType_Custom" to true
        )
    )
}
