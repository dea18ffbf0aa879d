/*
 * Holds a verify code that Gson writes under the key verify_code.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class RevokeReq(@SerializedName("verify_code") val verifyCode:String)
