package com.pelvofen.common.utils

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.pelvofen.common.R
import java.lang.ref.WeakReference

/**
 * A note at the top of the screen that says why a permission is being asked for, shown while the
 * system permission prompt is up and taken away when its result arrives.
 */
object PermissionTipUtil {

    private var tipView: WeakReference<View>? = null

    /** Shows the tip over [activity]'s window, replacing any tip already shown. */
    @JvmStatic
    fun showTip(activity: Activity, title: String, content: String) {
        dismissTip()
        if (activity.isFinishing || activity.isDestroyed) return
        val decor = activity.window?.decorView as? ViewGroup ?: return
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_purpose, decor, false)
        view.findViewById<TextView>(R.id.tvTitle)?.text = title
        view.findViewById<TextView>(R.id.tvContent)?.text = content
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.TOP,
        )
        decor.addView(view, params)
        tipView = WeakReference(view)
    }

    /** Takes the tip away; does nothing when none is shown. */
    @JvmStatic
    fun dismissTip() {
        val view = tipView?.get()
        tipView = null
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
