/*
 * Copies the URL, method and optional body into an OkHttp request, runs it on one lazily built
 * client shared by all adapters, and copies the code, message and body bytes back into the SDK's
 * response.
 */
package networkservice

import com.bytedance.sdk.open.aweme.core.OpenNetworkService
import com.bytedance.sdk.open.aweme.core.net.OpenHostRequest
import com.bytedance.sdk.open.aweme.core.net.OpenHostResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

/**
 * Runs the DouYin SDK's HTTP requests with OkHttp, on the calling thread. A request that fails
 * before an answer comes back gives a response with code -1 and the failure.
 */
class NetworkServiceAdapter : OpenNetworkService {

    override fun execute(request: OpenHostRequest): OpenHostResponse {
        return try {
            val builder = Request.Builder().url(request.url)
            val body = request.body
            if (body != null) {
                // The body is read fully into memory, and a content type that OkHttp cannot parse
                // gives a null media type.
                builder.method(request.method, body.bytes().toRequestBody(body.contentType().toMediaTypeOrNull()))
            } else {
                // OkHttp throws for a POST with no body, and the catch turns that into a -1
                // response.
                builder.method(request.method, null)
            }
            // use closes the response, so the body has to be read inside the block.
            client.newCall(builder.build()).execute().use { response ->
                OpenHostResponse(
                    response.code,
                    response.message,
                    response.body?.bytes()?.let { OpenHostResponse.Body(it) },
                )
            }
        } catch (e: Exception) {
            OpenHostResponse(-1, e.message, null, e)
        }
    }

    private companion object {
        val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build()
        }
    }
}
