/*
 * Measures how long events last and sends each total through the reporter. startTimer registers a
 * TimerEvent under both its event name and a new id. Pause, resume and end calls then change its
 * state and add each running segment to its duration. flushTimers applies each timer's background
 * option, and resumeAllTimers restarts every timer that flushTimers did not end. Finishing a timer
 * reports the event with its duration in whole seconds.
 */
package com.pelvofen.common.tracker

import android.content.Context
import android.os.SystemClock
import app.option.ExportSettingsHost
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import log.Logger2

internal class TimerTracker(private val context: Context, private val reporter: Tracker) {

    // timerId自增标记
    private var idCounter = 0

    // 具备相同实践标记的队列
    private val eventTimers = ConcurrentHashMap<String, MutableList<TimerEvent>>()

    /**
     * Holds the same TimerEvent objects as eventTimers, keyed by id, so calls for a single timer
     * find it directly.
     */
    private val timersById = ConcurrentHashMap<Int, TimerEvent>()

    /**
     * 启动一个定时器
     */
    fun startTimer(
        event: String, backgroundOption: TrackTimerBackgroundOption, target: Any? = null
    ): Int {
        // The counter is incremented first, so the first timer gets id 1.
        val newTimerId = ++idCounter
        val model = TimerEvent(event, newTimerId, backgroundOption)
        if (target != null) {
            model.target = WeakReference(target)
        }

        // One event name may have several timers at once, kept in the order they were started.
        eventTimers.getOrPut(event) { ArrayList() }.add(model)
        timersById[idCounter] = model

        return idCounter
    }

    /**
     * 停止一个定时器
     */
    fun endTimer(
        timerId: Int, properties: Map<String, Any?>?
    ): Boolean {
        // An unknown or already removed id returns false and reports nothing.
        val model = timersById[timerId]

        return model != null && finishTimer(model, properties)
    }

    fun finishTimer(
        model: TimerEvent, properties: Map<String, Any?>?, isRemove: Boolean = true
    ): Boolean {
        try {
            // This return still runs the finally block, so with isRemove an ended timer left
            // behind by flushTimers is removed here without a second report.
            if (model.status == TimerStatus.END) {
                Logger2.log("结束采集时长.状态错误，model = $model")
                return false
            }

            val currentTimestamp = SystemClock.elapsedRealtime()
            val inTimestamp = model.beginTimestamp
            // While tracking, the time since the last start or resume is added to the segments
            // already in duration.
            val duration: Long = if (model.status == TimerStatus.TRACKING) currentTimestamp - inTimestamp else 0L
            model.duration += duration
            model.status = TimerStatus.END

            // Integer division turns milliseconds into whole seconds: 2500 ms is reported as 2,
            // and anything under 1000 ms as 0.
            val eventProperties = mutableMapOf<String, Any?>("action_duration" to model.duration / 1000)
            // Caller properties are added afterwards, so a caller-supplied action_duration
            // replaces the computed one.
            properties?.let { eventProperties.putAll(it) }
            reporter.trackEvent(model.event, eventProperties)
        } finally {
            // Removal runs even if reporting throws, so a failing report still drops the timer
            // from both maps.
            if (isRemove) {
                eventTimers[model.event]?.remove(model)
                timersById.remove(model.timerId)
            }
        }

        return true
    }

    fun endTimersForEvent(
        event: String, properties: Map<String, Any?>?
    ): Boolean {
        // Returns false when no timer of this event is left; the same properties go with every
        // timer finished.
        val list = eventTimers[event] ?: return false
        if (list.isEmpty()) return false

        // finishTimer removes the model from this list, so iterate over a copy
        list.toList().forEach { model ->
            finishTimer(model, properties)
        }

        return true
    }

    fun flushTimers() {
        val models = timersById.values
        for (model in models) {
            if (!model.isReportable()) continue

            when (model.backgroundOption) {
                TrackTimerBackgroundOption.TRACKING -> {
                    // Timers with this option keep running through the flush.
                    continue
                }
                // 退出结束计时器
                TrackTimerBackgroundOption.END -> {
                    val target = model.target?.get()
                    val page = if (target is ExportSettingsHost) target else null
                    // Page attributes are added only while the weakly held target still exists and
                    // is an ExportSettingsHost.
                    val properties = if (page != null) reporter.pageTracker.getPageAttributes(page) else null
                    // isRemove is false, so the ended timer stays in both maps and resumeAllTimers
                    // later skips it because its status is END.
                    this.finishTimer(model, properties, false)
                }
                // 暂停计时器
                TrackTimerBackgroundOption.PAUSE -> {
                    this.pauseTimer(model)
                }
            }
        }
    }

    fun resumeAllTimers() {
        val models = timersById.values
        for (model in models) {
            if (!model.isReportable()) continue

            // Timers ended on backgrounding stay ended; force ignores the status of the others.
            if (model.status == TimerStatus.END) continue
            this.resumeTimer(model, true)
        }
    }

    fun pauseTimer(timerId: Int): Boolean {
        val model = timersById[timerId]
        return model != null && pauseTimer(model)
    }

    fun pauseTimer(model: TimerEvent): Boolean {
        // Only a TRACKING timer can pause; a PAUSE or END timer is logged and left unchanged.
        if (model.status != TimerStatus.TRACKING) {
            Logger2.log("暂停采集时长.状态错误，model = $model")
            return false
        }
        val currentTimestamp = SystemClock.elapsedRealtime()
        val inTimestamp = model.beginTimestamp
        // Example: started at 10000 ms and paused at 13500 ms, this adds 3500 ms to duration.
        val duration: Long = currentTimestamp - inTimestamp
        model.duration += duration
        model.status = TimerStatus.PAUSE
        return true
    }

    fun pauseTimers(event: String): Boolean {
        val list = eventTimers[event] ?: return false
        if (list.isEmpty()) return false
        // Timers that are not tracking are logged and skipped, yet the result is still true.
        list.forEach { pauseTimer(it) }
        return true
    }

    fun resumeTimer(timerId: Int): Boolean {
        val model = timersById[timerId]
        // Resuming by id is not forced, so only a paused timer restarts.
        return model != null && resumeTimer(model, false)
    }

    fun resumeTimer(
        model: TimerEvent,
        force: Boolean = false
    ): Boolean {
        // With force even an END timer would restart, which is why resumeAllTimers filters out END
        // first.
        if (force == false && model.status != TimerStatus.PAUSE) {
            Logger2.log("恢复采集时长.状态错误，model = $model")
            return false
        }
        // This opens a new segment; the time spent paused is never added to duration.
        model.beginTimestamp = SystemClock.elapsedRealtime()
        model.status = TimerStatus.TRACKING
        return true
    }

    fun resumeTimers(event: String): Boolean {
        val list = eventTimers[event] ?: return false
        if (list.isEmpty()) return false
        list.forEach { resumeTimer(it) }
        return true
    }

}
