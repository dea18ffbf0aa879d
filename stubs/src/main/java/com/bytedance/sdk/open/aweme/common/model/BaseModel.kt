// Stand-in for the DouYin (TikTok China) OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-*), which
// no registry here serves. Requests from, and answers to, the DouYin app.
package com.bytedance.sdk.open.aweme.common.model

import android.os.Bundle

/** A request the DouYin app sent to this app. */
open class BaseReq {
    @JvmField var callerPackage: String? = null

    override fun toString(): String = "BaseReq(callerPackage=$callerPackage)"
}

/** The DouYin app's answer to a request from this app; errorCode 0 is success. */
open class BaseResp {
    @JvmField var errorCode: Int = 0
    @JvmField var errorMsg: String? = null

    /** Reads the answer from the extras DouYin returned. */
    open fun fromBundle(bundle: Bundle) {
        errorCode = bundle.getInt(KEY_ERROR_CODE, errorCode)
        errorMsg = bundle.getString(KEY_ERROR_MSG)
    }

    override fun toString(): String = "${javaClass.simpleName}(errorCode=$errorCode, errorMsg=$errorMsg)"

    companion object {
        const val KEY_ERROR_CODE = "_bytedance_params_error_code"
        const val KEY_ERROR_MSG = "_bytedance_params_error_msg"
    }
}
