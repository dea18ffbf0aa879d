/*
 * Receives callbacks from the WeChat open SDK. onCreate and onNewIntent pass the incoming intent
 * to IWXAPI.handleIntent, which reports it through onReq or onResp on this activity. A request of
 * type 4 that carries a ShowMessageFromWX.Req has its message extension parsed as JSON, and the
 * "schema" string it holds goes to navigateToSchema. Responses are only logged by result code.
 * Both callbacks end with finish(), so the activity closes after every callback the SDK delivers.
 */
package com.pelvofen.pixcake.wxapi

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.log.logNoOp
import app.logger.Logger2
import app.media.LogUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.therouter.TheRouter
import com.pelvofen.pixcake.service.WXSdkService
import com.pelvofen.pixcake.ui.schema.SchemaActivity
import org.json.JSONObject

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private val logger: Logger2 by lazy { LogUtil.getLogger(TAG) }
    /**
     * Created in onCreate; onNewIntent reaches it through a safe call.
     */
    private var api: IWXAPI? = null
    
    companion object {
        const val TAG = "WXEntryActivity"
    }

    /**
     * Opens SchemaActivity with the schema as its data URI. If parsing or starting throws, the
     * same string is routed through TheRouter instead, so that path runs only after a failure
     * here.
     */
    private fun navigateToSchema(schema: String) {
        try {
            val uri = Uri.parse(schema)
            val intent = Intent(this, SchemaActivity::class.java).apply {
                data = uri
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
            
            logger.info("通过SchemaActivity处理: $schema")
        } catch (e: Exception) {
            logger.error("SchemaActivity跳转失败: ${e.message}")
            TheRouter.build(schema).navigation(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXSdkService.ensureRegistered()
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)

        val intent: Intent = getIntent()

        // The SDK reads the intent and answers through onReq or onResp below.
        api?.handleIntent(intent, this)
        logger.debug("微信网页跳转的 onCreate =intent = " + intent.getExtras())
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        logger.debug("微信网页跳转的 onNewIntent = $intent")
        // setIntent is not called here, so getIntent() keeps returning the first launch intent.
        api?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
        logger.debug("微信网页跳转的 onReq = $baseReq")
        when (baseReq.type) {
            4 /* COMMAND_SHOWMESSAGE_FROM_WX */ -> {
                if (baseReq is ShowMessageFromWX.Req) {
                    val extInfo = baseReq.message.messageExt
                    logger.debug("extInfo = $extInfo")
                    // A missing extension becomes "{}", which gives "" from optString. Malformed
                    // JSON is caught and also yields "". For example, {"schema":"abc"} gives
                    // "abc".
                    val schema = try {
                        org.json.JSONObject(extInfo ?: "{}").optString("schema")
                    } catch (e: Exception) { "" }

                    logger.info("微信网页跳转的 schema = $schema")
                    // 调转通用路由处理
                    navigateToSchema(schema)
                }
            }
        }
        // Runs for every request type, including the ones the when block ignores.
        finish()
    }

    override fun onResp(baseResp: BaseResp?) {
        if (baseResp is WXOpenBusinessWebview.Resp) {
            val resp = baseResp as WXOpenBusinessWebview.Resp
            val errCode = resp.errCode
            val errStr = resp.errStr ?: "unknown"
            // Each branch only calls logNoOp with text picked by code: 0, -2, or any other value.
            // Nothing is forwarded to the rest of the app.
            when (errCode) {
                0 -> logNoOp("WeChatSign 签约请求成功，等待服务端回调确认。")
                -2 -> logNoOp("WeChatSign 用户取消签约，errStr=$errStr")
                else -> logNoOp("WeChatSign 签约失败 errCode=$errCode")
            }
        } else {
            logNoOp("WeChatSign 收到非 WXOpenBusinessWebview.Resp 类型的回调")
        }
        finish()
    }
}
