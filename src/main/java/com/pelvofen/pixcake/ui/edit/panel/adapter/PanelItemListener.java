/*
 * Callback interface for panel item interactions: a click, a float value change, a reorder that
 * carries from and to positions, and an effect menu click that carries an int menu value.
 */
package com.pelvofen.pixcake.ui.edit.panel.adapter;

import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel;
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
public interface PanelItemListener {
    void onItemClick(@NonNull EditPanelItemModel item);
    void onItemValueChanged(@NonNull EditPanelItemModel item, float value);
    void onItemReordered(@NonNull EditPanelItemModel item, int from, int to);
    void onEffectMenuClick(@NonNull EffectMenuItemModel effect, int menuValue);
}
