package com.pelvofen.pixcake.ui.edit.panel.vm;

import zg.NonNull2;

/**
 * Every implementation must return a non-null name and a non-null icon string.
 */
public interface PanelItemInfo {
    @NonNull2
    String getName();
    @NonNull2
    String getIcon();
}
