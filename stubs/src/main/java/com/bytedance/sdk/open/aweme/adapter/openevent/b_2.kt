// Stand-in for the DouYin OpenSDK's (not served here) internal open-event engine
// com.bytedance.sdk.open.aweme.adapter.openevent.b (shrunk name b_2). It collects events in [b]
// on its own thread: message 1 starts it (moving the tracker's cached events in), message 3
// flushes the collected events. The stand-in has no upload store, so a flush drops the events
// after logging how many there were.
package com.bytedance.sdk.open.aweme.adapter.openevent

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.bytedance.sdk.open.aweme.utils.d_2

class b_2(
    private val context: Context,
    private val tracker: c_2,
    private val cache: c_2.Cache,
) {
    private val thread = HandlerThread("OpenTrackEngine").also { it.start() }

    /** Collected events not yet flushed. */
    @JvmField
    val b: MutableList<h_2> = mutableListOf()

    /** Started. */
    @JvmField
    var e: Boolean = false

    private val config = Config()

    @JvmField
    val a: Handler = object : Handler(thread.looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    synchronized(cache.a) {
                        synchronized(b) { b.addAll(cache.a) }
                        cache.a.clear()
                    }
                    sendEmptyMessageDelayed(3, config.b)
                }
                3 -> {
                    val count = synchronized(b) {
                        val n = b.size
                        b.clear()
                        n
                    }
                    d_2.c("OpenTrackEngine", "flush $count events (app ${tracker.c}, ${context.packageName})")
                }
            }
        }
    }

    /** Flush settings: [a] events per flush, [b] delay (ms) before a timed flush. */
    fun a(): Config = config

    class Config {
        @JvmField
        val a: Int = 50

        @JvmField
        val b: Long = 5_000L
    }
}
