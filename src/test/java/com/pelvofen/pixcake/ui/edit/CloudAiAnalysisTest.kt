package com.pelvofen.pixcake.ui.edit

import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.effect.EffectBgPureMode
import com.pelvofen.core.model.PixCookResult
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.core.model.jni.CompleteData
import com.pelvofen.core.model.jni.PXImage
import com.pelvofen.core.model.jni.StatusCode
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
    fun previewingAPhotoUploadsItsSeedAndStoresTheServersAnalysis() {
        TestServer.handle
        signIn("13800000033")
        // the editor registers its uploader; the renderer asks it to upload the photo's seed
        val (_, files, _) = EditorTestSupport.editorOnFirstPhoto()
        EditorTestSupport.waitUntil("the analysis on the file") {
            runBlocking { DBHelper.getFileDao().getFileById(files[0].fileId) }?.ext?.bgPureMode != null
        }
        assertTrue(EffectEngine.serverResponse!!.success)
        // the photo is one blue colour: a pure background, in colour, with no sky on top and no faces
        val stored = runBlocking { DBHelper.getFileDao().getFileById(files[0].fileId) }!!
        assertEquals(EffectBgPureMode.PURE, stored.ext.bgPureMode)
        assertEquals(false, stored.ext.ifBLImage)
        assertEquals(listOf(false, false, false), stored.ext.skyIsValid)
        assertTrue(runBlocking { DBHelper.getFileDao().hasLoadedFace(files[0].fileId) })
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
