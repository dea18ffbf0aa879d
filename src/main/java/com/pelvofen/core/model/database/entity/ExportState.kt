/*
 * Maps stored integers to export states, and unknown values fall back to UNDONE.
 */
package com.pelvofen.core.model.database.entity

enum class ExportState(val value: Int) {
    UNDONE(0),
    DONE(1),
    DELETE(2),

    ;

    companion object {
        fun fromValue(value: Int) = values().firstOrNull { it.value == value } ?: UNDONE
    }
}
