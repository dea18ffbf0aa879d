/*
 * Pairs each background option with an integer code, negative for CLOSE and AUTO, and turns stored
 * codes back into options.
 */
package com.pelvofen.core.model.database.entity

enum class EditPictureBeautifyBackgroundOption(val value:Int) {

    CLOSE(-2),

    AUTO(-1),

    SELECT_NONE(0),//无背景效果

    SELECT_EFFECT(1);


    companion object {
        val DEFAULT = AUTO

        fun fromFundamentalValue(value: Int): EditPictureBeautifyBackgroundOption {
            // A code with no match, such as 5, falls back to AUTO.
            return entries.firstOrNull { it.value == value } ?: DEFAULT
        }
    }
}
