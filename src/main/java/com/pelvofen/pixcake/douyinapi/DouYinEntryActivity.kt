/*
 * Receives callbacks from the Douyin open platform. On creation and on each new intent, the
 * activity passes the intent to the SDK handler with itself as the listener, and the SDK then
 * calls onResp, onReq or onErrorIntent. Share responses are routed by error code: success and
 * cancel are only logged, while failures may show a toast. onResp and onErrorIntent finish the
 * activity, but onReq does not. shareApi is created in onCreate, so onNewIntent relies on onCreate
 * having run first.
 */
package com.pelvofen.pixcake.douyinapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi as ShareApi
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory as ShareApiFactory
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler as IntentHandler
import log.Logger2
import app.media.LogUtil
import com.bytedance.sdk.open.aweme.common.model.BaseReq as EventResult
import com.bytedance.sdk.open.aweme.common.model.BaseResp as EventData
import com.bytedance.sdk.open.aweme.share.Share

/**
 * 抖音开放平台回调页
 */
class DouYinEntryActivity : AppCompatActivity(), IntentHandler {
    private val logger: Logger2 by lazy { LogUtil.taggedBuilder(TAG) }

    private var shareApi: ShareApi? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.debug("抖音回调 onCreate, intent = ${intent.extras}")
        shareApi = ShareApiFactory.create(this)
        shareApi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logger.debug("抖音回调 onNewIntent = $intent")
        shareApi?.handleIntent(intent, this)
    }

    override fun onResp(eventData: EventData?) {
        logger.debug("抖音回调 onResp = $eventData")
        if (eventData is Share.Response) {
            onShareResult(eventData)
        }
        // Finishes the activity for every response, including responses that are not share
        // responses and are only logged.
        finish()
    }

    override fun onErrorIntent(intent: Intent?) {
        logger.error("抖音回调错误: $intent")
        showToast("分享失败：回调异常")
        finish()
    }

    override fun onReq(eventResult: EventResult?) {
        logger.debug("抖音回调 onReq = $eventResult")
    }

    /**
     * 处理分享结果
     */
    fun onShareResult(resp: Share.Response) {
        val errorCode = resp.errorCode
        val subErrorCode = resp.subErrorCode
        // A null errorMsg becomes an empty string, so the later isNotEmpty checks select the
        // fallback toast text.
        val errorMsg = resp.errorMsg ?: ""

        logger.info(
            "分享结果: errorCode=$errorCode, subErrorCode=$subErrorCode, errorMsg=$errorMsg"
        )

        // For example, errorCode -2 with subErrorCode 20013 shows no toast, errorCode -1 only
        // logs, and any code outside 0, -1 and -2 (such as 5) goes to onShareError.
        when (errorCode) {
            ERR_CODE_SUCCESS -> onShareSuccess()
            ERR_CODE_CANCEL -> onShareCancelled()
            ERR_CODE_ERROR -> onShareErrorMessage(errorMsg, subErrorCode)
            else -> onShareError(errorCode, subErrorCode, errorMsg)
        }
    }

    /**
     * 分享成功
     */
    fun onShareSuccess() {
        logger.info("分享成功")
    }

    /**
     * 用户取消分享
     */
    fun onShareCancelled() {
        logger.info("用户取消分享")
    }

    /**
     * 分享失败（通用错误）
     * @param errorCode 错误码
     * @param subErrorCode 子错误码
     * @param errorMsg 错误描述
     */
    fun onShareError(errorCode: Int, subErrorCode: Int, errorMsg: String) {
        logger.warn("分享失败: errorCode=$errorCode, subErrorCode=$subErrorCode, errorMsg=$errorMsg")
        // An empty message falls back to the numeric code, so errorCode 5 with no message shows
        // "分享失败，错误码：5".
        val msg = if (errorMsg.isNotEmpty()) {
            "分享失败：$errorMsg"
        } else {
            "分享失败，错误码：$errorCode"
        }
        showToast(msg)
    }

    /**
     * 错误码为 -2 时的处理
     * @param errorMsg 错误描述
     * @param subErrorCode 子错误码
     */
    fun onShareErrorMessage(errorMsg: String, subErrorCode: Int) {
        logger.warn("分享失败: errorCode=-2, errorMsg=$errorMsg")

        // 子错误码为 20013 时不提示
        if (subErrorCode == 20013) {
            // The warning has already been logged, so this case leaves a log entry but shows no
            // toast.
            return
        }

        val msg = if (errorMsg.isNotEmpty()) {
            "分享失败：$errorMsg"
        } else {
            "分享失败，请稍后重试"
        }
        showToast(msg)
    }

    /**
     * 显示 Toast 提示
     * @param message 提示消息
     */
    fun showToast(message: String) {
        ToastUtils.showShort(message)
    }

    /**
     * These constants are compared only against errorCode; the sub-error code is checked against a
     * literal in onShareErrorMessage.
     */
    companion object {
        private const val TAG = "DouYinEntryActivity"

        private const val ERR_CODE_SUCCESS = 0 // 分享成功
        private const val ERR_CODE_CANCEL = -1 // 用户取消分享
        private const val ERR_CODE_ERROR = -2 // 分享失败
    }
}
