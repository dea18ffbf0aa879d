/*
 * Robolectric tests that drive the real editor to cull photos: rate one through the mark panel,
 * filter the strip by stars, delete the current photo, place new items into a sorted list, raise
 * the grid's delete panel and drag the mark panel down. Most tests build a two-photo project with
 * EditorTestSupport, open the editor on the first photo and take the activity-scoped
 * EditImageViewModel. Each then waits until that model's filtered list holds both photos before
 * acting. Storage, layout and animation all finish asynchronously, so every check either polls
 * through waitUntil or idles the main looper first. An @After hook leaves the editor's queue idle
 * so the next test starts clean.
 */
package com.pelvofen.pixcake.ui.edit

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.pelvofen.core.model.FileSortingParam
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.FileInfoEntity
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.EditorTestSupport.storedFiles
import com.pelvofen.pixcake.ui.edit.EditorTestSupport.waitUntil
import com.pelvofen.pixcake.ui.edit.fragment.mark.MarkFragment
import com.pelvofen.pixcake.ui.edit.fragment.mark.StarRatingLayout
import com.pelvofen.pixcake.ui.edit.vm.SortState
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel
import com.pelvofen.pixcake.ui.edit.vm.image.ImageFilterEntity
import com.pelvofen.pixcake.ui.edit.vm.insertItems
import com.pelvofen.pxwidget.alert.widget.DragDownLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Robolectric supplies activities, views and a controllable main looper on the JVM, so each test
 * runs the editor activity itself and not a mock of it.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoCullingTest {

    /** The editor's queue left idle for the next test: see [EditorTestSupport.awaitQueueIdle]. */
    @After
    fun awaitQueueIdle() = EditorTestSupport.awaitQueueIdle()

    /**
     * Searches the fragment tree depth first: a MarkFragment held directly by fm wins, otherwise
     * the search recurses into each added fragment's child manager and returns the first match.
     * Fragments that are not added are skipped, and null comes back when no manager in the tree
     * holds one.
     */
    private fun findMark(fm: FragmentManager): MarkFragment? =
        fm.fragments.filterIsInstance<MarkFragment>().firstOrNull()
            ?: fm.fragments.firstNotNullOfOrNull { f: Fragment -> if (f.isAdded) findMark(f.childFragmentManager) else null }

    @Test
    fun ratePhotoFilterByStarsAndDeleteIt() {
        // projectWithPhotos(2) yields the project and its two stored files; the editor opens on
        // files[0], which is the photo rated and later deleted.
        val (project, files) = EditorTestSupport.projectWithPhotos(2)
        val activity = EditorTestSupport.openEditor(project, files[0].fileId)
        val images = ViewModelProvider(activity)[EditImageViewModel::class.java]
        // Both the strip and a selected item must exist first, since the mark panel rates the
        // current photo.
        waitUntil("the photo strip") { images.filteredItems.size == 2 && images.selectItem.get() != null }

        // More → mark: the mark panel opens and four stars rate the current photo
        activity.findViewById<View>(R.id.llMark)!!.performClick()
        // The panel's fragment may sit in a child manager, so findMark searches the whole tree;
        // waiting for its view covers both the fragment transaction and view creation.
        waitUntil("the mark panel") { findMark(activity.supportFragmentManager)?.view != null }
        val panel = findMark(activity.supportFragmentManager)!!.requireView()
        // Flattens a view into the texts of all its TextViews, in child order and depth first; a
        // view that is neither a TextView nor a ViewGroup gives an empty list.
        val stars = panel.findViewById<StarRatingLayout>(R.id.starRating)!!
        // each star shows its number, and Back its word
        fun words(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
            else (v as? ViewGroup)?.children?.flatMap { words(it) }?.toList().orEmpty()
        // The five stars must show "1" to "5" in layout order.
        assertEquals(listOf("1", "2", "3", "4", "5"), words(stars))
        // The Back button's word is looked up among the texts of ivBack's parent, so a label
        // beside the icon counts.
        assertTrue(activity.getString(R.string.cancel) in words(panel.findViewById<View>(R.id.ivBack)!!.parent as View))
        stars.setRating(4)
        // The rating is written asynchronously, so the stored row is polled until its rating reads
        // 4.
        waitUntil("the rating stored") { storedFiles(project.projectId).first { it.fileId == files[0].fileId }.rating == 4 }

        // filter: four stars only
        images.filterModel.setImageFilterEntity(
            ImageFilterEntity(false, false, false, false, false, false, false, false, false, false, false, true, false)
        )
        // selectFilter suspends, so runBlocking makes the filtered list final before the assert;
        // only files[0], rated 4, remains.
        runBlocking { images.filterModel.selectFilter() }
        assertEquals(listOf(files[0].fileId), images.filteredItems.map { it.fileEntity.fileId })

        // delete the rated photo: its row and its copied original go
        val original = storedFiles(project.projectId).first { it.fileId == files[0].fileId }.storePath
        images.deleteCurrentImage()
        // The stored count dropping from 2 to 1 marks the end of the asynchronous delete.
        waitUntil("the photo deleted") { storedFiles(project.projectId).size == 1 }
        assertEquals(files[1].fileId, storedFiles(project.projectId).single().fileId)
        assertFalse(File(original).exists())
        // singleOrNull returns null for both zero and several items, so this asserts exactly one
        // item is left in memory as well.
        assertNotNull(images.allItems.singleOrNull())
    }

    @Test
    fun ratingFilterKeepsOnlyTheChosenStarsAndNoStarChoiceKeepsAll() {
        // No photo is rated in this test, so every check runs against two photos with no rating
        // set.
        val (project, files) = EditorTestSupport.projectWithPhotos(2)
        val activity = EditorTestSupport.openEditor(project, files[0].fileId)
        val images = ViewModelProvider(activity)[EditImageViewModel::class.java]
        waitUntil("the photo strip") { images.filteredItems.size == 2 }

        // unrated photos count as 0 stars
        images.filterModel.setImageFilterEntity(
            ImageFilterEntity(false, false, false, false, false, false, false, false, false, false, false, false, true)
        )
        runBlocking { images.filterModel.selectFilter() }
        // With only the last flag set, neither photo passes the filter.
        assertEquals(0, images.filteredItems.size)
        images.filterModel.setImageFilterEntity(
            ImageFilterEntity(false, false, false, false, false, false, false, true, false, false, false, false, false)
        )
        runBlocking { images.filterModel.selectFilter() }
        // With only the eighth flag set, both photos pass.
        assertEquals(2, images.filteredItems.size)
        images.filterModel.setImageFilterEntity(
            ImageFilterEntity(false, false, false, false, false, false, false, false, false, false, false, false, false)
        )
        runBlocking { images.filterModel.selectFilter() }
        // With every flag false, the filter keeps both photos, so choosing no stars filters
        // nothing.
        assertEquals(2, images.filteredItems.size)
    }

    @Test
    fun photosAddedToASortedListTakeTheirPlaceByCaptureTime() {
        // Builds a minimal photo whose capture time is the given number and whose name is derived
        // from it.
        fun photo(time: Long) = FileEntity(projectId = 1, name = "$time.jpg", storePath = "", info = FileInfoEntity(captureTime = time))
        val photos = mutableListOf(photo(2), photo(4))
        // Inserting 3 and 1 into the sorted list [2, 4] under a default FileSortingParam must
        // produce [1, 2, 3, 4], so each new item lands by capture time, ascending, and is not
        // appended at the end.
        photos.insertItems(listOf(photo(3), photo(1)), SortState.Sort(FileSortingParam()))
        assertEquals(listOf(1L, 2L, 3L, 4L), photos.map { it.info.captureTime })
    }

    @Test
    fun gridDeletePanelSlidesWhollyOnScreen() {
        val (project, files) = EditorTestSupport.projectWithPhotos(2)
        val activity = EditorTestSupport.openEditor(project, files[0].fileId)
        val images = ViewModelProvider(activity)[EditImageViewModel::class.java]
        waitUntil("the photo strip") { images.filteredItems.size == 2 }
        activity.findViewById<View>(R.id.tvSelection)!!.performClick()
        // The delete panel's height is only known after layout, and the translation check below
        // depends on it.
        waitUntil("the grid laid out") { (activity.findViewById<ViewGroup>(R.id.imageContainer)!!.findViewById<View>(R.id.clBottom)?.height ?: 0) > 0 }
        // Del: the panel with cancel/select all and the confirm button rises by its whole height
        images.setMode(1)
        val panel = activity.findViewById<ViewGroup>(R.id.imageContainer)!!.findViewById<View>(R.id.clBottom)!!
        // Waits until translationY equals minus the height within 1 px; for a 200 px panel that
        // means a translationY of -200, so the whole panel has risen.
        waitUntil("the delete panel risen") { Math.abs(panel.translationY + panel.height) < 1f }
        assertEquals(-panel.height.toFloat(), panel.translationY, 1f)
        // closing the grid hides its screen-wide container again, so the editor under it takes taps
        activity.findViewById<ViewGroup>(R.id.imageContainer)!!.findViewById<View>(R.id.ivClose)!!.performClick()
        // The close click posts work to the main looper, so the looper is drained before
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, activity.findViewById<View>(R.id.imageContainer)!!.isShown)
    }

    @Test
    fun theMarkPanelFollowsASlowDragDown() {
        val (project, files) = EditorTestSupport.projectWithPhotos(2)
        val activity = EditorTestSupport.openEditor(project, files[0].fileId)
        val images = ViewModelProvider(activity)[EditImageViewModel::class.java]
        waitUntil("the photo strip") { images.filteredItems.size == 2 && images.selectItem.get() != null }
        activity.findViewById<View>(R.id.llMark)!!.performClick()
        waitUntil("the mark panel") { findMark(activity.supportFragmentManager)?.view != null }
        val panel = findMark(activity.supportFragmentManager)!!.requireView()
        // The drag is sent to the star row's parent, the DragDownLayout that moves the sheet.
        val sheet = panel.findViewById<View>(R.id.starRating)!!.parent as DragDownLayout
        // The sheet must be laid out and resting at 0 before the drag, or the measured offset
        // would include a leftover translation.
        waitUntil("the panel at rest") { sheet.height > 0 && sheet.translationY == 0f }
        // the finger goes down on the grip and moves 4 px a step, 80 px in all
        val down = SystemClock.uptimeMillis()
        // Every event shares the same down time and the fixed x of 5, so only y varies across the
        // gesture.
        fun touch(action: Int, y: Float) =
            sheet.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 5f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 5f)
        // Twenty moves of 4 px take y from 9 to 85, which is 80 px below the touch-down at 5.
        for (step in 1..20) touch(MotionEvent.ACTION_MOVE, 5f + step * 4)
        // The sheet must follow the finger: its translationY has to be about 80 px, within 10 px
        // either way.
        assertEquals(80f, sheet.translationY, 10f)
    }
}
