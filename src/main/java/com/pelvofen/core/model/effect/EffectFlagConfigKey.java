/*
 * Maps each flag configuration setting to a string key that getKey returns. Most keys are short
 * codes, e.g. IGNORE_MERGE is "im" and IGNORE_EDIT_NOT_RAW is "ienr", but some do not follow the
 * constant's initials, such as IS_VALID with "lv" and SHOULD_MAP_SLIDER_VALUE with "mev". A key
 * must therefore be read from its constant, not rebuilt from the constant's name.
 */
package com.pelvofen.core.model.effect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum EffectFlagConfigKey {
    CATEGORY("category"),
    IGNORE_MERGE("im"),
    IGNORE_MERGE_INPAINTING("imi"),
    IGNORE_MERGE_PALETTE_AMOUNT("impa"),
    IGNORE_EDIT("ie"),
    IGNORE_EDIT_NOT_RAW("ienr"),
    IGNORE_HISTORY("ih"),
    DEPENDENCY("dep"),
    REAL_TIME_MODE("rtm"),
    SUPPORT_FLAG_TYPE("sft"),
    VALUE_TYPE("vt"),
    TWOWAY_SLIDER("ts"),
    STEP_SLIDER("ss"),
    DECIMAL_COUNT("dc"),
    SHOULD_MAP_DISPLAY_VALUE("mdv"),
    SHOULD_MAP_SLIDER_VALUE("mev"),
    SHOULD_WRITE_PRESET_DEFAULT_VALUE("wpdv"),
    CACHE_VALUE_BY_FLAG("cvf"),
    CACHE_VALUE_LINK_FLAGS("cvlf"),
    IS_DYNAMIC_DEFAULT_VALUE("ddv"),
    DEFAULT_PRESET_VALUE("dpv"),
    FLAG_ENABLE_KEYS("fek"),
    LINK_FLAGS("lf"),
    EXCLUSION_FLAGS("ef"),
    IS_VALID("lv"),
    BIND_ENABLE_FROM_FLAGS("beff"),
    BIND_ENABLE_TO_FLAGS("betf"),
    BIND_ENABLE_OPTION("beo"),
    HISTORY_TITLE("ht"),
    HISTORY_MODULE("hm");

    private static final EnumEntries<EffectFlagConfigKey> $ENTRIES = EnumEntriesKt.enumEntries(EffectFlagConfigKey.values());

    /**
     * All 30 constants have distinct keys, so each key identifies exactly one constant; a new
     * constant must not reuse an existing key.
     */
    @NonNull
    private final String key;

    EffectFlagConfigKey(String key) {
        this.key = key;
    }

    @NonNull
    public static EnumEntries<EffectFlagConfigKey> getEntries() {
        return $ENTRIES;
    }

    @NonNull
    public final String getKey() {
        return this.key;
    }
}
