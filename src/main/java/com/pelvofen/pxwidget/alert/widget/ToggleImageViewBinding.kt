package com.pelvofen.pxwidget.alert.widget

import androidx.databinding.BindingAdapter

@BindingAdapter("bindToggleImageViewClick")
fun ToggleImageView.bindToggleImageViewClick(click: (() -> Unit)) {
    // Replaces any earlier listener; it runs on touch up.
    clickListener = click
}
