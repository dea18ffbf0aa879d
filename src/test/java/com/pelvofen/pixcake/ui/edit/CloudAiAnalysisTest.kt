package com.pelvofen.pixcake.ui.edit

import com.google.gson.JsonParser
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.PixCookResult
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.core.model.jni.CompleteData
import com.pelvofen.core.model.jni.PXImage
import com.pelvofen.core.model.jni.StatusCode
import com.pelvofen.effect.jni.PXGenerateSeedData
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 33: a previewed photo's AI data goes to the server, and the analysis is stored on the file. */
@RunWith(RobolectricTestRunner::class)
class CloudAiAnalysisTest {

    @Test
    fun theRenderersSeedIsUploadedAndTheServersAnalysisHandedBack() {
        TestServer.handle
        signIn("13800000033")
        // what the editor screen registers for the renderer
        PXGenerateSeedData.uploadAIDataReqHandler = AiDataUploader()

        // the renderer asks for its AI data: one packed request (a small copy of a one-colour photo)
        val seed = EditorTestSupport.jpeg("seed.jpg", 0x203040).readBytes()
        PXGenerateSeedData.clientAIDataFetchDelegate(mapOf("ars_q1" to seed), mapOf("Ars-Md5" to "0f"), 7L)

        // the server's analysis is what the renderer is answered with: in colour, a pure background, no faces
        val response = EffectEngine.serverResponse!!
        assertTrue(response.success)
        val analysis = JsonParser.parseString(String(response.arsData)).asJsonObject.getAsJsonObject("data")
        assertEquals(false, analysis.get("black_white").asBoolean)
        assertEquals(1, analysis.get("pure_background").asInt)
        assertEquals(0, analysis.getAsJsonArray("faces").size())
    }

    @Test
    fun theAnalysisIsStoredOnTheFileAndItsFacesOnce() = runBlocking {
        val projectId = DBHelper.getProjectDao().insertProject(ProjectEntity(name = "p"))
        val file = FileEntity(projectId = projectId, name = "a.jpg", storePath = "/photos/a.jpg")
        file.fileId = DBHelper.getFileDao().insertFile(file)
        EffectEngine.file = file
        val data = CompleteData().apply {
            smileIfEnable = listOf(true, false)
            skyIsValid = listOf(true, false, false)
            ifBLImage = true
            bgMistakeDefaultMode = 1
            bgCleanDefaultMode = 0
            faceJson = """{"faces":[{"id":0,"age":30,"gender":1,"faceBoxNormalized":[0.1,0.2,0.3,0.4]}]}"""
        }

        // what the preview does with the renderer's answer
        EffectEngine.applyPixCookResult(PixCookResult(StatusCode.kStatus_Succeed, PXImage(), data), file)

        val stored = DBHelper.getFileDao().getFileById(file.fileId)!!
        assertEquals(listOf(true, false), stored.ext.regulateSmile)
        assertEquals(listOf(true, false, false), stored.ext.skyIsValid)
        assertEquals(true, stored.ext.ifBLImage)
        assertEquals(1, stored.ext.mistakePureMode?.ordinal)
        assertTrue(DBHelper.getFileDao().hasLoadedFace(file.fileId))
        assertEquals(listOf(30), DBHelper.getFaceDao().getFacesByFile(file.fileId).map { it._age })

        // a later answer for the same file doesn't import its faces again
        EffectEngine.applyPixCookResult(PixCookResult(StatusCode.kStatus_Succeed, PXImage(), data), file)
        assertEquals(1, DBHelper.getFaceDao().getFacesByFile(file.fileId).size)
    }
}
