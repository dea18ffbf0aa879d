// Stand-in for the DouYin (TikTok China) OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-*), which
// no registry here serves. A request the SDK has the host's network service run.
package com.bytedance.sdk.open.aweme.core.net

/** A request body: its bytes and their media type. */
interface OpenHostRequestBody {
    fun contentType(): String
    fun bytes(): ByteArray
}

class OpenHostRequest private constructor(
    val url: String,
    val method: String,
    val body: OpenHostRequestBody?,
    /** Whether the host adds its common query parameters (app id, device id...). */
    val addHostCommonParams: Boolean,
) {
    class Builder(private val url: String) {
        private var method = "GET"
        private var body: OpenHostRequestBody? = null
        private var addHostCommonParams = false

        fun post(body: OpenHostRequestBody): Builder {
            method = "POST"
            this.body = body
            return this
        }

        fun addHostCommonParams(add: Boolean): Builder {
            addHostCommonParams = add
            return this
        }

        fun build(): OpenHostRequest = OpenHostRequest(url, method, body, addHostCommonParams)
    }
}
