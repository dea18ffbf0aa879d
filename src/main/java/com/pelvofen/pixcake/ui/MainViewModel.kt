/*
 * Main-screen state holder: the UI observes its LiveData, StateFlow and SharedFlow fields, and its
 * methods fill them from network calls, the local database and AppPrefs. The update check first
 * deletes cached APKs older than the installed build, then decides from the last-cancel time and
 * the server flags whether to publish the download details into the update state. onUserInit
 * drives a fixed startup order: database, crash reporter, the resume-export check, a user-config
 * refresh, then background upgrade, cache and preset work. The API services are built lazily
 * through property delegates, so no Retrofit-style service exists until a method first uses it.
 */
package com.pelvofen.pixcake.ui

import com.blankj.utilcode.util.TimeUtils
import android.content.Context
import androidx.annotation.MainThread
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import binding.updateValue
import com.pelvofen.common.defines.AppUrls
import com.pelvofen.common.defines.Environment
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.core.model.network.CreateProjectResp
import com.pelvofen.core.model.network.LoginRemainModel
import com.pelvofen.core.model.network.ReleaseNoteEntity
import com.pelvofen.core.model.network.UrlMaps
import com.pelvofen.core.model.network.createOfflineProjectData
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.ext.ApiResponseExt.successData
import com.pelvofen.core.network.service.ConfigApiService
import com.pelvofen.core.network.service.PersonalApiService
import com.pelvofen.core.network.service.ProjectApiService
import com.pelvofen.framework.BaseApplication
import com.pelvofen.framework.base.BaseViewModel
import com.pelvofen.framework.ext.postOrSetValue
import com.pelvofen.pixcake.common.CommonTaskProgressViewModel
import com.pelvofen.pixcake.service.CacheService
import com.pelvofen.pixcake.service.CrashReporter
import com.pelvofen.pixcake.service.PresetService
import com.pelvofen.pixcake.service.VersionService
import com.pelvofen.pixcake.service.export.ExportService
import com.pelvofen.pixcake.utils.AppLaunchState
import app.common.AppConfig
import kotlin.properties.ReadOnlyProperty as ReadOnlyPropertyDelegate
import app.log.logInfo
import app.log.logRaw
import app.prefs.AppPrefs
import app.prefs.ColorMatchCache
import ui.state.UIState
import app.media.JsonUtil
import app.media.LogUtil
import app.media.NetworkMonitor
import utils.isUsable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.reflect.KProperty

class MainViewModel : BaseViewModel() {
    private val logger by lazy { LogUtil.taggedBuilder(TAG) }

    companion object {
        const val TAG = "MainViewModel"
        /**
         * 15 × 60 × 1000 = 900,000 ms; the re-prompt interval after a cancelled update in the test
         * environment.
         */
        const val FIFTEEN_MINUTES_MILLIS = 15 * 60 * 1000L
        /**
         * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; the re-prompt interval outside the test
         * environment.
         */
        const val WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000L
    }

    // 用于更新进度
    private val progressLive = MutableLiveData<Float>()
    /**
     * Read-only view; only setProgress writes it, through value, so writes must happen on the main
     * thread.
     */
    val progress: LiveData<Float> = progressLive
    private val messageLive = MutableLiveData<String>()
    val message: LiveData<String> = messageLive

    // 用于决定主页设计 logo 是否显示
    val designLogoVisibleFlow = MutableStateFlow(true)

    /**
     * Fed by refreshTimeMillis with AppConfig's start time.
     */
    private val timeMillisLive = MutableLiveData<Long>()
    val timeMillis: LiveData<Long> = timeMillisLive

    // 用于通知开始选择图片
    val pickedProjectFlow = MutableSharedFlow<ProjectEntity?>()

    // 用于滚动到顶部
    val scrollToTopFlow = MutableSharedFlow<Unit>()

    // 用于弹出继续导出弹窗
    val resumeExportFlow = MutableSharedFlow<Unit>()

    /**
     * Starts Idle; showLoading moves it to Empty and showLoginRemainDialog to Success carrying the
     * model.
     */
    private val loginRemainState = MutableStateFlow<UIState<LoginRemainModel>>(UIState.Idle)

    val loginRemainFlow = loginRemainState.asStateFlow()

    /**
     * Only checkAppVersion replaces this state, in a single update call.
     */
    private val uiState = MutableStateFlow(AppUpdateUiState())

    val uiStateFlow = uiState.asStateFlow()

    val taskProgressViewModel = CommonTaskProgressViewModel()

    /**
     * Each delegate object keeps its own lazy service, so PXApi.create runs once, on the first
     * read of the delegated property, and every later read returns that same instance.
     */
    private val configApiDelegate: ReadOnlyPropertyDelegate<MainViewModel, ConfigApiService> =
        object : ReadOnlyPropertyDelegate<MainViewModel, ConfigApiService> {
            private val service by lazy { PXApi.create(ConfigApiService::class.java) }

