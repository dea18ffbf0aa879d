/*
 * Builds a title bar from layout_title_bar with a back icon, a title and a confirm button. These
 * are styled once at construction from the TitleBarView XML attributes and can be changed later
 * through the setters. Clicks on the back and confirm views are forwarded to two nullable
 * callbacks, which are read at click time, so they may be assigned after inflation.
 */
package com.pelvofen.pixcake.ui.feedback

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pelvofen.pixcake.R

class TitleBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val backView: ImageView
    val titleView: TextView
    val confirmView: Button

    var onBackClickListener: (() -> Unit)? = null
    var onConfirmClickListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true)

        // The !! makes construction fail at once if the inflated layout lacks any of these three
        // ids.
        backView = findViewById<ImageView>(R.id.iv_back)!!
        titleView = findViewById<TextView>(R.id.tv_title)!!
        confirmView = findViewById<Button>(R.id.tv_confirm)!!

        // All attribute reads sit inside try so that recycle in finally returns the TypedArray
        // even when a lookup throws.
        val typed = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView)
        try {
            titleView.text = typed.getString(R.styleable.TitleBarView_titleText)
            titleView.setTextColor(
                typed.getColor(
                    R.styleable.TitleBarView_titleTextColor,
                    ContextCompat.getColor(context, android.R.color.white)
                )
            )
            // getDimensionPixelSize already resolves the size to whole pixels, so it is applied
            // with COMPLEX_UNIT_PX; for example, a 14sp attribute at a font scale of 2.0 becomes
            // 28px and is set as 28f.
            titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                typed.getDimensionPixelSize(
                    R.styleable.TitleBarView_titleTextSize,
                    context.resources.getDimensionPixelSize(com.pelvofen.pxwidget.R.dimen.sp_16)
                ).toFloat()
            )

            val defaultIcon = android.R.drawable.ic_menu_revert
            val iconRes = typed.getResourceId(R.styleable.TitleBarView_backIcon, defaultIcon)
            // The icon is replaced only when backIcon is given; otherwise the drawable from the
            // layout stays, and defaultIcon is never shown.
            if (typed.hasValue(R.styleable.TitleBarView_backIcon)) {
                backView.setImageResource(iconRes)
            }
            // When the attributes are omitted, the back button defaults to visible and the confirm
            // button further down defaults to hidden.
            backView.visibility = if (typed.getBoolean(
                    R.styleable.TitleBarView_showBackButton,
                    true
                )
            ) View.VISIBLE else View.GONE

            confirmView.text = typed.getString(R.styleable.TitleBarView_confirmText)
            confirmView.setTextColor(
                typed.getColor(
                    R.styleable.TitleBarView_confirmTextColor,
                    ContextCompat.getColor(context, android.R.color.white)
                )
            )
            confirmView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                typed.getDimensionPixelSize(
                    R.styleable.TitleBarView_confirmTextSize,
                    context.resources.getDimensionPixelSize(com.pelvofen.pxwidget.R.dimen.sp_12)
                ).toFloat()
            )
            confirmView.visibility = if (typed.getBoolean(
                    R.styleable.TitleBarView_showConfirmButton,
                    false
                )
            ) View.VISIBLE else View.GONE
        } finally {
            typed.recycle()
        }

        // Each click reads the current callback, so replacing or clearing a listener later takes
        // effect without registering again; a null callback makes the click do nothing.
        backView.setOnClickListener { onBackClickListener?.invoke() }
        confirmView.setOnClickListener { onConfirmClickListener?.invoke() }
    }

    fun setTitle(text: String?) {
        titleView.text = text
    }

    fun setTitleColor(color: Int) {
        titleView.setTextColor(color)
    }

    /**
     * Unlike the XML path, these setters take scaled-pixel values and let the TextView convert
     * them, so pass 16f for 16sp, not a pixel count.
     */
    fun setTitleSize(sizeSp: Float) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
    }

    fun setBackIcon(resId: Int) {
        backView.setImageResource(resId)
    }

    fun setBackButtonVisible(visible: Boolean) {
        backView.visibility = if (visible) VISIBLE else GONE
    }

    fun setConfirmText(text: String?) {
        confirmView.text = text
    }

    fun setConfirmTextColor(color: Int) {
        confirmView.setTextColor(color)
    }

    fun setConfirmTextSize(sizeSp: Float) {
        confirmView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
    }

    fun setConfirmButtonVisible(visible: Boolean) {
        confirmView.visibility = if (visible) VISIBLE else GONE
    }
}
