/*
 * Subclass of EffectSeekBarItemModel that declares only a stabilityVersion constant of 0.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
@SuppressWarnings("all")
public final class SeekBarEffectItem extends EffectSeekBarItemModel {
    public static final int stabilityVersion = 0;
}
