/*
 * Routes an incoming deep-link Uri to a screen or an action, choosing the branch by the Uri's
 * host. Most branches first call ensureMainActivity so the home screen sits beneath the target,
 * then hand a URL to TheRouter. The "edit" branch instead routes to home and carries the original
 * Uri as a parcelable extra. The "wxapp" branch opens a mini program through a WiredCameraManager
 * fetched from TheRouter. One shared instance is created lazily, and any Exception during dispatch
 * is logged and swallowed, so callers can finish unconditionally.
 */
package com.pelvofen.pixcake.ui.schema

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.blankj.utilcode.util.ActivityUtils
import com.therouter.TheRouter
import com.pelvofen.pixcake.ext.parseQueryParams
import com.pelvofen.pixcake.ui.MainActivity

import app.media.LogUtil

import camera.WiredCameraManager

class SchemaRouterDispatcher {

    companion object {
        const val TAG = "SchemaRouterDispatcher"

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still
         * produce a single instance.
         */
        private val instance: Lazy<SchemaRouterDispatcher> = lazy {
            SchemaRouterDispatcher()
        }

        fun getInstance(): SchemaRouterDispatcher {
            return instance.value
        }

        /**
         * Returns true for http or https in any letter case, and false when the Uri has no scheme.
         */
        fun Uri.isHttpScheme(): Boolean {
            return scheme?.equals("http", ignoreCase = true) == true ||
                    scheme?.equals("https", ignoreCase = true) == true
        }
    }


    fun dispatch(uri: Uri, context: Context) {
        try {
            when (uri.host) {
                "edit" -> {
                    LogUtil.warnTagged(TAG, "handleDeepLink edit - url = $uri")
                    val url = "pixcakemobile://home"
                    // SINGLE_TOP together with CLEAR_TOP reuses an existing home activity and
                    // removes everything above it, rather than stacking a new copy.
                    val routerRequest = TheRouter.build(url)
                        .withParcelable("edit_uri", uri)
                        .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    routerRequest.navigation(context)
                }

                "webview" -> {
                    ensureMainActivity(context)
                    val url = uri.toString()
                    LogUtil.warnTagged(TAG, "handleDeepLink web - url = $url")
                    val routerRequest = TheRouter.build(url).withBoolean("decode", true)
                    routerRequest.navigation(context)
                }

                "wxapp" -> {
                    LogUtil.warnTagged(TAG, "goSchemaUrl MINI_APP 跳转: $uri")
                    ensureMainActivity(context)

                    val originalAppId = try {
                        uri.getQueryParameter("original_app_id")
                    } catch (e: Throwable) {
                        null
                    }

                    val appPath = try {
                        uri.getQueryParameter("app_path")
                    } catch (e: Throwable) {
                        null
                    }

                    // 遍历所有 query 参数（排除 original_app_id 和 app_path），作为 extras 传递
                    val extras = LinkedHashMap<String, String>()
                    // For example, "?original_app_id=a&app_path=p&x=1" leaves extras as {x: "1"},
                    // and a parameter without a value maps to an empty string. Empty extras are
                    // passed on as null.
                    uri.queryParameterNames.forEach { name ->
                        if (name != "app_path" && name != "original_app_id") {
                            extras[name] = uri.getQueryParameter(name).orEmpty()
                        }
                    }

                    // When original_app_id is missing, empty or unreadable, the default mini
                    // program opens instead. If no WiredCameraManager is registered, neither call
                    // happens.
                    if (!originalAppId.isNullOrEmpty()) {
                        TheRouter.get(WiredCameraManager::class.java)
                            ?.openMiniProgram(originalAppId, appPath, extras.takeIf { it.isNotEmpty() })
                    } else {
                        TheRouter.get(WiredCameraManager::class.java)
                            ?.openDefaultMiniProgram()
                    }
                }

                "action" -> {
                    ensureMainActivity(context)
                    val routerRequest = TheRouter.build(uri.toString())
                    routerRequest.action(context)
                }

                else -> {
                    // A home link already navigates to the home screen, so it skips the separate
                    // home launch.
                    if (uri.host != "home") ensureMainActivity(context)
                    val url = uri.toString()
                    LogUtil.debugTagged(TAG, "handleDeepLink  - url = $url")
                    TheRouter.build(uri.toString()).navigation(context)
                }
            }
        } catch (e: Exception) {
            LogUtil.infoTagged(TAG, "dispatcherSchema error: ${e.message}")
        }
    }

    // Opens the home screen when no live MainActivity is on the stack
    fun ensureMainActivity(context: Context) {
        // Picks the most recently added MainActivity from the tracked activity list, or null if
        // there is none.
        val lastActivity =
            ActivityUtils.getActivityList().findLast { it is MainActivity }
        if (!ActivityUtils.isActivityAlive(lastActivity)) {
            val routerRequest = TheRouter.build("pixcakemobile://home")
            routerRequest.navigation(context)
        }
    }
}
