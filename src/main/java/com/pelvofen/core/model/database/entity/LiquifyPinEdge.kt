/*
 * Liquify edge-pinning setting stored as 0 or 1; an unmatched stored value falls back to DEFAULT,
 * which here is FIXED rather than the zero entry.
 */
package com.pelvofen.core.model.database.entity

enum class LiquifyPinEdge(private val value: Int) {
    NONE(0),
    FIXED(1);   

    fun getValue(): Int {
        return value
    }

    val isFixed: Boolean
        get() = this == FIXED

    companion object {
        val DEFAULT = FIXED

        /**
         * For example, 7 returns FIXED, while 0 returns NONE.
         */
        fun fromFundamentalValue(fundamentalValue: Int): LiquifyPinEdge {
            for (state in LiquifyPinEdge.entries) {
                if (state.value == fundamentalValue) {
                    return state
                }
            }
            return DEFAULT
        }
    }
}
