/*
 * Checks that a batch sync cut short is offered again from the home screen and finished there. The
 * test signs in, edits the first of three photos and saves a sync effect. It then queues that
 * effect's id on the other two file rows directly, which is the state an interrupted sync leaves
 * behind, and closes the editor. Home is opened, its unfinished-sync prompt is confirmed, and the
 * test waits until no file is pending. Each target must then hold a new effect of its own whose
 * history message type is SYNEFFECT. After the test the user is signed out.
 */
package com.pelvofen.pixcake.ui.edit

import android.view.View
import android.widget.TextView
import app.prefs.AppPrefs
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.MessageType
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.TestServer
import com.pelvofen.pixcake.ui.MainActivity
import com.pelvofen.pixcake.ui.home.Screen
import com.pelvofen.pixcake.ui.home.SignedInUser
import com.pelvofen.pxwidget.R as WidgetR
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 35: a batch sync cut short is offered again on home and finished there. */
@RunWith(RobolectricTestRunner::class)
class SyncResumeTest {

    /**
     * Signs the user out after the test so later tests start without this account.
     */
    @After
    fun leave() = SignedInUser.leave()

    @Test
    fun anInterruptedSyncIsOfferedOnHomeAndResumed() {
        // The value is evaluated only for its side effect, before any of the sign-in steps run.
        TestServer.handle
        SignedInUser.freshInstall()
        AppPrefs.setConsentGiven()
        SignedInUser.login("13800000035")
        val (editor, files, images) = EditorTestSupport.editorOnFirstPhoto(3)
        EditorTestSupport.changeAndAwaitStep(editor, EffectFlag.tone_exposure, 0.5f)
        // the sync was started (its effect saved and queued on the targets), then the app was closed
        images.prepareSync()
        // saveSyncEffect stores the edited settings as a sync effect; the id of that effect is
        // what gets queued on the targets.
        val source = runBlocking { EffectEngine.saveSyncEffect(EffectEngine.currentFile!!, images.getSyncSettingVm()!!) }!!
        val targets = files.drop(1).map { it.fileId }
        // The targets' effect ids before resuming, kept to prove that each one changes.
        val effectsBefore = targets.map { id -> runBlocking { DBHelper.getFileDao().getFileById(id) }!!.effectId }
        runBlocking {
            // Each target row gets a one-element list holding the source effect id and is saved,
            // exactly as a sync that stopped before finishing would leave it.
            val stored = DBHelper.getFileDao().takes(targets)
            stored.forEach { it.syncEffectIds = mutableListOf(source.effectId) }
            DBHelper.getFileDao().saveIfs(stored)
        }
        editor.finish()
        // Gives the editor's closing work 500 ms to settle before home starts.
        EditorTestSupport.settle(500)

        // home offers to finish it; the user confirms
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val title = home.getString(R.string.alert_sync_unfinished_title)
        // The prompt is recognised by its title text, compared against the string resource.
        Screen.waitFor("the unfinished-sync prompt") { Screen.find<TextView>(home, WidgetR.id.tv_title)?.text?.toString() == title }
        Screen.find<View>(home, WidgetR.id.tv_confirm)!!.performClick()

        // Resuming syncs both targets, so this wait allows up to 20 seconds.
        Screen.waitFor("the sync resumed", 20_000) { runBlocking { DBHelper.getFileDao().queryUnfinishedSyncFiles() }.isEmpty() }
        // each target now holds a new effect made by the sync
        targets.forEachIndexed { index, id ->
            val file = runBlocking { DBHelper.getFileDao().getFileById(id) }!!
            assertNotEquals(effectsBefore[index], file.effectId)
            val effect = runBlocking { DBHelper.effectDao.getEffectById(file.effectId!!) }!!
            // The new effect must belong to its own target file and not to the source photo.
            assertEquals(id, effect.fileId)
            assertEquals(MessageType.SYNEFFECT, effect.ext.historyMsg?.msgType)
        }
    }
}
