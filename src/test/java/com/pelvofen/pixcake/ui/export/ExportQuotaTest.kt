/*
 * Checks an export made when the account has no exports left. The test signs in, spends twenty
 * exports through the server's process endpoints as another device would, then quick-exports a
 * one-photo project whose photo has effects. It reads the result in four places: the progress
 * page's failed status, the stored export item with the server's balance code and reason, the
 * content resolver's empty insert log (no album row), and the failure list on the page.
 */
package com.pelvofen.pixcake.ui.export

import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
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

/** Job 37's refusal: with no exports left the server refuses the consume and the photo fails. */
@RunWith(RobolectricTestRunner::class)
class ExportQuotaTest {

    @Test
    fun withNoExportsLeftTheServerRefusesAndThePhotoFailsWithTheBalanceReason() {
        val token = signIn("13900000038")
        // Twenty uses leave this user with nothing, as the check after the failure expects 0, so
        // the refused consume took nothing more.
        useExportsElsewhere(token, 20)
        val activity = quickExport(openProject("导出", 1, edited = 1))
        waitForStatus(activity, R.string.export_failed)
        assertEquals(0L, leftExports(token))

        // single() on both lists: one export run holding the one photo's item; a second run or
        // item fails the test here.
        val item = runBlocking {
            DBHelper.getExportItemDao().getExportItems(DBHelper.getExportDao().getAll().single().exportId)
        }.single()
        assertEquals(ExportItemState.FAILED, item.state)
        assertEquals(ResponseIndex.API_RESPONSE, item.codeIndex)
        assertEquals(ExportCode.BALANCE_NOT_ENOUGH.value, item.code)
        // codeDetail is passed as the assertion message, so a mismatch prints the whole detail
        // next to the expected reason.
        assertTrue(item.codeDetail, item.codeDetail.endsWith(activity.getString(com.pelvofen.common.R.string.export_rail_reason_balance_not_enough)))
        assertTrue(shadowOf(activity.contentResolver).insertStatements.isEmpty())

        // the failure page lists the refused photo with its reason (the service has let go of the task)
        activity.findViewById<View>(R.id.btn_failed_reason)!!.performClick()
        // Two children are expected in the failed list for the one refused photo.
        ExportTestSupport.waitUntil("the refused photo") {
            activity.findViewById<RecyclerView>(R.id.rv_failed_list)?.let { it.childCount == 2 } == true
        }
        assertTrue(item.codeDetail in ExportTestSupport.texts(activity.findViewById<View>(R.id.rv_failed_list)!!))
    }
}
