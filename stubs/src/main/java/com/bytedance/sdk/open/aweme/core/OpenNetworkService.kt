// Stand-in for the DouYin (TikTok China) OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-*), which
// no registry here serves. The host app's HTTP client, which runs the SDK's requests.
package com.bytedance.sdk.open.aweme.core

import com.bytedance.sdk.open.aweme.core.net.OpenHostRequest
import com.bytedance.sdk.open.aweme.core.net.OpenHostResponse

fun interface OpenNetworkService {
    fun execute(request: OpenHostRequest): OpenHostResponse
}
