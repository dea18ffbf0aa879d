package click

import android.view.View

/** Clicks closer together than this (ms) after an accepted click are dropped. */
const val CLICK_INTERVAL_MS = 500L

/**
 * Sets a click listener that lets a click through only when at least [interval] ms have passed
 * since the last click it let through, so double taps do not run [action] twice.
 */
fun View.throttleClick(interval: Long = CLICK_INTERVAL_MS, action: (View) -> Unit) {
    setOnClickListener(ThrottledClickListener(interval, action))
}

/** [throttleClick] with the default interval. */
fun View.setOnIntervalClickListener(action: (View) -> Unit) = throttleClick(CLICK_INTERVAL_MS, action)

fun View.bindClick(action: (View) -> Unit) = throttleClick(CLICK_INTERVAL_MS, action)

fun View.clickNoRepeat(action: (View) -> Unit) = throttleClick(CLICK_INTERVAL_MS, action)

/** Sets [listener] behind the same click throttle. */
fun View.setThrottleClickListener(interval: Long = CLICK_INTERVAL_MS, listener: View.OnClickListener) {
    throttleClick(interval) { listener.onClick(it) }
}

/** A click listener that drops clicks within [interval] ms of the last accepted one. */
class ThrottledClickListener(
    private val interval: Long,
    private val action: (View) -> Unit,
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= interval) {
            lastClickTime = now
            action(v)
        }
    }
}
