package com.pelvofen.effect.jni;

import annotations.NonNull2;

public final class PresetUpgrade {
    @NonNull2
    public static final PresetUpgrade INSTANCE = new PresetUpgrade();

    private PresetUpgrade() {
    }

    /**
     * The boolean reports the result; the upgraded text comes back through output.
     */
    public final native boolean nativeBeautifyPresetUpgrade(
            @NonNull2 String paramJson,
            @NonNull2 StringBuilder output
    );

    public final native boolean nativePalettePresetUpgrade(
            @NonNull2 String paramJson,
            @NonNull2 StringBuilder output
    );

}
