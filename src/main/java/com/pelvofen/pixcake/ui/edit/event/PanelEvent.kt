/*
 * Events a preset panel raises: saving under an optional name, or choosing a category anchored to
 * a view.
 */
package com.pelvofen.pixcake.ui.edit.event

import android.view.View
import com.pelvofen.pixcake.ui.edit.panel.vm.PresetCategoryHolder

sealed class PanelEvent {

    data class Save(
        val name: String?,
        val viewModel: PresetCategoryHolder
    ) : PanelEvent()

    data class SelectCategory(
        val anchorView: View,
        val viewModel: PresetCategoryHolder
    ) : PanelEvent()

}
