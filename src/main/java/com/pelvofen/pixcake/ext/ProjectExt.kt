/*
 * Collects thumbnail paths for a preview from at most the first three FileEntity items, keeping
 * list order.
 */
package com.pelvofen.pixcake.ext

import com.pelvofen.core.model.database.entity.FileEntity
import app.log.logNoOp

/**
 * 获取缩略图路径（最多三张）
 *
 * @return 缩略图路径列表
 */
fun List<FileEntity>.getThumbPaths(): List<String> {
    val list: MutableList<String> = ArrayList()
    if (this.size <= 3) {
        for (pic in this) {
            logNoOp("加入图片 " + pic.thumbPath)
            list.add(pic.thumbPath)
        }
    } else {
        // For example, five files give the thumbPaths at indices 0, 1 and 2.
        for (i in 0..2) {
            logNoOp("加入图片 " + this[i].thumbPath)
            list.add(this[i].thumbPath)
        }
    }
    return list
}
