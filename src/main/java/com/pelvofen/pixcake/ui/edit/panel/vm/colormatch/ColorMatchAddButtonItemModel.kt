/*
 * Wraps the supplied add-sample command in addClickHandler, so a click on the add-button item runs
 * that command with the clicked view.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.colormatch

import android.view.View
import command.BindingCommand

class ColorMatchAddButtonItemModel(
    private val onSampleAddClickListener: BindingCommand<View>
) {
    // region Commands
    val addClickHandler = BindingCommand<View> {view ->
        onSampleAddClickListener.execute(view)
    }
    // endregion
}
