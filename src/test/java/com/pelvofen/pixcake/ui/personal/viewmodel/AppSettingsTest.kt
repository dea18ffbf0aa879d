/*
 * Tests that the cache and general settings view models keep their choices in storage: each test
 * changes values on one instance and reads them back through a new instance. The cache test also
 * writes a file of known size to check the size text and the clearing.
 */
package com.pelvofen.pixcake.ui.personal.viewmodel

import com.pelvofen.effect.utils.FilePathService
import com.pelvofen.pixcake.AccountTestSupport.waitUntil
import com.pelvofen.pixcake.ui.personal.screen.CacheSizeState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {

    @Test
    fun theCachePageShowsTheSizeKeepsTheDaysAndClears() {
        val log = File(FilePathService.getPreviewLogDir().apply { mkdirs() }, "preview.log")
        // 2048 bytes is 2048 / 1024 = 2.0 KB, which is the size text expected below.
        log.writeBytes(ByteArray(2048))
        val vm = CacheSettingViewModel()
        waitUntil("the size") { vm.uiState.value.cacheSizeUiState is CacheSizeState.Success }
        assertEquals(CacheSizeState.Success("2.0 KB"), vm.uiState.value.cacheSizeUiState)

        // each retention choice reads differently (the day count goes into its label)
        assertEquals(5, vm.uiState.value.cacheSettingDayMap.values.toSet().size)
        vm.updateCacheDays(7)
        // A new instance reading 7 shows that the choice was stored.
        assertEquals(7, CacheSettingViewModel().uiState.value.settingDay)

        vm.clearAllCache()
        waitUntil("the clearing") { vm.uiState.value.cacheSizeUiState == CacheSizeState.Success("0.0 KB") }
        assertFalse(log.exists())
    }

    @Test
    fun theGeneralPageStoresThePerformanceModeAndThePipelineSwitch() {
        val vm = GeneralSettingViewModel()
        val modes = vm.getAvailableModes()
        // Picks the next mode and wraps around; for example, with 3 modes and index 2 selected,
        // the result is 0.
        val other = (vm.getSelectedIndex() + 1) % modes.size
        vm.updatePerformanceMode(other)
        vm.updatePipelineCache(!vm.uiState.value.pipelineCacheEnabled)
        // Read after the update, so the expected value is whatever the toggle produced.
        val wanted = vm.uiState.value.pipelineCacheEnabled

        val again = GeneralSettingViewModel()
        assertEquals(modes[other], again.uiState.value.performanceMode)
        assertEquals(wanted, again.uiState.value.pipelineCacheEnabled)
    }
}
