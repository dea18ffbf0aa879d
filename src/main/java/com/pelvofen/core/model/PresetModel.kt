/*
 * Small helpers for preset models: boxing an Int, null-or-empty checks, MD5 hex digests and hex
 * color parsing.
 */
package com.pelvofen.core.model

import android.graphics.Color

import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/*
 * @Module 预设相关相关Model
 */

fun archivedValue(value: Int): Any {
    return value
}

fun String?.isEmptyString(): Boolean {
    return this == null || isEmpty()
}

@Throws(IOException::class, NoSuchAlgorithmException::class)
fun String.md5(): String {
    val md5 = MessageDigest.getInstance("MD5").digest(toByteArray())
    // Each of the 16 digest bytes becomes two lowercase hex digits, giving a 32-character string.
    return md5.joinToString("") { String.format("%02x", it) }
}

fun parseColor(hex: String): Int {
    return Color.parseColor(hex)
}
