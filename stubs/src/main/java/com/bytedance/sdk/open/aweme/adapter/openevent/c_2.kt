// Stand-in for the DouYin OpenSDK's (not served here) internal open-event tracker
// com.bytedance.sdk.open.aweme.adapter.openevent.c (shrunk name c_2): its state flags, app id,
// engine and the bounded cache that holds events until the engine exists.
package com.bytedance.sdk.open.aweme.adapter.openevent

import java.util.LinkedList
import java.util.UUID

class c_2 {
    /** Started. */
    @JvmField
    var a: Boolean = false

    /** The engine, once set up. */
    @JvmField
    var b: b_2? = null

    /** The app id. */
    @JvmField
    var c: String? = null

    /** Events kept before the engine exists. */
    @JvmField
    val d: Cache = Cache()

    /** Initialized. */
    @JvmField
    var e: Boolean = false

    private val sessionId: String = UUID.randomUUID().toString()

    /** The id of this tracker session. */
    fun a(): String = sessionId

    /** A bounded FIFO of events: [a] the events, [b] the most it keeps. */
    class Cache {
        @JvmField
        val a: LinkedList<h_2> = LinkedList()

        @JvmField
        val b: Int = 100
    }
}
