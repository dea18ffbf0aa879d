package com.pelvofen.pixcake.ui.edit.fragment.preset

import com.pelvofen.pixcake.ui.edit.EditorTestSupport
import com.pelvofen.pixcake.ui.edit.EditorTestSupport.waitUntil
import com.pelvofen.pixcake.ui.edit.fragment.preset.PresetTestSupport.storedPresets
import com.pelvofen.pixcake.ui.edit.fragment.preset.type.category.ItemPresetViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApplyPresetTest {

    @Test
    fun tappingAPresetFetchesItsParametersFromTheServerAndSelectsIt() {
        EditorTestSupport.signIn()
        val (project, files) = EditorTestSupport.projectWithPhotos(1)
        val preset = PresetTestSupport.savePreset(OperationPresetViewModel(), "Film", files[0])

        val presets = PresetViewModel(false, project)
        presets.selectPreset(ItemPresetViewModel(preset), false, files[0])
        waitUntil("the preset selected") { presets.currentPresetSuitId == preset.presetSuitId }
        // the parameter files of the preset are recorded on its row
        val stored = storedPresets().first { it.presetSuitId == preset.presetSuitId }
        assertNotNull(stored.beautyCfgPath)
        assertNotNull(stored.paletteCfgPath)

        // tapping the same preset again changes nothing
        presets.selectPreset(ItemPresetViewModel(stored), false, files[0])
        assertEquals(preset.presetSuitId, presets.currentPresetSuitId)
    }
}
