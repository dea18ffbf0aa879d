package com.pelvofen.common.tracker

/** What a duration timer does when the app goes to the background (see TimerTracker.flushTimers). */
enum class TrackTimerBackgroundOption {
    /** Keeps counting in the background. */
    TRACKING,

    /** Ends and reports its duration. */
    END,

    /** Pauses until the app returns. */
    PAUSE,
}
