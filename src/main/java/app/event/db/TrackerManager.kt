/*
 * Drives a single c_2 tracker created when the object loads, and does nothing while
 * TrackerSettings reports a status other than 1. init sets the tracker up once, storing the app id
 * and building b_2 around the tracker and its cache d. trackEvent stamps each event and either
 * buffers it in that bounded cache, before b_2 exists, or queues it on the engine and schedules
 * message 3 there. start and stop flip the tracker's a flag and report each change to
 * EventDispatcher.
 */
package app.event.db

import android.content.Context
import android.text.TextUtils
import com.bytedance.sdk.open.aweme.adapter.openevent.b_2
import com.bytedance.sdk.open.aweme.adapter.openevent.c_2
import com.bytedance.sdk.open.aweme.adapter.openevent.h_2
import com.bytedance.sdk.open.aweme.utils.d_2
import trackersettings.TrackerSettings
import org.json.JSONObject

object TrackerManager {

  private val tracker : Tracker

  init {
    tracker = c_2()
  }

  fun init(context: Context, config: TrackerConfig) {
    if (!isSupported()) {
      d_2.h("OpenTrackerManager", "not support tracker")
      return
    }
    val openTracker = tracker as c_2
    // A repeated init skips the setup, yet the autoStart check below still applies.
    if (openTracker.e) {
      d_2.h("OpenTracker", "has init")
    } else {
      openTracker.e = true
      d_2.h("OpenTracker", "init")
      openTracker.c = config.appId
      val applicationContext = context.applicationContext
      openTracker.b = b_2(applicationContext, openTracker, openTracker.d)
      EventDispatcher.dispatchEvent("on_init_success", "app_id=" + openTracker.c)
    }
    if (config.autoStart) {
      start()
    }
  }

  fun isInitialized(): Boolean {
    return (tracker as c_2).e
  }

  fun isStarted(): Boolean {
    return (tracker as c_2).a
  }

  fun isSupported(): Boolean {
    return TrackerSettings.instance().status() == 1
  }

  fun trackEvent(event: String, params: JSONObject?) {
    if (!isSupported()) {
      d_2.h("OpenTrackerManager", "not support tracker")
      return
    }
    // Blacklisted names are dropped before any other check on the event.
    if (TrackerSettings.instance().blackList().contains(event)) {
      d_2.d("OpenTrackerManager", "event in black list. eventName=${event}")
      return
    }
    val openTracker = tracker as c_2
    if (TextUtils.isEmpty(event)) {
      d_2.c("OpenTracker", "event name is empty")
      return
    }
    d_2.h("OpenTracker", "onEventV3 event=${event}")
    var paramsString: String? = null
    if (params != null) {
      try {
        // If toString throws, paramsString stays null and the event is still recorded.
        paramsString = params.toString()
      } catch (e: Exception) {
        d_2.c("OpenTracker", "jsonParamToString error")
      }
    }
    val data: h_2 = CommonEvent(event, paramsString)
    data.b = System.currentTimeMillis()
    data.c = openTracker.a()
    val engine = openTracker.b
    if (engine == null) {
      // No engine yet: keep the event in the bounded cache, dropping the oldest when full
      val cache = openTracker.d
      // Locking on the queue keeps eviction and add together; with capacity 3 and three queued
      // events, poll drops the oldest so the size stays 3.
      synchronized(cache.a) {
        if (cache.a.size >= cache.b) {
          val removed = cache.a.poll()
          if (removed != null) {
            d_2.h("OpenTracker", "cacheData size is " + cache.b + ", remove " + removed)
          }
        }
        cache.a.add(data)
      }
    } else {
      val size = synchronized(engine.b) {
        engine.b.add(data)
        engine.b.size
      }
      d_2.c("OpenTrackEngine", "onEvent, size=${size}.")
      // With a threshold of 10, the 10th and 20th queued events replace any pending message 3 with
      // an immediate one; other counts schedule one delayed message 3 only if none is pending.
      if (size % engine.a().a == 0) {
        d_2.c("OpenTrackEngine", "\u8fbe\u5230\u9608\u503c\uff0c\u7acb\u5373\u5904\u7406\u6570\u636e\u5165\u5e93")
        engine.a.removeMessages(3)
        engine.a.sendEmptyMessage(3)
      } else if (!engine.a.hasMessages(3)) {
        engine.a.sendEmptyMessageDelayed(3, engine.a().b)
      }
      EventDispatcher.dispatchEvent("on_receive_event", data)
    }
  }

  fun start() {
    if (!isSupported()) {
      d_2.h("OpenTrackerManager", "not support tracker")
      return
    }
    val openTracker = tracker as c_2
    if (!openTracker.a) {
      d_2.h("OpenTracker", "start")
      openTracker.a = true
      val engine = openTracker.b
      // engine.e ensures message 1 is sent at most once per engine.
      if (engine != null && !engine.e) {
        engine.e = true
        engine.a.sendEmptyMessage(1)
      }
      EventDispatcher.dispatchEvent("on_start", "app_id=" + openTracker.c)
    }
  }

  fun stop() {
    if (!isSupported()) {
      d_2.h("OpenTrackerManager", "not support tracker")
      return
    }
    val openTracker = tracker as c_2
    // Stopping only clears the flag and notifies; it sends no message to the engine.
    if (openTracker.a) {
      openTracker.a = false
      d_2.h("OpenTracker", "stop")
      EventDispatcher.dispatchEvent("on_stop", "app_id=" + openTracker.c)
    }
  }
}
