package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads one bitmap at a time for an image view through Glide, no larger than a given size; a new
 * load cancels the one before.
 */
class BitmapLoader {

    interface LoadCallback {
        /** The previous bitmap was released (a new load started or the view went away). */
        fun onCleared()

        fun onLoaded(bitmap: Bitmap)

        fun onFailure(e: Exception)
    }

    private var target: CustomTarget<Bitmap>? = null
    private var imageView: ImageView? = null

    /**
     * Decodes [model] (a Uri, file, path …) with its longer side at most [maxBitmapSize] and
     * reports the result to [callback].
     */
    fun load(imageView: ImageView, model: Any, maxBitmapSize: Int, callback: LoadCallback) {
        clear()
        this.imageView = imageView
        val size = if (maxBitmapSize > 0) maxBitmapSize else com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
        val newTarget = object : CustomTarget<Bitmap>(size, size) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback.onLoaded(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                callback.onCleared()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback.onFailure(IllegalStateException("cannot load $model"))
            }
        }
        target = newTarget
        Glide.with(imageView).asBitmap().load(model).fitCenter().into(newTarget)
    }

    /** Cancels the running load and releases its bitmap. */
    fun clear() {
        val view = imageView ?: return
        target?.let { Glide.with(view).clear(it) }
        target = null
    }
}
