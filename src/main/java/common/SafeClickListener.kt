package common

/** Throttled click listener (see [app.click.SafeClickListener]). */
typealias SafeClickListener = app.click.SafeClickListener
