/*
 * Image view that shows one drawable at rest and another while touched, both read from XML
 * attributes and replaceable through setters. Touch handling swaps them and fires the click
 * listener, which a data-binding adapter assigns.
 */
package com.pelvofen.pxwidget.alert.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.pelvofen.pxwidget.R
import kotlin.jvm.JvmOverloads

class ToggleImageView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle){

    var clickListener: (() -> Unit)? = null

    private var defaultImage: Drawable? = null
    private var pressedImage: Drawable? = null

    init {
        // Both attributes may be absent, giving null drawables; the typed array is recycled even
        // if reading fails.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ToggleImageView, 0, 0)
        try {
            defaultImage = a.getDrawable(R.styleable.ToggleImageView_defaultImage)
            pressedImage = a.getDrawable(R.styleable.ToggleImageView_pressedImage)
        } finally {
            a.recycle()
        }

        // Starts in the resting state; a null default leaves the view without an image.
        setImageDrawable(defaultImage)
    }

    /**
     * Only stores the drawable; the shown image changes at the next touch up or cancel.
     */
    fun setDefaultImage(drawable: Drawable?) {
        defaultImage = drawable
    }

    fun setPressedImage(drawable: Drawable?) {
        pressedImage = drawable
    }

    /**
     * Returning true for every event keeps this view receiving the rest of the gesture after
     * ACTION_DOWN. The image swaps on down, reverts on up or cancel, then the listener runs on up only.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                setImageDrawable(pressedImage)
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                setImageDrawable(defaultImage)
                if (event.action == MotionEvent.ACTION_UP) clickListener?.invoke()
            }
        }
        return true
    }
}
