package extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** This date in [dateFormat] with English month names, in the device time zone. */
fun Date.formatDateUs(dateFormat: String = "MMM d, yyyy"): String {
    val formatter = SimpleDateFormat(dateFormat, Locale.US)
    formatter.timeZone = TimeZone.getDefault()
    return formatter.format(this)
}
