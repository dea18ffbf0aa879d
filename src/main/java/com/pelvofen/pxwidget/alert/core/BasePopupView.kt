package com.pelvofen.pxwidget.alert.core

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.pelvofen.pxwidget.alert.util.AlertContextHolder

/**
 * A popup drawn over the current activity: [show] puts it, centred, in a dialog window that dims
 * the activity behind it, and [dismiss] closes that window. The views of the layout from
 * [getImplLayoutId] are bound once, in [bindViews], when the popup is first shown.
 */
abstract class BasePopupView(context: Context) : FrameLayout(context) {

    var popupInfo: PopupInfo? = null

    private var dialog: Dialog? = null
    private var viewsBound = false

    /** True while the popup is on screen. */
    val isShow: Boolean
        get() = dialog?.isShowing == true

    /** The layout that makes up the popup's content. */
    protected abstract fun getImplLayoutId(): Int

    /** Tallest the popup may be, in pixels; 0 or less means no limit. */
    protected open fun getMaxHeight(): Int = popupInfo?.maxHeight ?: 0

    /** Binds the content views; runs once, the first time the popup is shown. */
    protected open fun bindViews() {
        isFocusableInTouchMode = true
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP &&
                popupInfo?.isDismissOnBackPressed != false
            ) {
                dismiss()
                true
            } else {
                false
            }
        }
    }

    /** Shows the popup over the activity in front; does nothing when there is none. */
    open fun show(): BasePopupView {
        if (isShow) return this
        val activity = findActivity(context) ?: AlertContextHolder.currentActivity() ?: return this
        val cached = dialog
        if (cached != null && findActivity(cached.context) !== activity) {
            (parent as? ViewGroup)?.removeView(this)
            dialog = null
        }
        val window = dialog ?: Dialog(activity).also { window ->
            window.requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setContentView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            window.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setCanceledOnTouchOutside(popupInfo?.isDismissOnTouchOutside != false)
            window.setCancelable(popupInfo?.isDismissOnBackPressed != false)
            dialog = window
        }
        window.show()
        if (!viewsBound) {
            viewsBound = true
            bindViews()
        }
        requestFocus()
        return this
    }

    /** Takes the popup off the screen; it can be shown again. */
    open fun dismiss() {
        dialog?.dismiss()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxHeight = getMaxHeight()
        val heightSpec = if (maxHeight > 0) {
            val available = View.MeasureSpec.getSize(heightMeasureSpec)
            val mode = View.MeasureSpec.getMode(heightMeasureSpec)
            val limit = if (mode == View.MeasureSpec.UNSPECIFIED) maxHeight else minOf(maxHeight, available)
            View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
