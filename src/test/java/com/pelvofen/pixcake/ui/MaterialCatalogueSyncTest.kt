/*
 * Tests the material catalogue against the test API server and the on-disk effect config folder.
 * MaterialFetchViewModel fetches groups and items, stores them through DBHelper's DAOs and
 * batch-downloads their packages. MaterialDownloadCoordinator downloads with OkDownload and unzips
 * into the config folder. A click on EffectMaterialItemViewModel downloads a missing package and
 * then calls back to apply it. Each test first drops the database and starts the manifest
 * providers, and waitFor polls a reading while advancing the main looper until the reading is
 * non-null.
 */
package com.pelvofen.pixcake.ui

import android.os.Looper
import com.pelvofen.common.utils.FileUtils
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.MaterialType
import com.pelvofen.core.model.database.entity.DownloadState
import com.pelvofen.core.model.database.entity.MaterialEntity
import com.pelvofen.core.model.database.entity.MaterialFromType
import com.pelvofen.core.model.entity.EffectMaterialEntity
import com.pelvofen.core.model.entity.resp.MaterialGroupResEntity
import com.pelvofen.core.model.entity.resp.MaterialResItemEntity
import com.pelvofen.framework.bind.StateLayoutStatus
import com.pelvofen.pixcake.TestServer
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialItemViewModel
import com.pelvofen.pixcake.ui.edit.panel.vm.material.download.MaterialDownloadCoordinator
import com.pelvofen.pixcake.ui.edit.panel.vm.material.download.TaskTagAccessor
import androidx.databinding.ObservableField
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import app.media.JsonUtil
import com.pelvofen.core.model.BeautyPresetModel
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.effect.EffectParamModel
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.ui.edit.EditorTestSupport
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import launcher.PhoneLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Job 17: the material catalogue is synced from the server and its packages downloaded and unzipped;
 * its makeup and the bundled face presets apply to a photo.
 */
@RunWith(RobolectricTestRunner::class)
class MaterialCatalogueSyncTest {

    /**
     * A fresh install: the database an earlier test in this sandbox opened is dropped; the phone
     * creates the manifest's providers (okdownload's hands OkDownload its context).
     */
    @Before
    fun freshInstall() {
        DBHelper.closeCurrentDatabase()
        PhoneLauncher.phone()
    }

    @Test
    fun theServersGroupsAndItemsAreStoredAndTheItemsPackageUnzipped() {
        val viewModel = MaterialFetchViewModel()
        viewModel.fetchMaterialData()

        // the sync ends once its download batch has ended
        waitFor { viewModel.viewModelScope.coroutineContext.job.children.none().takeIf { it } }
        val item = runBlocking { DBHelper.materialDao.getByEntityId(800101) }!!
        assertEquals(DownloadState.SUCCESS.value, item.downloadState)
        assertEquals("filter/800101", item.path)
        assertEquals(MaterialType.filter.rawValue, item.materialType)
        val group = runBlocking { DBHelper.materialGroupDao.getById(8001) }!!
        assertEquals("示例滤镜", group.name)
        assertEquals(listOf(800101L), group.getMaterialItemIdsList())
        // the bundled catalogue (assets) was seeded first
        val bundled = runBlocking { DBHelper.materialGroupDao.getById(90001) }!!
        // Group 90001 comes from the bundled assets, so it is marked LOCAL and typed as lipstick
        // makeup.
        assertEquals(MaterialType.makeup_lipstick.rawValue to MaterialFromType.LOCAL.value, bundled.materialType to bundled.fromType)
        // the package was unzipped into the item's folder, its wrapper folder flattened
        val folder = File(FileUtils.getExternalFolder(RuntimeEnvironment.getApplication(), "material/effect/config"), "filter/800101")
        assertTrue(File(folder, "config.json").readText().contains("示例"))
    }

    @Test
    fun eachResourceTypesHotGroupKeepsItsOwnItemsOnTheNextFetch() = runBlocking {
        val viewModel = MaterialFetchViewModel()
        // Builds a hot group with id -1 and a single child item for a given resource type. Both
        // types share id -1, so their rows have to be kept apart by server type.
        fun hot(type: Int, item: Long) = MaterialGroupResEntity(id = -1, name = "热门", sort = -1, type = type).apply { isHot = true; childList = listOf(item) }
        viewModel.saveMaterialGroupsToDatabase(listOf(hot(7, 1), hot(8, 2)))
        viewModel.saveMaterialGroupsToDatabase(listOf(hot(7, 3), hot(8, 4)))
        // After the second save, each type's hot row holds only its newer item: 3 for type 7 and 4
        // for type 8. Neither type's save overwrote the other's row, and the first items were
        // replaced rather than appended.
        val hotGroups = DBHelper.materialGroupDao.getAll().filter { it.id == -1L }
        assertEquals(mapOf(7 to listOf(3L), 8 to listOf(4L)), hotGroups.associate { it.serverType to it.getMaterialItemIdsList() })
    }

