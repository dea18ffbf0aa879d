/*
 * Sealed effect-panel events, so a when over them can be exhaustive without an else branch.
 */
package com.pelvofen.pixcake.ui.edit.event

import android.view.View
import com.pelvofen.pixcake.ui.edit.panel.vm.PanelConstants

sealed class EffectPanelEvent {

    object Dismiss : EffectPanelEvent()

    data class EffectFilter(val event: SyncSettingEvent) : EffectPanelEvent()

    data class SelectCategory(val anchorView: View, val viewModel: PanelConstants) : EffectPanelEvent()

    /**
     * name is nullable, so receivers must handle its absence.
     */
    data class Save(val name: String?, val viewModel: PanelConstants) : EffectPanelEvent()

    data class SelectLabel(val anchorView: View, val viewModel: PanelConstants) : EffectPanelEvent()
}
