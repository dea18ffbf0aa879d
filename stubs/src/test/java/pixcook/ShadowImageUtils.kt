/*
 * Stand-in for the PixCook renderer's image probe, ImageUtils.nativeGetImageInfo
 * (libPixCookNative): the real width, height and format of the file, its EXIF orientation, capture
 * time, make and model, and the file's name, size and modification time. Null when the file can't
 * be read as an image, as the native call answers then.
 */
package pixcook

import com.pelvofen.core.model.jni.ImageUtils
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(ImageUtils::class)
class ShadowImageUtils {

    @Implementation
    protected fun nativeGetImageInfo(path: String): ImageUtils.ImageInfo? = Images.info(path)
}
