/*
 * Declares the Kotlin side of a JNI bridge to a native image export engine, which fills and
 * returns these data classes. nativeCreateExportServicePtr returns a Long, and every other
 * external method takes a Long as its first argument. ExtParam and SaveInputParam carry settings
 * into native code. Results come back through the callback interfaces as SaveOutputData, FaceData
 * and AIToningJsonInfo.
 */
package com.pelvofen.effect.jni

import com.pelvofen.core.model.jni.GenerateSeedParams

class NativeExportService {

    /**
     * Starts as a default-constructed instance and can be replaced; nativeCreateProcessor takes a
     * value of this same type as an explicit argument.
     */
    var preferences: EngineService.ImgProcessorPreferences = EngineService.ImgProcessorPreferences()

    /**
     * All four mode flags default to 0; an instance travels nested inside ExtParam.
     */
    data class InputExtAIParameter(
        var bgCleanMode: Int = 0,
        var bgCleanMooreMode: Int = 0,
        var bLiquifyPinEdges: Int = 0,
        var bgMistakeMode: Int = 0
    )

    /**
     * Passed whole to nativeSetExtParamToProcessor; the defaults are an empty path, zero rating
     * and timestamp, TIFF 16-bit off and liquifyMode 0.
     */
    data class ExtParam(
        var strUploadPath: String = "", // 上传路径
        var starRating: Short = 0, // 入库星星标签
        var captureTime: Long = 0L, // 拍摄时间戳
        var bTiff_16bit: Boolean = false, // TIFF是否保存16bit
        var liquifyMode: Int = 0,
        var extAiParameter: InputExtAIParameter = InputExtAIParameter()
    )

    external fun nativeLoadBeautyPresetJson(ptr: Long, json: String)
    external fun nativeLoadFRBeautyPresetJson(ptr: Long, json: String)
    external fun nativeLoadPalettePresetJson(ptr: Long, json: String)

    /**
     * A single call reports the status code together with the seed bytes, id, path, extra bytes
     * and error text.
     */
    interface ExportGenerateSeedCallback {
        fun exportGenerateSeedCompletion(code: Int, seed: ByteArray, seedId: String, seedPath: String, extra: ByteArray, errMsg: String)
    }

    external fun nativeCreateExportServicePtr(): Long

    external fun nativeDestroyExportServicePtr(ptr: Long)

    external fun nativeClearProcessor(ptr: Long)

    external fun nativeCreateProcessor(ptr: Long, preferences: EngineService.ImgProcessorPreferences, isThumbProcess: Boolean)
    external fun nativeSetCropTempParam(ptr: Long, left: Float, top: Float, right: Float, bottom: Float, rotation: Float)

    external fun nativeCancelExport(ptr: Long)

    external fun nativeGenerateSeed(ptr: Long, params: GenerateSeedParams,callback: ExportGenerateSeedCallback)

    /**
     * The nullable aiServerData comes with a separate length field; both default to null and 0.
     */
    data class SaveInputParam(
        val savePath: String = "",
        val savePathWithNoneWatermark: String = "",
        val aiServerData: ByteArray? = null,
        val nAiServerDataLength: Long = 0L,
        val strAIServerDataMD5: String = "",
        val bIsNoneEffect: Boolean = false
    )

    /**
     * The Kotlin side does not fix the size of faceBoxNormalized.
     */
    data class FaceData(
        val nFaceId: Int,
        val nAge: Int,
        val gender: Int,
        val nClusterId: Int,
        val faceBoxNormalized: List<Float>,
    )

    /**
     * Uses var fields with defaults, and several results arrive as JSON strings rather than typed
     * objects.
     */
    data class SaveOutputData(
        var oriImageWidth: Int = 0,
        var oriImageHeight: Int = 0,
        var faceCount: Int = 0,
        var dpi: Int = 0,
        var saveImageErrMsg: String = "",
        var costTimeJsonStr: String = "",
        var faceJson: String = "",
        var needUploadEffectParams: Boolean = false,
        var uploadStatJson: String = "",
        var imgMetaJson: String = ""
    )
    data class AIToningJsonInfo(
        val id: Long,
        val jsonStr: String,
    )

    interface SaveIOCallback {
        fun saveIOCompletion(code: Int, data: SaveOutputData)
    }

    interface SaveProcessCallback {
        fun SaveProcessCompletion(code: Int, data: SaveOutputData)
    }

    /**
     * Each Int key maps to its own list of faces.
     */
    interface RunLocalAICallback {
        fun runLocalAICompletion(map: Map<Int, List<FaceData>>)
    }

    interface AIToningCallback {
        fun AIToningCompletion(code: Int, list: List<AIToningJsonInfo>)
    }

    enum class GenderType {
        MALE, FEMALE, OTHER
    }

    external fun nativeSetExtParamToProcessor(ptr: Long, param: ExtParam)

    /**
     * One call takes three separate callbacks, one each for local AI, IO and processing results.
     */
    external fun nativeSaveImage(ptr: Long,
                                 runLocalAICallback: RunLocalAICallback,
                                 saveIOCallback: SaveIOCallback,
                                 saveProcessCallback: SaveProcessCallback
    )

    external fun nativePrepareImageSave(ptr: Long, input: SaveInputParam, callback: AIToningCallback)
}
