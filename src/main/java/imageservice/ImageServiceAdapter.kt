/*
 * Implements the SDK's image service: each URL request becomes a Glide bitmap request whose target
 * passes the result to the caller's callback.
 */
package imageservice

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bytedance.sdk.open.aweme.core.OpenImageService

/** Loads the DouYin SDK's images with Glide; a failed load reports null. */
class ImageServiceAdapter : OpenImageService {

    override fun loadImage(context: Context, url: String, onLoaded: (Bitmap?) -> Unit) {
        // The application context ties the request to the app's lifetime, not the calling
        // screen's.
        Glide.with(context.applicationContext).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                onLoaded(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                onLoaded(null)
            }

            // Nothing to release here, since the bitmap was already handed to onLoaded.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
