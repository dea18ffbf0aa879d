package com.pelvofen.pixcake.service

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bytedance.sdk.open.aweme.core.OpenImageService
import com.bytedance.sdk.open.aweme.core.OpenNetworkService
import com.bytedance.sdk.open.aweme.core.net.OpenHostRequest
import com.bytedance.sdk.open.aweme.core.net.OpenHostResponse
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Runs the DouYin SDK's HTTP requests with OkHttp. A transport failure comes back as a response
 * with code -1 and the exception, never as a thrown exception.
 */
class NetworkServiceAdapter : OpenNetworkService {

    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    override fun execute(request: OpenHostRequest): OpenHostResponse {
        val builder = Request.Builder().url(request.url)
        val body = request.body
        if (request.method == "POST" && body != null) {
            builder.post(body.bytes().toRequestBody(body.contentType().toMediaTypeOrNull()))
        }
        return try {
            client.newCall(builder.build()).execute().use { response ->
                OpenHostResponse(
                    code = response.code,
                    message = response.message,
                    body = response.body?.bytes()?.let { OpenHostResponse.Body(it) },
                )
            }
        } catch (e: IOException) {
            OpenHostResponse(code = -1, message = e.message, body = null, throwable = e)
        }
    }
}

/**
 * Loads the DouYin SDK's images with Glide on a worker thread and hands the bitmap (null on
 * failure) to the callback on that thread.
 */
class ImageServiceAdapter : OpenImageService {
    override fun loadImage(context: Context, url: String, onLoaded: (Bitmap?) -> Unit) {
        Thread {
            val bitmap = runCatching {
                Glide.with(context.applicationContext).asBitmap().load(url).submit().get()
            }.getOrNull()
            onLoaded(bitmap)
        }.start()
    }
}
