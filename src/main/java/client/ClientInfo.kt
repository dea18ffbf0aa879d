package client

import app.common.AppConfig

/** Facts about this app install sent with requests. */
object ClientInfo {
    /** The installed versionName. */
    fun version(): String = AppConfig.getAppVersion()
}
