/*
 * Wraps the Alipay SDK for one-time environment setup and for starting a payment or an auto-debit
 * agreement. initSdk picks the sandbox or online environment once, guarded by a lock and a
 * volatile flag. The payment methods do not call initSdk themselves. Each start method sends the
 * order string to PayTask.payV2 on Dispatchers.IO and wraps the returned map in PayResult. It then
 * maps resultStatus to a fixed status word, shows a toast and calls the optional callback with
 * (resultCode, status, memo).
 */
package com.pelvofen.pixcake.service

import android.app.Activity
import android.text.TextUtils

import androidx.compose.runtime.internal.StabilityInferred

import com.alipay.sdk.app.EnvUtils
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.pelvofen.common.defines.Environment

import app.media.LogUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import logging.Logger2

/**
 * 支付宝支付服务 - 基于官方 SDK 封装
 */
@StabilityInferred(parameters = 0)
object AliPayService {
    /**
     * Serialises the environment setup so that only one thread runs it, even when several call
     * initSdk at the same moment.
     */
    private val lock = Any()  // 普通锁对象，用于同步控制
    /**
     * Volatile so that the unlocked check in initSdk sees a true written by another thread inside
     * the lock.
     */
    @Volatile
    var sdkInitialized = false
    const val TAG = "AliPayService"
    /**
     * Lazy, so the tagged logger is built on first use rather than when the object is loaded.
     */
    private val logger by lazy { createLogger() }

    private fun createLogger(): Logger2 = LogUtil.taggedBuilder(TAG)

