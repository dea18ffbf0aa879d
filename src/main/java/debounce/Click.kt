package debounce

import android.view.View
import click.throttleClick

/** Click listener that ignores repeated taps within 500 ms. */
fun View.click(action: (View) -> Unit) = throttleClick(action = action)
