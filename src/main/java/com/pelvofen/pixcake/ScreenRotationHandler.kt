package com.pelvofen.pixcake

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.f1_2
import com.blankj.utilcode.util.t1_2
import com.pelvofen.pixcake.ui.MainActivity
import log.logCamera

object ScreenRotationHandler : t1_2.a_2() {
    private var savedWidth = f1_2.i()
    private var savedHeight = f1_2.g()

    override fun a(activity: Activity) {
        super.a(activity)
        if (checkScreenChanged()) {
            savedWidth = f1_2.i()
            val mainIntent = Intent(activity, MainActivity::class.java)
            mainIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            // CLEAR_TOP drops activities above an existing MainActivity.
            activity.startActivity(mainIntent)
        }
    }

    /**
     * 检查屏幕宽高变化，
     * 宽高互换判定为屏幕旋转，
     * 其他变化判定为屏幕折叠
     */
    fun checkScreenChanged(): Boolean {
        var folder = false
        // Example: saved 1080x2400. Now 2400x1080 is a swap, so rotation and false. Now 1800x2400
        // is a fold, so true. Unchanged is false.
        if (!(savedWidth == f1_2.g() && savedHeight == f1_2.i())) {
            if (savedWidth != f1_2.i() || savedHeight != f1_2.g()) {
                logCamera("屏幕折叠")
                folder = true
            }
        } else {
            logCamera("屏幕旋转")
        }

        //保存宽高
        savedWidth = f1_2.i()
        // Saved on every call, so the next call compares with this one.
        savedHeight = f1_2.g()

        return folder
    }
}
