/*
 * Exercises feedback submission and the diagnostic zip writer. The first two tests fill in
 * FeedbackActivity, tap submit, and confirm through the test server's state JSON that the text
 * arrived, reading the outcome from the activity's FeedbackViewModel. The second removes external
 * storage first, so the report goes out as text alone. The third opens the editor on a photo,
 * enlarges the engine's reported file size and checks that ProjectService.writeFeedbackZip returns
 * two zip files while an unrelated file in the app's external files directory survives.
 */
package com.pelvofen.pixcake.ui.feedback

import android.os.Environment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelvofen.pixcake.AccountTestSupport.signIn
import com.pelvofen.pixcake.AccountTestSupport.waitUntil
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.TestServer
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.service.ProjectService
import com.pelvofen.pixcake.ui.edit.EditorTestSupport
import com.pelvofen.pixcake.ui.feedback.viewmodel.FeedbackViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @Test
    fun aReportWithItsTypeReachesTheServer() {
        signIn()
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // ViewModelProvider scoped to the activity returns the instance the activity already uses,
        // so its uiState reflects the taps below.
        val vm = ViewModelProvider(activity)[FeedbackViewModel::class.java]
        val types = activity.findViewById<RecyclerView>(R.id.rvFeedBackTypeList)!!
        // Types load asynchronously; all five must be present before one is chosen by index.
        waitUntil("the feedback types") { (types.adapter?.itemCount ?: 0) == 5 }

        // The type is chosen on the view model by index, not by tapping a row.
        vm.selectFeedbackType(1)
        activity.findViewById<android.widget.EditText>(R.id.etFeedbackContent)!!.setText("导出后照片偏暗")
        activity.findViewById<android.view.View>(R.id.btnSubmit)!!.performClick()
        // The activity finishing is taken as the sign that the upload completed.
        waitUntil("the upload") { activity.isFinishing }

        val state = TestServer.handle.stateJson()
        // The whole state JSON is the failure message, so a miss shows what the server received.
        assertTrue(state, state.contains("导出后照片偏暗"))
        assertEquals(true, vm.uiState.value.submitSuccess)
    }

    @Test
    fun aReportWithoutAttachmentsReachesTheServerToo() {
        signIn()
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity)[FeedbackViewModel::class.java]
        // with no external storage no attachment is made, so only the text is sent
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN)
        activity.findViewById<android.widget.EditText>(R.id.etFeedbackContent)!!.setText("没有附件的反馈")
        activity.findViewById<android.view.View>(R.id.btnSubmit)!!.performClick()
        // Waiting for either outcome ends the loop early on an error, and the assertion below then
        // reports it.
        waitUntil("the submit") { vm.uiState.value.submitSuccess || vm.uiState.value.error != null }

        assertEquals(true, vm.uiState.value.submitSuccess)
        assertTrue(TestServer.handle.stateJson().contains("没有附件的反馈"))
    }

    @Test
    fun aLargeOriginalIsZippedApartWithoutLosingTheAppsOtherFiles() {
        val (activity, _, _) = EditorTestSupport.editorOnFirstPhoto()
        // 30 * 1024 * 1024 = 31,457,280 bytes is written into the engine's info; the test expects
        // this size to produce a separate feedback_img.zip.
        EffectEngine.current()!!.info.fileSize = 30L * 1024 * 1024
        // A file under material/ is created so the test can check that zipping leaves other app
        // files in place.
        val other = File(activity.getExternalFilesDir(null), "material/kept.txt").apply { parentFile!!.mkdirs(); writeText("x") }
        val zips = runBlocking { ProjectService.writeFeedbackZip(null, null) }
        // Only regular files are compared, in returned order; a null result gives null and fails
        // the comparison.
        assertEquals(listOf("feedback_img.zip", "feedback.zip"), zips?.filter { it.isFile }?.map { it.name })
        assertTrue(other.exists())
        // Waits for the editor's queue to drain before the test ends.
        EditorTestSupport.awaitQueueIdle()
    }
}
