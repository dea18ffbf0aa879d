/*
 * Subclass of EditPanelItemModel that adds no members; all of its state and behaviour are
 * inherited.
 */
package app.edit.panel;

import androidx.compose.runtime.internal.StabilityInferred;

import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel;

@StabilityInferred(parameters = 1)
public final class EditPanelAdjustItemModel extends EditPanelItemModel {
}
