/*
 * Tests the user's colour-match samples end to end against the test server. Some tests upload
 * samples straight through ColorMatchApiService and then check how AIColorMatchUtils lists,
 * groups, caches and names them. Others open the editor and drive its colour-match item,
 * collecting the view model's event flows on an unconfined scope and cancelling that scope at the
 * end. The rest check isolated pieces: Gson parsing, the guide and agreement dialogs, and a pager
 * binding. Tests that touch the server sign in with distinct phone numbers, so each account starts
 * with no samples of its own.
 */
package com.pelvofen.pixcake.ui.edit.colormatch

import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.GsonBuilder
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.network.colormatch.ColorMatchSampleData
import com.pelvofen.core.network.PXApi
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.BottomPopupItemColorMatchPagerBinding
import com.pelvofen.pixcake.common.ImagePickUtil
import com.pelvofen.pixcake.ui.edit.EditorTestSupport
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.EditorTestSupport.waitUntil
import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchPagerItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchSampleGroupItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO
import com.pelvofen.core.network.service.ColorMatchApiService
import com.pelvofen.pixcake.ui.edit.signIn
import ext.toIntOrNull
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import command.BindingCommand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 32: the user's own colour-match samples and groups, as the colour-match panel loads them. */
@RunWith(RobolectricTestRunner::class)
class ColorMatchTest {

    /** The editor's queue left idle for the next test: see [EditorTestSupport.awaitQueueIdle]. */
    @After
    fun awaitQueueIdle() = EditorTestSupport.awaitQueueIdle()

    /**
     * Sends one multipart part named "file" holding three fixed bytes and returns the new sample's
     * colorMatchId; the !! makes a missing response fail the test.
     */
    private fun upload(api: ColorMatchApiService, name: String): Int = runBlocking {
        // what uploadSample sends: the engine's colour-match data of the picture
        val part = MultipartBody.Part.createFormData("file", name, byteArrayOf(1, 2, 3).toRequestBody())
        api.createColorMatchSample(name, file = part)!!.data!!.colorMatchId
    }

    @Test
    fun mySamplesAreListedInUploadOrderInMyGroupAndGoneOnceDeleted() = runBlocking {
        signIn("13800000032")
        val api = PXApi.create(ColorMatchApiService::class.java)
        val beach = upload(api, "beach")
        val forest = upload(api, "forest")
        val utils = AIColorMatchUtils.instance

        // Samples come back in the order they were uploaded.
        assertEquals(listOf(beach, forest), utils.loadSampleFromServer(false).map { it.colorMatchId })
        // Both uploads share one group.
        val groups = utils.loadGroupFromServer(false)
        assertEquals(1, groups.size)
        // The names are sorted, so only which names appear is asserted, not their order.
        assertEquals(listOf("beach", "forest"), utils.loadSampleGroupFromServer(false).map { it.name }.sorted())

        // what the panel's delete sends
        assertTrue(api.deleteColorMatchSample(arrayOf(beach))!!.isSuccess())
        assertEquals(listOf(forest), utils.loadSampleFromServer(false).map { it.colorMatchId })
    }

    @Test
    fun theAddButtonAsksForTheAgreementOnceThenOpensThePicker() {
        val (activity, _, _) = EditorTestSupport.editorOnFirstPhoto(1)
        val colorMatch = activity.viewModel.colorMatchViewModel
        val events = CopyOnWriteArrayList<Any>()
        // An unconfined scope runs each collector at once on emission, so events are recorded in
        // the order they happen.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // Any loading event counts as the agreement prompt and any refresh event counts as the
        // picker.
        scope.launch { colorMatch.loadingEvents.collect { events.add("agreement") } }
        scope.launch { colorMatch.refreshEvents.collect { events.add("picker") } }
        shadowOf(Looper.getMainLooper()).idle()
        // Finds the colour-match item on the palette tab, the item whose primary click the test
        // presses.
        val item = activity.viewModel.effectViewModel.effectTabs.first { it.type == EffectTab.PALETTE }
            .getSelectedEffects().first { it.category == EffectCategory.ai_color_match }.items.first() as ColorMatchItemModel

        // Each of the two taps waits for exactly one new event, so every tap is matched to a
        // single event.
        repeat(2) {
            item.onPrimaryClickListener!!.invoke()
            waitUntil("the add handled") { events.size == it + 1 }
        }
        scope.cancel()
        // The first tap asks for the agreement and the second opens the picker.
        assertEquals(listOf("agreement", "picker"), events)
    }

