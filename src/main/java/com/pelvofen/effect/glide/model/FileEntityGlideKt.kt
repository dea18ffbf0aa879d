/*
 * Builds a request keyed by FileEntityKey that first applies the entity's crop, rotation and flip,
 * then lays the result over a checkerboard. Because of this order, the grid matches the cropped
 * size.
 */
package com.pelvofen.effect.glide.model

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.pelvofen.core.model.database.entity.FileEntity

/**
 * 使用`FileEntity`加载缩略图
 *
 * 封装了`FileEntityKey`、`FileEntityCropTransformation`和`FileEntityGridTransformation`
 */
fun RequestManager.loadCropped(fileEntity: FileEntity): RequestBuilder<Drawable> {
    return load(FileEntityKey(fileEntity))
        .transform(
            FileEntityCropTransformation(fileEntity),
            FileEntityGridTransformation()
        )
}
