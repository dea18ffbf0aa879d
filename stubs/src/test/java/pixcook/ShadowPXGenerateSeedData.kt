/*
 * Stand-in for the PixCook renderer's AI-data preparation, PXGenerateSeedData (libPixCookNative).
 * nativePrepareAIData makes its request from the current processor's picture (a JPEG copy, longer
 * side 256 px) and hands it, on a worker thread as the native side does, to the app's registered
 * fetch delegate (PXGenerateSeedData.clientAIDataFetchDelegate), which uploads it; the answer comes
 * back through nativeFetchDataWithCompletion, whose body (the analysis as the stand-in server
 * writes it: size, black and white, pure background, sky, faces) is parsed into the CompleteData of
 * the prepare callback. A refused upload is reported as kStatus_Failed; without a picture the
 * prepare answers kStatus_Unload at once.
 */
package pixcook

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelvofen.core.model.jni.CompleteData
import com.pelvofen.core.model.jni.GenerateSeedParams
import com.pelvofen.core.model.jni.ServerResponse
import com.pelvofen.core.model.jni.StatusCode
import com.pelvofen.effect.jni.PXGenerateSeedData
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

@Implements(PXGenerateSeedData::class)
class ShadowPXGenerateSeedData {

    companion object {
        private val pending = ConcurrentHashMap<Long, PXGenerateSeedData.AIRespDataCallback>()
    }

    @Implementation
    protected fun nativePrepareAIData(params: GenerateSeedParams, callback: PXGenerateSeedData.AIRespDataCallback) {
        val picture = ShadowNativeRefineService.picture()
        if (picture == null) {
            callback.parseai_callback(StatusCode.kStatus_Unload.value, CompleteData())
            return
        }
        val seed = ByteArrayOutputStream().also { Images.scale(picture, 256).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val md5 = MessageDigest.getInstance("MD5").digest(seed).joinToString("") { "%02x".format(it) }
        val requestId = Images.newHandle()
        pending[requestId] = callback
        Thread({ PXGenerateSeedData.clientAIDataFetchDelegate(mapOf("ars_q1" to seed), mapOf("Ars-Md5" to md5), requestId) }, "seed-$requestId").start()
    }

    @Implementation
    protected fun nativeFetchDataWithCompletion(requestId: Long, response: ServerResponse) {
        val callback = pending.remove(requestId) ?: return
        val analysis = if (response.success) {
            runCatching { JsonParser.parseString(String(response.arsData)).asJsonObject.getAsJsonObject("data") }.getOrNull()
        } else null
        if (analysis == null) {
            callback.parseai_callback(StatusCode.kStatus_Failed.value, CompleteData())
            return
        }
        callback.parseai_callback(StatusCode.kStatus_Succeed.value, parse(analysis))
    }

    private fun parse(analysis: JsonObject): CompleteData = CompleteData().apply {
        Images.bounds(ShadowNativeRefineService.imagePath())?.let { (w, h, _) -> oriImageWidth = w; oriImageHeight = h }
        ifBLImage = analysis.get("black_white")?.asBoolean ?: false
        val pure = analysis.get("pure_background")?.asInt ?: -1
        bgMistakeDefaultMode = pure
        bgCleanDefaultMode = pure
        skyIsValid = analysis.getAsJsonArray("sky")?.map { it.asBoolean }
        faceJson = JsonObject().apply { add("faces", analysis.getAsJsonArray("faces")) }.toString()
    }
}
