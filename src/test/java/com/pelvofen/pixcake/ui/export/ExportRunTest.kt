package com.pelvofen.pixcake.ui.export

import android.provider.MediaStore
import android.widget.TextView
import com.pelvofen.common.defines.ResponseIndex
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.ExportCode
import com.pelvofen.core.model.ExportItemState
import com.pelvofen.effect.utils.FilePathService
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.export.ExportTestSupport.leftExports
import com.pelvofen.pixcake.ui.export.ExportTestSupport.openProject
import com.pelvofen.pixcake.ui.export.ExportTestSupport.signIn
import com.pelvofen.pixcake.ui.export.ExportTestSupport.useExportsElsewhere
import com.pelvofen.pixcake.ui.export.ExportTestSupport.quickExport
import com.pelvofen.pixcake.ui.export.ExportTestSupport.waitForStatus
import effect.ext.codeDetail
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ExportRunTest : ExportTest() {

    @Test
    fun quickExportConsumesTheQuotaAndSavesThePhotosToTheAlbum() {
        val token = signIn("13900000037")
        val activity = quickExport(openProject("导出", 2))
        waitForStatus(activity, R.string.export_success)
        assertEquals("2 photos exported", activity.findViewById<TextView>(R.id.tv_share_title)!!.text.toString())
        // the server counted two exports down
        assertEquals(18L, leftExports(token))

        val export = runBlocking { DBHelper.getMaterialDao().getAll() }.single()
        assertEquals(2, export.doneCount)
        // each photo was rendered into the export folder, then copied into Pictures/像素蛋糕
        val rendered = File(FilePathService.getExportDirUri(export)!!.path!!).walk().filter { it.isFile && it.name.endsWith(".jpg") }.toList()
        assertEquals(rendered.toString(), 2, rendered.size)
        assertTrue(rendered.all { it.length() > 0 })
        val albumInserts = shadowOf(activity.contentResolver).insertStatements
            .filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        assertEquals(2, albumInserts.size)
        assertTrue(albumInserts.all { it.contentValues.getAsString(MediaStore.Images.Media.RELATIVE_PATH) == "Pictures/像素蛋糕" })
    }

    @Test
    fun withNoExportsLeftTheServerRefusesAndThePhotoFailsWithTheBalanceReason() {
        val token = signIn("13900000038")
        useExportsElsewhere(token, 20)
        val activity = quickExport(openProject("导出", 1))
        waitForStatus(activity, R.string.export_failed)
        assertEquals(0L, leftExports(token))

        val item = runBlocking {
            DBHelper.getExportItemDao().getExportItems(DBHelper.getMaterialDao().getAll().single().exportId)
        }.single()
        assertEquals(ExportItemState.FAILED, item.state)
        assertEquals(ResponseIndex.API_RESPONSE, item.codeIndex)
        assertEquals(ExportCode.BALANCE_NOT_ENOUGH.value, item.code)
        assertTrue(item.codeDetail, item.codeDetail.endsWith(activity.getString(com.pelvofen.common.R.string.export_rail_reason_balance_not_enough)))
        assertTrue(shadowOf(activity.contentResolver).insertStatements.isEmpty())
    }
}
