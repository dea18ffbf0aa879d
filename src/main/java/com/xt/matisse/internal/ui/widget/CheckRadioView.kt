/*
 * Displays an on/off mark by swapping between two drawable resources; CheckView reuses this
 * behaviour unchanged.
 */
package com.xt.matisse.internal.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.xt.matisse.R

/** A round toggle mark: on or off. */
open class CheckRadioView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    init {
        // Without this the view would show no image until the first setChecked call.
        setChecked(false)
    }

    fun setChecked(enable: Boolean) {
        setImageResource(if (enable) R.drawable.ic_preview_radio_on else R.drawable.ic_preview_radio_off)
    }
}
