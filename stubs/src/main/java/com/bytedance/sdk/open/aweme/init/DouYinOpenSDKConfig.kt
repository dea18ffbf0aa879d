// Stand-in for the DouYin (TikTok China) OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-*), which
// no registry here serves. The SDK's set-up.
package com.bytedance.sdk.open.aweme.init

import android.content.Context
import com.bytedance.sdk.open.aweme.core.OpenHostInfoService
import com.bytedance.sdk.open.aweme.core.OpenImageService
import com.bytedance.sdk.open.aweme.core.OpenLogService
import com.bytedance.sdk.open.aweme.core.OpenNetworkService

class DouYinOpenSDKConfig private constructor(
    val context: Context,
    val clientKey: String,
    val logService: OpenLogService?,
    val networkService: OpenNetworkService?,
    val imageService: OpenImageService?,
    val hostInfoService: OpenHostInfoService?,
    val autoStartTracker: Boolean,
) {
    class Builder {
        private var context: Context? = null
        private var clientKey: String? = null
        private var logService: OpenLogService? = null
        private var networkService: OpenNetworkService? = null
        private var imageService: OpenImageService? = null
        private var hostInfoService: OpenHostInfoService? = null
        private var autoStartTracker = false

        fun context(context: Context) = apply { this.context = context }
        fun clientKey(clientKey: String) = apply { this.clientKey = clientKey }
        fun logService(service: OpenLogService) = apply { logService = service }
        fun networkService(service: OpenNetworkService) = apply { networkService = service }
        fun imageService(service: OpenImageService) = apply { imageService = service }
        fun hostInfoService(service: OpenHostInfoService) = apply { hostInfoService = service }
        fun autoStartTracker(start: Boolean) = apply { autoStartTracker = start }

        fun build(): DouYinOpenSDKConfig = DouYinOpenSDKConfig(
            requireNotNull(context) { "context is required" },
            requireNotNull(clientKey) { "clientKey is required" },
            logService, networkService, imageService, hostInfoService, autoStartTracker,
        )
    }
}
