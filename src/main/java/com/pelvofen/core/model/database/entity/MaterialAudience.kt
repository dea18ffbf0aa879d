/*
 * Audience codes are single bits, 1 to 32, plus zero; fromValue needs an exact match, so a
 * combined mask such as 3 returns NONE.
 */
package com.pelvofen.core.model.database.entity

enum class MaterialAudience(val value: Int) {
    NONE(0),
    MALE(1),
    FEMALE(2),
    CHILDREN(4),
    /**
     * Equals 8; the next two are 16 and 32.
     */
    ELDERLY(1 shl 3),
    ELDERLY_MALE(1 shl 4),
    ELDERLY_FEMALE(1 shl 5);

    companion object {
        fun fromValue(value: Int): MaterialAudience {
            for (audience in MaterialAudience.entries) {
                if (audience.value == value) {
                    return audience
                }
            }
            return NONE
        }
    }
}
