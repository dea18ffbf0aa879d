package storage

import app.prefs.AppPrefs

/** Where the debug-kit settings are stored. */
object DebugStorage {
    val store: AppPrefs
        get() = AppPrefs
}
