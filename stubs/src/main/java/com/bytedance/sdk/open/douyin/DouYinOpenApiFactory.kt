// Stand-in for the DouYin (TikTok China) OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-*), which
// no registry here serves. Set-up and creation of the API. The DouYin app can't be
// reached from here, so share() always answers false; answers that do arrive are still read.
package com.bytedance.sdk.open.douyin

import android.app.Activity
import android.content.Intent
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi

object DouYinOpenApiFactory {
    @Volatile
    private var config: DouYinOpenSDKConfig? = null

    @JvmStatic
    fun init(config: DouYinOpenSDKConfig) {
        this.config = config
    }

    /** The API for [activity]; null until [init] has run. */
    @JvmStatic
    fun create(activity: Activity): DouYinOpenApi? {
        val current = config ?: return null
        return Api(current)
    }

    private class Api(private val config: DouYinOpenSDKConfig) : DouYinOpenApi {

        override fun handleIntent(intent: Intent?, handler: IApiEventHandler?): Boolean {
            if (handler == null) return false
            val extras = intent?.extras
            if (extras == null || !extras.containsKey(BaseResp.KEY_ERROR_CODE)) {
                handler.onErrorIntent(intent)
                return false
            }
            val resp = Share.Response().apply { fromBundle(extras) }
            handler.onResp(resp)
            return true
        }

        override fun share(request: Share.Request): Boolean {
            config.logService?.w(TAG, "share: DouYin app not available, state=${request.state}")
            return false
        }
    }

    private const val TAG = "DouYinOpenApi"
}
