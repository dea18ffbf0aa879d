package com.pelvofen.pixcake.ui.edit.panel.adapter;

import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel;
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel;

import zg.NonNull2;

@SuppressWarnings("unused")
public interface PanelItemListener {
    /**
     * Every item or effect argument in these callbacks is marked non-null; the numbers are passed
     * through unchanged.
     */
    void onItemClick(@NonNull2 EditPanelItemModel item);
    void onItemValueChanged(@NonNull2 EditPanelItemModel item, float value);
    void onItemReordered(@NonNull2 EditPanelItemModel item, int from, int to);
    void onEffectMenuClick(@NonNull2 EffectMenuItemModel effect, int menuValue);
}
