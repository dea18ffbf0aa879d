/*
 * Final class holding only a stabilityVersion constant of 0, with no other members.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
@SuppressWarnings("all")
public final class PanelConstants {
    public static final int stabilityVersion = 0;
}
