/*
 * Holds the banner list shown after an export and drives its timed advance to the next page.
 * loadBannerList and refreshBannerList run on the IO dispatcher, do nothing when the user is not
 * logged in, and push BannerState.Success into the shared state flow; loadBannerList first emits
 * any cached list, then the network result. Network results are stored as JSON through
 * SPStaticUtils and sorted by sortId, and any failure falls back to that stored list.
 * onBannerClick schedules one delayed signal, refresh cancels it, and the countdown starts only
 * after setLoading has marked the state active.
 */
package com.pelvofen.pixcake.ui.export.banner

import com.blankj.utilcode.util.SPStaticUtils
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.skydoves.bindables.BindingViewModel
import com.pelvofen.core.model.HomeBannerModel
import com.pelvofen.core.model.network.HomeBannerReq
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.service.ConfigApiService
import com.pelvofen.pixcake.ui.home.banner.BannerState
import com.pelvofen.pixcake.ui.home.banner.HomeBannerSource
import app.common.AppConfig
import kotlin.properties.ReadOnlyProperty as ReadOnlyPropertyDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.media.LogUtil
import app.prefs.AppPrefs
import kotlin.reflect.KProperty

@StabilityInferred(parameters = 0)
class ExportSuccessBannerViewModel : BindingViewModel(), HomeBannerSource {

    /**
     * At most one countdown is pending, because every onBannerClick calls refresh first to cancel
     * the previous job.
     */
    private var bannerJob: Job? = null
    private val logger by lazy { LogUtil.taggedBuilder("ExportSuccessBannerViewModel") }

    private val configApiService: ConfigApiService by lazy { PXApi.create(ConfigApiService::class.java) }

    companion object {
        const val CACHE_KEY = "keyExportSuccessBannerList"
    }


    /**
     * 当前的状态
     */
    private val bannerState = MutableStateFlow<BannerState>(BannerState.Init)

    override fun observeState(): MutableStateFlow<BannerState> {
        return bannerState
    }

    /**
     * Searches only a Success state; Init or any other state yields null, and with repeated ids
     * the first match wins.
     */
    override fun getBanner(bannerId: Int): HomeBannerModel? {
        val list = when (val s = observeState().value) {
            is BannerState.Success -> s.bannerList
            else -> emptyList()
        }
        return list.find { it.id == bannerId }
    }

    /**
     * Restarts the countdown to the next banner page.
     */
    override fun onBannerClick(seconds: Int) {
        // Cancels any pending countdown, so repeated clicks restart the timer instead of stacking
        // several.
        refresh()
        val switchEnabled = AppConfig.HELPER.isAutoSwitchEnabled()
        if (!switchEnabled) {
            return
        }
        // activeState stays null until setLoading emits, so no countdown can start before that.
        val active = activeState.value
        if (active != null && active.isActive) {
            logger.debug("countdown2NextPage: $seconds")
            val bannerList = when (val s = observeState().value) {
                is BannerState.Success -> s.bannerList
                else -> emptyList()
            }
            // With zero or one banner there is no next page, so no timer is started.
            if (bannerList.size <= 1) {
                logger.debug("countdown2NextPage no need")
                return
            }
            // With seconds = 5 this waits 5000 ms and emits one Unit; the job then ends, so each
            // further advance needs another onBannerClick.
            bannerJob = viewModelScope.launch {
                delay(seconds * 1000L)
                events.emit(Unit)
            }
        } else {
            logger.debug("countdown2NextPage not active")
        }
    }

    override fun refresh() {
        bannerJob?.cancel()
        bannerJob = null;
    }

    /**
     * Created with no replay or buffer, so a signal emitted while nothing collects is dropped.
     */
    private val events = MutableSharedFlow<Unit>()
    private val activeState = MutableStateFlow<BannerState.ActiveState?>(null)

    /**
     * The names cross over: observeEvents exposes the active-state flow and observeSignals the
     * page-advance signals.
     */
    override fun observeEvents() = activeState
    override fun observeSignals() = events
    override fun setLoading(isActive: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // The second argument is always false here; only the active flag varies.
            observeEvents().emit(BannerState.ActiveState(isActive, false))
        }
    }

    fun sortBanners(bannerList: MutableList<HomeBannerModel>) {
        bannerList.sortWith(compareBy { it.sortId })
    }

    fun getBannerFromCache(): List<HomeBannerModel> {
        logger.debug("getBannerFromCache")
        val cacheValue = SPStaticUtils.getString(CACHE_KEY, "")
        // A missing key returns the blank default, which is treated as an empty cache.
        if (cacheValue.isBlank()) {
            return emptyList()
        }

        // Malformed JSON is logged and read as an empty list instead of being thrown.
        return try {
            GsonUtils.fromJson<List<HomeBannerModel>>(
                cacheValue,
                object : TypeToken<List<HomeBannerModel>>() {}.type
            )
        } catch (e: Exception) {
            logger.error("ExportBanner error: ${e.message}")
            emptyList()
        }
    }


    fun loadBannerList() = viewModelScope.launch(Dispatchers.IO) {
        logger.debug("loadBannerList start")
        val loginedFlag = AppPrefs.isLoggedIn()
        if (!loginedFlag) {
            logger.debug("loadBannerList no login")
            return@launch
        }

        // The cached list is emitted first so content appears before the network call finishes;
        // the second emit then replaces it.
        val mayBeCacheBanners = getBannerFromCache()
        if (mayBeCacheBanners.isNotEmpty()) {
            observeState().emit(BannerState.Success(mayBeCacheBanners))
        }
        observeState().emit(BannerState.Success(loadBannerListFromNet()))
    }

    suspend fun loadBannerListFromNet(): List<HomeBannerModel> {
        try {
            val service = configApiService
            // A null response throws and lands in the catch below, which returns the cached list.
            val response = service.getHomeBannerList(
                HomeBannerReq(
                    "cake_phone_export_page", 2
                )
            ) ?: error("no banner response")
            logger.debug("loadBannerListFromNet: ${response.code} - ${response.message}")

            return if (response.isSuccess()) {
                // A successful response with null data is stored as an empty list, which
                // overwrites any earlier cache.
                val banners = response.data ?: emptyList()
                // The cache is written before sorting, so the stored order is the server's order,
                // not sortId order.
                saveBannerCache(banners)
                val bannerList = banners.toMutableList()
                sortBanners(bannerList)
                bannerList
            } else {
                // A non-success code keeps showing the last stored list, in its stored order.
                getBannerFromCache()
            }
        } catch (e: Exception) {
            logger.error("ExportBanner error: ${e.message}")
            return getBannerFromCache()
        }
    }

    /**
     * Behaves like loadBannerList but without emitting the cached list first.
     */
    fun refreshBannerList() = viewModelScope.launch(Dispatchers.IO) {
        logger.debug("refreshBannerList")
        val loginedFlag = AppPrefs.isLoggedIn()
        if (!loginedFlag) {
            logger.debug("refreshBannerList no login")
            return@launch
        }

        observeState().emit(BannerState.Success(loadBannerListFromNet()))
    }

    /**
     * Overwrites the single cache entry that getBannerFromCache reads.
     */
    fun saveBannerCache(banners: List<HomeBannerModel>) {
        SPStaticUtils.put(CACHE_KEY, GsonUtils.toJson(banners))
    }


}
