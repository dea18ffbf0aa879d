// Stand-in for the DouYin (TikTok China) OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-*), which
// no registry here serves. What the host app tells the SDK about itself.
package com.bytedance.sdk.open.aweme.core

import android.util.SparseArray

interface OpenHostInfoService {
    fun getAppId(): String
    fun getAppName(): String
    fun getInstallId(): String
    fun getVersionCode(): String
    fun getUpdateVersionCode(): String
    fun getChannel(): String
    fun getDeviceId(): String
    fun getVersionName(): String
    fun extraInfo(): SparseArray<String>?
}
