package com.pelvofen.pixcake.ui.edit.fragment.preset

import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.preset.PresetEntity
import com.pelvofen.core.network.NetUiState
import com.pelvofen.pixcake.service.PresetService
import com.pelvofen.pixcake.ui.edit.EditorTestSupport.waitUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** Saving the current edit as a custom preset the way the save-preset panel does. */
object PresetTestSupport {

    /** The user's presets as the database holds them (by category, as the preset panel reads them). */
    fun storedPresets(): List<PresetEntity> = runBlocking(Dispatchers.IO) { PresetService.myPresetDB() }.flatMap { it.presets }

    fun savePreset(operation: OperationPresetViewModel, name: String, file: FileEntity): PresetEntity {
        // the user's categories come from the server first
        runBlocking(Dispatchers.IO) { PresetService.myPresetNetwork() }
        var loaded = false
        operation.loadPresetCategories { loaded = true }
        waitUntil("the preset categories") { loaded && operation.currentCategory.get() != null }
        operation.createPreset(name, file)
        waitUntil("the preset saved") { operation.netState.value is NetUiState.Success }
        waitUntil("the preset stored") { storedPresets().any { it.presetName == name } }
        return storedPresets().first { it.presetName == name }
    }
}
