/*
 * Singleton JNI bridge with two native calls. Each takes a JSON string and a StringBuilder for
 * output and returns a boolean, so callers check the flag and then read the builder.
 */
package com.pelvofen.effect.jni;

import androidx.annotation.NonNull;

public final class PresetUpgrade {
    @NonNull
    public static final PresetUpgrade INSTANCE = new PresetUpgrade();

    private PresetUpgrade() {
    }

    public final native boolean nativeBeautifyPresetUpgrade(
            @NonNull String paramJson,
            @NonNull StringBuilder output
    );

    public final native boolean nativePalettePresetUpgrade(
            @NonNull String paramJson,
            @NonNull StringBuilder output
    );

}
