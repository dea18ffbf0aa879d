/*
 * Gives each effect-config setting a short string key and turns a key read back into its constant.
 */
package com.pelvofen.core.model.effect

/**
 * Short keys used for effect-config serialization.
 */
enum class EffectFlagConfigKeys(val key: String) {
    ignoreMerge("im"),
    ignoreMergeInpainting("imi"),
    ignoreMergePaletteAmount("impa"),
    ignoreEdit("ie"),
    ignoreEditNotRaw("ienr"),
    realTimeMode("rtm"),
    supportFlagType("sft"),
    twowaySlider("ts"),
    stepSlider("ss"),
    decimalCount("dc"),
    shouldMapDisplayValue("mdv"),
    shouldMapSliderValue("mev"),
    shouldWritePresetDefaultValue("wpdv"),
    cacheValueByFlag("cvf"),
    cacheValueLinkFlags("cvlf"),
    isDynamicDefaultValue("ddv"),
    defaultPresetValue("dpv"),
    flagEnableKeys("fek"),
    linkFlags("lf"),
    exclusionFlags("ef"),
    isValid("lv"),
    bindEnableFromFlags("beff"),
    bindEnableToFlags("betf"),
    bindEnableOption("beo");

    companion object {
        /**
         * Matches the key exactly and case-sensitively over entries; the keys are all distinct, so
         * at most one matches, and an unknown key yields null rather than a fallback constant.
         */
        fun fromKey(key: String): EffectFlagConfigKeys? {
            return entries.find { it.key == key }
        }
    }
}