            override fun getValue(thisRef: MainViewModel, property: KProperty<*>): ConfigApiService = service
        }

    private val personalApiDelegate: ReadOnlyPropertyDelegate<MainViewModel, PersonalApiService> =
        object : ReadOnlyPropertyDelegate<MainViewModel, PersonalApiService> {
            private val service by lazy { PXApi.create(PersonalApiService::class.java) }

            override fun getValue(thisRef: MainViewModel, property: KProperty<*>): PersonalApiService = service
        }

    private val projectApiDelegate: ReadOnlyPropertyDelegate<MainViewModel, ProjectApiService> =
        object : ReadOnlyPropertyDelegate<MainViewModel, ProjectApiService> {
            private val service by lazy { PXApi.create(ProjectApiService::class.java) }

            override fun getValue(thisRef: MainViewModel, property: KProperty<*>): ProjectApiService = service
        }

    private val configApiService by configApiDelegate

    private val personalApiService by personalApiDelegate

    private val projectApiService by projectApiDelegate

    val versionFlow = MutableSharedFlow<Pair<Long, Long?>>()

    /**
     * Set by getAppProductsUrl to true only when a non-empty purchase H5 URL came back.
     */
    var logoVisibleField: ObservableField<Boolean> = ObservableField(false)

    fun checkAppVersion() {
        viewModelScope.launch {
            // 首次安装时不检查更新
            if (AppLaunchState.INSTANCE.markFirstLaunch()) {
                logger.info("首次安装不更新")
                return@launch
            }

            // The cleanup suspends until it finishes on IO, so it always completes before the
            // config request starts.
            this@MainViewModel.cleanOldApkFiles()
            val now = System.currentTimeMillis()
            val lastCheck = AppPrefs.getLastUpdateCancelTime()

            // A last-cancel time of 0 counts as right timing. Example: a cancel three days ago in
            // production gives 259,200,000 < 604,800,000, so only a forced update can show.
            val isRightTiming =
                if (Environment.current().isTestEnv()) {
                    lastCheck == 0L || now - lastCheck >= FIFTEEN_MINUTES_MILLIS
                } else {
                    lastCheck == 0L || now - lastCheck >= WEEK_MILLIS
                }

            // successData yields null on a failed call, and the check then ends without touching
            // the state.
            val resp = configApiService.getUpdateConfig(AppConfig.versionName()).successData()

            val data = resp?.data
            if (resp?.isSuccess() != true || data == null) return@launch

            // Only the value 1 counts as true; any other number, including missing defaults, means
            // false.
            val forceUpgrade = data.isForceUpdate == 1
            val isNeedUpdate = data.isNeedUpdate == 1
            // The need-update flag is saved even when timing blocks the dialog.
            AppPrefs.setNeedUpdate(isNeedUpdate)

            // && binds tighter than ||, so this reads (need && timing) || force; a forced update
            // ignores the cancel interval.
            if (isNeedUpdate && isRightTiming || forceUpgrade) {
                val url = data.packageUrl.orEmpty()
                // "pixcake" becomes "pixcake.apk", "a.apk" stays as is, and null falls back to
                // "appUpdate.apk"; this suffix check is case-sensitive, unlike isApk.
                val apkName = data.packageName
                    ?.let { if (it.endsWith(".apk")) it else "$it.apk" }
                    ?: "appUpdate.apk"

                val releaseNote = JsonUtil
                    .fromJson(data.releaseNote, ReleaseNoteEntity::class.java)

                // A null release note leaves the title and the content empty.
                val updateTitle = releaseNote?.title.orEmpty()
                val updateContent = releaseNote?.updateContent
                    ?.joinToString("\n") ?: ""

                // 原子更新，防止 StateFlow 竞态
                uiState.update {
                    // The arguments are positional, so their order must match AppUpdateUiState's
                    // constructor; the sixth one, passed as true, is set on every update.
                    it.copy(
                        url,
                        apkName,
                        updateTitle,
                        updateContent,
                        forceUpgrade,
                        true
                    )
                }
            }
        }
    }

    /**
     * 是否为 .apk 结尾的文件
     */
    private fun isApk(file: java.io.File) =
        file.isFile && file.name.endsWith(".apk", ignoreCase = true)

