package com.pelvofen.pixcake.ui.edit

import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.pixcake.ui.edit.EditorTestSupport.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncEditsTest {

    @Test
    fun theCurrentEditIsSyncedToThePickedPhotos() {
        val (activity, files, images) = EditorTestSupport.editorOnFirstPhoto(3)
        EditorTestSupport.changeAndAwaitStep(activity, EffectFlag.tone_exposure, 0.5f)

        // More → sync: pick the other two photos and sync
        images.prepareSync()
        val others = images.filteredItems.filter { it.fileEntity.fileId != files[0].fileId }
        others.forEach { images.syncModel.toggleItemSelection(it) }
        assertEquals(2, images.syncModel.selectedItems.size)
        images.syncModel.synEffect()

        waitUntil("the sync recorded on the targets") {
            others.all { item ->
                val stored = runBlocking { DBHelper.getFileDao().getFileById(item.fileEntity.fileId) }!!
                stored.syncEffectIds.orEmpty().isNotEmpty() || stored.effectId != item.fileEntity.effectId
            }
        }
        waitUntil("the sync done") { images.syncModel.selectedItems.isEmpty() }
    }
}
