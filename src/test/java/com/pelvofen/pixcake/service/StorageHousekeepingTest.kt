/*
 * Tests the automatic cleanup of expired caches for a signed-in user who has given consent. Before
 * each test the last clean time is reset to 0 and caches are kept for 7 days. projectWithCache
 * stores a project of a given age with two files in its cache folder, and log writes a
 * time-stamped preview log. Starting the app, or calling CacheService.clearExpiredCacheAndTrack,
 * must delete previews and logs older than the kept days, keep original thumbnails and recent
 * files, and record the clean time. A second pass inside the kept days must change nothing.
 */
package com.pelvofen.pixcake.service

import app.prefs.AppPrefs
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.ExportEntity
import com.pelvofen.core.model.database.entity.ExportState
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.effect.utils.FilePathService
import com.pelvofen.pixcake.TestServer
import com.pelvofen.pixcake.ui.MainActivity
import com.pelvofen.pixcake.ui.home.Screen
import com.pelvofen.pixcake.ui.home.SignedInUser
import com.pelvofen.pixcake.ui.personal.screen.CacheSizeState
import com.pelvofen.pixcake.ui.personal.viewmodel.CacheSettingViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Job 42: caches older than the kept days are cleared when a signed-in user starts the app. */
@RunWith(RobolectricTestRunner::class)
class StorageHousekeepingTest {

    /**
     * One day in milliseconds; the ages below are multiples of it subtracted from now.
     */
    private val day = 24 * 3600 * 1000L
    private val now = System.currentTimeMillis()

    @Before
    fun signedIn() {
        TestServer.handle
        SignedInUser.freshInstall()
        AppPrefs.setConsentGiven()
        SignedInUser.login("13800000042")
        // never cleaned before, caches kept the default 7 days
        AppPrefs.setLastAutoCleanCacheTime(0)
        AppPrefs.setProjectCacheDay(7)
    }

    @After
    fun leave() = SignedInUser.leave()

    /** A project last changed [age] ago, with a preview cache file and its original thumbnail. */
    private fun projectWithCache(id: Long, age: Long): Pair<File, File> {
        runBlocking {
            DBHelper.getProjectDao().saveProject(ProjectEntity(id, "p$id", createTime = now - age, updateTime = now - age))
        }
        val cache = File(FilePathService.getProjectCacheUri(id, existing = true)!!.path!!)
        // Both files share the 1_ prefix, so only the suffix decides which one survives cleanup.
        val preview = File(cache, "1_effectImage").apply { writeText("preview") }
        val thumb = File(cache, "1_originalThumb").apply { writeText("thumb") }
        return preview to thumb
    }

    private fun log(age: Long): File {
        // The log's age exists only in its file name, formatted from now minus age, because both
        // logs are written at the same moment; the cleanup therefore has to judge them by the
        // name.
        val stamp = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA).format(Date(now - age))
        return File(FilePathService.getPreviewLogDir().apply { mkdirs() }, "preview_$stamp.log").apply { writeText("log") }
    }

    @Test
    fun startingTheAppClearsExpiredCachesAndKeepsRecentOnes() {
        val (oldPreview, oldThumb) = projectWithCache(4201L, 30 * day)
        val (newPreview, _) = projectWithCache(4202L, day)
        val oldLog = log(30 * day)
        val newLog = log(day)

        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Cleanup runs in the background after setup, so the test waits up to 20 seconds for the
        // old preview to disappear before checking the other files.
        Screen.waitFor("expired cache cleared", 20_000) { !oldPreview.exists() }

        assertTrue("original thumbnails are kept", oldThumb.exists())
        assertTrue(newPreview.exists())
        assertFalse(oldLog.exists())
        assertTrue(newLog.exists())
        assertTrue(AppPrefs.getLastAutoCleanCacheTime() > 0)
    }

    @Test
    fun aSecondPassWithinTheKeptDaysLeavesEverything() = runBlocking {
        // The first pass records a clean time of now, so a 30-day-old project added after it still
        // survives the second pass.
        CacheService.clearExpiredCacheAndTrack()
        val (oldPreview, _) = projectWithCache(4203L, 30 * day)
        CacheService.clearExpiredCacheAndTrack()
        assertTrue(oldPreview.exists())
    }

    @Test
    fun keepingCachesLongerSparesAMonthOldProject() = runBlocking {
        AppPrefs.setProjectCacheDay(60)
        val (oldPreview, _) = projectWithCache(4204L, 30 * day)
        CacheService.clearExpiredCacheAndTrack()
        assertTrue(oldPreview.exists())
        assertTrue(AppPrefs.getLastAutoCleanCacheTime() > 0)
    }

    @Test
    fun theCachePageCountsAFinishedExport() {
        val export = ExportEntity(4205L, projectId = 4205L, state = ExportState.DONE)
        runBlocking { DBHelper.getExportDao().insert(export) }
        val dir = File(FilePathService.getExportDirUri(export, isCreate = true)!!.path!!)
        // A file of 3 × 1024 × 1024 bytes is reported as 3.0 MB, so the size text uses 1024-based
        // units with one decimal place.
        File(dir, "IMG_1.jpg").writeBytes(ByteArray(3 * 1024 * 1024))

        val vm = CacheSettingViewModel()
        Screen.waitFor("the size") { vm.uiState.value.cacheSizeUiState is CacheSizeState.Success }
        assertEquals(CacheSizeState.Success("3.0 MB"), vm.uiState.value.cacheSizeUiState)
    }
}
