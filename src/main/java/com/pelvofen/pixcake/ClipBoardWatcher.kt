/*
 * Watches for the app coming to the foreground and looks in the clipboard for a shared-preset
 * passphrase, then offers to import the preset it names. checkClipboardContent skips the login
 * screen, users without consent and users not logged in, waits 100 ms, then reads the clipboard
 * through ActivityTracker's current activity. On an AppCompatActivity it starts a lifecycle-bound
 * coroutine that matches the text against two passphrase formats. A token other than the user's
 * own last share code clears the clipboard and opens ImportPresetFragment, either directly in
 * EditActivity or after a confirm dialog anywhere else.
 */
package com.pelvofen.pixcake

import com.blankj.utilcode.util.Utils
import app.analytics.event.TrackEvent
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.pelvofen.framework.BaseApplication
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.launchOnLifecycle
import com.pelvofen.pixcake.ui.edit.EditActivity
import com.pelvofen.pixcake.ui.edit.fragment.preset.impor.ImportPresetFragment
import com.pelvofen.pixcake.ui.login.LoginActivity
import db.PopupDialog
import app.extension.getClipboardText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.logRaw
import app.prefs.AppPrefs
import app.prefs.EditCache
import threading.postDelayedToMain

/**
 * 剪切板分享
 */
object ClipBoardWatcher : Utils.OnAppStatusChangedListener {
    /**
     * activity may be null; null passes the early checks, but nothing is shown because null is not
     * an AppCompatActivity.
     */
    override fun onForeground(activity: Activity?) {
        checkClipboardContent(activity)
    }

    override fun onBackground(activity: Activity?) {
    }

    fun checkClipboardContent(activity: Activity?) {
        if (activity is LoginActivity) {
            logRaw("activity ${activity.javaClass.simpleName} 不做处理")
            return
        }
        if (!AppPrefs.isConsentGiven()) {
            logRaw("未通过隐私权限 不做处理")
            return
        }
        if (!AppPrefs.isLoggedIn()) {
            logRaw("未登录账号 不做处理")
            return
        }
        // 推迟 100 毫秒再执行
        postDelayedToMain({
            // Reads through the tracked activity rather than the passed one; if the tracker was
            // cleared in the meantime, text is null and nothing happens.
            val text = (ActivityTracker.getCurrentActivity()?.getClipboardText())?.trim()
            logRaw("activity ${activity?.javaClass?.simpleName}")
            if (!text.isNullOrEmpty()) {
                logRaw("检测到剪切板内容 $text")
                // Only an AppCompatActivity can host the coroutine, so other activities never get
                // a prompt even when a passphrase is present.
                if (activity is AppCompatActivity) {
                    activity.launchOnLifecycle({
                        // 先匹配多个预设的口令格式
                        val prefixPattern = Regex("(好友给你分享了.+个预设-.+等「)(\\w+)(」，快复制口令打开.+导入吧~)")
                        // 再匹配单个预设的口令格式
                        val legacyPattern = Regex("(好友给你分享了预设-.+「)(\\w+)(」，快复制口令打开.+导入吧~)")

                        // Group 2 is the \w+ between 「 and 」, which matches only ASCII letters,
                        // digits and underscore; for 好友给你分享了3个预设-A等「ab12」，快复制口令打开B导入吧~ the first
                        // pattern matches and the token is ab12.
                        val matchResult = prefixPattern.find(text) ?: legacyPattern.find(text)
                        // groupValues[0] is the whole match, so a size above 2 guarantees that
                        // index 2 exists.
                        if (matchResult != null && matchResult.groupValues.size > 2) {
                            val token = matchResult.groupValues[2]
                            // When the token is the user's own code the clipboard is left as is,
                            // so the same text is checked again on every return to the foreground.
                            if (token != EditCache.getPresetSaveCode()) { // 不处理当前分享的预设码
                                logRaw("检测到剪切板token  $token")
                                // Cleared before the prompt, so declining or dismissing it still
                                // stops the same passphrase from prompting on the next foreground.
                                clearClipboard()

                                withContext(Dispatchers.Main) {
                                    val trackEvent = TrackEvent("import_presets", "system_event")
                                    // 确保在主线程更新UI
                                    if (activity is EditActivity) {
                                        ImportPresetFragment.newInstance(token)
                                            .show(activity, trackEvent)
                                    } else {
                                        // Choosing the negative button only dismisses the dialog;
                                        // the positive button opens the import fragment with the
                                        // same token and event.
                                        PopupDialog.Builder(activity)
                                            .setCancelable(true)
                                            .asConfirm(
                                            getResourceString(R.string.import_preset),
                                            getResourceString(R.string.import_check_preset),
                                            getResourceString(R.string.not),
                                            getResourceString(R.string.yes),
                                            {
                                                ImportPresetFragment.newInstance(token)
                                                    .show(activity, trackEvent)
                                            }
                                        )
                                            .show()
                                    }
                                }
                            }
                        }
                    })
                }
            }
        }, 100)
    }

    private fun clearClipboard() {
        val clipboardManager = BaseApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces the clip with empty text; on the next check it trims to empty and is ignored.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""))
    }
}
