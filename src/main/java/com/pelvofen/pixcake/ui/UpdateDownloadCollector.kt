package com.pelvofen.pixcake.ui

import apk.ApkVersionUtil
import com.azhon.appupdate.manager.DownloadManager
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.update.PxUpdateDialogActivity
import listener.OnUpdateButtonClickListener
import app.prefs.AppPrefs
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收到更新信息且有新版本时下载安装包
 */
class UpdateDownloadCollector(
    private val fragment: MainFragment,
) : FlowCollector<AppUpdateUiState> {
    /**
     * Called for every emitted state. States without an update are ignored.
     */
    override suspend fun emit(value: AppUpdateUiState) {
        downloadUpdate(value)
    }

    private suspend fun downloadUpdate(state: AppUpdateUiState) {
        if (!state.hasUpdate) return
        val helper = ApkVersionUtil
        // The installed version code plus one, for example 120 becomes 121.
        val versionCode = (helper.getVersionCode(fragment.requireContext()).toInt() + 1)
        DownloadManager.Builder(fragment.requireActivity()).apply {
            e(state.latestVersion)
            c(state.downloadUrl).u0(true)
            x0(R.mipmap.ic_launcher)
            f(versionCode)
            y0(PxUpdateDialogActivity::class.java)
            // A null description is passed as an empty string.
            g(state.description ?: "")
            a(state.notifyTitle)
            P(true)

            S(object : OnUpdateButtonClickListener {
                override fun onButtonClick(action: Int) {
                    // 按钮 0 或 1 被点击时记录当前时间
                    when (action) {
                        0 -> {
                            AppPrefs.setLastUpdateCancelTime(System.currentTimeMillis())
                        }

                        1 -> {
                            AppPrefs.setLastUpdateCancelTime(System.currentTimeMillis())
                        }
                    }
                }
            })
            u0(true)
            w0(true)
            m(true)
            n(state.isCancelable)
        }.h().download()
    }
}
