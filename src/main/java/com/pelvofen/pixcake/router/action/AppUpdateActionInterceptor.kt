/*
 * Handles the app-update router action by running a background coroutine that first deletes cached
 * APKs older than the installed build and then asks the config service whether an update exists
 * for the current version name. If the service reports an update, the server's package name, force
 * flag and release note are turned into a DownloadManager that shows PxUpdateDialogActivity and
 * fetches the APK. An HTTP error body is parsed as a PXResp so its message can be toasted. The
 * nested listener class stores a timestamp in AppPrefs whenever a dialog button is pressed.
 */
package com.pelvofen.pixcake.router.action

import android.content.Context
import android.content.pm.PackageManager
import com.blankj.utilcode.util.AppUtils
import com.azhon.appupdate.manager.DownloadManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.skydoves.sandwich.ApiResponse
import com.therouter.router.Navigator
import com.therouter.router.action.ActionInterceptor as RouterAction
import com.therouter.router.action.interceptor.ActionInterceptor
import com.pelvofen.core.model.network.PXResp
import com.pelvofen.core.model.network.ReleaseNoteEntity
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.service.ConfigApiService
import com.pelvofen.framework.BaseApplication
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.schema.SchemaActivity
import com.pelvofen.pixcake.ui.update.PxUpdateDialogActivity
import app.common.AppConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.azhon.appupdate.listener.OnButtonClickListener
import logging.Logger2
import app.prefs.AppPrefs
import retrofit2.Response
import app.media.JsonUtil
import app.media.LogUtil

/**
 * Registers the interceptor with TheRouter under this action URI, so opening that URI runs handle.
 */
@RouterAction(actionName = "pixcakemobile://action/appUpdate")
class AppUpdateActionInterceptor : ActionInterceptor() {

    companion object {
        private const val TAG = "AppUpdateActionInterceptor"

        private fun createLogger(): Logger2 = LogUtil.getLogger(TAG)
    }

    /**
     * Created on first use, so no service is built unless an update check actually runs.
     */
    private val configApiService: ConfigApiService by lazy {
        PXApi.create(ConfigApiService::class.java)
    }

    private val logger: Logger2 by lazy { createLogger() }

    /**
     * 应用更新
     */
    override fun handle(context: Context, navigator: Navigator): Boolean {
        // The coroutine is not tied to the calling context, and handle returns before the check
        // finishes.
        GlobalScope.launch {
            // 清理旧版本APK文件
            cleanOldApkFiles()

            // 获取版本号
            val versionName = AppConfig.versionName()

            // Cleanup has already finished by this point, because cleanOldApkFiles suspends until
            // its IO block completes.
            val response = configApiService.getUpdateConfig(versionName)

            if (response is ApiResponse.Success) {
                val resp = response.data
                resp.data?.let {
                    // A dialog or toast appears only when the call is an ApiResponse.Success, the
                    // body has non-null data and isSuccess() is true; every other response shows
                    // nothing here.
                    if (resp.isSuccess()) {
                        // 是否需要更新
                        if (it.isNeedUpdate == 1) {
                            // A missing URL becomes an empty string, which showUpdateDialog treats
                            // as "already up to date".
                            val downLoadUrl = it.packageUrl ?: ""
                            var apkName = it.packageName
                            // A null name compares as null, not false, so it falls through to the
                            // default. For example, "pixcake" becomes "pixcake.apk", "a.apk" stays
                            // as it is, and null becomes "appUpdate.apk".
                            if (apkName?.endsWith(".apk") == false) {
                                apkName = "$apkName.apk"
                            } else if (apkName == null) {
                                apkName = "appUpdate.apk"
                            }

                            // 是否强制更新
                            val isForceUpdate = it.isForceUpdate == 1

                            // If the release note parses to null, both title and content become
                            // empty. A list of update lines such as ["a","b"] is joined into
                            // "a\nb".
                            val entity = JsonUtil.fromJson(
                                it.releaseNote,
                                ReleaseNoteEntity::class.java
                            )
                            val title = entity?.title ?: ""
                            val content = entity?.updateContent?.joinToString("\n") ?: ""

                            showUpdateDialog(
                                downLoadUrl,
                                apkName,
                                isForceUpdate,
                                title,
                                content,
                            )
                        } else {
                            ToastUtils.showShort("当前为最新版本")
                        }
                    }
                }
            }
            // Reading errorBody().string() is blocking I/O, so the error branch runs on the IO
            // dispatcher.
            withContext(Dispatchers.IO) {
                if (response is ApiResponse.Failure.Error) {
                    var resp: PXResp<*>? = null
                    
                    // Only errors that carry a Retrofit Response can yield a server message. An
                    // error body that is missing or cannot be parsed leaves resp null, and no
                    // toast is shown.
                    if (response.payload is Response<*>) {
                        val errorBodyString = (response.payload as Response<*>).errorBody()?.string()
                        resp = try {
                            errorBodyString?.let { errorBody ->
                                val typeToken =
                                    object : TypeToken<PXResp<*>>() {}.type
                                PXApi.gson.fromJson<PXResp<*>>(
                                    errorBody,
                                    typeToken
                                )
                            }
                        } catch (e: Throwable) {
                            null
                        }
                    }

                    if (resp != null) {
                        ToastUtils.showShort(resp!!.message)
                    }
                }
            }
        }
        return super.handle(context, navigator)
    }

