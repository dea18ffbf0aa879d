/*
 * Immutable snapshot of the cache-settings screen state; the LinkedHashMap keeps its day entries
 * in insertion order.
 */
package com.pelvofen.pixcake.ui.personal.viewmodel

import com.pelvofen.pixcake.ui.personal.screen.CacheSizeState

data class CacheSettingUiState(
    val settingDay: Int,
    val cacheSizeUiState: CacheSizeState,
    val cacheSettingDayMap: LinkedHashMap<Int, String>,
)
