/*
 * Stand-in for the PixCook renderer's export engine, NativeExportService (libPixCookNative).
 * Each export service handle keeps what its caller hands in: the processor preferences (the
 * picture in strImgPath), the temporary crop (normalised left, top, right, bottom) and the save
 * paths. The seed is the request parameters as JSON with their md5 and the picture's md5;
 * "rendering" writes the picture itself, cropped as asked and its longer side brought down to the
 * preferences' nMaxSize (the export's maximum size), to the save paths with Bitmap.compress, and
 * reports the picture's original size. A picture that can't be read gives
 * kStatus_FailedLoadImage, a file that can't be written kStatus_FailedSaveImage. Presets, the local
 * AI (no faces) and cancelling do nothing.
 */
package pixcook

import com.google.gson.Gson
import com.pelvofen.core.model.jni.GenerateSeedParams
import com.pelvofen.core.model.jni.StatusCode
import com.pelvofen.effect.jni.EngineService
import com.pelvofen.effect.jni.NativeExportService
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

@Implements(NativeExportService::class)
class ShadowNativeExportService {

    private class Job {
        var preferences = EngineService.ImgProcessorPreferences()
        var crop = floatArrayOf(0f, 0f, 0f, 0f)
        var savePaths = emptyList<String>()
    }

    companion object {
        private val jobs = ConcurrentHashMap<Long, Job>()

        fun md5(bytes: ByteArray): String =
            MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
    }

    @Implementation
    protected fun nativeCreateExportServicePtr(): Long = Images.newHandle().also { jobs[it] = Job() }

    @Implementation
    protected fun nativeDestroyExportServicePtr(ptr: Long) {
        jobs.remove(ptr)
    }

    @Implementation
    protected fun nativeCreateProcessor(ptr: Long, preferences: EngineService.ImgProcessorPreferences, isThumbProcess: Boolean) {
        jobs[ptr]?.preferences = preferences.copy()
    }

    @Implementation
    protected fun nativeClearProcessor(ptr: Long) {
        jobs[ptr]?.let { it.preferences = EngineService.ImgProcessorPreferences(); it.savePaths = emptyList() }
    }

    @Implementation
    protected fun nativeSetCropTempParam(ptr: Long, left: Float, top: Float, right: Float, bottom: Float, rotation: Float) {
        jobs[ptr]?.crop = floatArrayOf(left, top, right, bottom)
    }

    @Implementation
    protected fun nativeGenerateSeed(ptr: Long, params: GenerateSeedParams, callback: NativeExportService.ExportGenerateSeedCallback) {
        val request = Gson().toJson(params).toByteArray()
        val source = jobs[ptr]?.preferences?.strImgPath?.let(::File)?.takeIf { it.isFile }
        callback.exportGenerateSeedCompletion(
            StatusCode.kStatus_Succeed.value, request, md5(request),
            source?.let { md5(it.readBytes()) } ?: "", ByteArray(0), "",
        )
    }

    @Implementation
    protected fun nativePrepareImageSave(ptr: Long, input: NativeExportService.SaveInputParam, callback: NativeExportService.AIToningCallback) {
        jobs[ptr]?.savePaths = listOf(input.savePath, input.savePathWithNoneWatermark).filter { it.isNotEmpty() }.distinct()
        callback.AIToningCompletion(StatusCode.kStatus_Succeed.value, emptyList())
    }

    @Implementation
    protected fun nativeSaveImage(
        ptr: Long,
        runLocalAICallback: NativeExportService.RunLocalAICallback,
        saveIOCallback: NativeExportService.SaveIOCallback,
        saveProcessCallback: NativeExportService.SaveProcessCallback,
    ) {
        val job = jobs[ptr] ?: Job()
        val output = NativeExportService.SaveOutputData()
        val source = Images.decode(job.preferences.strImgPath)
        val code = when {
            source == null -> {
                output.saveImageErrMsg = "can't read the picture '${job.preferences.strImgPath}'"
                StatusCode.kStatus_FailedLoadImage.value
            }
            job.savePaths.isEmpty() -> {
                output.saveImageErrMsg = "no save path"
                StatusCode.kStatus_FailedSaveImage.value
            }
            else -> {
                val (l, t, r, b) = job.crop.toList()
                val image = Images.scale(Images.crop(source, l, t, r, b), job.preferences.nMaxSize)
                output.oriImageWidth = source.width
                output.oriImageHeight = source.height
                if (job.savePaths.all { Images.write(image, it) }) StatusCode.kStatus_Succeed.value
                else StatusCode.kStatus_FailedSaveImage.value.also { output.saveImageErrMsg = "can't write ${job.savePaths}" }
            }
        }
        runLocalAICallback.runLocalAICompletion(emptyMap())
        saveProcessCallback.SaveProcessCompletion(code, output)
        saveIOCallback.saveIOCompletion(code, output)
    }
}
