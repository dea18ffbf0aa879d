package app.click

import android.view.View
import click.CLICK_INTERVAL_MS
import click.throttleClick

/** Click listener that ignores repeated taps within 500 ms. */
fun View.throttle(action: (View) -> Unit) = throttleClick(action = action)

fun View.setOnSafeClickListener(action: (View) -> Unit) = throttleClick(action = action)

/**
 * A click listener whose [onSafeClick] runs only when 500 ms have passed since the last click it
 * let through.
 */
abstract class SafeClickListener(private val interval: Long = CLICK_INTERVAL_MS) : View.OnClickListener {
    private var lastClickTime = 0L

    final override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= interval) {
            lastClickTime = now
            onSafeClick(v)
        }
    }

    abstract fun onSafeClick(v: View?)
}
