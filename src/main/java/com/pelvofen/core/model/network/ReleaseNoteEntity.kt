/*
 * Release note read through Gson, where each SerializedName key matches its property and any field
 * left unset stays null.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class ReleaseNoteEntity(

    @SerializedName("subtitle")
    var subtitle: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("updateContent")
    var updateContent: MutableList<String>? = null

)
