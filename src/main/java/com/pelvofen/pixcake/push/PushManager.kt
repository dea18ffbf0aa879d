/*
 * Sets up the MixPush client and reports the device push token to the user service. initPush
 * installs a logger, a receiver and a poster, then registers once the main thread is idle after a
 * delay. submitPushToken goes through runWhenLoggedIn: while logged out, the upload waits in
 * pendingTasks until flushPendingTasks runs and clears them. The upload maps the platform name to
 * an id and posts it in an IO coroutine. In the test environment it stores the token on success
 * and clears it on an error response. Channel ids are also exposed, chosen by ROM brand.
 */
package com.pelvofen.pixcake.push

import android.os.Looper
import log.Logger2
import com.blankj.utilcode.util.RomUtils
import com.google.gson.reflect.TypeToken
import com.skydoves.sandwich.ApiResponse
import com.pelvofen.common.defines.AppUrls
import com.pelvofen.common.defines.Environment
import com.pelvofen.core.model.network.PXResp
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.service.ConfigApiService
import com.pelvofen.framework.BaseApplication
import kotlin.properties.ReadOnlyProperty as ReadOnlyPropertyDelegate
import java.lang.reflect.Type
import kotlin.reflect.KProperty
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media.LogUtil
import app.prefs.AppPrefs
import com.mixpush.core.MixPushClient as PushClient
import com.mixpush.core.MixPushLogger as PushLogger
import retrofit2.Response
import app.threading.TaskExecutors

/**
 * 推送管理类：初始化各厂商推送，并把 token 上报到服务器
 *
 */
class PushManager {

    private fun logPushMessage(info: String) {
        logger.info(info)
    }

    /**
     * Holds tasks submitted while logged out. It is only emptied by flushPendingTasks.
     */
    private val pendingTasks: MutableList<Runnable> by lazy { mutableListOf<Runnable>() }

    private val logger: Logger2 by lazy {
        LogUtil.taggedBuilder(logTag)
    }

    fun submitPushToken(regId: String, source: String?) {
        runWhenLoggedIn {
            uploadPushTokenToServer(regId, source)
        }
    }


    /**
     * Creates the ConfigApiService on first read, then returns that same service on every later
     * read.
     */
    private val configApiService: ConfigApiService by object : ReadOnlyPropertyDelegate<Any, ConfigApiService> {
        private val service by lazy { PXApi.create(ConfigApiService::class.java) }

        override fun getValue(thisRef: Any, property: KProperty<*>): ConfigApiService {
            return service
        }
    }


    /**
     * Keys are matched exactly, so "honor" gives 5 but "HONOR" or null falls back to 3.
     */
    private val platformIds = mapOf(
        "huawei" to 2,
        "xiaomi" to 3,
        "vivo" to 4,
        PushManager.honorPlatform to 5,
        "oppo" to 6
    )

