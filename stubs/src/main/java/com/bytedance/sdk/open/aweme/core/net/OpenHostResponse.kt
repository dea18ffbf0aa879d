// Stand-in for the DouYin (TikTok China) OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-*), which
// no registry here serves. The answer to an OpenHostRequest.
package com.bytedance.sdk.open.aweme.core.net

import org.json.JSONException
import org.json.JSONObject

class OpenHostResponse(
    val code: Int,
    val message: String?,
    val body: Body?,
    /** What made the request fail before an answer came, if anything. */
    val throwable: Throwable? = null,
) {
    val isSuccessful: Boolean
        get() = throwable == null && code in 200..299

    class Body(private val bytes: ByteArray) {
        /** The body as a JSON object, or null when it isn't one. */
        fun jsonBody(): JSONObject? = try {
            JSONObject(String(bytes, Charsets.UTF_8))
        } catch (e: JSONException) {
            null
        }
    }
}
