/*
 * Keeps the cache settings screen in one StateFlow: the chosen retention day count, the cache size
 * display state, and the ordered day options with their labels. On creation it measures the cache
 * size on the IO dispatcher. Clearing first shows Loading, then clears through CacheService,
 * measures again and shows a toast. A new retention choice is saved to AppPrefs before the state
 * changes.
 */
package com.pelvofen.pixcake.ui.personal.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.prefs.AppPrefs
import com.skydoves.bindables.BindingViewModel
import com.pelvofen.framework.BaseApplication
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.service.CacheService
import com.pelvofen.pixcake.ui.personal.screen.CacheSizeState
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import toast.ToastUtil

class CacheSettingViewModel : BindingViewModel() {

    private val application = BaseApplication.getApplication()
    /**
     * linkedMapOf keeps the options in insertion order: 3, 7, 15 and 30 days, then 365000, which
     * gets the forever label instead of a day count. settingDay starts from the saved preference.
     */
    private val state = MutableStateFlow(
        CacheSettingUiState(
            settingDay = AppPrefs.projectCacheDay,
            cacheSizeUiState = CacheSizeState.Idle,
            cacheSettingDayMap = linkedMapOf(
                3 to application.getString(R.string.clear_cache_day_unit, 3),
                7 to application.getString(R.string.clear_cache_day_unit, 7),
                15 to application.getString(R.string.clear_cache_day_unit, 15),
                30 to application.getString(R.string.clear_cache_day_unit, 30),
                365000 to application.getString(R.string.clear_cache_forever)
            )
        )
    )
    val uiState: StateFlow<CacheSettingUiState> = state.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            calcCacheSize()
        }
    }

    /**
     * Being suspend, it runs on the caller's dispatcher. Its Success result replaces whatever size
     * state was there before, including Loading.
     */
    suspend fun calcCacheSize() {
        val size = CacheService.calcCacheSize()
        state.update { it.copy(cacheSizeUiState = CacheSizeState.Success(formatCacheSize(size))) }
    }

    fun clearAllCache() {
        // Loading is set at once on the calling thread, so the UI shows progress before the
        // background clear begins. The later calcCacheSize call replaces it with Success.
        state.update { it.copy(cacheSizeUiState = CacheSizeState.Loading) }
        viewModelScope.launch(Dispatchers.IO) {
            CacheService.clearCacheFromSetting()
            calcCacheSize()
            ToastUtil.show(getResourceString(R.string.clear_cache_success), application)
        }
    }

    /**
     * Uses the largest base-1024 unit that bytes reaches. For example, 1,572,864 bytes is at least
     * m (1,048,576), which gives 1.5 and "1.5 MB". Anything under 1024 bytes stays in KB, so 512
     * becomes "0.5 KB".
     */
    fun formatCacheSize(bytes: Long): String {
        if (bytes <= 0L) return "0.0 KB"

        val k = 1024.0
        val m = k * k
        val g = m * k
        val t = g * k

        // Locale.US symbols force a dot as the decimal separator, whatever the device locale is.
        val (value, unit) = when {
            bytes >= t -> Pair(bytes / t, "TB")
            bytes >= g -> Pair(bytes / g, "GB")
            bytes >= m -> Pair(bytes / m, "MB")
            else -> Pair(bytes / k, "KB")
        }

        // 保留一到两位小数
        return DecimalFormat("0.0#", DecimalFormatSymbols(Locale.US)).format(value) + " $unit"
    }

    fun trackSettingData() {
        viewModelScope.launch(Dispatchers.IO) {
            CacheService.trackSettingData()
        }
    }

    /**
     * The preference is written first, so the choice lasts past this ViewModel. The state update
     * then moves the selection shown in the UI.
     */
    fun updateCacheDays(day: Int) {
        AppPrefs.projectCacheDay = day
        state.update { it.copy(settingDay = day) }
    }
}
