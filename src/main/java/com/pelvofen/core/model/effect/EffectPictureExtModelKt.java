package com.pelvofen.core.model.effect;

public final class EffectPictureExtModelKt {
    /**
     * Read once when the class loads and kept as an int.
     */
    private static final int kDefaultBgRecognitionOption = EffectBgRecognitionOption.Companion.getDefaultValue().getValue();

    public static final int getKDefaultBgRecognitionOption() {
        return kDefaultBgRecognitionOption;
    }
}
