/*
 * Provides a DoKit test page that shows the stored push token, gives a toast with it on tap and
 * copies it to the clipboard on long press. The token is read once in onViewCreated. The live-data
 * view gets a click listener that does nothing.
 */
package com.pelvofen.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.didichuxing.doraemonkit.kit.core.BaseFragment
import app.prefs.AppPrefs

class TestFragment : BaseFragment(){
    override fun onRequestLayout(): Int {
        return R.layout.fragment_test
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.tvLiveData)!!.apply {
            setOnClickListener {
                // 点击无操作
            }
        }

        // Push Token
        val token = AppPrefs.getPushToken()
        // The text and both listeners capture the token read above, so a token that changes later
        // isn't shown until the view is created again.
        view.findViewById<TextView>(R.id.tvPushToken)!!.apply {
            text = token
            setOnClickListener {
                ToastUtils.showShort("pushToken=$token")
            }
            setOnLongClickListener {
                val cm = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText("pushToken", token))
                ToastUtils.showShort("pushToken 已复制")
                // Returning true marks the long press as handled, so the tap toast doesn't also
                // fire.
                true
            }
        }
    }
}
