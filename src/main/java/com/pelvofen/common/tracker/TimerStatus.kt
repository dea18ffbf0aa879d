package com.pelvofen.common.tracker

/** The state of one duration timer (TimerEvent). */
enum class TimerStatus {
    /** Counting. */
    TRACKING,

    /** Stopped for now; the time so far is kept. */
    PAUSE,

    /** Finished and reported. */
    END,
}
