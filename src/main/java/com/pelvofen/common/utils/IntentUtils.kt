/*
 * Formats an Intent's extras as one "Key: …, Value: …" line per entry, or returns a fixed message
 * when there are none.
 */
package com.pelvofen.common.utils

import android.content.Intent
import android.os.Bundle

fun Intent.extrasToString(): String {
    val stringBuilder = StringBuilder()
    // A null bundle and an empty bundle produce the same message.
    val bundle: Bundle = extras ?: return "No extras found in the intent."

    if (bundle.isEmpty) {
        return "No extras found in the intent."
    }

    for (key in bundle.keySet()) {
        val value = bundle[key]
        stringBuilder.append("Key: $key, Value: $value\n")
    }
    return stringBuilder.toString()
}
