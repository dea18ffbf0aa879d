/*
 * Read-only contract exposing an item's non-null name and icon strings.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm;

import androidx.annotation.NonNull;

public interface PanelItemInfo {
    @NonNull
    String getName();
    @NonNull
    String getIcon();
}
