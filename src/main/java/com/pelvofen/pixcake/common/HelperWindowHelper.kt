/*
 * Shows one centered, non-selectable message popup built from a string resource and closes it 2.5
 * seconds later through a runnable posted on the main handler. Each show replaces the current
 * popup and its pending dismissal. A dismissal by any other means removes the posted runnable so
 * it cannot fire later.
 */
package com.pelvofen.pixcake.common

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ConvertUtils
import android.os.Handler
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.ThreadUtils
import com.pelvofen.pixcake.R
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow

/**
 * Shows a helper message in a popup window that dismisses itself after a delay.
 */
class HelperWindowHelper {

    private var handler: Handler? = null
    private var dismissRunnable: Runnable? = null
    private var popupWindow: CommonPopupWindow? = null

    fun show(
        parentView: View,
        contentResId: Int
    ) {
        cancelAutoDismiss()
        // The old timer is cancelled before the old popup is dismissed; otherwise it would later
        // close the new popup held in the same field.
        this.popupWindow?.dismiss()
        val lines = listOf(CommonPopupWindow.CommonPopupSingleMsgEntity(StringUtils.getString(contentResId)))

        val popupWindow = CommonPopupWindow(
            parentView.context,
            lines.toMutableList(),
            ::onEntryClicked,
            selectable = false,
            backgroundRes = R.drawable.bg_seekbar_helper_window,
            blurBackground = false
        )
        popupWindow.elevation = ConvertUtils.dp2px(5f).toFloat()

        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0)
        popupWindow.setOnDismissListener {
            cancelAutoDismissFor(this)
        }
        this.handler = ThreadUtils.getMainHandler()
        this.handler?.let { mainHandler ->
            dismissRunnable = Runnable {
                // Reads the popupWindow field when it runs, which by then holds this popup because
                // the field is assigned right after posting.
                dismissFor(this)
            }.also {
                mainHandler.postDelayed(it, 2500)
            }
        }
        this.popupWindow = popupWindow
    }

    private fun cancelAutoDismissFor(helperWindowHelper: HelperWindowHelper,) {
        helperWindowHelper.dismissRunnable?.let {
            helperWindowHelper.handler?.removeCallbacks(it)
        }
     }

    private fun dismissFor(helperWindowHelper: HelperWindowHelper) {
        helperWindowHelper.popupWindow?.dismiss()
    }

    /**
     * Click callback required by the popup constructor; it does nothing.
     */
    private fun onEntryClicked(index: Int, entity: CommonPopupWindow.CommonPopupEntity) {}


    fun cancelAutoDismiss() {
        dismissRunnable?.let { handler?.removeCallbacks(it) }
    }
}