    @Test
    fun aFirstUploadShowsTheNewSampleInMyTabWithoutATapOnTheGroup() {
        signIn("13800000332")
        val (activity, _, _) = EditorTestSupport.editorOnFirstPhoto(1)
        val colorMatch = activity.viewModel.colorMatchViewModel
        val item = activity.viewModel.effectViewModel.effectTabs.first { it.type == EffectTab.PALETTE }
            .getSelectedEffects().first { it.category == EffectCategory.ai_color_match }.items.first() as ColorMatchItemModel
        // pagerModels[1] is the pager these tests treat as the user's own samples.
        val mine = item.pagerModels[1]
        // The groups must be loaded, even if empty, before the upload, so the new sample can
        // appear without a tap on a group.
        waitUntil("my groups loaded") { mine.groupDataList.get() != null }
        val photo = File(activity.cacheDir, "sample.jpg")
        // Writes a 1024×768 RGB JPEG into the cache as the picked picture.
        ImageIO.write(BufferedImage(1024, 768, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        colorMatch.uploadSample(ImagePickUtil.PickItem(Uri.fromFile(photo), "image/jpeg", "sample", "jpg"))
        waitUntil("the new sample listed") {
            // The upload counts as shown once a sample-group entry appears among the pager's
            // display items.
            mine.displayItems.get()!!.any { it is ColorMatchSampleGroupItemModel }
        }
    }

    @Test
    fun thePartialEditButtonOpensTheChosenSamplesDetailPage() {
        signIn("13800000432")
        // The sample is uploaded before the editor opens, so the user's list already holds it when
        // loaded.
        val id = upload(PXApi.create(ColorMatchApiService::class.java), "harbour")
        val (activity, _, _) = EditorTestSupport.editorOnFirstPhoto(1)
        val pages = CopyOnWriteArrayList<android.os.Bundle>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { activity.viewModel.colorMatchViewModel.pageBundleEvents.collect { pages.add(it) } }
        val item = activity.viewModel.effectViewModel.effectTabs.first { it.type == EffectTab.PALETTE }
            .getSelectedEffects().first { it.category == EffectCategory.ai_color_match }.items.first() as ColorMatchItemModel
        val mine = item.pagerModels[1]
        waitUntil("my sample loaded") { mine.groupDataList.get()?.isNotEmpty() == true }
        // Selects the uploaded sample by id, passing false for the first argument.
        mine.onSampleSelectedListener(false, id)
        mine.onOpenDetailCommand.execute()
        waitUntil("the detail page asked for") { pages.isNotEmpty() }
        scope.cancel()
        // the partial edit opens on the main-part tab, as one of my own samples
        assertEquals(1, pages[0].getInt("keyInitTabIndex"))
        assertTrue(!pages[0].getBoolean("keyIsOfficial"))
    }

    @Test
    fun theAppliedSampleIdStoredAsTextReadsAsItsNumber() {
        // the pager reads the amount flag's value (the applied colour-match id) this way
        assertEquals(12, ("12" as Any?).toIntOrNull())
    }

    @Test
    fun aSampleFromTheServerIsATeamSampleOnlyWithAnOrganisation() {
        // the API's converter (a lenient Gson) reads each sample
        val gson = GsonBuilder().setLenient().create()
        assertTrue(gson.fromJson("""{"org_id":7}""", ColorMatchSampleData::class.java).isTeamSample)
        // An org_id of 7 marks a team sample; an org_id of 0 does not.
        assertTrue(!gson.fromJson("""{"org_id":0}""", ColorMatchSampleData::class.java).isTeamSample)
    }

    @Test
    fun theFirstUseGuideCanBeClosed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val guide = ColorMatchGuideDialog()
        guide.show(activity.supportFragmentManager, "guideDialog")
        shadowOf(Looper.getMainLooper()).idle()
        val close = guide.requireView().findViewById<View>(R.id.iv_close)!!
        // its close button has a size a finger can hit
        assertTrue(close.width > 0 && close.height > 0)
        close.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the close click and an idle, the guide is no longer added.
        assertTrue(!guide.isAdded)
    }

    @Test
    fun anAgreementDialogRecreatedWithoutItsActionCloses() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The dialog is shown with a confirm listener that is lost when the activity is recreated.
        ColorMatchAgreementDialog().apply { setOnConfirmListener {} }.show(controller.get().supportFragmentManager, "agreementDialog")
        shadowOf(Looper.getMainLooper()).idle()
        // the phone turns: the recreated dialog has lost the caller's action, so a confirm could do nothing
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation no fragment remains under the dialog's tag.
        assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag("agreementDialog"))
    }

    @Test
    fun theSavedListIsOnlyShownToTheAccountItBelongsTo() = runBlocking {
        signIn("13800000132")
        val api = PXApi.create(ColorMatchApiService::class.java)
        val id = upload(api, "studio")
        val utils = AIColorMatchUtils.instance
        // Loading from the server also fills the saved list that getSampleFromCache reads.
        utils.loadSampleFromServer(false)
        // offline, the panel falls back to the saved list
        assertEquals(listOf(id), utils.getSampleFromCache(false).map { it.colorMatchId })

        signIn("13800000232")
        // Once another account signs in, the saved list is empty for that account.
        assertTrue(utils.getSampleFromCache(false).isEmpty())
    }

    @Test
    fun anOfficialSampleIsNamedAfterItsGroupForAUserWithNoSamplesOfTheirOwn() = runBlocking {
        signIn("13800000532")
        val utils = AIColorMatchUtils.instance
        // The new account starts with no samples of its own.
        assertTrue(utils.loadSampleFromServer(false).isEmpty())
        utils.loadSampleFromServer(true)
        // Passing true loads the official samples and groups, which supply the display names
        // checked below.
        utils.loadSampleGroupFromServer(true)
        assertEquals("晴空", utils.getSampleDisplayName(101))
        assertEquals("霓虹霓虹", utils.getSampleDisplayName(201, true))
    }

    @Test
    fun theSampleListFollowsItsOwnSelectedIndex() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val none = BindingCommand<View> { _: View -> }
        // Every callback is a no-op; the pager is built only to bind it.
        val pager = ColorMatchPagerItemModel(false, null, { _, _ -> }, none, { _, _, _, _ -> }, {}, none, { _, _, _ -> })
        val binding = BottomPopupItemColorMatchPagerBinding.inflate(activity.layoutInflater)
        binding.setVariable(3, pager)
        binding.executePendingBindings()
        // After executing the bindings, nothing is pending.
        assertFalse(binding.hasPendingBindings())
        pager.selectedSampleIndex.set(2)
        // Setting the selected index marks bindings pending again, so the layout observes this
        // pager's own index.
        assertTrue(binding.hasPendingBindings())
    }
}
