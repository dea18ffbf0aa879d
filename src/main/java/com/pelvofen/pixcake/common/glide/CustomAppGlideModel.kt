/*
 * Sets Glide's app-wide configuration. Every request defaults to an error drawable when loading
 * fails. Two custom model loaders are registered ahead of Glide's built-in ones: FileEntityKey
 * models decode directly to Bitmap, and OssImageModel models are fetched as an InputStream.
 */
package com.pelvofen.pixcake.common.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.pelvofen.effect.glide.model.FileEntityKey
import com.pelvofen.effect.glide.model.FileEntityKeyLoaderFactory
import com.pelvofen.pixcake.R
import colormatch.glide.OssImageModel
import colormatch.glide.OssImageModelLoaderFactory
import java.io.InputStream

@GlideModule
class CustomAppGlideModel : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDefaultRequestOptions(RequestOptions().error(R.drawable.ic_image_error))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        // prepend places each loader before any already registered for the same model and data
        // types, so Glide tries it first.
        registry.prepend(FileEntityKey::class.java, Bitmap::class.java, FileEntityKeyLoaderFactory())
        registry.prepend(OssImageModel::class.java, InputStream::class.java, OssImageModelLoaderFactory())
    }
}
