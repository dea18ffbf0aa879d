/*
 * Maps preserved-area integer codes 1 to 3 to enum values with English display labels.
 */
package com.pelvofen.core.model.effect

enum class BgReplacePreservedAreaType(val value: Int) {
    SUBJECT(1),
    SUBJECT_RO(2),
    SUBJECT_RO_NCO(3);

    val stringValue: String
        get() = when (this) {
            SUBJECT -> "Subject"
            SUBJECT_RO -> "Subject and Related Objects"
            SUBJECT_RO_NCO -> "Subject + Related Objects + Non-Connected Objects"
        }

    companion object {
        operator fun invoke(value: Int): BgReplacePreservedAreaType {
            // Unmatched codes, including 0, fall back to SUBJECT_RO rather than to the first
            // entry.
            return BgReplacePreservedAreaType.entries.firstOrNull { it.value == value } ?: SUBJECT_RO
        }
    }
}
