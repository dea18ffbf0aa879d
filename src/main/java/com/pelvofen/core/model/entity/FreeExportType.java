/*
 * Names the three kinds of export, each tied to a fixed string code read through getValue. ENTRIES
 * is built once so that getEntries returns the same list on every call instead of a fresh values()
 * array.
 */
package com.pelvofen.core.model.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum FreeExportType {
    ORIGINAL_EXPORT("original_export"),  
    FREE_EXPORT("free_feature_only_export"),  
    RE_EXPORT("re_export"),
    ;

    private static final EnumEntries<FreeExportType> ENTRIES = EnumEntriesKt.enumEntries(values());
    @NonNull
    private final String value;

    FreeExportType(String value) {
        this.value = value;
    }

    @NonNull
    public static EnumEntries<FreeExportType> getEntries() {
        return ENTRIES;
    }

    @NonNull
    public final String getValue() {
        return value;
    }
}
