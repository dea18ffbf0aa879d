package nb

import android.view.View
import click.throttleClick

/** Click listener that ignores repeated taps within 500 ms. */
fun View.setOnSingleClickListener(action: (View) -> Unit) = throttleClick(action = action)
