package com.pelvofen.pixcake.ui.edit

import android.os.Looper
import android.view.View
import com.pelvofen.core.database.DBHelper
import app.media.JsonUtil
import com.pelvofen.core.model.PalettePresetModel
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectTag
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.EditorTestSupport.waitUntil
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class SyncEditsTest {

    /** The editor's queue left idle for the next test: see [EditorTestSupport.awaitQueueIdle]. */
    @After
    fun awaitQueueIdle() = EditorTestSupport.awaitQueueIdle()

    @Test
    fun theCurrentEditIsSyncedToThePickedPhotosWithProgress() {
        val (activity, files, images) = EditorTestSupport.editorOnFirstPhoto(3)
        EditorTestSupport.changeAndAwaitStep(activity, EffectFlag.tone_exposure, 0.5f)
        val progress = CopyOnWriteArrayList<Pair<Int, Int>>()
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { images.syncProgress.collect { progress.add(it) } }

        // More → sync: a tap on each photo picks the other two; the source photo is locked
        activity.showSyncImages()
        // the photo grid fills the editor's screen
        val grid = activity.findViewById<View>(R.id.imageContainer)!!
        waitUntil("the sync grid laid out") {
            grid.height > 0 && grid.height == (grid.parent as View).height && !activity.findViewById<View>(R.id.editToolbar)!!.isShown
        }
        assertEquals((grid.parent as View).height, grid.height)
        // and the editor's own controls under it hide (the grid's showUi)
        assertEquals(false, activity.findViewById<View>(R.id.editToolbar)!!.isShown)
        images.filteredItems.forEach { it.clickCommand.execute(); shadowOf(Looper.getMainLooper()).idle() }
        val others = images.filteredItems.filter { it.fileEntity.fileId != files[0].fileId }
        assertEquals(others, images.syncModel.selectedItems)
        images.syncModel.synEffect()

        waitUntil("the sync done") { progress.lastOrNull() == (2 to 2) && images.syncModel.selectedItems.isEmpty() }
        collector.cancel()
        assertEquals(0 to 2, progress.first())
        // each target now points at its own new effect row, whose palette carries the exposure of the first photo
        val exposure = EffectEngine.currentFile!!.palettePreset!!.commonMap[EffectFlag.tone_exposure]!!.value
        others.forEach { item ->
            val stored = runBlocking { DBHelper.getFileDao().getFileById(item.fileEntity.fileId) }!!
            val effect = runBlocking { DBHelper.effectDao.getEffectById(stored.effectId!!) }
            assertEquals(item.fileEntity.fileId, effect!!.fileId)
            val palette = JsonUtil.fromJson(File(effect.ext.paletteStorePath!!).readText(), PalettePresetModel::class.java)!!
            assertEquals(exposure, palette.commonMap[EffectFlag.tone_exposure]?.value)
        }
        // nothing is left for the home screen's unfinished-sync prompt
        assertEquals(emptyList<Long>(), runBlocking { DBHelper.getFileDao().queryUnfinishedSyncFiles() }.map { it.fileId })
    }

    @Test
    fun aSecondSyncKeepsTheFirstSyncedEffectAsATemporaryOne() {
        val (activity, files, images) = EditorTestSupport.editorOnFirstPhoto(2)
        EditorTestSupport.changeAndAwaitStep(activity, EffectFlag.tone_exposure, 0.5f)
        val first = syncToTheOthers(activity, images, files[1].fileId)
        assertEquals(EffectTag.FILE, runBlocking { DBHelper.effectDao.getEffectById(first!!) }!!.tag)
        // synced again, the target's earlier effect stays stored as a temporary (history) one
        syncToTheOthers(activity, images, files[1].fileId)
        assertEquals(EffectTag.TEMP, runBlocking { DBHelper.effectDao.getEffectById(first!!) }!!.tag)
    }

    /** More → sync onto every other photo; the target's stored effect id once the sync is done. */
    private fun syncToTheOthers(activity: EditActivity, images: EditImageViewModel, target: Long): Long? {
        fun stored() = runBlocking { DBHelper.getFileDao().getFileById(target) }!!.effectId
        val before = stored()
        activity.showSyncImages()
        shadowOf(Looper.getMainLooper()).idle()
        images.filteredItems.forEach { it.clickCommand.execute(); shadowOf(Looper.getMainLooper()).idle() }
        images.syncModel.synEffect()
        waitUntil("the sync stored") { stored() != before && images.syncModel.selectedItems.isEmpty() }
        return stored()
    }

    @Test
    fun cancelOnTheProgressAtTheFirstPhotoLeavesTheOthersUnsynced() {
        val (activity, files, images) = EditorTestSupport.editorOnFirstPhoto(4)
        EditorTestSupport.changeAndAwaitStep(activity, EffectFlag.tone_exposure, 0.5f)
        val effectsBefore = files.map { file -> runBlocking { DBHelper.getFileDao().getFileById(file.fileId) }!!.effectId }
        val progress = CopyOnWriteArrayList<Pair<Int, Int>>()
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { images.syncProgress.collect { progress.add(it) } }
        activity.showSyncImages()
        shadowOf(Looper.getMainLooper()).idle()
        images.filteredItems.forEach { it.clickCommand.execute(); shadowOf(Looper.getMainLooper()).idle() }
        images.syncModel.synEffect()

        // the user taps Cancel as soon as the progress shows (the main thread runs one task at a time)
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        while (activity.progressPopupView?.tv_cancel == null && System.currentTimeMillis() < end) {
            // with nothing due, the phone's clock moves on by a frame
            if (!looper.isIdle) looper.runOneTask() else { ShadowSystemClock.advanceBy(Duration.ofMillis(16)); Thread.sleep(2) }
        }
        assertEquals(listOf(0 to 3), progress)
        activity.progressPopupView!!.tv_cancel!!.performClick()
        waitUntil("the sync stopped") { progress.last() == (-1 to 0) }
        // after the cancel the task stores what it synced (the first target's effect, the pending ids cleared)
        waitUntil("the synced target stored") {
            runBlocking { DBHelper.getFileDao().getFileById(files[1].fileId) }!!.effectId != effectsBefore[1] &&
                runBlocking { DBHelper.getFileDao().queryUnfinishedSyncFiles() }.isEmpty()
        }
        collector.cancel()
        // the first target is synced; the other two keep the effect they had, with nothing left pending
        val effectsAfter = files.map { file -> runBlocking { DBHelper.getFileDao().getFileById(file.fileId) }!!.effectId }
        assertNotEquals(effectsBefore[1], effectsAfter[1])
        assertEquals(effectsBefore.drop(2), effectsAfter.drop(2))
        assertEquals(emptyList<Long>(), runBlocking { DBHelper.getFileDao().queryUnfinishedSyncFiles() }.map { it.fileId })
    }
}
