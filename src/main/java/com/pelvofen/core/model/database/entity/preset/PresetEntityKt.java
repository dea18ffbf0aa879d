/*
 * Maps an integer preset label to a fixed tracking-name string.
 */
package com.pelvofen.core.model.database.entity.preset;

import com.pelvofen.core.model.PresetLabel;

import androidx.annotation.NonNull;

public final class PresetEntityKt {
    @NonNull
    public static final String getPresetLabelTrackName(int presetLabel) {
        // Compares against the values of three PresetLabel constants in turn; any other integer,
        // including an unknown one, falls through to "portrait_preset".
        return presetLabel == PresetLabel.PALETTE.getValue() ? "color_preset" :
                presetLabel == PresetLabel.MIX.getValue() ? "combination_preset" :
                        presetLabel == PresetLabel.AI_PALETTE.getValue() ? "ai_color_preset" : "portrait_preset";
    }
}
