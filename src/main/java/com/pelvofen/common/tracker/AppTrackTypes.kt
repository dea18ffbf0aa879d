package com.pelvofen.common.tracker

/**
 * The app's lifecycle state as AppTracker keeps it, in memory and (by [value]) in TrackerCache, so
 * a launch can tell whether the previous run ended normally.
 */
enum class AppState(val value: Int) {
    /** Nothing tracked yet in this process. */
    Init(0),

    /** In the foreground: app_start was sent. */
    Start(1),

    /** In the background or quit: app_end was sent. */
    End(2),
}

/** How the app came to the foreground; [value] is sent as app_start's action_type. */
enum class AppStartType(val value: String) {
    /** A new process: the first activity was created. */
    Launching("launching"),

    /** Back from the background. */
    Active("active"),
}

/** How the app left the foreground; [value] is sent as app_end's action_type. */
enum class AppEndType(val value: String) {
    Background("background"),
    Quit("quit"),
}

/** What opened the app; [value] is sent as app_start's action_method. */
enum class AppStartMethod(val value: String) {
    /** The user opened it (no link in the intent). */
    Manual("manual"),

    /** A link (the intent's data URI) opened it. */
    Deeplink("deeplink"),
}
