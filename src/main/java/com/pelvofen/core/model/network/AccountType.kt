/*
 * Maps account kinds to numeric codes and to Gson string names.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

enum class AccountType(val value: Int) {
    @SerializedName("phone")
    PHONE(1),

    @SerializedName("virtual")
    VIRTUAL(2);

    companion object {
        /**
         * Unknown codes fall back to PHONE, so fromValue(3) returns PHONE.
         */
        fun fromValue(value: Int): AccountType {
            return values().firstOrNull { it.value == value } ?: PHONE
        }
    }
}
