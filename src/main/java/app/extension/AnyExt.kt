package app.extension

import android.app.Activity
import android.content.pm.ActivityInfo
import java.math.BigDecimal
// Explicit imports keep the String conversions below from resolving to the extensions declared in this package
import kotlin.text.toFloatOrNull
import kotlin.text.toLongOrNull

/** Try to convert this object to a boolean (numbers equal to 1 and the strings "true" or "1" are true) */

fun Any?.toBooleanOrNull() = when (this) {
  is Boolean -> this
  is Int -> this == 1
  is Long -> this == 1L
  is Float -> this == 1f
  is Double -> this == 1.0
  is String -> equals("true", true) || equals("1")
  else -> null
}

/**
 * Booleans become 1.0 or 0.0, and Double or BigDecimal values may round to the nearest Float. A
 * String that does not parse, such as "abc", gives null.
 */
fun Any?.toFloatOrNull(): Float? = when (this) {
  is Float -> this
  is Double -> toFloat()
  is Int -> toFloat()
  is Long -> toFloat()
  is Boolean -> if (this) 1.0f else 0.0f
  is String -> toFloatOrNull()
  is BigDecimal -> toFloat()
  else -> null
}


/** Try to convert this object to a list of integer (values that cannot be converted are skipped) */
fun Any?.toIntegerList() =
  if (this is List<*>) mapNotNull { it.toIntegerOrNull() } else null

/** Try to convert this object to a integer (boolean values are converted as 1 for true and 0 for false) */
fun Any?.toIntegerOrNull() = when (this) {
  is Int -> this
  is Float -> toInt()
  is Double -> toInt()
  is Long -> toInt()
  is Boolean -> if (this) 1 else 0
  is String -> toIntOrNull()
  is BigDecimal -> toInt()
  else -> null
}

/** Try to convert this object to a long (boolean values are converted as 1 for true and 0 for false) */
fun Any?.toLongOrNull() = when (this) {
  is Long -> this
  is Int -> toLong()
  is Float -> toLong()
  is Double -> toLong()
  is Boolean -> if (this) 1L else 0L
  is String -> toLongOrNull()
  is BigDecimal -> toLong()
  else -> null
}

/** Try to convert this object to a string */
fun Any?.toStringOrNull() = when (this) {
  is String, is Int, is Long, is Float, is Double, is Boolean, is BigDecimal -> toString()
  else -> null
}

/**
 * Keeps whatever orientation the activity has when this is called, rather than a fixed portrait or
 * landscape value.
 */
fun Activity.lockOrientation() {
  requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
}
