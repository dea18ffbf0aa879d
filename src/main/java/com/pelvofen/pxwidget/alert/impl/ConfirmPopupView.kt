/*
 * Builds a confirm dialog on the centre popup base: the constructor picks the layout and inflates
 * it into the centre container at once, the chainable setters only store texts and listeners, and
 * bindViews later copies the stored texts onto the views it finds and hooks both buttons to
 * onClick. Texts set after bindViews has run never reach the views, since nothing else copies
 * them.
 */
package com.pelvofen.pxwidget.alert.impl

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.pelvofen.pxwidget.R
import com.pelvofen.pxwidget.alert.core.CenterPopupView
import com.pelvofen.pxwidget.alert.util.DensityUtil

/**
 * A centred dialog with a title, a message and cancel / confirm buttons. Either button runs its
 * listener with this popup and then dismisses it. [layoutId] replaces the default layout when not 0;
 * it must hold the same view ids.
 */
open class ConfirmPopupView(context: Context, layoutId: Int = 0) : CenterPopupView(context), View.OnClickListener {
    var title: CharSequence? = null
    var content: CharSequence? = null
    var cancelText: CharSequence? = null
    var confirmText: CharSequence? = null

    /** Shows only the confirm button. */
    var isHideCancel: Boolean = false

    private var confirmListener: ((ConfirmPopupView) -> Unit)? = null
    private var cancelListener: ((ConfirmPopupView) -> Unit)? = null

    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null

    /**
     * setBindLayoutId must come before addInnerContent, which inflates whatever getImplLayoutId
     * returns at that moment; this block runs after CenterPopupView's own init, so the centre
     * container already exists.
     */
    init {
        setBindLayoutId(layoutId)
        addInnerContent()
    }

    override fun getImplLayoutId(): Int =
        if (bindLayoutId != 0) bindLayoutId else R.layout.pxalert_center_impl_confirm

    override fun bindViews() {
        super.bindViews()
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        tvCancel = findViewById(R.id.tv_cancel)
        tvConfirm = findViewById(R.id.tv_confirm)

        // A null or empty title or message hides its view; an empty button text leaves the text
        // the layout already has.
        if (TextUtils.isEmpty(title)) DensityUtil.setVisible(tvTitle, false) else tvTitle?.text = title
        if (TextUtils.isEmpty(content)) DensityUtil.setVisible(tvContent, false) else tvContent?.text = content
        if (!TextUtils.isEmpty(cancelText)) tvCancel?.text = cancelText
        if (!TextUtils.isEmpty(confirmText)) tvConfirm?.text = confirmText
        // The divider beside the cancel button is hidden with it, found by id each time rather
        // than kept in a field.
        if (isHideCancel) {
            DensityUtil.setVisible(tvCancel, false)
            DensityUtil.setVisible(findViewById(R.id.xpopup_divider2), false)
        }
        tvCancel?.setOnClickListener(this)
        tvConfirm?.setOnClickListener(this)
    }

    fun setTitleContent(title: CharSequence?, content: CharSequence?): ConfirmPopupView {
        this.title = title
        this.content = content
        return this
    }

    fun setCancelText(text: CharSequence?): ConfirmPopupView {
        cancelText = text
        return this
    }

    fun setConfirmText(text: CharSequence?): ConfirmPopupView {
        confirmText = text
        return this
    }

    fun setListener(
        confirmListener: ((ConfirmPopupView) -> Unit)?,
        cancelListener: ((ConfirmPopupView) -> Unit)?,
    ): ConfirmPopupView {
        this.confirmListener = confirmListener
        this.cancelListener = cancelListener
        return this
    }

    /**
     * Only the two buttons get this listener; the matching listener runs first, then the popup is
     * dismissed whether or not a listener was set.
     */
    override fun onClick(v: View) {
        when (v) {
            tvCancel -> cancelListener?.invoke(this)
            tvConfirm -> confirmListener?.invoke(this)
        }
        dismiss()
    }
}
