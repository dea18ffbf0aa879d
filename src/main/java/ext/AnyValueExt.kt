package ext

import java.math.BigDecimal

/** This value as a Float: numbers are converted, numeric text is parsed, anything else is null. */
val Any?.asFloat: Float?
    get() = when (this) {
        is Number -> toFloat()
        is String -> toFloatOrNull()
        else -> null
    }

val Any?.asInt: Int?
    get() = when (this) {
        is Number -> toInt()
        // The radix picks the standard library's parse: plain toIntOrNull() here is this file's
        // Any?.toIntOrNull(), which reads asInt again.
        is String -> toIntOrNull(10) ?: toDoubleOrNull()?.toInt()
        else -> null
    }

val Any?.asLong: Long?
    get() = when (this) {
        is Number -> toLong()
        is String -> toLongOrNull() ?: toDoubleOrNull()?.toLong()
        else -> null
    }

/** This value as text; null stays null. */
val Any?.str: String?
    get() = this?.toString()

/** The same as [asInt], as a call. */
fun Any?.toIntOrNull(): Int? = asInt

/** The last component of this path ("a/b/c.png" gives "c.png"); "" for null. */
fun Any?.lastPathComponent(): String = this?.toString()?.substringAfterLast('/') ?: ""

/** This path without its last component ("a/b/c.png" gives "a/b"); "" when there is none. */
fun Any?.parentPath(): String {
    val path = this?.toString() ?: return ""
    val index = path.lastIndexOf('/')
    return if (index > 0) path.substring(0, index) else ""
}

/** A two-way slider value (-1..1) back on the 0..1 scale, e.g. -0.5 gives 0.25. */
fun Float.twoWayRevert(): Float =
    BigDecimal(toString()).add(BigDecimal.ONE).divide(BigDecimal("2")).toFloat()
