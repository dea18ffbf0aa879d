/*
 * Turns a FileEntityKey into Glide load data. The key itself serves as the cache key, and each
 * request gets a new fetcher built with Glide's requested width and height; handles accepts every
 * key.
 */
package com.pelvofen.effect.glide.model

import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader

/**
 * ModelLoader → DataFetcher
 */
class FileEntityKeyLoader : ModelLoader<FileEntityKey, Bitmap> {
    override fun buildLoadData(
        model: FileEntityKey, width: Int, height: Int, options: Options
    ): ModelLoader.LoadData<Bitmap> {
        return ModelLoader.LoadData(
            model,
            FileEntityKeyDataFetch(model, width, height)
        )
    }

    override fun handles(model: FileEntityKey): Boolean {
        return true
    }
}
