/*
 * Two-state liquify switch stored as 0 or 1; fromFundamentalValue turns any other stored integer
 * into DEFAULT rather than failing, and getValue returns the code.
 */
package com.pelvofen.core.model.database.entity

enum class LiquifyModeState(private val value: Int) {
    OFF(0),
    ON(1);

    fun getValue(): Int {
        return value
    }

    val isOn: Boolean
        get() = this == ON

    companion object {
        val DEFAULT = OFF

        /**
         * For example, 5 matches no entry and returns OFF.
         */
        fun fromFundamentalValue(fundamentalValue: Int): LiquifyModeState {
            for (state in LiquifyModeState.entries) {
                if (state.value == fundamentalValue) {
                    return state
                }
            }
            return DEFAULT
        }
    }
}
