/*
 * Common startup task that runs on the main thread after AppStartTaskUrgent and does shared
 * initialization in a fixed order. It sets list and screen configuration, registers the network
 * monitor, prepares the database and base directories, and starts an IO coroutine that fetches the
 * app config. It then flushes tracking, pre-initializes one-tap phone login, runs privacy-gated
 * SDK setup when consent was saved, and initializes EffectEngine. The config request goes through
 * a ConfigApiService that is created lazily on first use. A successful response sets the server
 * clock and stores the config.
 */
package com.pelvofen.pixcake.start

import kotlin.properties.ReadOnlyProperty as ReadOnlyPropertyDelegate
import com.aice.appstartfaster.task.AppStartTask
import com.drake.brv.utils.BRV
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.pelvofen.common.utils.ServerClock
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.ext.ApiResponseExt.successData
import com.pelvofen.core.network.service.ConfigApiService
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.utils.FilePathService
import com.pelvofen.framework.BaseApplication
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.service.PrivacyConsentInitializer
import com.pelvofen.pixcake.service.TrackService
import app.media.LogUtil
import app.media.NetworkMonitor
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.prefs.AppPrefs
import app.common.AppConfig

class AppStartTaskCommon : BaseAppStartTask() {

    /**
     * The delegate creates the service through PXApi once, on first read, and returns that same
     * instance on every later read.
     */
    private val configApiService by ConfigApiServiceDelegate()

    /**
     * 预初始化一键登录
     */
    private fun preInitPhoneNumberAuth() {
        val isLogin = AppPrefs.isLoggedIn()
        LogUtil.debugTagged(TAG, "preInitPhoneNumberAuth start, isLogin: $isLogin")
        // Logged-in users skip SDK setup, so no helper or token listener is created for them.
        if (isLogin) {
            return
        }

        // 创建唯一实例
        val phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(
            BaseApplication.application,
            PhoneAuthTokenListener()
        )

        // 关闭 SDK 日志打印
        phoneNumberAuthHelper.reporter.setLoggerEnable(false)

        // 通过传递鉴权秘钥来配置SDK
        phoneNumberAuthHelper.setAuthSDKInfo("PHONE_AUTH_SDK_KEY_PLACEHOLDER")

        // This is reached only for users who are not logged in, after the SDK key has been set.
        LogUtil.debugTagged(TAG, "preInitPhoneNumberAuth end")
    }

    /**
     * 启动通用的AppStartIO线程任务
     */
    private fun startCommonAppStartIOTask() {
        // GlobalScope is not tied to any lifecycle, and run does not wait for it, so the config
        // can arrive after the later steps of run.
        GlobalScope.launch(Dispatchers.IO) {
            updateAppConfig()
        }
    }

    private suspend fun updateAppConfig() {
        // A null result from successData leaves the clock and the stored config unchanged.
        val responsePX = configApiService.getAppConfig().successData()
        responsePX?.let {
            // When data or its ts is missing, the clock uses AppConfig.getDefaultTimestamp. The
            // config is stored as received, null data included.
            val serverTime = (responsePX.data?.ts ?: AppConfig.getDefaultTimestamp())
            ServerClock.setServerTime(serverTime)
            AppPrefs.setAppConfig(responsePX.data)
        }
    }

    /**
     * AppStartTaskUrgent is listed as a prerequisite so that the framework orders this task after
     * it.
     */
    override fun getDependsTaskList(): MutableList<Class<out AppStartTask>> {
        val list: MutableList<Class<out AppStartTask>> = ArrayList()
        list.add(AppStartTaskUrgent::class.java)
        return list
    }

    override fun isRunOnMainThread() = true

    override fun run() {
        val context = BaseApplication.application
        BRV.modelId = 3
        AppConfig.setWideScreen(context.resources.getBoolean(R.bool.is_wide_screen))
        // 注册网络网络监听
        NetworkMonitor.register(context)
        // The database and base directories are prepared before tracking is flushed and before the
        // SDK setups that follow.
        DBHelper.ensureDatabase()
        FilePathService.instance.mkBaseDirs()
        startCommonAppStartIOTask()
        TrackService.flush()
        preInitPhoneNumberAuth()
        // 根据用户上次选择是否已经同意隐私协议来判断是否初始化SDK
        if (AppPrefs.isConsentGiven()) {
            // Consent is read from the stored preference, so setup here follows the user's earlier
            // choice without asking again.
            PrivacyConsentInitializer.instance.initAfterPrivacyGivenCommon()
        }
        // 提前初始化 EffectEngine
        EffectEngine.initService()
    }

    companion object Companion {
        private const val TAG = "AppStartTaskCommon"
    }

    private class ConfigApiServiceDelegate : ReadOnlyPropertyDelegate<Any, ConfigApiService> {
        /**
         * Because of lazy, PXApi.create runs only on the first call to getValue.
         */
        private val service by lazy { PXApi.create(ConfigApiService::class.java) }

        override fun getValue(thisRef: Any, property: KProperty<*>): ConfigApiService {
            return service
        }
    }

    /**
     * 检测结果回调的实现
     */
    private class PhoneAuthTokenListener : TokenResultListener {
        /**
         * On success the token string is ignored; only the event is logged.
         */
        override fun onTokenSuccess(s: String?) {
            LogUtil.debugTagged(TAG, "preInitPhoneNumberAuth onTokenSuccess")
        }

        /**
         * On failure the SDK message is logged with no retry.
         */
        override fun onTokenFailed(s: String?) {
            LogUtil.debugTagged(TAG, "preInitPhoneNumberAuth onTokenFailed: $s")
        }
    }
}
