/*
 * Lists where a material comes from and maps the Int codes kept in MaterialEntity.fromType.
 */
package com.pelvofen.core.model.database.entity

enum class MaterialFromType(val value: Int) {
    LOCAL(0),
    ONLINE(1),
    CUSTOM(2);

    companion object {
        /**
         * Unknown codes, such as 5, fall back to ONLINE.
         */
        fun fromValue(value: Int): MaterialFromType {
            return entries.find { it.value == value } ?: ONLINE
        }
    }
}