    /**
     * 清理旧版本 APK 缓存文件
     * 规则：删除缓存目录中版本号小于当前版本的 APK
     */
    private suspend fun cleanOldApkFiles() {
        // The whole cleanup is wrapped in try/catch, so a failure is only logged and never stops
        // checkAppVersion.
        withContext(Dispatchers.IO) {
            try {
                // If the installed code cannot be read it comes back as 0, and then no cached APK
                // with a non-negative code is deleted.
                val currentVersionCode = getCurrentVersionCode()
                logger.info("当前应用版本号: $currentVersionCode")

                val context = BaseApplication.getAppContext()
                // The external cache dir is null when that storage is unavailable; cleanup then
                // stops quietly.
                val cacheDir = context.externalCacheDir ?: return@withContext
                val cachePath = cacheDir.path ?: return@withContext
                val externalCacheDir = java.io.File(cachePath)

                // listFiles returns null when the path cannot be listed, and isNullOrEmpty covers
                // that case.
                val apkFiles = externalCacheDir.listFiles(::isApk)

                if (apkFiles.isNullOrEmpty()) {
                    logger.info("缓存目录中没有找到APK文件")
                    return@withContext
                }

                logger.info("找到 ${apkFiles.size} 个APK文件，开始检查版本")
                apkFiles.forEach { apkFile ->
                    try {
                        val apkVersionCode = readApkVersionCode(context, apkFile)
                        logger.debug("检查 APK: ${apkFile.name}, 版本号: $apkVersionCode")
                        // A null code (unreadable archive) and any equal or newer code keep the
                        // file. Example: with installed 120, a cached 118 is deleted and a cached
                        // 120 is kept.
                        if (apkVersionCode != null && apkVersionCode < currentVersionCode) {
                            if (apkFile.delete()) {
                                logger.info("已删除旧版本 APK: ${apkFile.name} (版本号: $apkVersionCode)")
                            } else {
                                logger.warn("删除失败: ${apkFile.name}")
                            }
                        } else {
                            logger.debug("保留 APK: ${apkFile.name} (版本号: $apkVersionCode, 当前版本: $currentVersionCode)")
                        }
                    } catch (e: Exception) {
                        logger.error("处理 APK 文件时出错: ${apkFile.name}", e)
                    }
                }
            } catch (e: Exception) {
                logger.error("清理 APK 缓存时出错", e)
            }
        }
    }

    fun showLoading() {
        loginRemainState.value = UIState.Empty()
    }

    fun scrollToTop() {
        homePageScrollToTop()
    }

    /**
     * When the network is not usable a locally built project is returned without any request;
     * online, the result is null if the call fails.
     */
    suspend fun createProject(userKey: String): CreateProjectResp? {
        logRaw("【创建项目】联机导入")
        return if (!NetworkMonitor.state.value.isUsable) {
            createOfflineProjectData()
        } else {
            projectApiService.createProject(userKey).successData()
        }
    }

    @MainThread
    fun fetchUserInfo() {
        viewModelScope.launch {
            // userInfo is overwritten only when the call succeeds, even if that response's data is
            // null.
            personalApiService.getUserInfo().successData()?.let {
                AppPrefs.userInfo = it.data
            }
        }
    }

    private fun readApkVersionCode(context: Context, apkFile: java.io.File): Long? {
        return try {
            val packageManager = context.applicationContext.packageManager
            // Flags 0 request only the base package info; an archive that cannot be parsed yields
            // null.
            val packageInfo = packageManager.getPackageArchiveInfo(
                apkFile.absolutePath,
                0
            )
            packageInfo?.longVersionCode
        } catch (e: Exception) {
            logger.error("获取 APK 版本号失败: ${apkFile.name}", e)
            null
        }
    }

    fun getAppProductsUrl() {
        viewModelScope.launch {
            val response = configApiService
                .getAppProductsUrl("cake_config")

            // The returned url field holds a JSON string, which is then parsed into UrlMaps.
            val urlStr = response.successData()
                ?.data
                ?.url

            val urlMaps = JsonUtil
                .fromJson(urlStr, UrlMaps::class.java)

            // The H5 URL is saved to prefs only when non-empty; any failure along the chain yields
            // "" and hides the logo.
            val productsH5Url = urlMaps
                ?.mobilePurchase
                ?.takeIf { it.android_h5_url.orEmpty().isNotEmpty() }
                ?.android_h5_url
                ?.also { AppPrefs.setProductsH5Url(it) }
                .orEmpty()

            logoVisibleField.updateValue(productsH5Url.isNotEmpty())
        }
    }

    /**
     * 获取默认有线连接帮助指南URL
     */
    private fun getDefaultWiredUrl(): String {
        return AppUrls.getCameraUsbGuideUrl()
    }

    /**
     * 获取默认无线连接帮助指南URL
     */
    private fun getDefaultWirelessUrl(): String {
        return AppUrls.getCameraWifiGuideUrl()
    }

