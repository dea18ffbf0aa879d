package com.pelvofen.debug

/** One row of a debug list: its title and an optional value shown beside it. */
interface DebugItem {
    val title: String

    val value: String?
}