    /**
     * 上传 regId 至自己服务器
     *
     * @param regId 注册 ID
     * @param platformName 推送平台名
     */
    private fun uploadPushTokenToServer(regId: String, platformName: String?) {
        val params = HashMap<String, Any>()
        params["device_token"] = regId

        val platform = platformIds[platformName] ?: 3

        params["platform_id"] = platform
        val url = AppUrls.domainUserUrl + "/v1/app/notification/upload_token"
        // GlobalScope is not bound to any lifecycle, so the request goes on after the caller is
        // gone.
        GlobalScope.launch(Dispatchers.IO) {
            val response = configApiService.uploadPushToken(url, params)
            if (response is ApiResponse.Success) {
                logger.info("上传 regId 成功")
                logPushMessage("push 上传成功 regId=$regId platform=$platformName")
                if (Environment.current.isTestEnv) {
                    AppPrefs.setPushToken(regId)
                }
            }
            // Only Failure.Error is handled here. Other failure types change nothing and log
            // nothing.
            if (response is ApiResponse.Failure.Error) {
                // 失败时尝试从 errorBody 中解析服务端返回的错误信息
                val payload = response.payload
                // The server's error message is read from the raw error body. A missing body or a
                // parse failure gives null, so the log shows "null".
                val resp: PXResp<*>? = if (payload is Response<*>) {
                    val errorJson = payload.errorBody()?.string()
                    if (errorJson != null) {
                        try {
                            // The TypeToken keeps the generic PXResp type for Gson.
                            val type: Type = object : TypeToken<PXResp<*>>() {}.type
                            PXApi.gson.fromJson<PXResp<*>>(errorJson, type)
                        } catch (e: Throwable) {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                logger.error("上传 regId 失败 ${resp?.message} code=${resp?.code}")
                if (Environment.current.isTestEnv) {
                    AppPrefs.setPushToken("")
                }
            }
        }

    }

    /**
     * The result depends on RomUtils brand checks or a "honor" value compared ignoring case. Both fallback
     * branches give the same numeric id.
     */
    val notificationChannel: String
        get() = if (RomUtils.isXiaomi()) {
            "141214"
        } else if (RomUtils.isOppo() || RomUtils.isVivo() || RomUtils.isHuawei() || RomUtils.getRomInfo().name
                .equals("honor", ignoreCase = true)
        ) {
            "activity_channel"
        } else {
            "141214"
        }

    /**
     * Follows the same rule as notificationChannel. Oppo, vivo, huawei or a ROM named honor get
     * "progress_channel", and xiaomi and all others get the numeric id.
     */
    val progressChannel: String
        get() = if (RomUtils.isXiaomi()) {
            "141200"
        } else if (RomUtils.isOppo() || RomUtils.isVivo() || RomUtils.isHuawei() || RomUtils.getRomInfo().name
                .equals("honor", ignoreCase = true)
        ) {
            "progress_channel"
        } else {
            "141200"
        }

    fun initPush() {
        PushClient.getInstance().setLogger(object : PushLogger {
            override fun log(tag: String, content: String) {
                LogUtil.debugTagged(tag, content)
            }

            override fun log(tag: String, content: String, e: Throwable?) {
                if (e == null) {
                    LogUtil.debugTagged(tag, content)
                } else {
                    LogUtil.debugTagged(tag, content + ": " + e.message)
                }
            }
        })
        PushClient.getInstance().setPushReceiver(PixPushReceiver())
        // Callbacks the client asks to post are sent to TaskExecutors' work handler. Null
        // runnables are dropped.
        PushClient.getInstance().setMainThreadPoster { runnable ->
            if (runnable != null) {
                TaskExecutors.getWorkHandler().post(runnable)
            }
        }
        // Registration waits 3500 ms. It then runs in an idle handler, and returning false removes
        // that handler, so register runs once per initPush call.
        TaskExecutors.postDelayedToMain({
            // 主线程空闲时再注册推送
            Looper.getMainLooper().queue.addIdleHandler {
                PushClient.getInstance().register(BaseApplication.instance)
                false
            }
        }, 3500L)
        LogUtil.debugTagged(logTag, "initPush")
    }


    /**
     * Runs the queued tasks in order, then clears the list. It does not check login again, so the
     * tasks run whenever this is called.
     */
    fun flushPendingTasks() {
        if (pendingTasks.isNotEmpty()) {
            pendingTasks.forEach {
                it.run()
            }
            pendingTasks.clear()
        }
    }

    /**
     * Login is checked at call time. When logged in, the task runs at once on the caller's thread.
     */
    fun runWhenLoggedIn(task: Runnable) {
        if (!AppPrefs.isLoggedIn()) {
            logger.debug("未登录账号 暂时不做处理")
            pendingTasks.add(task)
        } else {
            task.run()
        }
    }

    companion object {

        const val logTag = "MixPush-PushManager"

        /**
         * The JvmName renames the Java getter, because the default getInstance would clash with
         * the explicit getInstance() below.
         */
        @get:JvmName("instanceOf")
        val instance: PushManager by lazy { PushManager() }

        /** The same instance, as `PushManager.getInstance()`. */
        @JvmStatic
        fun getInstance(): PushManager = instance

        /**
         * Used as the honor key in platformIds.
         */
        const val honorPlatform = "honor"
    }
}
