/*
 * Turns each app update state from the main view model into a download. For states with show set,
 * it builds a DownloadManager from the host fragment's activity, fills in APK, version and dialog
 * details, and starts the download.
 */
package com.pelvofen.pixcake.ui

import com.blankj.utilcode.util.AppUtils
import com.azhon.appupdate.manager.DownloadManager
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.update.PxUpdateDialogActivity
import com.azhon.appupdate.listener.OnButtonClickListener as OnUpdateButtonClickListener
import app.prefs.AppPrefs
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收到更新信息且有新版本时下载安装包
 */
class UpdateDownloadCollector(
    private val fragment: MainFragment,
) : FlowCollector<AppUpdateUiState> {
    override suspend fun emit(value: AppUpdateUiState) {
        downloadUpdate(value)
    }

    private suspend fun downloadUpdate(state: AppUpdateUiState) {
        // Hidden states are dropped without starting anything.
        if (!state.show) return
        // The declared version code is one above the installed one, e.g. installed 120 gives 121.
        val versionCode = AppUtils.getAppVersionCode() + 1
        DownloadManager.Builder(fragment.requireActivity()).apply {
            apkUrl(state.url)
            apkName(state.apkName).jumpInstallPage(true)
            smallIcon(R.mipmap.ic_launcher)
            apkVersionCode(versionCode)
            updateDialogActivity(PxUpdateDialogActivity::class.java)
            // A null title is passed as an empty string.
            apkVersionName(state.title ?: "")
            apkDescription(state.content)
            showNotification(true)

            onButtonClickListener(object : OnUpdateButtonClickListener {
                override fun onButtonClick(action: Int) {
                    // 按钮 0 或 1 被点击时记录当前时间
                    when (action) {
                        OnUpdateButtonClickListener.UPDATE -> {
                            AppPrefs.setLastUpdateCancelTime(System.currentTimeMillis())
                        }

                        OnUpdateButtonClickListener.CANCEL -> {
                            AppPrefs.setLastUpdateCancelTime(System.currentTimeMillis())
                        }
                    }
                }
            })
            showBgdToast(true)
            enableLog(true)
            // The force flag from the state decides whether the upgrade is forced.
            forcedUpgrade(state.force)
        }.build().download()
    }
}
