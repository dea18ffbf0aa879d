package com.pelvofen.common.defines

import app.config2.AppConfig
import app.prefs.AppPrefs

/**
 * The backend an install talks to. The hosts come from the build configuration
 * ([app.config2.AppConfig]). The debug kit is the only place that switches it (stored in
 * [AppPrefs]); a production build starts on [getDefault].
 */
enum class Environment(
    /** Shown in the debug kit. */
    val description: String,
    private val domainUrl: String,
    private val domainUserUrl: String,
    private val domainTrackerUrl: String,
    private val cameraUsbGuideUrl: String,
    private val cameraWifiGuideUrl: String,
    private val cameraSelfInspectionUrl: String,
) {
    DEV(
        "开发环境",
        AppConfig.API_BASE_URL_LOCAL,
        AppConfig.USER_API_URL_TEST,
        AppConfig.INGEST_URL_DEV,
        AppConfig.GUIDE_URL_201687_1,
        AppConfig.GUIDE_URL_192968_1,
        AppConfig.HELP_URL_TRIAL_1,
    ),
    TEST(
        "测试环境",
        AppConfig.API_BASE_URL_TEST,
        AppConfig.USER_API_URL_TEST,
        AppConfig.INGEST_URL_TEST,
        AppConfig.GUIDE_URL_201687_2,
        AppConfig.GUIDE_URL_192968_2,
        AppConfig.HELP_URL_TRIAL_2,
    ),
    PRE(
        "预发布环境",
        AppConfig.API_BASE_URL_PRE,
        AppConfig.USER_API_URL_PRE,
        AppConfig.INGEST_URL_PRE,
        AppConfig.GUIDE_URL_201687_3,
        AppConfig.GUIDE_URL_192968_3,
        AppConfig.HELP_URL_TRIAL_3,
    ),
    /** Exhibition builds: the production servers. */
    EXPO(
        "展会环境",
        AppConfig.API_BASE_URL_PROD,
        AppConfig.USER_API_URL_PROD,
        AppConfig.INGEST_URL_PROD_ALT,
        AppConfig.GUIDE_URL_201687_4,
        AppConfig.GUIDE_URL_192968_4,
        AppConfig.HELP_URL_TRIAL_4,
    ),
    PRODUCTION(
        "正式环境",
        AppConfig.API_BASE_URL_PROD,
        AppConfig.USER_API_URL_PROD,
        AppConfig.INGEST_URL_PROD,
        AppConfig.GUIDE_URL_201687_5,
        AppConfig.GUIDE_URL_192968_5,
        AppConfig.HELP_URL_TRIAL_5,
    );

    /** DEV, TEST and PRE: shorter prompt intervals, sandboxed payment, test mini-programs. */
    @get:JvmName("isTestEnvironment")
    val isTestEnv: Boolean
        get() = this != PRODUCTION && this != EXPO

    fun isTestEnv(): Boolean = isTestEnv

    /** Base URL of the API server (Retrofit's base URL). */
    fun domainUrl(): String = domainUrl

    /** Base URL of the user server (verification codes, push tokens). */
    fun domainUserUrl(): String = domainUserUrl

    /** Where tracker events are sent. */
    fun domainTrackerUrl(): String = domainTrackerUrl

    /** Guide for connecting a camera by USB cable. */
    fun cameraUsbGuideUrl(): String = cameraUsbGuideUrl

    /** Guide for connecting a camera over Wi-Fi. */
    fun cameraWifiGuideUrl(): String = cameraWifiGuideUrl

    /** Camera self-check help page. */
    fun cameraSelfInspectionUrl(): String = cameraSelfInspectionUrl

    /** Wired (USB) connection guide. */
    fun cameraWireGuideUrl(): String = cameraUsbGuideUrl

    /** Wireless (Wi-Fi) connection guide. */
    fun cameraWirelessGuideUrl(): String = cameraWifiGuideUrl

    /** Shown when a wireless camera connection fails: the Wi-Fi guide. */
    fun cameraCommonConnectFailUrl(): String = cameraWifiGuideUrl

    /** Shown when a Sony camera fails to connect: the Wi-Fi guide. */
    fun cameraSonyConnectFailUrl(): String = cameraWifiGuideUrl

    /** Shown when a Fujifilm camera fails to connect: the Wi-Fi guide. */
    fun cameraFujiConnectFailUrl(): String = cameraWifiGuideUrl

    companion object {
        /** The environment of this build flavour: PRODUCTION for prod, TEST otherwise. */
        @JvmStatic
        fun getDefault(): Environment = if (AppConfig.FLAVOR == "prod") PRODUCTION else TEST

        /** The environment chosen in the debug kit, or [getDefault]. */
        @JvmStatic
        fun current(): Environment = AppPrefs.getEnvironment()

        @JvmStatic
        @get:JvmName("currentEnvironment")
        val current: Environment
            get() = current()

        @JvmStatic
        fun getInstance(): Environment = current()
    }
}
