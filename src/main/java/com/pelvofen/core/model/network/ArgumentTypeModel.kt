/*
 * Holds a named piece of content; Gson fills updateTime from the updated_at key.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class ArgumentTypeModel(
        val name: String?,
        var content: String?,
        @SerializedName("updated_at") var updateTime: String?
)
