/*
 * Receives WeChat SDK responses for payment and signing flows, posts them on the LiveEventBus key
 * "OnWXPayResponse", and then finishes. onCreate and onNewIntent pass the intent to
 * IWXAPI.handleIntent, which calls onResp; onReq ignores requests. Subscribers get two payload
 * shapes on the same key: a PayResp posts Pair(Int errCode, String), while business-webview and
 * mini-program responses post Pair(Boolean success, String).
 */
package com.pelvofen.pixcake.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.pelvofen.pixcake.R

/**
 * 微信支付结果回调页:
 *  - 完成 IWXAPI handleIntent
 *  - onResp 把结果发送到 LiveEventBus
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        const val TAG = "MicroMsg.SDKSample.WXPayEntryActivity"
    }

    /**
     * Assigned in onCreate. onNewIntent dereferences it with !!, so it relies on onCreate having
     * run first.
     */
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pay_result)

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")

        api!!.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Updates getIntent() to the latest intent before it is handled.
        setIntent(intent)
        api!!.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {}

    override fun onResp(baseResp: BaseResp) {
        Log.d(TAG, "onResp, errCode = " + baseResp.errCode)
        if (baseResp is PayResp) {
            val errCode = baseResp.errCode
            // Example: errCode -2 picks pay_canceled; errCode 5 falls to pay_unknown, formatted
            // with "5".
            val result = when (errCode) {
                0 -> getString(R.string.pay_success)
                -1 -> getString(R.string.pay_failed)
                -2 -> getString(R.string.pay_canceled)
                else -> getString(R.string.pay_unknown, errCode.toString())
            }
            LiveEventBus.get<Any>("OnWXPayResponse").post(Pair(baseResp.errCode, result))
        } else if (baseResp is WXOpenBusinessWebview.Resp) {
            // Other business types post nothing, but the activity still finishes.
            if (baseResp.businessType == 12) {
                val resultMessage = if (baseResp.errCode == 0) getString(R.string.subscribe_success) else getString(R.string.subscribe_failed)
                // Here the first element is a Boolean, unlike the Int code posted for PayResp.
                LiveEventBus.get<Any>("OnWXPayResponse").post(Pair(baseResp.errCode == 0, resultMessage))
            }
        } else if (baseResp is WXLaunchMiniProgram.Resp) {
            // 小程序签约回调
            Log.d(TAG, "小程序签约回调, extMsg=${baseResp.extMsg}, errCode=${baseResp.errCode}")
            val success = baseResp.errCode == 0
            val resultMessage = if (success) getString(R.string.subscribe_success) else getString(R.string.subscribe_failed)
            LiveEventBus.get<Any>("OnWXPayResponse").post(Pair(success, resultMessage))
        }
        // Runs for every response, including types no branch matches.
        finish()
    }
}
