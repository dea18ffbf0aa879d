/*
 * Loads the home banner list, caches it as JSON in shared preferences and publishes it through
 * bannerListState, and can also emit a delayed next-page signal. On creation, if
 * AppPrefs.isLoggedIn() is true, any cached list is emitted first and then replaced by the freshly
 * loaded one; refreshBannerList repeats only the load. A failed load falls back to the cache.
 * setLoading fills bannerActiveState, which onBannerClick checks before starting a countdown, and
 * refresh cancels a pending countdown.
 */
package com.pelvofen.pixcake.ui.home.banner

import com.blankj.utilcode.util.SPStaticUtils
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.skydoves.bindables.BindingViewModel
import com.pelvofen.core.model.HomeBannerModel
import com.pelvofen.core.model.network.HomeBannerReq
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.service.ConfigApiService
import app.common.AppConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.media.LogUtil
import app.prefs.AppPrefs

class HomeBannerViewModel : BindingViewModel(), HomeBannerSource {

    companion object {
        const val KEY_BANNER_LIST = "keyBannerList"
    }

    private val lazyLogger by lazy { createLogger() }

    private val configApiService: ConfigApiService by lazy {
        PXApi.create(ConfigApiService::class.java)
    }

    /**
     * Each emission replaces the whole list; getBanner and onBannerClick read it only while it
     * holds Success.
     */
    private val bannerListState = MutableStateFlow<BannerState>(BannerState.Init)
    private val nextPageEvents = MutableSharedFlow<Unit>()
    /**
     * Holds at most one pending countdown, because refresh cancels the old one before a new one is
     * stored.
     */
    private var countdownJob: Job? = null
    /**
     * Stays null until setLoading runs, and onBannerClick treats null as inactive.
     */
    private val bannerActiveState = MutableStateFlow<BannerState.ActiveState?>(null)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            lazyLogger.debug("loadBannerList start")
            if (!AppPrefs.isLoggedIn()) {
                lazyLogger.debug("loadBannerList no login")
                return@launch
            }
            // Show the cached banners first, then replace them with the loaded list
            val bannerList = getBannerFromCache()
            // An empty cache emits nothing, so the state stays Init until the network result
            // arrives.
            if (bannerList.isNotEmpty()) {
                bannerListState.emit(BannerState.Success(bannerList))
            }
            val result = loadBannerList()
            bannerListState.emit(BannerState.Success(result))
        }
    }

    private fun createLogger() = LogUtil.taggedBuilder("HomeBannerViewModel")

    private fun getBannerFromCache(): List<HomeBannerModel> {
        lazyLogger.debug("getBannerFromCache")
        // A missing or blank key gives an empty list, and malformed JSON is logged and also gives
        // an empty list.
        return SPStaticUtils.getString(KEY_BANNER_LIST, "").takeIf { it.isNotBlank() }?.let {
            try {
                GsonUtils.fromJson<List<HomeBannerModel>>(it, object : TypeToken<List<HomeBannerModel>>() {}.type)
            } catch (e: Exception) {
                lazyLogger.error("HomeBanner error: ${e.message}")
                emptyList<HomeBannerModel>()
            }
        } ?: emptyList()
    }

    private fun saveBannersToCache(banners: List<HomeBannerModel>) {
        SPStaticUtils.put(KEY_BANNER_LIST, GsonUtils.toJson(banners))
    }

    private fun sortBanners(banners: MutableList<HomeBannerModel>) {
        banners.sortBy { it.sortId }
    }

    /**
     * The cache stores the server order and only the returned copy is sorted. For sortIds [3,1,2]
     * this returns [1,2,3] but saves [3,1,2], so a later failed load returns [3,1,2]. Null data
     * saves an empty list over the previous cache.
     */
    suspend fun loadBannerList(): List<HomeBannerModel> {
        return try {
            // A null response throws here, and the catch below turns it into the cached list.
            val pxResp = configApiService.getHomeBannerList(HomeBannerReq()) ?: error("no banner response")
            lazyLogger.debug("loadBannerList: ${pxResp.code} - ${pxResp.message}")
            if (pxResp.isSuccess()) {
                val result = pxResp.data ?: emptyList()
                saveBannersToCache(result)
                result.toMutableList().apply {
                    sortBanners(this)
                }
            } else {
                getBannerFromCache()
            }
        } catch (e: Exception) {
            lazyLogger.error("HomeBanner error: ${e.message}")
            getBannerFromCache()
        }
    }

    /**
     * Returns the launched Job and, unlike init, does not emit the cache before loading.
     */
    fun refreshBannerList() = viewModelScope.launch(Dispatchers.IO) {
        lazyLogger.debug("refreshBannerList")
        if (!AppPrefs.isLoggedIn()) {
            lazyLogger.debug("refreshBannerList no login")
            return@launch
        }
        val result = loadBannerList()
        bannerListState.emit(BannerState.Success(result))
    }

    override fun observeState(): MutableStateFlow<BannerState> = bannerListState

    override fun observeSignals(): MutableSharedFlow<Unit> = nextPageEvents

    /**
     * Returns null while the state is not Success or no banner has this id, and returns the first
     * match if ids repeat.
     */
    override fun getBanner(id: Int): HomeBannerModel? {
        val current = bannerListState.value as? BannerState.Success
        return current?.bannerList?.firstOrNull { it.id == id }
    }

    /** Emits a next-page signal after [countdownTime] seconds while the banner is active. */
    override fun onBannerClick(countdownTime: Int) {
        // Cancelling first means repeated clicks restart the countdown instead of stacking several
        // signals.
        refresh()
        if (!AppConfig.isAutoPlayEnabled()) return
        val activeState = bannerActiveState.value
        if (activeState != null && activeState.isActive) {
            lazyLogger.debug("countdown2NextPage: $countdownTime")
            val banners = (bannerListState.value as? BannerState.Success)?.bannerList ?: emptyList()
            // With zero or one banner there is no next page, so no countdown starts.
            if (banners.size <= 1) {
                lazyLogger.debug("countdown2NextPage no need")
                return
            }
            val job = viewModelScope.launch {
                // Seconds are turned into milliseconds, so 5 waits 5000 ms, and zero or a negative
                // value does not wait.
                delay(countdownTime * 1000L)
                // The shared flow has no replay, so the signal is dropped if nothing is collecting
                // at this moment.
                nextPageEvents.emit(Unit)
            }
            countdownJob = job
        } else {
            lazyLogger.debug("countdown2NextPage not active")
        }
    }

    override fun refresh() {
        countdownJob?.cancel()
        countdownJob = null
    }

    override fun observeEvents() = bannerActiveState

    override fun setLoading(active: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // The second flag is always false on this path.
            bannerActiveState.emit(BannerState.ActiveState(active, false))
        }
    }
}
