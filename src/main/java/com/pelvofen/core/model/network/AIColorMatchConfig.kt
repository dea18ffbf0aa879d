/*
 * Gson-mapped color-match settings; both fields stay null when the JSON omits them.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class AIColorMatchConfig(
    @SerializedName("can_use")
    val canUse: Boolean? = null,
    @SerializedName("beta_end_time")
    val betaEndTime: String? = null,
)
