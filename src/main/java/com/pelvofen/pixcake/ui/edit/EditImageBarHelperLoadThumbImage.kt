/*
 * Glide loads the item's thumbPath only if the view's tag still equals path, so a view retagged
 * with another path is skipped; a null image never matches.
 */
package com.pelvofen.pixcake.ui.edit

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel

/** 页面未销毁且 tag 仍为该路径时加载缩略图。*/
suspend fun loadThumbIfSameTagImage(
    helper: EditImageBarHelper,
    path: String,
    image: ImageView?,
    item: ItemEditImageViewModel
) {
    if (helper.activity.isFinishing || helper.activity.isDestroyed) return
    if (path == image?.tag) {
        Glide.with(helper.activity).load(item.fileEntity.thumbPath).into(image!!)
    }
}
