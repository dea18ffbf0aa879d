/*
 * Applies the same tag guard as the ImageView version to a non-null RoundedImageView. Each call
 * that passes the activity check writes one raw log line with the file id, path and tag, saying
 * whether the thumbnail loads.
 */
package com.pelvofen.pixcake.ui.edit

import com.bumptech.glide.Glide
import com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel
import com.pelvofen.pxwidget.ui.RoundedImageView
import app.log.logRaw

/** 页面未销毁且 tag 仍为该路径时加载缩略图，并记录是否加载。*/
suspend fun loadThumbIfTagMatches(
    helper: EditImageBarHelper,
    path: String,
    image: RoundedImageView,
    item: ItemEditImageViewModel
) {
    if (helper.activity.isFinishing || helper.activity.isDestroyed) return
    if (path == image.tag) {
        logRaw(("缩略图" + item.fileEntity.fileId + " 加载path " + path + "  tag " + image.tag))
        Glide.with(helper.activity).load(item.fileEntity.thumbPath).into(image)
    } else {
        logRaw(("缩略图" + item.fileEntity.fileId + " 不加载path " + path + "  tag " + image.tag))
    }
}
