package com.pelvofen.core.model.entity.resp

import com.google.gson.annotations.SerializedName

/**
 * equals and copy ignore urlKey; once read, it keeps its value even if md5 or type change.
 */
data class MaterialResUrlEntity(
    @SerializedName("md5")
    var md5: String? = null,
    @SerializedName("sha1")
    var sha1: String? = null,
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("url")
    var url: String? = null
) {
    // Built from type and md5 on first access; not serialized
    @delegate:Transient
    val urlKey: String by lazy {
        "${type}:$md5"
    }
}
