/*
 * Thin JNI wrapper around a natively held preset model addressed by a long handle.
 * nativeCreateBeautyPresetModelPtr yields the handle, and every other method takes it as its first
 * argument, including nativeDestroyBeautyPresetModelPtr. The class keeps no Java state, so the
 * caller owns the handle and must keep it next to the wrapper. The model is filled and updated
 * from JSON strings, queried through boolean checks and through default-value and edited-flag maps
 * keyed by group and then id, and exported back to JSON in several forms.
 */
package com.pelvofen.effect.jni;

import java.util.HashMap;
import java.util.HashSet;

import androidx.annotation.NonNull;

public final class NativeBeautyPresetModel {

    /**
     * Returns the handle that the other methods expect; the class does not store it.
     */
    public final native long nativeCreateBeautyPresetModelPtr();

    public final native void nativeDestroyBeautyPresetModelPtr(
        long ptr
    );

    public final native void nativeCreateModelFromJson(
        long ptr,
        @NonNull String paramJson
    );

    public final native void nativeReloadFromJson(
        long ptr,
        @NonNull String paramJson
    );

    @NonNull
    public final native String nativeMergeFromJson(
        long ptr,
        @NonNull String paramJson
    );

    public final native boolean nativeHasEffect(
        long ptr
    );

    public final native boolean nativeHasBgMistakeEffect(
        long ptr
    );

    public final native boolean nativeHasOnlyFreeEffect(
        long ptr
    );

    public final native boolean nativeHasCollarBoneEnhanceEffect(
        long ptr
    );

    public final native boolean nativeHasFacialAndBodyLiquifyEffects(
        long ptr
    );

    public final native boolean nativeHasClothesEffect(
        long ptr
    );

    @NonNull
    public final native Object nativeGetDefaultValue(
        long ptr,
        int group,
        int id
    );

    /**
     * The outer map is keyed by group and the inner map by id, matching the group and id arguments
     * of nativeGetDefaultValue.
     */
    @NonNull
    public final native HashMap<Integer, HashMap<Integer, Object>> nativeGetDefaultValueMap(
        long ptr
    );


    public final native boolean nativeIsFlagEdited(
        long ptr,
        int group,
        int id
    );

    /**
     * Uses the same group-then-id keying as nativeIsFlagEdited, with the edited ids held in a set
     * per group.
     */
    @NonNull
    public final native HashMap<Integer, HashSet<Integer>> nativeGetAllEditedFlags(
        long ptr
    );


    @NonNull
    public final native String nativeToJson(
        long ptr
    );

    @NonNull
    public final native String nativeToJsonForSave(
        long ptr
    );

    @NonNull
    public final native String nativeToJsonForSync(
        long ptr
    );

    @NonNull
    public final native String nativeSetValue(
        long ptr,
        int id,
        @NonNull Object paramJson,
        int flag
    );

    public final native void nativeSetTempCrop(
        long ptr,
        @NonNull String paramJson
    );

    public final native void nativeSetTempRotate(
        long ptr,
        @NonNull String paramJson
    );

    public final native boolean nativeSetCrop(
        long ptr,
        @NonNull String paramJson
    );

    @NonNull
    public final native HashMap<Integer, String[]> nativeGetCloudResourceMap(
        long ptr
    );


    @NonNull
    public final native String nativeGetRemoveBehindInpaintParamConfigStr(
        long ptr
    );
}
