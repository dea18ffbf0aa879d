// Stand-in for the DouYin (TikTok China) OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-*), which
// no registry here serves. A share to DouYin: what is sent, and what comes back.
package com.bytedance.sdk.open.aweme.share

import android.os.Bundle
import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.base.ShareParam
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp

object Share {
    class Request : BaseReq() {
        @JvmField var mediaContent: MediaContent? = null

        /** Echoed back in the Response, to match the answer to this share. */
        @JvmField var state: String? = null

        /** The activity of this app that receives the answer. */
        @JvmField var callerLocalEntry: String? = null

        /** Open the publish page directly instead of the editor. */
        @JvmField var shareToPublish: Boolean = false
        @JvmField var hashTags: ArrayList<String>? = null
        @JvmField var shareParam: ShareParam? = null
    }

    class Response : BaseResp() {
        @JvmField var subErrorCode: Int = 0
        @JvmField var state: String? = null

        override fun fromBundle(bundle: Bundle) {
            super.fromBundle(bundle)
            subErrorCode = bundle.getInt(KEY_SUB_ERROR_CODE, subErrorCode)
            state = bundle.getString(KEY_STATE)
        }

        companion object {
            const val KEY_SUB_ERROR_CODE = "_aweme_open_sdk_params_sub_error_code"
            const val KEY_STATE = "_aweme_open_sdk_params_state"
        }
    }
}
