/*
 * Gson-mapped credential response holding an access key pair, expiration text, security token and
 * numeric status code, matched by capitalized JSON names.
 */
package com.pelvofen.core.model.network.colormatch

import com.google.gson.annotations.SerializedName

data class Token (
    @SerializedName("AccessKeyId")
    val accessKeyId: String,
    @SerializedName("AccessKeySecret")
    val accessKeySecret: String,
    @SerializedName("Expiration")
    val expiration: String,
    @SerializedName("SecurityToken")
    val securityToken: String,
    @SerializedName("StatusCode")
    val statusCode: Int
)
