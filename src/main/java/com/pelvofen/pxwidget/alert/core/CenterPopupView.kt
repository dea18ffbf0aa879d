package com.pelvofen.pxwidget.alert.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.pelvofen.pxwidget.R

/**
 * A popup in the middle of the screen. Its content is the layout of [getImplLayoutId], added to
 * the centre container by [addInnerContent]; subclasses may first choose that layout with
 * [setBindLayoutId].
 */
abstract class CenterPopupView(context: Context) : BasePopupView(context) {

    /** A layout chosen in place of the subclass's default one; 0 for the default. */
    protected var bindLayoutId: Int = 0

    protected val centerPopupContainer: FrameLayout

    init {
        centerPopupContainer = FrameLayout(context).apply { id = R.id.centerPopupContainer }
        addView(centerPopupContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    @JvmName("setBindLayoutIdValue")
    fun setBindLayoutId(layoutId: Int) {
        bindLayoutId = layoutId
    }

    /** Inflates the content layout into the centre container. */
    protected fun addInnerContent() {
        val content = LayoutInflater.from(context).inflate(getImplLayoutId(), centerPopupContainer, false)
        val params = content.layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        centerPopupContainer.addView(content, params)
    }
}
