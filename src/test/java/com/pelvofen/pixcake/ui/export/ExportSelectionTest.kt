/*
 * Exercises the export selection page and its custom settings on projects of three photos, none
 * with effects. The first test opens the page with the second photo preselected, taps another
 * photo and select all, waits for the server's billing rules, then on the custom export fragment
 * picks JPG, checks sRGB and drags the size slider, reading each choice back from ExportCache. The
 * second test marks two photos exported, filters to exported photos through
 * ImageFilterDialogViewModel, resets the filter and checks the grid's item count each time. Views,
 * view models and prefs are read only inside waitUntil, since their updates are posted to the main
 * looper.
 */
package com.pelvofen.pixcake.ui.export

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.prefs.ExportCache
import com.pelvofen.core.model.ExportFormat
import com.pelvofen.effect.utils.FileService
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.fragment.images.ImageFilterDialogViewModel
import com.pelvofen.pixcake.ui.edit.vm.image.createDefaultFilter
import com.pelvofen.pixcake.ui.export.ExportTestSupport.exportIntent
import com.pelvofen.pixcake.ui.export.ExportTestSupport.openProject
import com.pelvofen.pixcake.ui.export.ExportTestSupport.signIn
import com.pelvofen.pixcake.ui.export.ExportTestSupport.waitUntil
import export.CustomExportConfigCheck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExportSelectionTest {

    @Test
    fun exportScreenSelectsThePhotosAndKeepsTheCustomSettings() {
        signIn("13900000036")
        // No edited count is given, so none of the three photos has effects and every selected
        // photo also counts as without effects.
        val (project, files) = openProject("选片", 3)
        // files[1] goes in as keySelectedPhoto, so exactly one photo starts selected.
        val activity = Robolectric.buildActivity(ExportActivity::class.java, exportIntent(project, files[1])).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.rv_photo_list)!!
        val count = activity.findViewById<TextView>(R.id.tv_export_count)!!
        waitUntil("the project's photos") { grid.adapter?.itemCount == 3 }
        // the photo the editor showed comes selected; photos without effects are counted apart
        assertEquals("1 photos selected, 1 without effects", count.text.toString())
        assertEquals("选片 (3)", activity.findViewById<TextView>(R.id.tv_name_and_count)!!.text.toString())
        val exportViewModel = ViewModelProvider(activity)[ExportViewModel::class.java]
        // a tap on a photo selects it
        val unselected = exportViewModel.files.value!!.indexOfFirst { !it.isSelected.get() }
        grid.getChildAt(unselected).findViewById<View>(R.id.cl_root)!!.performClick()
        waitUntil("a second photo") { count.text.toString() == "2 photos selected, 2 without effects" }

        activity.findViewById<TextView>(R.id.tv_select_all)!!.performClick()
        waitUntil("all selected") { count.text.toString() == "3 photos selected, 3 without effects" }
        // Once all are selected the same button reads deselect all; a further tap would clear the
        // selection.
        assertEquals(activity.getString(R.string.deselect_all), activity.findViewById<TextView>(R.id.tv_select_all)!!.text)
        // The rules load asynchronously; Success carries the text the page received.
        waitUntil("billing rules") { exportViewModel.billingDialogContent.value is BillingRulesState.Success }
        // the rules the server holds, not the bundled fallback
        assertTrue((exportViewModel.billingDialogContent.value as BillingRulesState.Success).billingRulesInfo!!.contains("导出次数"))

        activity.findViewById<android.view.View>(R.id.btn_custom_export)!!.performClick()
        waitUntil("the custom export page") {
            activity.supportFragmentManager.findFragmentById(R.id.layout_container) is CustomExportFragment
        }
        val custom = ViewModelProvider(activity.supportFragmentManager.findFragmentById(R.id.layout_container)!!)[CustomExportViewModel::class.java]
        waitUntil("the formats") { custom.formatItems.value.isNotEmpty() }
        // what the format popup does with a tap on JPG
        custom.clickFormatItem(custom.formatItems.value.indexOfFirst { it.originData == ExportFormat.JPG })
        waitUntil("the JPG quality row") {
            custom.configItems.value.any { it.name == activity.getString(R.string.custom_export_jpg_quality) }
        }
        assertEquals(ExportFormat.JPG, ExportCache.getExportFormat())
        val rows = activity.findViewById<RecyclerView>(R.id.rv_export_configs)!!
        // a tap on the sRGB row checks it
        waitUntil("the sRGB row") { rows.childCount == custom.configItems.value.size }
        // The first CustomExportConfigCheck item is taken as the sRGB row.
        rows.getChildAt(custom.configItems.value.indexOfFirst { it is CustomExportConfigCheck })
            .findViewById<View>(R.id.cl_root)!!.performClick()
        waitUntil("sRGB on") { ExportCache.isColorSpaceEnabled() }
        // a drag of the size slider to its start stores the size when the finger lifts
        val seekbar = rows.findViewById<View>(R.id.seekbar)!!
        val y = seekbar.height / 2f
        // Down at 90% of the slider's width, moves to 50% and 10%, up at 10%: the thumb ends near
        // its start, and the size is stored only on ACTION_UP.
        listOf(MotionEvent.ACTION_DOWN to 0.9f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_MOVE to 0.1f, MotionEvent.ACTION_UP to 0.1f)
            .forEach { (action, at) -> seekbar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, seekbar.width * at, y, 0)) }
        // Any size from 0 up to, but not including, the default limit passes; a stored size equal
        // to the limit fails.
        waitUntil("a stored size") { ExportCache.getCustomSize() in 0 until FileService.instance.getDefaultLimit() }
        // The three-photo selection is still there after the visit to the custom page.
        assertTrue(activity.findViewById<TextView>(R.id.tv_export_count)!!.text.startsWith("3 photos selected"))
    }

    @Test
    fun clearingTheFilterBringsBackThePhotosItHid() {
        signIn("13900000039")
        val (project, files) = openProject("筛选", 3)
        // These entities are ImportService.currentFiles, so the page reads these exported flags on
        // the first two photos.
        files.take(2).forEach { it.isExported.set(true) }
        val activity = Robolectric.buildActivity(ExportActivity::class.java, exportIntent(project, null)).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.rv_photo_list)!!
        waitUntil("the project's photos") { grid.adapter?.itemCount == 3 }
        // what the filter sheet's Ensure hands on: "exported", then the reset filter
        val filters = ViewModelProvider(activity)[ImageFilterDialogViewModel::class.java]
        // filterExport = true keeps only exported photos, so the grid drops to 2 of 3.
        filters.selectFilter(createDefaultFilter().apply { filterExport = true })
        waitUntil("the exported photos") { grid.adapter?.itemCount == 2 }
        // A fresh default filter has no export condition and shows all three again.
        filters.selectFilter(createDefaultFilter())
        waitUntil("every photo again") { grid.adapter?.itemCount == 3 }
        activity.findViewById<TextView>(R.id.tv_select_all)!!.performClick()
        waitUntil("all three selected") {
            activity.findViewById<TextView>(R.id.tv_export_count)!!.text.startsWith("3 photos selected")
        }
    }
}