    @Test
    fun aFilterNotYetDownloadedIsDownloadedWhenTappedInThePanelAndThenApplied() {
        // Takes the first served item whose type is 8 and stores it as a new row. primaryId is the
        // id the insert returns, and it is needed later to read the row back.
        val served = runBlocking { MaterialFetchViewModel().fetchMaterialDataFromApi() }.itemList!!.first { it.type == 8 }
        val row = MaterialResItemEntity.convertToMaterialEntity(served)
        row.primaryId = runBlocking { DBHelper.materialDao.insert(row) }
        var applied: EffectMaterialItemViewModel? = null
        val item = EffectMaterialItemViewModel(null, EffectMaterialEntity.convert(row), MaterialType.filter, ObservableField(StateLayoutStatus.INIT)) { applied = it }

        // Executing the click starts the download; the apply callback fires only after the package
        // is in, which waitFor observes.
        item.clickCommand.execute()

        // the tap is replayed once the package is in
        assertEquals(item, waitFor { applied })
        // Success must show in three places: the entity the item holds, the stored row, and
        // config.json in the unzipped folder; downloading must also be cleared.
        assertTrue(item.materialEntity.isDownloadSuccess)
        assertEquals(false, item.downloading.get())
        assertEquals(DownloadState.SUCCESS.value, runBlocking { DBHelper.materialDao.getByPrimaryId(row.primaryId) }!!.downloadState)
        val dir = FileUtils.getExternalFolder(RuntimeEnvironment.getApplication(), MaterialDownloadCoordinator.EFFECT_CONFIG_PATH)!!
        assertTrue(File(dir, "filter/800101/config.json").exists())
    }

    @Test
    fun theServersLipstickAndTheBundledFacePresetAreAppliedToAPhotoAndStored() {
        // files gives the opened photo's project and file ids, which are used below to find its
        // stored effect.
        val (_, files, _) = EditorTestSupport.editorOnFirstPhoto()
        // the served lipstick, not yet downloaded, tapped in its panel: it downloads, then applies
        val served = runBlocking { MaterialFetchViewModel().fetchMaterialDataFromApi() }.itemList!!.first { it.groupId == 90001L }
        val row = MaterialResItemEntity.convertToMaterialEntity(served).apply { primaryId = runBlocking { DBHelper.materialDao.insert(this@apply) } }
        // Each tap builds an item view model bound to the beauty_female flag model for the given
        // flag and clicks it. The apply callback is empty, so success is judged only from what
        // gets stored.
        fun tap(entity: EffectMaterialEntity, type: MaterialType, flag: EffectFlag) =
            EffectMaterialItemViewModel(EffectEngine.findOrCreateFlagModel(flag.value, EffectFlagType.beauty_female), entity, type, ObservableField(StateLayoutStatus.INIT)) {}
                .clickCommand.execute()
        // what the photo's stored effect holds
        fun stored(): Map<EffectFlag, EffectParamModel>? {
            // Reads the photo's effect row, with id 0 when it has none, then follows its
            // beautyStorePath to a JSON file and parses the female beauty params. Returns null
            // until that file exists, which lets waitFor keep polling.
            val effect = runBlocking { DBHelper.effectDao.getEffectById(EditorTestSupport.storedFiles(files[0].projectId).first { it.fileId == files[0].fileId }.effectId ?: 0L) }
            val json = effect?.ext?.beautyStorePath?.let { File(it) }?.takeIf { it.exists() }?.readText() ?: return null
            return JsonUtil.fromJson(json, BeautyPresetModel::class.java)!!.getParamsMap(EffectFlagType.beauty_female)
        }
        tap(EffectMaterialEntity.convert(row), MaterialType.makeup_lipstick, EffectFlag.makeup_lipstick)
        assertEquals("makeup/9000101/Satin", waitFor { stored()?.get(EffectFlag.makeup_lipstick) }.se)
        // then the face presets' entry: the preset and the face values it sets are stored beside it
        val preset = EffectMaterialViewModel(MaterialType.faceReshap_facial_preset).getFacialPresetItems().first { it.path == "FacePresets/01" }
        tap(preset, MaterialType.faceReshap_facial_preset, EffectFlag.reshap_facial_preset)
        assertEquals("FacePresets/01", waitFor { stored()?.get(EffectFlag.reshap_facial_preset) }.se)
        assertNotNull(stored()!![EffectFlag.reshap_face_left]?.fe)
        assertEquals("makeup/9000101/Satin", stored()!![EffectFlag.makeup_lipstick]?.se)
    }

