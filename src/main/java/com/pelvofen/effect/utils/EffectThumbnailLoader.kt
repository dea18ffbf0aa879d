/*
 * Exposes companion-level thumbnail entry points that take a file, a size and an optional callback
 * receiving a Bitmap or a Throwable.
 */
package com.pelvofen.effect.utils

import android.graphics.Bitmap
import android.util.Size
import com.pelvofen.core.model.database.entity.FileEntity

class EffectThumbnailLoader {
    companion object {

        /**
         * The size defaults to 800.
         */
        fun loadThumbnailByUrl(size: Int = 800, url: String, picId: Long, file: FileEntity, callback: ((Bitmap?, Throwable?) -> Unit)?) {
            // 当前为空实现
        }

        /**
         * The file may be null, and the size defaults to 800×800.
         */
        fun loadThumbnail(file: FileEntity?, size: Size = Size(800,800), callback: ((Bitmap?, Throwable?) -> Unit)?) {
            // 当前为空实现
        }
    }
}
