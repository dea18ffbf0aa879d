/*
 * Stand-in for the PixCook renderer's thumbnail maker, NativeBatchService.nativeSaveThumbImage
 * (libPixCookNative): reads the picture named by the preferences, scales its longer side down to
 * their nMaxSize and writes it to the path given first (the thumbnail path its callers pass),
 * then reports 0, or kStatus_FailedLoadThumb (11) when the picture can't be read or written.
 */
package pixcook

import com.pelvofen.core.model.jni.StatusCode
import com.pelvofen.effect.jni.EngineService
import com.pelvofen.effect.jni.NativeBatchService
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(NativeBatchService::class)
class ShadowNativeBatchService {

    @Implementation
    protected fun nativeSaveThumbImage(
        paramJson: String,
        imgProcessorPreferences: EngineService.ImgProcessorPreferences,
        callback: NativeBatchService.LoadThumbImageCallBack,
    ) {
        val thumb = Images.decode(imgProcessorPreferences.strImgPath, imgProcessorPreferences.nMaxSize)
        val saved = thumb != null && Images.write(thumb, paramJson)
        callback.onThumbImageComplete(if (saved) StatusCode.kStatus_Succeed.value else StatusCode.kStatus_FailedLoadThumb.value)
    }
}
