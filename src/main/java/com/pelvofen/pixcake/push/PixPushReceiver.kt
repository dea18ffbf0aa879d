package com.pelvofen.pixcake.push

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.common.AppConfig
import app.media.JsonUtil
import app.media.LogUtil
import com.blankj.utilcode.util.ToastUtils
import com.mixpush.core.MixPushMessage
import com.therouter.TheRouter
import com.pelvofen.common.defines.Environment
import com.pelvofen.pixcake.ui.schema.SchemaRouterDispatcher
import log.Logger2
import com.mixpush.core.MixPushReceiver
import com.mixpush.core.RegisterResult

class PixPushReceiver : MixPushReceiver() {

    companion object {
        const val TAG = "MixPush-PixPushReceiver"
        /**
         * Key read from the payload JSON to get the link opened on click.
         */
        const val JUMP_KEY = "jump_url"

        private fun createLogger(): Logger2 = LogUtil.taggedBuilder(TAG)
    }

    /**
     * The logger is built on first use.
     */
    private val logger: Logger2 by lazy { createLogger() }

    /**
     * 收到推送消息
     * */
    override fun onNotificationMessageArrived(context: Context?, message: MixPushMessage?) {
        super.onNotificationMessageArrived(context, message)
        if (message == null) {
            logAndToast("收到推送消息为空")
        } else {
            logger.info("onNotificationMessageArrived 收到推送消息为${message.toString()}")
        }

    }

    //--------------------------处理推送跳转逻辑---------------

    /**
     * 处理推送点击跳转
     * */
    override fun onNotificationMessageClicked(context: Context?, message: MixPushMessage?) {

        val targetContext = context ?: run {
            logger.warn("Context 为空，无法跳转")
            AppConfig.getAppContext()
        }

        if (message == null) {
            logAndToast("点击消息为空，直接跳到当前的页面")
            launchMainActivity(targetContext)
            return
        }

        if (message.payload.isNullOrEmpty()) {
            logAndToast("点击payload 消息为空，直接跳到当前的页面")
            launchMainActivity(targetContext)
            return
        }

        // orEmpty only satisfies the parameter type, since the check above already ruled out null;
        // a parse failure returns null, and null or empty both fall back to the launch screen.
        val schemaUrl = parsePayloadJumpUrl(message.payload.orEmpty())
        if (schemaUrl.isNullOrEmpty()) {
            logAndToast("点击payload 消息解析出的 schemaUrl 为空，直接跳到当前的页面")
            launchMainActivity(targetContext)
            return
        }

        navigateToUrl(targetContext, schemaUrl)
    }

    /**
     * 推送注册回调
     * */
    override fun onRegister(context: Context?, registerResult: RegisterResult?) {
        val regId = registerResult?.regId
        val platform = registerResult?.platform

        logger.info("push注册回调 regId=$regId platform=$platform")

        // True only for a non-blank regId without "invalid" in any letter case; null or "" makes
        // the chain null, and null == false is false, so the failure branch runs.
        val isValid = regId?.takeIf { it.isNotBlank() }
            ?.lowercase()
            ?.contains("invalid") == false

        if (isValid) {
            PushManager.instance.submitPushToken(regId,platform)
        } else {
            logAndToast("push 注册失败 regId = $regId platform =$platform")
        }
    }

    /**
     * 打开app  透传消息统计用
     * */
    override fun onAppOpened(context: Context?) {
        super.onAppOpened(context)
        logger.info("打开App 回调 统计")
    }

    /**
     * 记录日志，测试环境下同时弹出 Toast
     * */
    private fun logAndToast(message: String) {
        if (Environment.current().isTestEnv) {
            logger.info(message)
            ToastUtils.showShort(message)
        } else {
            logger.info(message)
        }
    }

    /**
     * 解析 payload 消息
     * 处理： 点击事件的payload
     * */
    private fun parsePayloadJumpUrl(payload: String): String? {
        // Any parse error is logged and turned into null, so a malformed payload is treated like a
        // missing link.
        return runCatching {
            logger.info("onNotificationMessageClicked - payload = $payload")
            (JsonUtil.parseJson(payload)).optString(JUMP_KEY)
        }.onFailure { e ->
            logger.error("解析 payload 为 Uri 失败: $payload", e)
        }.getOrNull()
    }

    private fun navigateToUrl(context: Context, url: String) {
        // An exception thrown here is only logged, and no fallback screen is opened in that case.
        runCatching {
            // 安全过滤：检测危险的 intent:// 协议
            if (isIntentScheme(url)) {
                logger.warn("检测到 intent:// 协议，应用安全过滤: $url")
                parseIntentUri(context, url)?.let { safeIntent ->
                    if (context is Activity) {
                        context.startActivity(safeIntent)
                    } else {
                        // 非 Activity 场景：补充 FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(safeIntent.apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                    }
                } ?: run {
                    logAndToast("intent:// 跳转被安全策略拦截: $url")
                    launchMainActivity(context)
                }
                // runCatching is inline, so this return leaves navigateToUrl and skips the scheme
                // routing below.
                return
            }

            val deeplinkUri = Uri.parse(url)
            // A URL with no scheme gives an empty string and reaches the else branch.
            val scheme = deeplinkUri.scheme.orEmpty()
            when {
                // pixcakemobile://
                scheme == "pixcakemobile" -> {
                    SchemaRouterDispatcher.getInstance().dispatch(deeplinkUri, context)
                }

                // 是否是 HTTP 链接
                with(SchemaRouterDispatcher) { deeplinkUri.isHttpScheme() } -> {
                    logAndToast("跳转失败,配置了Http链接: $url")
                    // The original URL is passed to the webview route with decode set to true.
                    TheRouter.build("pixcakemobile://webview")
                        .withString("url", url)
                        .withBoolean("decode", true)
                        .navigation(context)
                }

                else -> {
                    logAndToast("跳转失败,不支持的schema: $url")
                    launchMainActivity(context)
                }
            }
        }.onFailure { e ->
            logger.error("跳转失败: $url", e)
        }
    }

    /**
     * 判断是否为 intent:// 协议
     */
    private fun isIntentScheme(url: String?): Boolean {
        return url?.lowercase()?.startsWith("intent://") == true
    }

    /**
     * 跳转到当前应用的主界面
     */
    private fun launchMainActivity(context: Context) {
        // If the package has no launch intent, nothing is started.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { intent ->
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * 解析 intent:// URI 并验证安全性
     *
     * @param context 用于验证 Intent 可解析性的上下文
     * @param intentUri intent:// 协议 URI
     * @return 安全的 Intent 对象，验证失败时返回 null
     */
    private fun parseIntentUri(context: Context, intentUri: String): Intent? {
        return try {
            val intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME)

            // 添加安全限制：只允许 BROWSABLE 类别
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Clearing component and selector stops the link from naming an exact target class, so
            // only activities that match the intent's remaining fields plus BROWSABLE can be
            // chosen.
            intent.component = null
            intent.selector = null

            // 验证是否有 Activity 可以处理此 Intent
            val resolveInfo = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (resolveInfo == null) {
                logger.warn("No activity found to handle intent: $intentUri")
                return null
            }

            intent
        } catch (e: Exception) {
            logger.error("Failed to parse intent URI: $intentUri", e)
            null
        }
    }
}
