package com.pelvofen.pixcake.ui

import android.os.Looper
import com.pelvofen.common.utils.FileUtils
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.MaterialType
import com.pelvofen.core.model.database.entity.DownloadState
import com.pelvofen.core.model.database.entity.MaterialFromType
import com.pelvofen.core.model.database.entity.MaterialGroupEntity
import com.liulishuo.okdownload.OkDownloadProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 17: the material catalogue is synced from the server and its packages downloaded and unzipped. */
@RunWith(RobolectricTestRunner::class)
class MaterialCatalogueSyncTest {

    @Test
    fun theServersGroupsAndItemsAreStoredAndTheItemsPackageUnzipped() {
        // the app's installed content providers include okdownload's, which hands OkDownload its context
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        // the bundled catalogue was seeded on an earlier start, so this sync merges the server's in
        runBlocking {
            DBHelper.presetCategoryDao.insert(
                MaterialGroupEntity(materialType = MaterialType.filter.rawValue, fromType = MaterialFromType.LOCAL.value, id = 1, serverType = 8, name = "local")
            )
        }

        MaterialFetchViewModel().fetchMaterialData()

        val item = waitFor { runBlocking { DBHelper.presetDao.getByEntityId(800101) }?.takeIf { it.downloadState == DownloadState.SUCCESS.value } }
        assertEquals("filter/800101", item.path)
        assertEquals(MaterialType.filter.rawValue, item.materialType)
        val group = runBlocking { DBHelper.presetCategoryDao.getById(8001) }!!
        assertEquals("示例滤镜", group.name)
        assertEquals(listOf(800101L), group.getMaterialItemIdsList())
        // the package was unzipped into the item's folder, its wrapper folder flattened
        val folder = File(FileUtils.getExternalFolder(RuntimeEnvironment.getApplication(), "material/effect/config"), "filter/800101")
        assertTrue(File(folder, "config.json").readText().contains("示例"))
    }

    private fun <T> waitFor(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(100)
        }
    }
}
