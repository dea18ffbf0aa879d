package globals

import app.prefs.AppPrefs

/** App-wide stores. */
object Globals {
    /** The app preferences (also where the debug kit keeps its settings). */
    val instance: AppPrefs
        get() = AppPrefs
}
