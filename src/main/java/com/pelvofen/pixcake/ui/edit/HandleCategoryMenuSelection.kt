/*
 * Routes a schema category selection: tethered camera sends a new tether fragment to the
 * navigation close request; other modules switch the menu list.
 */
package com.pelvofen.pixcake.ui.edit

import com.pelvofen.pixcake.databinding.ActivityEditBinding
import com.pelvofen.pixcake.ui.edit.fragment.tether.EditTetherFragment
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.schema.SchemaExt

internal suspend fun EditActivity.handleCategoryMenuSelection(binding: ActivityEditBinding) {
    // A null module name yields a null tab and takes the switch branch.
    val tab = getSchemaData().moduleName?.let { SchemaExt.findEffectTab(it) }
    if (tab == EffectTab.TETHERED_CAMERA) {
        getNavViewModel().requestClose(EditTetherFragment.newInstance(), EffectTab.TETHERED_CAMERA)
    } else {
        getSchemaProcessor().switchToTab(binding.rvCategoryMenu, getSchemaData())
    }
}
