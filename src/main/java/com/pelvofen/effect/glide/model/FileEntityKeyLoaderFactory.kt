/*
 * Glide factory for FileEntityKeyLoader. build returns a new loader on each call with no shared
 * state, and teardown has nothing to release.
 */
package com.pelvofen.effect.glide.model

import android.graphics.Bitmap
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class FileEntityKeyLoaderFactory : ModelLoaderFactory<FileEntityKey, Bitmap> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<FileEntityKey, Bitmap> {
        return FileEntityKeyLoader()
    }

    override fun teardown() {

    }
}