    /**
     * 初始化支付宝 SDK
     */
    fun initSdk() {
            // The fast path skips the lock once setup is done. The second check inside the lock
            // covers two threads that both passed this one before either finished.
            if (sdkInitialized) return
            synchronized(lock) {
            if (sdkInitialized) return

            try {
                // 设置支付宝 SDK 环境：测试环境用 SANDBOX，否则用 ONLINE
                if (Environment.getInstance().isTestEnv()) {
                    EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX)
                    logger.info("支付宝 SDK 初始化 - 沙箱环境")
                } else {
                    EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE)
                    logger.info("支付宝 SDK 初始化 - 生产环境")
                }

                sdkInitialized = true
            } catch (e: Throwable) {
                logger.error("支付宝 SDK 初始化失败", e)
                // Set in the catch as well, so a failed setup is logged once and never retried by
                // later calls.
                sdkInitialized = true
            }
        }
    }

    /**
     * 启动支付宝支付
     *
     * @param activity Activity 上下文
     * @param orderInfo 支付参数
     * @param callback 支付结果回调（resultCode, status, memo）
     */
    suspend fun startAliPay(
        activity: Activity,
        orderInfo: String,
        callback: ((resultCode: String, status: String, memo: String) -> Unit)? = null
    ) {
        // 验证参数
        if (TextUtils.isEmpty(orderInfo)) {
            // orderInfo is non-null, so TextUtils.isEmpty only matches "". The SDK is not called,
            // and the callback gets an empty resultCode with status fail.
            val errorMsg = "支付宝订单信息为空"
            logger.error(errorMsg)
            ToastUtils.showShort( "支付参数错误")
            callback?.invoke("", "fail", "订单信息为空")
            return
        }

        try {
            // 在 IO 线程中调用支付宝 SDK
            val payResult = withContext(Dispatchers.IO) {
                // This block runs on Dispatchers.IO. After withContext returns, the toasts and
                // callback below run back on the caller's dispatcher.
                val alipay = PayTask(activity)
                val result = alipay.payV2(orderInfo, true)
                logger.info("支付宝支付结果: $result")
                // PayResult turns each missing key into "". A map without resultStatus therefore
                // reaches the else branch as code "" and status error.
                com.pelvofen.pixcake.service.AliPayService.PayResult(result)
            }

            // The status word comes only from resultStatus. For example, a map holding just
            // resultStatus=6001 gives callback("6001", "cancel", ""), because the absent memo
            // becomes "".
            val resultCode = payResult.resultStatus
            val memo = payResult.memo
            logger.info("支付宝支付 - resultCode: $resultCode, memo: $memo")

            // 根据支付结果码处理支付状态
            when (resultCode) {
                // 支付成功
                "9000" -> {
                    logger.info("支付宝支付成功")
                    ToastUtils.showShort( "支付成功")
                    callback?.invoke(resultCode, "success", memo)
                }

                // 用户取消支付
                "6001" -> {
                    logger.info("用户取消支付")
                    ToastUtils.showShort( "已取消支付")
                    callback?.invoke(resultCode, "cancel", memo)
                }

                // 网络连接出错
                "6002" -> {
                    logger.error("支付宝网络连接出错: $memo")
                    ToastUtils.showShort( "网络连接出错")
                    callback?.invoke(resultCode, "network_error", memo)
                }

                // 订单支付失败
                "4000" -> {
                    logger.error("支付宝订单支付失败: $memo")
                    ToastUtils.showShort( "支付失败")
                    callback?.invoke(resultCode, "fail", memo)
                }

                // 正在处理中（支付结果未知）
                "8000" -> {
                    // Code 8000 means the outcome is not yet known, so it is reported as
                    // processing rather than success or fail.
                    logger.info("支付宝支付正在处理中")
                    ToastUtils.showShort( "支付结果确认中")
                    callback?.invoke(resultCode, "processing", memo)
                }

                // 其他异常
                else -> {
                    // Catches every code not listed above, including the empty code from a map
                    // with no resultStatus key.
                    logger.error("支付宝支付异常: resultCode=$resultCode, memo=$memo")
                    ToastUtils.showShort( "支付异常")
                    callback?.invoke(resultCode, "error", memo)
                }
            }
        } catch (e: Exception) {
            // An exception from the SDK call or the result handling ends here. The resultCode is
            // empty, and the memo falls back to a fixed text when e.message is null.
            logger.error("支付宝支付异常", e)
            ToastUtils.showShort( "支付异常")
            callback?.invoke("", "exception", e.message ?: "支付异常")
        }
    }

    /**
     * 启动支付宝自动扣费签约
     *
     * @param activity Activity 上下文
     * @param orderInfo 签约参数
     * @param callback 签约结果回调（resultCode, status, memo）
     */
    suspend fun startAliPayAgreement(
        activity: Activity,
        orderInfo: String,
        callback: ((resultCode: String, status: String, memo: String) -> Unit)? = null
    ) {
        // 验证参数
        if (TextUtils.isEmpty(orderInfo)) {
            // This fixed text is the memo passed to the callback, while the logger gets a
            // separately worded message.
            val errorMsg = "订单信息为空"
            logger.error("支付宝签约订单信息为空")
            ToastUtils.showShort( "签约参数错误")
            callback?.invoke("", "fail", errorMsg)
            return
        }

        try {
            // 在 IO 线程中调用支付宝签约接口
            val payResult = withContext(Dispatchers.IO) {
                val alipay = PayTask(activity)
                // Uses the same payV2 call as a payment, and the status words match startAliPay
                // exactly. Callers can share one handler for both flows; only the log and toast
                // wording differ.
                val result = alipay.payV2(orderInfo, true)
                logger.info("支付宝签约结果: $result")
                com.pelvofen.pixcake.service.AliPayService.PayResult(result)
            }

            val resultCode = payResult.resultStatus
            val memo = payResult.memo
            logger.info("支付宝签约 - resultCode: $resultCode, memo: $memo")

            // 根据签约结果码处理签约状态
            when (resultCode) {
                // 签约成功
                "9000" -> {
                    logger.info("支付宝签约成功")
                    ToastUtils.showShort( "签约成功")
                    callback?.invoke(resultCode, "success", memo)
                }

                // 用户取消签约
                "6001" -> {
                    logger.info("用户取消签约")
                    ToastUtils.showShort( "已取消签约")
                    callback?.invoke(resultCode, "cancel", memo)
                }

                // 网络连接出错
                "6002" -> {
                    logger.error("支付宝签约网络连接出错: $memo")
                    ToastUtils.showShort( "网络连接出错")
                    callback?.invoke(resultCode, "network_error", memo)
                }

                // 签约失败
                "4000" -> {
                    logger.error("支付宝签约失败: $memo")
                    ToastUtils.showShort( "签约失败")
                    callback?.invoke(resultCode, "fail", memo)
                }

                // 正在处理中（签约结果未知）
                "8000" -> {
                    logger.info("支付宝签约正在处理中")
                    ToastUtils.showShort( "签约结果确认中")
                    callback?.invoke(resultCode, "processing", memo)
                }

                // 其他异常
                else -> {
                    // As in the payment flow, this covers unknown codes and the empty code.
                    logger.error("支付宝签约异常: resultCode=$resultCode, memo=$memo")
                    ToastUtils.showShort( "签约异常")
                    callback?.invoke(resultCode, "error", memo)
                }
            }
        } catch (e: Exception) {
            logger.error("支付宝签约异常", e)
            ToastUtils.showShort( "签约异常")
            // Same fallback as the payment flow, with the agreement wording used when the
            // exception has no message.
            callback?.invoke("", "exception", e.message ?: "签约异常")
        }
    }

    /**
     * 支付结果解析类
     *
     * resultStatus 说明：
     * 9000: 支付成功
     * 8000: 正在处理中（支付结果未知）
     * 6001: 支付取消
     * 6002: 网络连接出错
     * 4000: 订单支付失败
     */
    class PayResult(rawResult: Map<String, String>) {
        /**
         * 支付结果
         */
        val result: String = rawResult["result"] ?: ""

        /**
         * 支付状态码
         */
        val resultStatus: String = rawResult["resultStatus"] ?: ""

        /**
         * 支付错误消息（如果有的话）
         */
        val memo: String = rawResult["memo"] ?: ""
    }
}
