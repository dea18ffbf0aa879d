/*
 * Stand-in for the PixCook renderer's AI colour-match helpers, NativeAIColorMatchUtils
 * (libPixCookNative): the sample data made from a picture is the picture's own bytes (empty when it
 * can't be read); the cover and detail images of a downloaded sample are the downloaded picture
 * written as the detail JPEG (0, or kStatus_FailedLoadImage when it can't be read). The flag
 * value blend is left to the renderer (0).
 */
package pixcook

import com.pelvofen.common.ui.edit.colormatch.NativeAIColorMatchUtils
import com.pelvofen.core.model.jni.StatusCode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

@Implements(NativeAIColorMatchUtils::class)
class ShadowNativeAIColorMatchUtils {

    @Implementation
    protected fun nativeSaveCoverAndDetailImages(coverPath: String, detailPath: String): Int {
        val image = Images.decode(coverPath) ?: return StatusCode.kStatus_FailedLoadImage.value
        return if (Images.write(image, detailPath)) StatusCode.kStatus_Succeed.value else StatusCode.kStatus_FailedSaveImage.value
    }

    @Implementation
    protected fun nativeCreateAIColorMatchInfos(imgPath: String): ByteArray =
        File(imgPath).takeIf { it.isFile && Images.bounds(imgPath) != null }?.readBytes() ?: ByteArray(0)
}