    private fun getCurrentVersionCode(): Long {
        return try {
            val context = AppConfig.getContext()
            // Any lookup failure falls back to 0, which disables deletions in cleanOldApkFiles.
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                0
            )
            packageInfo.longVersionCode
        } catch (e: Exception) {
            logger.error("获取当前版本号失败", e)
            0L
        }
    }

    suspend fun hasProject(): Boolean = withContext(Dispatchers.IO) {
        DBHelper.getProjectDao().countProjects() > 0
    }

    fun homePageScrollToTop(): Job {
        // MutableSharedFlow() has no replay or buffer, so emit waits for current collectors and is
        // dropped when nobody collects; launching keeps callers from suspending.
        return viewModelScope.launch(Dispatchers.IO) {
            scrollToTopFlow.emit(Unit)
        }
    }

    fun ifNeedShowResumeExportDialog() {
        // The emit runs only if ExportService invokes this callback for a suspended task.
        ExportService.checkSuspendTask {
            resumeExportFlow.emit(Unit)
        }
    }

    /** 用户初始化 */
    fun onUserInit() {
        logInfo("用户初始化")
        // The database is touched first, before the crash reporter and the tasks below that may
        // use it.
        DBHelper.getDatabase()
        CrashReporter.init(AppPrefs.userIdString)
        // 检查是否需要弹出继续导出弹窗
        ifNeedShowResumeExportDialog()
        // 更新配置信息
        updateUserConfig()
        // These three run one after another in a single IO coroutine, so presets refresh only
        // after the project upgrades and cache cleanup.
        viewModelScope.launch(Dispatchers.IO) {
            VersionService.upgradeAllProjectIfNeeded()
            CacheService.clearExpiredCacheAndTrack()
            PresetService.refreshPresets()
        }
    }

    /**
     * 设置主页设计 logo 是否显示
     */
    fun setMainDesignLogoVisible(isVisible: Boolean): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // designLogoVisibleFlow is a StateFlow, so emit never suspends and an unchanged value
            // is not re-delivered.
            designLogoVisibleFlow.emit(isVisible)
        }
    }

    /**
     * 更新进度的方法
     */
    fun setProgress(progress: Float) {
        progressLive.value = progress
    }

    /**
     * 更新提示文字的方法
     */
    fun setMessage(text: String) {
        messageLive.value = text
    }

    /**
     * 弹出登录剩余提示弹窗
     */
    fun showLoginRemainDialog(loginRemainModel: LoginRemainModel): Job {
        return viewModelScope.launch {
            loginRemainState.value = UIState.Success(loginRemainModel)
        }
    }

    /**
     * 开始选择图片
     */
    fun startPickImage(project: ProjectEntity? = null): Job {
        return viewModelScope.launch {
            // A null project is emitted as is, for collectors to handle.
            pickedProjectFlow.emit(project)
        }
    }

    /**
     * 刷新时间戳
     */
    fun refreshTimeMillis() {
        timeMillisLive.postOrSetValue(AppConfig.getStartTime())
    }

    /** 更新用户配置信息 */
    fun updateUserConfig() {
        viewModelScope.launch {
            // A failed call gives null and falls through to the default-URL branch below.
            configApiService.getUserConfig().successData()?.run {
                // 链接指引配置
                data?.linkGuideUrl?.run {
                    // USB指引URL - 如果服务器返回为空，使用默认URL
                    if (wired.isNotEmpty()) {
                        AppPrefs.setCameraUsbGuideUrl(wired)
                    } else {
                        AppPrefs.setCameraUsbGuideUrl(getDefaultWiredUrl())
                    }

                    // WiFi指引URL - 如果服务器返回为空，使用默认URL
                    if (wireless.isNotEmpty()) {
                        AppPrefs.setCameraWifiGuideUrl(wireless)
                    } else {
                        AppPrefs.setCameraWifiGuideUrl(getDefaultWirelessUrl())
                    }
                }

                // 隐私政策版本
                data?.privacyVersion?.let {
                    AppPrefs.setPrivacyVersion(it)
                }

                // 是否支持免费功能
                AppPrefs.setFreeEnabled(data?.openFree ?: false)

                // Free color matching needs canUse true and a parsed end time not earlier than the
                // app start time; a null canUse counts as disabled.
                data?.aiColorTransferConfig
                    ?.run {
                        val betaEnabled = canUse ?: false
                        val betaExpireTime = TimeUtils.string2Millis(betaEndTime)
                        ColorMatchCache.instance.setColorMatchFree(betaEnabled && betaExpireTime >= AppConfig.getStartTime())
                    }

                // 自检链接
                data?.selfInspectionUrl
                    ?.let { domain ->
                        AppPrefs.cameraSelfInspectionUrl = domain
                    }
                // Returning Unit makes the run block non-null, so the fallback below runs only
                // when successData itself is null.
                Unit
            } ?: run {
                // 如果配置获取失败，使用默认URL
                AppPrefs.setCameraUsbGuideUrl(getDefaultWiredUrl())
                AppPrefs.setCameraWifiGuideUrl(getDefaultWirelessUrl())
            }
        }
    }
}
