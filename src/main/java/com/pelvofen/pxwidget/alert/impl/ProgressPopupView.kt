/*
 * A centered popup that shows a progress bar, a "current/total" text and a cancel button. The
 * constructor stores the layout id and adds the inner content. bindViews then sizes the popup,
 * looks up the views, applies the title and cancel settings, and shows the stored progress. Title,
 * cancel text and color should be set before bindViews runs. updateProgress may be called earlier
 * or later, since it stores the values and updates only views that have been found.
 */
package com.pelvofen.pxwidget.alert.impl

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pelvofen.pxwidget.R
import com.pelvofen.pxwidget.alert.core.CenterPopupView
import com.pelvofen.pxwidget.alert.util.DensityUtil

import click.setThrottleClickListener

open class ProgressPopupView(context: Context, layoutId: Int) : CenterPopupView(context), View.OnClickListener {
    var tv_title: TextView? = null
    var tv_content: TextView? = null
    var tv_cancel: TextView? = null
    var progress: ProgressBar? = null
    var title: CharSequence? = null
    var contentGravity: Int = Gravity.CENTER
    var hint: CharSequence? = null
    var cancelText: CharSequence? = null
    var et_input: EditText? = null
    var clearInputBtn: View? = null
    var divider1: View? = null
    var cancelTextColorResId = R.color.color_dcdcdc
    var current = 0
    var total = 100

    open var updateListener: (() -> Int)? = null
    open var cancelListener: (() -> Unit)? = null

    init {
        // 将布局文件的id传递给本类的bindLayoutId，完成本类布局。
        setBindLayoutId(layoutId)
        addInnerContent()
    }

    override fun bindViews() {
        super.bindViews()
        val dm = resources.displayMetrics
        val preW = dm.widthPixels
        // The width is 311dp, capped at the screen width minus 80dp. For example, on a 360dp-wide
        // screen the cap is 280dp, so 280dp is used.
        var targetW = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 311f, dm).toInt()
        val maxW = preW - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, dm).toInt()
        if (targetW > maxW) {
            targetW = maxW
        }
        val mlp = (layoutParams as ViewGroup.MarginLayoutParams)
        mlp.width = targetW
        // Assigning the params back makes the view lay out again with the new width.
        layoutParams = mlp
        tv_title = findViewById(R.id.tv_title)
        tv_content = findViewById(R.id.tv_content)
        tv_cancel = findViewById(R.id.tv_cancel)
        progress = findViewById(R.id.progressBar)
        tv_content!!.movementMethod = LinkMovementMethod.getInstance()
        et_input = findViewById(R.id.et_input)
        clearInputBtn = findViewById(R.id.btn_clear_input)
        divider1 = findViewById(R.id.xpopup_divider1)

        // 绑定已有的id的点击事件
        tv_cancel!!.setThrottleClickListener(listener = this)

        // 设置
        if (!TextUtils.isEmpty(title)) {
            tv_title!!.text = title
        } else {
            // A null or empty title hides the title view instead of showing blank text.
            DensityUtil.setVisible(tv_title, false)
        }

        tv_content?.setLineSpacing(0f, 1.2f)

        tv_cancel!!.text = cancelText
        tv_cancel?.setTextColor(ContextCompat.getColor(context, cancelTextColorResId))

        // Shows progress stored by an updateProgress call made before the views existed; the
        // defaults give 0/100.
        updateProgress(current, total)
    }

    override fun getImplLayoutId(): Int {
        // A bindLayoutId of 0 means no custom layout was given, so the built-in progress layout is
        // used.
        return if (bindLayoutId != 0) bindLayoutId else R.layout.pxalert_center_impl_progress
    }

    override fun getMaxHeight(): Int {
        // Without popupInfo the max height is 0. A maxHeight of 0 means 80% of the screen height;
        // any other value is used as is.
        return if (popupInfo == null) 0
        else if ( popupInfo?.maxHeight == 0)
            (DensityUtil.getScreenHeight(context) * 0.8).toInt()
        else popupInfo?.maxHeight ?: 0
    }

    fun setListener(updateListener: (() -> Int)? = null, cancelListener: (() -> Unit)?): ProgressPopupView {
        this.cancelListener = cancelListener
        this.updateListener = updateListener
        return this
    }

    fun withTitle(text: CharSequence?): ProgressPopupView {
        this.title = text
        return this
    }

    fun updateProgress(current: Int, total: Int) {
        this.current = current
        this.total = total
        progress?.progress = current
        // The max is rewritten only when total differs from the bar's current max.
        if (progress == null || total != progress?.max) {
            progress?.max = total
        }
        // For example, updateProgress(30, 100) shows "30/100".
        val content = "$current/$total"
        tv_content?.run {
            text = content
        }
    }


    override fun onClick(v: View) {
        // Only tv_cancel registers this listener, so every click here is a cancel: the callback
        // runs first, then the popup closes.
        if(cancelListener != null) cancelListener!!.invoke()
        dismiss()
    }

}
