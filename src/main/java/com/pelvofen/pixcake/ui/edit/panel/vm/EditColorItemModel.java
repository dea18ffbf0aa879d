/*
 * Subclass of EditPanelItemModel that declares only a stabilityVersion constant of 0 and no
 * behavior.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
@SuppressWarnings("all")
public final class EditColorItemModel extends EditPanelItemModel {
    public static final int stabilityVersion = 0;
}
