/*
 * Covers the custom preset lifecycle and the parts of the preset panel around it. One test saves,
 * renames, shares, imports and deletes a preset, and after each step checks the server's list
 * through the repository and the database through storedPresets. Other tests bind the rows of the
 * add menu, check that the type pager drops pages when its category list changes, and check that
 * awaitPresetInit returns once both init flows have reported. The tests talk to the real
 * PresetService singleton, so its server and database state carries from one step to the next.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.pixcake.ui.edit.vm.common.ItemTypeViewModel
import effect.tab.EffectCategoryModel
import com.pelvofen.pixcake.service.PresetService
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow
import com.pelvofen.pxwidget.databinding.ItemCommonPopupWindowIconBinding
import com.pelvofen.pixcake.ui.edit.EditorTestSupport
import com.pelvofen.pixcake.ui.edit.EditorTestSupport.waitUntil
import com.pelvofen.pixcake.ui.edit.fragment.preset.PresetTestSupport.storedPresets
import com.pelvofen.pixcake.ui.edit.fragment.preset.type.category.ItemPresetViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomPresetTest {

    /**
     * This takes only the first emission of the repository's preset flow, with both callbacks left
     * empty, so it is a one-time snapshot of the server's names.
     */
    private fun serverPresetNames(): List<String> =
        runBlocking(Dispatchers.IO) { PresetService.repository.observePresets({}, {}).first() }.map { it.presetName }

    @Test
    fun saveRenameShareImportAndDeleteACustomPreset() {
        EditorTestSupport.signIn()
        val (_, files) = EditorTestSupport.projectWithPhotos(1)
        val operation = OperationPresetViewModel()
        val saved = PresetTestSupport.savePreset(operation, "Warm", files[0])
        // Saving one preset must leave exactly one name on the server, which the later counts of 2
        // and then 1 depend on.
        assertEquals(listOf("Warm"), serverPresetNames())

        // rename from the long-press menu: server and database follow
        val cell = ItemPresetViewModel(saved)
        val edit = EditPresetViewModel()
        edit.renamePreset(cell, "Warm light")
        // The database is polled before the server is read, because the rename reaches the row
        // asynchronously.
        waitUntil("the rename") { storedPresets().any { it.presetName == "Warm light" } }
        assertEquals(listOf("Warm light"), serverPresetNames())

        // share: a codeword; importing it adds a copy to the current category
        var token: String? = null
        // The codeword comes back only through the callback, so the test polls for a non-null
        // token.
        edit.sharePreset(cell) { token = it }
        waitUntil("the share codeword") { token != null }
        // the copied share text carries the name and the codeword a friend's app reads from it
        val shareText = RuntimeEnvironment.getApplication().getString(com.pelvofen.pixcake.R.string.share_preset_token_word, "Warm light", token)
        // The share text must contain the renamed name followed right away by the token in 「」
        // brackets.
        assertTrue(shareText.contains("Warm light「$token」"))
        operation.importPreset(token!!, files[0])
        // A non-null savePresetEvent shows that the import finished on the operation model. The
        // database then has to reach two rows, the original and the copy.
        waitUntil("the import") { operation.savePresetEvent.value != null }
        waitUntil("the imported preset stored") { storedPresets().size == 2 }
        assertEquals(2, serverPresetNames().size)

        // delete: the server drops it
        var deleted = false
        // The same cell is deleted, so exactly one of the two presets should remain on the server.
        edit.deletePreset(cell) { deleted = true }
        waitUntil("the delete") { deleted }
        assertEquals(1, serverPresetNames().size)
    }

    @Test
    fun thePresetAddMenuRowsCanBeChosen() {
        // import by codeword, new category and save preset: each row binds and takes taps
        val (project, _) = EditorTestSupport.projectWithPhotos(1)
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        // Each entity is cast to the icon entity, so a row of any other type fails the test with a
        // ClassCastException.
        PresetViewModel(false, project).actionEntities.forEach { entity ->
            val row = ItemCommonPopupWindowIconBinding.inflate(inflater)
            row.entity = entity as CommonPopupWindow.CommonPopupIconEntity
            // Bindings are applied lazily, so without this call isEnabled would still be the
            // layout's default rather than the entity's. The entity's title serves as the failure
            // message.
            row.executePendingBindings()
            assertTrue(entity.title, row.container.isEnabled)
        }
    }

    @Test
    fun aNewCategoryListDoesNotKeepThePagesOfTheOldOne() {
        val host = Fragment()
        // The adapter needs a host fragment that is already attached, so the fragment is committed
        // right away into a started activity.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        fun page(category: EffectCategory) = ItemTypeViewModel(EffectCategoryModel(category, EffectFlagType.palette_common, null), 0)
        val adapter = PresetTypeAdapter(host, false, listOf(page(EffectCategory.preset_custom)))
        // The id of the custom page is kept so that it can be looked up again after the list has
        // been swapped.
        val shown = adapter.getItemId(0)
        adapter.updateModels(listOf(page(EffectCategory.preset_hot)))
        // the pager drops the custom presets' page, built with their flags, and builds one for the hot presets
        assertFalse(adapter.containsItem(shown))
    }

    @Test
    fun presetInitIsAwaitedOnceBothRequestsHaveReportedBefore() = runBlocking {
        // both preset requests report before anyone waits, as when an import runs after the loads
        PresetService.notifyMyPresetInitNetChanged()
        PresetService.notifyRecommendPresetInitNetChanged()
        // If awaitPresetInit never returns, withTimeout throws after 5 seconds and the test fails
        // instead of hanging.
        withTimeout(5_000) {
            // The test waits until both flows hold a replayed value, so awaitPresetInit is called
            // only after both signals have already been emitted.
            while (PresetService.myPresetInitFlow.replayCache.isEmpty() || PresetService.recommendPresetInitFlow.replayCache.isEmpty()) delay(10)
            PresetService.awaitPresetInit()
        }
    }
}
