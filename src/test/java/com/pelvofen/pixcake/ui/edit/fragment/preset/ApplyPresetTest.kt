/*
 * Checks that picking a preset leads to its parameter files being recorded and to it being marked
 * current, first outside the editor and then inside it with two presets found by suit id. The test
 * signs in, makes a one-photo project and saves a custom preset through PresetTestSupport. It then
 * selects that preset through a PresetViewModel and polls the database row. After opening the
 * editor and loading the recommended presets, it applies two presets in turn. It reads the photo's
 * effect store files back and compares them with the engine and the panel.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset

import app.media.JsonUtil
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.BeautyPresetModel
import com.pelvofen.core.model.PalettePresetModel
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.service.PresetService
import com.pelvofen.pixcake.ui.edit.EditorTestSupport
import com.pelvofen.pixcake.ui.edit.EditorTestSupport.waitUntil
import com.pelvofen.pixcake.ui.edit.fragment.preset.PresetTestSupport.storedPresets
import com.pelvofen.pixcake.ui.edit.fragment.preset.type.category.ItemPresetViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ApplyPresetTest {

    @Test
    fun tappingAPresetFetchesItsParametersFromTheServerAndSelectsIt() {
        EditorTestSupport.signIn()
        val (project, files) = EditorTestSupport.projectWithPhotos(1)
        val preset = PresetTestSupport.savePreset(OperationPresetViewModel(), "Film", files[0])

        val presets = PresetViewModel(false, project)
        // The selection runs asynchronously, so the test polls currentPresetSuitId instead of
        // reading it straight away.
        presets.selectPreset(ItemPresetViewModel(preset), false, files[0])
        waitUntil("the preset selected") { presets.currentPresetSuitId == preset.presetSuitId }
        // the parameter files of the preset are recorded on its row
        val stored = storedPresets().first { it.presetSuitId == preset.presetSuitId }
        assertNotNull(stored.beautyCfgPath)
        assertNotNull(stored.paletteCfgPath)

        // tapping the same preset again changes nothing
        presets.selectPreset(ItemPresetViewModel(stored), false, files[0])
        assertEquals(preset.presetSuitId, presets.currentPresetSuitId)

        // official presets, in the editor: a colour one stores its palette values, a portrait one its beauty values
        EditorTestSupport.openEditor(project, files[0].fileId)
        // The recommended list has to be loaded from the server first, or findPresetBySuitId below
        // has nothing to look up.
        runBlocking(Dispatchers.IO) { PresetService.recommendPresetNetwork() }
        fun apply(suitId: String) {
            val official = runBlocking(Dispatchers.IO) { PresetService.findPresetBySuitId(suitId) }!!
            presets.selectPreset(ItemPresetViewModel(official), true, EffectEngine.currentFile)
        }
        // The lookup goes from the file row to its effectId, then to the effect row, then to its
        // ext, so each call sees what was last written for the photo.
        fun effect() = runBlocking { DBHelper.effectDao.getEffectById(DBHelper.getFileDao().getFileById(files[0].fileId)!!.effectId!!) }!!.ext
        // Whether a store file holds a value is checked only by reading it back in the waits
        // below.
        apply("10003")
        waitUntil("the colour preset's palette stored") {
            // runCatching turns a missing path, an absent file or JSON that cannot be parsed yet
            // into null, so the wait simply polls again until the store holds 0.25.
            runCatching { JsonUtil.fromJson(File(effect().paletteStorePath!!).readText(), PalettePresetModel::class.java)!!.commonMap }
                .getOrNull()?.get(EffectFlag.white_balance_temp)?.value == 0.25f
        }
        apply("10001")
        waitUntil("the portrait preset's beauty stored") {
            // Beauty values are a list of parameters rather than a map, so the smoothing entry is
            // found by comparing its pf with the flag's value.
            runCatching { JsonUtil.fromJson(File(effect().beautyStorePath!!).readText(), BeautyPresetModel::class.java)!!.params!!.ptF!! }
                .getOrNull()?.firstOrNull { it.pf == EffectFlag.face_skin_smoothing.value }?.value == 0.6f
        }
        // ... and leaves the photo's colour as it is: the engine's palette and the white balance panel agree with the store
        val palette = JsonUtil.fromJson(File(effect().paletteStorePath!!).readText(), PalettePresetModel::class.java)!!.commonMap
        // Applying the second preset must not change the two white balance values: each must read
        // the same (0.25 and 0.45) in the store file, in the engine's current file and in the
        // panel's flag model.
        for ((flag, value) in listOf(EffectFlag.white_balance_temp to 0.25f, EffectFlag.white_balance_tint to 0.45f)) {
            assertEquals("$flag stored", value, palette[flag]?.value)
            assertEquals("$flag in the engine's palette", value, EffectEngine.currentFile!!.palettePreset?.commonMap?.get(flag)?.value)
            assertEquals("$flag on the panel", value, EffectEngine.findFlagModel(flag.value, EffectFlagType.palette_common)?.floatValue)
        }
    }
}
