/*
 * Formats a Date with a caller's pattern in the device time zone, using either US-locale month
 * names or the device locale. A new SimpleDateFormat is built per call, so no formatter is shared
 * between threads.
 */
package app.extension

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val DEFAULT_DATE_FORMAT: String = "MMM d, yyyy"

fun Date.formatDateUs(dateFormat: String): String {
    val formatter: DateFormat = SimpleDateFormat(dateFormat, Locale.US)
    formatter.setTimeZone(TimeZone.getDefault())
    return formatter.format(this)
}

fun Date.formatDateLocal(dateFormat: String = DEFAULT_DATE_FORMAT): String {
    val formatter: DateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
    formatter.setTimeZone(TimeZone.getDefault())
    return formatter.format(this)
}
