package com.pelvofen.pixcake.ui.edit.panel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies the panel states the edit view model emits to [helper]: the default state closes
 * whatever panel is open, so the editor returns to its plain tab bar.
 */
class PanelStateCollector(private val helper: BaseEditPanelHelper) : FlowCollector<EditPanelState> {
    override suspend fun emit(value: EditPanelState) {
        when (value) {
            EditPanelState.EditPanelStateDefault -> if (helper.showing) helper.hidePanel()
        }
    }
}
