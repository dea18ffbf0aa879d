/*
 * Data binding adapter that lets layouts set an ImageView's history circle icon from a boolean
 * through the historyCircleIcon attribute.
 */
package com.pelvofen.pixcake.ui.edit.history.panel

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.pelvofen.pixcake.R

object HistoryIconBindings {
    @BindingAdapter("historyCircleIcon")
    @JvmStatic
    fun setHistoryCircleIcon(view: ImageView, selected: Boolean) {
        // A true value picks the selected drawable and false picks the normal one.
        view.setImageResource(
            if (selected) {
                R.drawable.icon_edit_history_circle_selected
            } else {
                R.drawable.icon_edit_history_circle_normal
            }
        )
    }

}
