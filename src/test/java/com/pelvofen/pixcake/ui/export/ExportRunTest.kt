package com.pelvofen.pixcake.ui.export

import android.provider.MediaStore
import android.widget.TextView
import com.pelvofen.common.defines.ResponseIndex
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.ExportCode
import com.pelvofen.core.model.ExportItemState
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
import android.content.ContentUris
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ExportRunTest {

    @Test
    fun quickExportConsumesTheQuotaAndSavesThePhotosToTheAlbum() {
        val token = signIn("13900000037")
        // what the app writes into the album rows it inserts
        val album = (1..2).map { id ->
            ByteArrayOutputStream().also {
                shadowOf(RuntimeEnvironment.getApplication().contentResolver)
                    .registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toLong()), it)
            }
        }
        val activity = quickExport(openProject("导出", 2))
        waitForStatus(activity, R.string.export_success)
        assertEquals("2 photos exported", activity.findViewById<TextView>(R.id.tv_share_title)!!.text.toString())
        // the server counted two exports down
        assertEquals(18L, leftExports(token))

        val export = runBlocking { DBHelper.getMaterialDao().getAll() }.single()
        assertEquals(2, export.doneCount)
        // each photo was rendered, then copied into Pictures/像素蛋糕 as a JPEG
        assertTrue(album.all { ImageIO.read(ByteArrayInputStream(it.toByteArray()))?.width in 41..42 })
        val albumInserts = shadowOf(activity.contentResolver).insertStatements
            .filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        assertEquals(2, albumInserts.size)
        assertTrue(albumInserts.all { it.contentValues.getAsString(MediaStore.Images.Media.RELATIVE_PATH) == "Pictures/像素蛋糕" })
    }
}
