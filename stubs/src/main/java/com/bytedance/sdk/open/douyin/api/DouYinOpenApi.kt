// Stand-in for the DouYin (TikTok China) OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-*), which
// no registry here serves. The SDK's entry point for one activity.
package com.bytedance.sdk.open.douyin.api

import android.content.Intent
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.share.Share

interface DouYinOpenApi {
    /** Reads DouYin's answer from [intent] and hands it to [handler]; false when there is none. */
    fun handleIntent(intent: Intent?, handler: IApiEventHandler?): Boolean

    /** Starts a share in the DouYin app; false when it can't be started. */
    fun share(request: Share.Request): Boolean
}