    /**
     * 清理旧版本APK文件
     */
    private suspend fun cleanOldApkFiles() {
        withContext(Dispatchers.IO) {
            try {
                // 1. 获取当前应用版本号
                val currentVersionCode = getCurrentVersionCode()
                logger.info("当前应用版本号: $currentVersionCode")

                // 2. 获取APK缓存目录
                val context = BaseApplication.getContext()
                // externalCacheDir is null when external storage is unavailable, and in that case
                // cleanup is skipped.
                val cacheDir = context.externalCacheDir
                    ?: return@withContext
                val cachePath = cacheDir.path ?: return@withContext

                val apkDir = File(cachePath)

                // 3. 查找所有APK文件
                val apkFiles = apkDir.listFiles { file ->
                    file.isFile && file.name.endsWith(".apk", ignoreCase = true)
                }

                // listFiles returns null if the directory cannot be read, and that case exits the
                // same way as an empty directory.
                if (apkFiles.isNullOrEmpty()) {
                    logger.info("缓存目录中没有找到APK文件")
                    return@withContext
                }

                logger.info("找到 ${apkFiles.size} 个APK文件，开始检查版本")

                // 4. 遍历APK文件，删除小于当前版本的文件
                apkFiles.forEach { apkFile ->
                    try {
                        // Each file is handled inside its own try block, so one unreadable APK
                        // does not stop the others from being checked.
                        val apkVersionCode = getApkVersionCode(context, apkFile)
                        logger.debug("检查 APK: ${apkFile.name}, 版本号: $apkVersionCode")

                        // Only files whose code is strictly lower are removed. With an installed
                        // code of 120, a cached 118 is deleted, while 120, 121 and unreadable
                        // (null) files are kept.
                        if (apkVersionCode != null && apkVersionCode < currentVersionCode) {
                            // 删除旧版本APK文件
                            val deleted = apkFile.delete()
                            if (deleted) {
                                logger.info("已删除旧版本 APK: ${apkFile.name} (版本号: $apkVersionCode)")
                            } else {
                                logger.warn("删除失败: ${apkFile.name}")
                            }
                        } else {
                            logger.debug("保留 APK: ${apkFile.name} (版本号: $apkVersionCode, 当前版本: $currentVersionCode)")
                        }
                    } catch (e: Exception) {
                        logger.error("处理 APK 文件时出错: ${apkFile.name}", e)
                    }
                }
            } catch (e: Exception) {
                logger.error("清理 APK 缓存时出错", e)
            }
        }
    }

    /**
     * 获取当前应用的版本号
     */
    private fun getCurrentVersionCode(): Long {
        return try {
            val packageInfo = AppConfig.appContext().packageManager.getPackageInfo(
                AppConfig.appContext().packageName, 0
            )
            // longVersionCode is read directly from the PackageInfo of the installed package.
            packageInfo.longVersionCode
        } catch (e: Exception) {
            logger.error("获取当前版本号失败", e)
            // A fallback of 0 means that no cached APK with a non-negative code counts as older,
            // so nothing is deleted.
            0L
        }
    }

    /**
     * 获取 APK 文件的版本号
     */
    fun getApkVersionCode(context: Context, file: File): Long? {
        return try {
            val pm: PackageManager = context.applicationContext.packageManager
            // getPackageArchiveInfo gives null for a file it cannot parse, and that null becomes a
            // null version code.
            val apkInfo = pm.getPackageArchiveInfo(file.absolutePath, 0)
            apkInfo?.longVersionCode
        } catch (e: Exception) {
            logger.error("获取 APK 版本号失败: ${file.name}", e)
            null
        }
    }

    /**
     * 构建下载管理器并开始下载更新包
     */
    private fun showUpdateDialog(
        downloadUrl: String,
        fileName: String,
        isForceUpdate: Boolean,
        title: String,
        content: String
    ) {
        logger.d(TAG, "apkName = $fileName, force = $isForceUpdate, title = $title, content = $content")
        if (downloadUrl.isEmpty()) {
            ToastUtils.showShort("当前为最新版本")
            logger.i(TAG, "当前地址为空$title")
            return
        }

        // If optActivity gives null, the first tracked activity that is not a SchemaActivity is
        // used as the host for the dialog.
        var activity = optActivity()
        if (activity == null) {
            val activities = ActivityUtils.getActivityList()
            activity = activities.firstOrNull { it !is SchemaActivity }
        }

        if (activity == null) {
            logger.i(TAG, "当前Activity为空$title")
            return
        }

        val icon = AppUtils.getAppVersionCode()
        val manager = DownloadManager.Builder(activity).run {
            // The version code passed to the library is always the installed code plus one. For
            // example, an installed 57 becomes 58.
            val iconScope = icon.toInt() + 1
            apkUrl(downloadUrl)
            // After the download, the system install page is opened.
            apkName(fileName).jumpInstallPage(true)
            smallIcon(R.mipmap.ic_launcher)
            apkVersionName(title)
            apkDescription(content)
            apkVersionCode(iconScope)
            updateDialogActivity(PxUpdateDialogActivity::class.java)
            showNotification(true)
            onButtonClickListener(AppUpdateDownloadListener())
            showBgdToast(true)
            enableLog(true)
            // The force flag from the server decides whether the dialog can be dismissed.
            forcedUpgrade(isForceUpdate)

            build()
        }
        manager.download()
    }

    /**
     * This listener is attached through onButtonClickListener, so each press in the update dialog
     * writes to AppPrefs.
     */
    private class AppUpdateDownloadListener : OnButtonClickListener {
        override fun onButtonClick(status: Int) {
            // Both buttons (0 update, 1 cancel) record the current time; other values are ignored.
            when (status) {
                OnButtonClickListener.UPDATE -> {
                    AppPrefs.lastUpdateCancelTime = System.currentTimeMillis()
                }

                OnButtonClickListener.CANCEL -> {
                    AppPrefs.lastUpdateCancelTime = System.currentTimeMillis()
                }
            }
        }
    }
}
