/*
 * Implements the picker's ImageLoader with Glide. Each method is one request: load the source, set
 * the optional placeholder, fix the target size with override, choose crop or fit, then draw into
 * the view.
 */
package app.gallery.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.xt.matisse.internal.entity.Album
import com.xt.matisse.internal.entity.Item

/** The picker's images through Glide: grid thumbnails and album covers cropped square, previews whole. */
class GlideImageLoader : ImageLoader {

    /**
     * Loads the Item's contentUri; override with one number sets both width and height to resize.
     */
    override fun loadThumbnail(context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Item) {
        Glide.with(context).load(uri.contentUri).placeholder(placeholder).override(resize).centerCrop().into(imageView)
    }

    /**
     * Same request as the thumbnail, but from the Album's coverUri.
     */
    override fun loadAlbumCover(context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Album) {
        Glide.with(context).load(uri.coverUri).placeholder(placeholder).override(resize).centerCrop().into(imageView)
    }

    /**
     * Fits the whole image inside resizeX by resizeY, with no placeholder.
     */
    override fun loadFullImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
        Glide.with(context).load(uri).override(resizeX, resizeY).fitCenter().into(imageView)
    }

    /**
     * Fills resizeX by resizeY and crops the overflow.
     */
    override fun loadResizedImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
        Glide.with(context).load(uri).override(resizeX, resizeY).centerCrop().into(imageView)
    }

    override fun loadPreviewImage(context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri) {
        Glide.with(context).load(uri).placeholder(placeholder).override(resize).fitCenter().into(imageView)
    }

    /**
     * Tells the picker that animated images can be shown.
     */
    override fun supportsAnimatedImages(): Boolean = true
}
