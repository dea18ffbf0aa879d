/*
 * Stand-in for the PixCook renderer's editing engine, NativeRefineService (libPixCookNative).
 * It keeps the processor preferences its caller creates; loading hands back the picture in
 * strImgPath (scaled to nMaxSize) as RGBA pixels with its original size, first as a thumbnail then
 * as the image, and every render (effects, masks, manual-tool preparation) hands back that same
 * picture unchanged. Before a processor names a picture the answer is kStatus_Unload, and a picture
 * that can't be read gives kStatus_FailedLoadImage, both with no image. The
 * crop ROI is the whole image, the lens correction is off, an AI look response holds no toning
 * entries; value setters, preset loads and cancelling do nothing.
 */
package pixcook

import android.graphics.Bitmap
import com.pelvofen.core.model.jni.CompleteData
import com.pelvofen.core.model.jni.PXImage
import com.pelvofen.core.model.jni.PXImageModelType
import com.pelvofen.core.model.jni.StatusCode
import com.pelvofen.core.model.jni.TSRoi2i
import com.pelvofen.effect.jni.EngineService
import com.pelvofen.effect.jni.NativeRefineService
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(NativeRefineService::class)
class ShadowNativeRefineService {

    companion object {
        @Volatile private var preferences = EngineService.ImgProcessorPreferences()
        @Volatile private var loaded: Pair<String, Bitmap?>? = null

        internal fun imagePath(): String = preferences.strImgPath

        /** The picture of the current processor, decoded once per path. */
        internal fun picture(): Bitmap? {
            val prefs = preferences
            val key = prefs.strImgPath + "@" + prefs.nMaxSize
            loaded?.takeIf { it.first == key }?.let { return it.second }
            return Images.decode(prefs.strImgPath, prefs.nMaxSize).also { loaded = key to it }
        }

        private fun result(bitmap: Bitmap, type: PXImageModelType) =
            PXImage(imageModelType = type.value, width = bitmap.width, height = bitmap.height, buffer = Images.pixels(bitmap))

        private fun data(): CompleteData = CompleteData().apply {
            Images.bounds(preferences.strImgPath)?.let { (w, h, _) -> oriImageWidth = w; oriImageHeight = h }
        }

        /** kStatus_Unload before a processor names a picture, else kStatus_FailedLoadImage. */
        private fun failure() =
            if (preferences.strImgPath.isEmpty()) StatusCode.kStatus_Unload.value else StatusCode.kStatus_FailedLoadImage.value

        private fun render(callback: NativeRefineService.PixCookProcessCallback) {
            val bitmap = picture()
            if (bitmap == null) {
                callback.onImageComplete(failure(), PXImage(), data())
            } else {
                callback.onImageComplete(StatusCode.kStatus_Succeed.value, result(bitmap, PXImageModelType.PreviewEffectImage), data())
            }
        }
    }

    @Implementation
    protected fun nativeCreateProcessor(preferences: EngineService.ImgProcessorPreferences) {
        Companion.preferences = preferences.copy()
    }

    @Implementation
    protected fun nativeClearProcessor() {
        preferences = EngineService.ImgProcessorPreferences()
        loaded = null
    }

    @Implementation
    protected fun nativeIsCurrentProcessorKey(key: String): Boolean =
        key.isNotEmpty() && (key == preferences.strImageId || key == preferences.strImgPath)

    @Implementation
    protected fun nativeLoadImage(callback: NativeRefineService.PixCookLoadImageCallback) {
        val bitmap = picture()
        if (bitmap == null) {
            callback.onThumbnailComplete(failure(), null, data())
            callback.onImageComplete(failure(), null, data())
            return
        }
        callback.onThumbnailComplete(StatusCode.kStatus_Succeed.value, result(Images.scale(bitmap, 256), PXImageModelType.Thumbnail), data())
        callback.onImageComplete(StatusCode.kStatus_Succeed.value, result(bitmap, PXImageModelType.PreviewOriginalImage), data())
    }

    @Implementation
    protected fun nativeProcessImage(
        shouldDownScale: Boolean,
        shouldMultiThread: Boolean,
        previewROI: TSRoi2i,
        callback: NativeRefineService.PixCookProcessCallback,
    ) = render(callback)

    @Implementation
    protected fun nativeShowBackGroundMask(show: Boolean, callback: NativeRefineService.PixCookProcessCallback) = render(callback)

    @Implementation
    protected fun nativeShowMainBodyMask(show: Boolean, callback: NativeRefineService.PixCookProcessCallback) = render(callback)

    @Implementation
    protected fun nativePrepareImageForManualTool(toolType: Int, callback: NativeRefineService.PixCookProcessCallback) = render(callback)

    @Implementation
    protected fun nativeGetCropImageRoi(x: Int, y: Int, width: Float, height: Float, maxWidth: Float, callback: NativeRefineService.GetCropImageCallback) {
        callback.onCropImageComplete(TSRoi2i(oriWidth = x, oriHeight = y, width = x, height = y, rbx = x, rby = y), 1f, 0f)
    }

    @Implementation
    protected fun nativeGetLensCorrectionState(distortionPath: String, vignettePath: String, callback: NativeRefineService.LensCorrectionCallback) {
        callback.LensCorrectionStateCallback(false, false, false)
    }

    @Implementation
    protected fun nativeParseAILookResponse(data: ByteArray, completion: NativeRefineService.PXAIToningCompletion) {
        completion.AIToningCompletion(StatusCode.kStatus_Succeed.value, emptyList())
    }
}
