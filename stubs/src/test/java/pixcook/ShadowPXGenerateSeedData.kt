/*
 * Stand-in for the PixCook renderer's AI-data preparation, PXGenerateSeedData.nativePrepareAIData
 * (libPixCookNative): it has no AI analysis to ask the server for, so it answers at once with
 * kStatus_Succeed and empty analysis data (no faces, nothing flagged). Answers to requests it never
 * made (nativeFetchDataWithCompletion) do nothing.
 */
package pixcook

import com.pelvofen.core.model.jni.CompleteData
import com.pelvofen.core.model.jni.GenerateSeedParams
import com.pelvofen.core.model.jni.StatusCode
import com.pelvofen.effect.jni.PXGenerateSeedData
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(PXGenerateSeedData::class)
class ShadowPXGenerateSeedData {

    @Implementation
    protected fun nativePrepareAIData(params: GenerateSeedParams, callback: PXGenerateSeedData.AIRespDataCallback) {
        callback.parseai_callback(StatusCode.kStatus_Succeed.value, CompleteData())
    }
}
