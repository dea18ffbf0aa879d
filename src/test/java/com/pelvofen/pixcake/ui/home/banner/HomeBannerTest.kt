/*
 * Covers the home banner carousel against the local test server: each test puts a banner list on
 * the server, opens MainActivity, waits for the home fragment and then drives either the
 * ViewPager2 (narrow screen) or the RecyclerView of cards (wide screen qualifiers). Setup signs a
 * fresh user in and teardown empties the server's banners, so every test starts signed in with no
 * leftover banners. Banners must be set before openHome, because the carousel is read when home
 * opens; later changes reach the screen only through bannerViewModel.refreshBannerList. Taps on a
 * page are checked through the next started WebViewActivity and its "url" extra.
 */
package com.pelvofen.pixcake.ui.home.banner

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.prefs.AppPrefs
import com.pelvofen.core.model.HomeBannerModel
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.TestServer
import com.pelvofen.pixcake.service.ImportService
import com.pelvofen.pixcake.ui.MainActivity
import com.pelvofen.pixcake.ui.MainFragment
import com.pelvofen.pixcake.ui.home.HomeFragment
import com.pelvofen.pixcake.ui.home.Screen
import com.pelvofen.pixcake.ui.home.SignedInUser
import com.pelvofen.pixcake.ui.web.WebViewActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 15: the home banner carousel, filled from the server; video banners are cached ahead. */
@RunWith(RobolectricTestRunner::class)
class HomeBannerTest {

    /**
     * Set by openHome, which is why tests that read started activities must open home first.
     */
    private lateinit var activity: MainActivity

    /**
     * Builds one banner row as the server returns it. The id is reused as sort_id, link_type is
     * fixed at 1, and the link is wrapped as a JSON object under "url"; for example, banner(2, 1,
     * u, l) gives id 2 and sort_id 2 with content {"url":"l"}.
     */
    private fun banner(id: Int, type: Int, url: String, link: String) = mapOf(
        "id" to id, "content_type" to type, "carousel_interval" to 5, "sort_id" to id,
        "link_type" to 1, "pic_url" to url, "content" to """{"url":"$link"}""",
    )

    @Before
    fun signedIn() {
        // The value is discarded; the property is read only for its getter's side effect before
        // anything talks to the server.
        TestServer.handle
        SignedInUser.freshInstall()
        AppPrefs.setConsentGiven()
        SignedInUser.login("13800000015")
    }

    @After
    fun noBanners() {
        // Clearing after every test means a test that sets no banners, such as
        // noBannersHideTheCarousel, does not see the previous test's list.
        TestServer.handle.setBanners(emptyList())
        SignedInUser.leave()
    }

    private fun openHome(): HomeFragment {
        // setup() runs the activity through create, start and resume, but the home fragment can
        // arrive later, hence the wait below.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val main = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as MainFragment
        Screen.waitFor("home") { main.childFragmentManager.findFragmentByTag(MainFragment.HOME_TAG) != null }
        return main.childFragmentManager.findFragmentByTag(MainFragment.HOME_TAG) as HomeFragment
    }