    @Test
    fun anItemMarkedDownloadedWithAnEmptyFolderIsFetchedAgainButABundledItemIsNot() {
        val viewModel = MaterialFetchViewModel()
        val served = runBlocking { viewModel.fetchMaterialDataFromApi() }.itemList!!.first { it.type == 8 }
        // The served filter is marked SUCCESS although nothing was unzipped, and a LOCAL copy with
        // id 1 points at a folder that does not exist.
        val online = MaterialResItemEntity.convertToMaterialEntity(served).apply { downloadState = DownloadState.SUCCESS.value }
        val bundled = online.copy(fromType = MaterialFromType.LOCAL.value, id = 1, path = "filter/bundled")
        runBlocking { DBHelper.materialDao.insertAll(listOf(online, bundled)) }
        val dir = FileUtils.getExternalFolder(RuntimeEnvironment.getApplication(), MaterialDownloadCoordinator.EFFECT_CONFIG_PATH)!!
        // its folder is there but empty
        File(dir, online.path!!).mkdirs()

        // An empty folder at the recorded path must not count as downloaded. The batch download
        // fetches the online item again, while the bundled one is neither downloaded nor given a
        // folder.
        runBlocking { viewModel.batchDownloadMaterialItems() }

        assertTrue(File(dir, "filter/800101/config.json").exists())
        assertFalse(File(dir, "filter/bundled").exists())
    }

    @Test
    fun aPackageThatWontUnzipMarksTheItemFailedUnlessItWasAlreadyDownloaded() {
        val dir = FileUtils.getExternalFolder(RuntimeEnvironment.getApplication(), MaterialDownloadCoordinator.EFFECT_CONFIG_PATH)!!
        // Two items receive the same broken package: one never downloaded and one already SUCCESS.
        // Each is processed on the IO dispatcher and yields whether it unzipped and its stored
        // state.
        val outcomes = listOf(901L to DownloadState.INITIALIZED, 902L to DownloadState.SUCCESS).map { (id, state) ->
            val item = MaterialEntity(materialType = MaterialType.filter.rawValue, downloadState = state.value, id = id, path = "filter/$id")
            runBlocking(Dispatchers.IO) {
                item.primaryId = DBHelper.materialDao.insert(item)
                val task = MaterialDownloadCoordinator.manager.createDownloadTask(item, dir, TestServer.handle.baseUrl() + "/files/material/$id.zip")
                // Text in place of a zip makes the unzip fail. The callback's value is read
                // straight after processDownloadedFile returns, and the assertion expects false
                // rather than null.
                task.file!!.apply { parentFile!!.mkdirs() }.writeText("not a zip")
                var unzipped: Boolean? = null
                MaterialDownloadCoordinator.processDownloadedFile(task, TaskTagAccessor.getMeta(task)!!, "item $id") { unzipped = it }
                unzipped to DBHelper.materialDao.getByPrimaryId(item.primaryId)!!.downloadState
            }
        }
        // Both items fail to unzip, but only the never-downloaded one is marked FAILED; the item
        // that was already SUCCESS keeps that state.
        assertEquals(listOf(false to DownloadState.FAILED.value, false to DownloadState.SUCCESS.value), outcomes)

        // in the panel: a served filter not yet downloaded, whose package won't unzip, is tapped
        val served = runBlocking { MaterialFetchViewModel().fetchMaterialDataFromApi() }.itemList!!.first { it.type == 8 }
        val row = MaterialResItemEntity.convertToMaterialEntity(served).apply { primaryId = runBlocking { DBHelper.materialDao.insert(this@apply) } }
        // its package is on disk but broken, and the downloader holds it as fully fetched, so it is unzipped as it is
        val broken = runBlocking(Dispatchers.IO) { MaterialDownloadCoordinator.createDownloadTask(row) }!!
        broken.file!!.apply { parentFile!!.mkdirs() }.writeText("not a zip")
        // A single block of 9 bytes, matching the length of the text written, makes OkDownload
        // hold the task as complete, so the click goes straight to unzipping the broken file.
        OkDownload.with().breakpointStore().createAndInsert(broken).addBlock(BlockInfo(0, 9, 9))
        var applied: EffectMaterialItemViewModel? = null
        val item = EffectMaterialItemViewModel(null, EffectMaterialEntity.convert(row), MaterialType.filter, ObservableField(StateLayoutStatus.INIT)) { applied = it }
        item.clickCommand.execute()
        // it ends failed and offers a retry; the tap is not replayed
        assertEquals(DownloadState.FAILED, waitFor { item.materialEntity.state.takeIf { it == DownloadState.FAILED || it == DownloadState.SUCCESS } })
        // A failed tap leaves the item retryable and no longer downloading, and the apply callback
        // is never called.
        assertEquals(true to false, item.retryable.get() to item.downloading.get())
        assertEquals(null, applied)
    }

    /**
     * Polls for up to 30 seconds. Each round advances the main looper by 100 ms so posted
     * callbacks run, then returns the first non-null reading; otherwise it sleeps 100 ms so
     * background threads can progress. Past the deadline, check throws IllegalStateException.
     */
    private fun <T> waitFor(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            read()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(100)
        }
    }
}
