package device

import app.common.AppConfig

object DeviceConfig {
    /** Whether the screen uses the wide (tablet) layout; set from resources at start-up. */
    var isWideScreen: Boolean
        get() = AppConfig.isWideScreen()
        set(value) = AppConfig.setWideScreen(value)
}
