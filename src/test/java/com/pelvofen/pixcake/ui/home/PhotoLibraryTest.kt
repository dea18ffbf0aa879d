/*
 * Checks the home screen's photo grid, which merges the photos of every project under day headers.
 * Setup signs in, sets newest-first order, creates two projects and inserts three FileEntity rows
 * directly, then waits for MainFragment to attach the home fragment under HOME_TAG. grid reads
 * homeViewModel's imageHeadersState, a flat list where each HomeImageHeader is followed by its
 * photos, so its size counts headers plus photos. The tests cover the grouping and the cell
 * layout, a five-star filter applied through ImageFilterDialogViewModel, and flipping the order
 * from the view model's order menu.
 */
package com.pelvofen.pixcake.ui.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.prefs.ImageStyleCache
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.FileOrderType
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.TestServer
import com.pelvofen.pixcake.service.ImportService
import com.pelvofen.pixcake.ui.MainActivity
import com.pelvofen.pixcake.ui.MainFragment
import com.pelvofen.pixcake.ui.edit.fragment.images.ImageFilterDialogViewModel
import com.pelvofen.pixcake.ui.edit.vm.image.createDefaultFilter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 14: every project's photos on the home "photos" page, grouped by day and filtered. */
@RunWith(RobolectricTestRunner::class)
class PhotoLibraryTest {

    /**
     * One day in milliseconds: 24 * 3600 * 1000 = 86,400,000.
     */
    private val day = 24 * 3600 * 1000L
    /** Today at noon, local time. */
    private val noon = java.util.Calendar.getInstance().apply {
        set(java.util.Calendar.HOUR_OF_DAY, 12); set(java.util.Calendar.MINUTE, 0)
    }.timeInMillis

    private lateinit var activity: MainActivity
    private lateinit var home: HomeFragment

    /**
     * No file is written at storePath; the grid only needs the database rows.
     */
    private fun file(projectId: Long, name: String, importTime: Long, rating: Int? = null) =
        FileEntity(projectId = projectId, name = name, storePath = "/photos/$name", importTime = importTime, rating = rating)

    @Before
    fun photosInTwoProjects() {
        TestServer.handle
        SignedInUser.freshInstall()
        AppPrefs.setConsentGiven()
        SignedInUser.login("13800000014")
        // newest first, as on a fresh install
        ImageStyleCache.setOrderType(FileOrderType.Descending)
        runBlocking {
            ImportService.createProject("A", 1401L, true)
            ImportService.createProject("B", 1402L, true)
            // a1 is noon yesterday, b1 noon today with rating 5, a2 a minute after noon today: two
            // days, with two photos today.
            DBHelper.getFileDao().insertFiles(listOf(
                file(1401L, "a1.jpg", noon - day),
                file(1402L, "b1.jpg", noon, rating = 5),
                file(1401L, "a2.jpg", noon + 60_000),
            ))
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val main = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as MainFragment
        // The home fragment is added after setup, so it is polled for before being cast.
        Screen.waitFor("home") { main.childFragmentManager.findFragmentByTag(MainFragment.HOME_TAG) != null }
        home = main.childFragmentManager.findFragmentByTag(MainFragment.HOME_TAG) as HomeFragment
    }

    @After
    fun leave() = SignedInUser.leave()

    /**
     * orEmpty() makes a not-yet-loaded state count as an empty grid.
     */
    private fun grid(): List<Any> = home.homeViewModel.imageHeadersState.value.orEmpty()

    @Test
    fun photosOfAllProjectsAreGroupedByDayNewestFirst() {
        // Three photos on two days give 2 headers + 3 photos = 5 entries.
        Screen.waitFor("grid") { grid().size == 5 }
        val headers = grid().filterIsInstance<HomeImageHeader>()
        // Newest first: today's header counts 2 and yesterday's 1.
        assertEquals(listOf(2, 1), headers.map { it.itemCountObservable.get() })
        // a2 at 12:01 comes before b1 at 12:00 inside today's group.
        assertEquals(listOf("a2.jpg", "b1.jpg"), headers[0].visibleItems.map { it.name })
        // The fragment tagged f0 is the first page of the home pager.
        val page = home.childFragmentManager.findFragmentByTag("f0") as HomeImageFragment
        val rows = page.requireView().requireViewById<RecyclerView>(R.id.rv)
        Screen.waitFor("rows") { rows.adapter?.itemCount == 5 }
        // a photo is its own content: its cell shows the photo with no word over it (issue 39.7)
        val cell = rows.children.first { it.findViewById<View>(R.id.iv_image) != null }
        // Only shown TextViews with non-empty text are collected, and none may appear on the cell.
        assertEquals(emptyList<View>(), cell.allViews.filter { it is TextView && it.isShown && it.text.isNotEmpty() }.toList())
    }

    @Test
    fun aStarFilterKeepsOnlyMatchingPhotosAndShowsTheirCount() {
        Screen.waitFor("grid") { grid().size == 5 }
        val filters = ViewModelProvider(activity)[ImageFilterDialogViewModel::class.java]
        // The default filter with isFilterMark5 set keeps photos rated five.
        filters.selectFilter(createDefaultFilter().apply { isFilterMark5 = true })
        // Only b1 has rating 5, so one header plus one photo = 2.
        Screen.waitFor("filtered") { grid().size == 2 }
        // Index 1 is the photo right after its header.
        assertEquals("b1.jpg", (grid()[1] as FileEntity).name)
        // the count badge follows the filter icon
        val count = home.requireView().requireViewById<ViewGroup>(R.id.llFilter).getChildAt(1) as TextView
        // The badge is the second child of the filter row and becomes visible once a filter
        // applies.
        assertEquals(View.VISIBLE, count.visibility)
        assertEquals("1", count.text.toString())
    }

    @Test
    fun theOrderMenuTurnsTheGridOldestFirst() {
        // The menu is filled asynchronously, so the wait covers it before an item is clicked.
        Screen.waitFor("grid and menu") { grid().size == 5 && home.homeViewModel.orderMenuState.value.isNotEmpty() }
        // item 1 of the order menu offers the other direction
        home.homeViewModel.clickOrderPopupWindowItem(1)
        // Oldest first, the first header is yesterday's with only a1, so a count of 1 shows the
        // grid was regrouped.
        Screen.waitFor("regrouped") { (grid().first() as HomeImageHeader).itemCountObservable.get() == 1 }
        assertEquals("a1.jpg", (grid()[1] as FileEntity).name)
        // The new direction is also saved in ImageStyleCache.
        assertEquals(FileOrderType.Ascending, ImageStyleCache.getOrderType())
    }
}
