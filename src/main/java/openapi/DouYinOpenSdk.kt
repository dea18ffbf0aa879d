package openapi

import android.app.Activity
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi

/** Entry to the DouYin OpenSDK: set it up once, then get the API for an activity. */
object DouYinOpenSdk {
    fun init(config: DouYinOpenSDKConfig) = DouYinOpenApiFactory.init(config)

    /** The API for [activity]; null until [init] has run. */
    fun getOpenApi(activity: Activity): DouYinOpenApi? = DouYinOpenApiFactory.create(activity)
}
