/*
 * Formats epoch milliseconds as strings in the default time zone and locale.
 */
package com.pelvofen.framework.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日/时/分/秒
 */
fun formatDayTime(timeMillis: Long): String {
    // A new formatter is built per call because SimpleDateFormat is not thread-safe.
    val dataFormat = SimpleDateFormat("dd HH:mm:ss", Locale.getDefault())
    return dataFormat.format(Date(timeMillis))
}

/**
 * 年/月/日 时: 分:秒
 */
fun formatDateTime(timeMillis: Long): String {
    // For example, 0 in a UTC zone gives 1970-01-01 00:00:00.
    val dataFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    return dataFormat.format(Date(timeMillis))
}
