/*
 * Binds an image list to the view, skipping null so nothing changes.
 */
package com.pelvofen.pxwidget.alert.widget

import androidx.databinding.BindingAdapter

@BindingAdapter("bindMultiImages")
fun MultiImageView.bindMultiImages(images: List<String>?) {
    if (images != null) {
        this.setImages(images)
    }
}
