package com.pelvofen.pixcake.ui.edit.makeup

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.databinding.BindingAdapter

// Binding adapter for the bindTint attribute: tints the image with the given color.
@BindingAdapter("bindTint")
fun ImageView.setImageTint(color: Int) {
    // The same tint applies to every view state.
    imageTintList = ColorStateList.valueOf(color)
}
