package com.pelvofen.common.defines

/**
 * The server addresses of the current [Environment].
 */
object AppUrls {

    /**
     * The system property `pixcake.api.url`, when set, points the API and user calls at a server of
     * the run's choosing (e.g. the stand-in API server on this machine) in place of the environment's.
     */
    private val apiUrlSetting: String?
        get() = System.getProperty("pixcake.api.url")

    /** Base URL of the API server. */
    @JvmStatic
    fun getDomainUrl(): String = apiUrlSetting ?: Environment.current().domainUrl()

    /** Base URL of the user server. */
    @JvmStatic
    fun getDomainUserUrl(): String = apiUrlSetting ?: Environment.current().domainUserUrl()

    val domainUserUrl: String
        @JvmName("domainUserUrl") get() = getDomainUserUrl()

    /** Where tracker events are sent. */
    @JvmStatic
    fun getDomainTrackerUrl(): String = Environment.current().domainTrackerUrl()

    /**
     * Service-discovery endpoints FallbackDns asks, in order, when the system DNS can't resolve the
     * API or user host. The build configuration (app.config2.AppConfig) names none, so the list is
     * empty and FallbackDns leaves the DNS fallback off.
     */
    @JvmStatic
    fun getFallbackDnsDiscoveryUrls(): List<String> = emptyList()

    /** Default USB connection guide. */
    @JvmStatic
    fun getCameraUsbGuideUrl(): String = Environment.current().cameraUsbGuideUrl()

    /** Default Wi-Fi connection guide. */
    @JvmStatic
    fun getCameraWifiGuideUrl(): String = Environment.current().cameraWifiGuideUrl()
}
