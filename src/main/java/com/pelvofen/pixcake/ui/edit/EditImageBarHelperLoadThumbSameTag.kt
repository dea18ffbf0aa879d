/*
 * Nullable RoundedImageView variant: it returns early for a finishing or destroyed activity, and a
 * null view fails the tag match, so !! is reached only for a matching view.
 */
package com.pelvofen.pixcake.ui.edit

import com.bumptech.glide.Glide
import com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel
import com.pelvofen.pxwidget.ui.RoundedImageView

suspend fun loadThumbIfSameTag(
    helper: EditImageBarHelper,
    path: String,
    image: RoundedImageView?,
    item: ItemEditImageViewModel
) {
    if (helper.activity.isFinishing || helper.activity.isDestroyed) return
    if (path == image?.tag) {
        Glide.with(helper.activity).load(item.fileEntity.thumbPath).into(image!!)
    }
}
