/*
 * Parses an ISO-8601 offset date-time string into an Instant, giving null if any exception is
 * thrown.
 */
package com.pelvofen.pixcake.ui.edit.colormatch

import java.time.Instant
import java.time.OffsetDateTime

fun String.parseInstant(): Instant? {
    return try {
        OffsetDateTime.parse(this).toInstant()
    } catch (_: Exception) {
        null
    }
}