    @Test
    fun bannersFromTheServerShowAndATapOpensTheirLink() {
        val base = TestServer.handle.baseUrl()
        TestServer.handle.setBanners(listOf(
            banner(2, 1, "$base/b2.png", "https://example.com/second"),
            banner(1, 1, "$base/b1.png", "https://example.com/first"),
        ))
        // banners show above the user's projects
        runBlocking { ImportService.createProject("横幅", 1501L, true) }
        val home = openHome()
        val pager = home.requireView().requireViewById<ViewPager2>(R.id.vp_banner)
        // The test treats the adapter as loaded once its item count has reached Int.MAX_VALUE.
        Screen.waitFor("banners") { pager.adapter?.itemCount == Int.MAX_VALUE }
        // Page fragments are looked up by the tag "f" plus the current position; the view may not
        // exist until the pager has attached that page.
        Screen.waitFor("banner page") { home.childFragmentManager.findFragmentByTag("f${pager.currentItem}") != null }
        val page = home.childFragmentManager.findFragmentByTag("f${pager.currentItem}") as HomeBannerFragment
        page.requireView().performClick()
        Screen.idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component?.className)
        val links = listOf("https://example.com/first", "https://example.com/second")
        // Either link is accepted, so the check does not depend on which of the two banners is
        // current when the carousel starts.
        assertTrue(next.getStringExtra("url") in links)
    }

    @Test
    fun newBannersReplaceThePagesOfTheOldOnes() {
        val base = TestServer.handle.baseUrl()
        TestServer.handle.setBanners(listOf(
            banner(1, 1, "$base/b1.png", "https://example.com/first"),
            banner(2, 1, "$base/b2.png", "https://example.com/second"),
        ))
        runBlocking { ImportService.createProject("横幅", 1501L, true) }
        val home = openHome()
        val pager = home.requireView().requireViewById<ViewPager2>(R.id.vp_banner)
        // Looks up the current page by the item id at the current position rather than by the
        // position, so after the list is replaced the lookup follows whichever fragment the
        // adapter keys to that position.
        fun page() = pager.adapter?.let {
            home.childFragmentManager.findFragmentByTag("f${it.getItemId(pager.currentItem)}")
        }
        Screen.waitFor("banner page") { page() != null }
        TestServer.handle.setBanners(listOf(
            banner(3, 1, "$base/b3.png", "https://example.com/third"),
            banner(4, 1, "$base/b4.png", "https://example.com/fourth"),
        ))
        // The server list changes only after the first page is up; the refresh is what asks the
        // server again.
        home.bannerViewModel.refreshBannerList()
        // The adapter's first banner turning to id 3 shows that the new list, not the old one, is
        // bound.
        Screen.waitFor("new banners") { (pager.adapter as HomeBannerAdapter).banners.first().id == 3 }
        // The page fragment for the new banner may be recreated, so its view is waited for before
        // clicking.
        Screen.waitFor("banner page") { page()?.view != null }
        page()!!.requireView().performClick()
        Screen.idle()
        // Only "third" is accepted, which fails if the click lands on a page still bound to banner
        // 1.
        assertEquals("https://example.com/third", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    @Config(qualifiers = "w900dp-h600dp-land")
    fun newBannersReplaceTheCardsOfTheOldOnesOnAWideScreen() {
        val base = TestServer.handle.baseUrl()
        TestServer.handle.setBanners(listOf(
            banner(1, 1, "$base/b1.png", "https://example.com/first"),
            banner(2, 1, "$base/b2.png", "https://example.com/second"),
        ))
        runBlocking { ImportService.createProject("横幅", 1501L, true) }
        val home = openHome()
        // Collects the ARG_ID of every banner fragment the home fragment holds, sorted, so the
        // result does not depend on the order of the cards.
        fun cards() = home.childFragmentManager.fragments.filterIsInstance<HomeBannerFragment>()
            .map { it.requireArguments().getInt(HomeBannerFragment.ARG_ID) }.sorted()
        Screen.waitFor("banner cards") { cards() == listOf(1, 2) }
        TestServer.handle.setBanners(listOf(
            banner(3, 1, "$base/b3.png", "https://example.com/third"),
            banner(4, 1, "$base/b4.png", "https://example.com/fourth"),
        ))
        home.bannerViewModel.refreshBannerList()
        Screen.waitFor("new banner cards") { cards().containsAll(listOf(3, 4)) }
        // Exact equality after containsAll proves that the fragments for banners 1 and 2 were
        // removed, not merely joined by the new ones.
        assertEquals(listOf(3, 4), cards())
    }

    @Test
    @Config(qualifiers = "w900dp-h600dp-land")
    fun eachCardShowsItsOwnBannerAfterScrollingAcrossAWideScreen() {
        val base = TestServer.handle.baseUrl()
        // Ten banners with ids 1 to 10 give card positions 0 to 9.
        TestServer.handle.setBanners((1..10).map { banner(it, 1, "$base/b$it.png", "https://example.com/$it") })
        runBlocking { ImportService.createProject("横幅", 1501L, true) }
        val home = openHome()
        val list = home.requireView().requireViewById<RecyclerView>(R.id.rv_banner)
        // each card on screen pairs its position with the positions of the banner pages it shows
        fun shown() = list.children.map { card ->
            list.getChildAdapterPosition(card) to (card as ViewGroup).children.filter { it.isVisible }.map {
                FragmentManager.findFragment<HomeBannerFragment>(it).requireArguments().getInt(HomeBannerFragment.ARG_POSITION)
            }.toList()
        }.toList()
        // Waits until every card shows at least one page; an empty second list would make the
        // final check pass vacuously.
        Screen.waitFor("banner cards") { shown().isNotEmpty() && shown().all { it.second.isNotEmpty() } }
        // swipe one card at a time to the last, so cards are reused, then jump back to the first
        repeat(9) { list.scrollBy(list.getChildAt(0).width, 0); Screen.idle() }
        // The loop swipes nine card widths, so the card at adapter position 9 must now be on
        // screen.
        Screen.waitFor("last card") { shown().any { it.first == 9 } }
        list.scrollToPosition(0)
        Screen.waitFor("first card") { shown().any { it.first == 0 } }
        // Every card must show exactly the page for its own position; for example, the card at
        // position 0 must give (0, [0]), not (0, [9]) left over from the card reused at the end.
        assertEquals(shown().map { it.first to listOf(it.first) }, shown())
    }

    @Test
    fun noBannersHideTheCarousel() {
        val home = openHome()
        // Success is awaited and the looper idled, so the visibility is read after the state has
        // been applied to the view.
        Screen.waitFor("banner state") { home.bannerViewModel.observeState().value is BannerState.Success }
        Screen.idle()
        assertEquals(View.GONE, home.requireView().requireViewById<View>(R.id.layout_banner).visibility)
    }

    @Test
    fun aVideoBannerIsHandedToTheDownloadService() {
        val video = "${TestServer.handle.baseUrl()}/banner.mp4"
        // content_type 2 marks this banner as the video kind, unlike the type 1 banners in the
        // other tests.
        TestServer.handle.setBanners(listOf(banner(3, 2, video, "https://example.com/video")))
        openHome()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        Screen.waitFor("download started") {
            // generateSequence keeps taking started services until one is null, and any stops at
            // the first match, so services started ahead of the download service are skipped over.
            generateSequence { app.nextStartedService }.any {
                it.component?.className == VideoDownloadService::class.java.name
            }
        }
    }

    @Test
    fun bannersEqualInTheComparedFieldsAreOneBannerInASet() {
        val first = HomeBannerModel(id = 1, title = "春", sortId = 1, linkType = 1, contentType = 1, carouselInterval = 5)
        // The copy changes title, sortId, linkType and desc. Both assertions hold only if equals
        // and hashCode ignore all four of these fields, so the set keeps a single entry.
        val renamed = first.copy(title = "夏", sortId = 2, linkType = 2, desc = "新")
        assertEquals(first, renamed)
        assertEquals(setOf(first), setOf(first, renamed))
    }
}
