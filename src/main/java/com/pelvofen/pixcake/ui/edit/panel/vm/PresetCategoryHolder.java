/*
 * Mutable holder for one nullable PresetCategoryEntity, readable through the public field or
 * through getCategory.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm;

import androidx.compose.runtime.internal.StabilityInferred;

import com.pelvofen.core.model.entity.preset.PresetCategoryEntity;

import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
@SuppressWarnings("all")
public final class PresetCategoryHolder {
    public static final int stabilityVersion = 8;
    /**
     * Starts null until setCategory is called, and setting null clears it again. Writes through
     * the field and through the setter are the same.
     */
    @Nullable
    public PresetCategoryEntity category;

    @Nullable
    public final PresetCategoryEntity getCategory() {
        return category;
    }

    public final void setCategory(@Nullable final PresetCategoryEntity category) {
        this.category = category;
    }
}
