/*
 * Gson-mapped credit counts for a subscription.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class SubscriptionInfo(
    @SerializedName("total_credits")
    var totalCredits: Int? = 0,
    @SerializedName("used_credits")
    var usedCredits: Int? = 0,
) {
    fun getLeftCredits(): Int {
        // Nulls count as zero, and the result never goes below zero: 5 total and 7 used gives 0,
        // not -2.
        return ((totalCredits ?: 0) - (usedCredits ?: 0)).coerceAtLeast(0)
    }
}
