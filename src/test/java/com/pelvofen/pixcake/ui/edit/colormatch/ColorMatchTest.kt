package com.pelvofen.pixcake.ui.edit.colormatch

import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.service.ColorMatchApiService
import com.pelvofen.pixcake.ui.edit.signIn
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 32: the user's own colour-match samples and groups, as the colour-match panel loads them. */
@RunWith(RobolectricTestRunner::class)
class ColorMatchTest {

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

        assertEquals(listOf(beach, forest), utils.loadSampleFromServer(false).map { it.colorMatchId })
        val groups = utils.loadGroupFromServer(false)
        assertEquals(1, groups.size)
        assertEquals(listOf("beach", "forest"), utils.loadSampleGroupFromServer(false).map { it.name }.sorted())

        // what the panel's delete sends
        assertTrue(api.deleteColorMatchSample(arrayOf(beach))!!.isSuccess())
        assertEquals(listOf(forest), utils.loadSampleFromServer(false).map { it.colorMatchId })
    }

    @Test
    fun theSavedListIsOnlyShownToTheAccountItBelongsTo() = runBlocking {
        signIn("13800000132")
        val api = PXApi.create(ColorMatchApiService::class.java)
        val id = upload(api, "studio")
        val utils = AIColorMatchUtils.instance
        utils.loadSampleFromServer(false)
        // offline, the panel falls back to the saved list
        assertEquals(listOf(id), utils.getSampleFromCache(false).map { it.colorMatchId })

        signIn("13800000232")
        assertTrue(utils.getSampleFromCache(false).isEmpty())
    }
}
