/*
 * Exposes the native image engine to Kotlin as a singleton. It keeps the processor preferences and
 * declares the callback interfaces that native code invokes with results. It also declares the
 * external functions that set parameters, load, process, cancel and crop images. Images, ROIs and
 * progress come back through the callback objects passed in rather than as return values, so
 * callers keep their result handling in those callbacks.
 */
package com.pelvofen.effect.jni

import com.pelvofen.core.model.jni.CompleteData
import com.pelvofen.core.model.jni.PXImage
import com.pelvofen.core.model.jni.TSRect2f
import com.pelvofen.core.model.jni.TSRoi2i

object NativeRefineService {

    /**
     * This property is public and mutable, and getImgProcessorPreferences returns this same
     * instance. Changes made through either path are seen by the other, and by any later
     * nativeCreateProcessor call that is given it.
     */
    var preferences: EngineService.ImgProcessorPreferences = EngineService.ImgProcessorPreferences()

    fun getImgProcessorPreferences(): EngineService.ImgProcessorPreferences {
        return preferences
    }

    interface LensCorrectionCallback {
        fun LensCorrectionStateCallback(isDistortionOn: Boolean, isVignetteOn: Boolean, isChromaOn: Boolean)
    }

    interface PXProcessProgressCallback {
        fun onProgress(progress: Int, layer: Int, type: Int, isComplete: Boolean)
    }

    interface PixCookProcessCallback {
        fun onImageComplete(status: Int, image: PXImage, data: CompleteData)
        fun onTextureComplete(status: Int, image: PXImage, data: CompleteData)
    }

    /**
     * Gives empty bodies for both results, so a subclass overrides only the one it needs. Its
     * parameter names differ from the interface's, which matters only for callers using named
     * arguments.
     */
    open class SimplePixCookProcessCallback : PixCookProcessCallback {
        override fun onImageComplete(status: Int, imageResult: PXImage, completeData: CompleteData) {}
        override fun onTextureComplete(status: Int, imageResult: PXImage, completeData: CompleteData) {}
    }

    interface PixCookLoadImageCallback {
        /**
         * Unlike PixCookProcessCallback, the image and thumbnail here are nullable, so handlers
         * must check for a missing result.
         */
        fun onImageComplete(status: Int, image: PXImage?, completeData: CompleteData)
        fun onThumbnailComplete(status: Int, thumbnail: PXImage?, completedParams: CompleteData)
    }

    interface GetCropImageCallback {
        fun onCropImageComplete(roi: TSRoi2i, previewScale: Float, previewRotation: Float)
    }

    //region helper
    external fun nativeSetStringValue(value: String, intType: Int, floatType: Int, rect: TSRect2f, strType: String)
    /**
     * Like its string, float and array siblings, this takes the trailing intType, floatType, rect
     * and strType selectors. nativeSetValue instead puts intType first and takes the value as Any.
     */
    external fun nativeSetIntValue(value: Int, intType: Int, floatType: Int, rect: TSRect2f, strType: String)
    external fun nativeSetFloatValue(value: Float, intType: Int, floatType: Int, rect: TSRect2f, strType: String)
    external fun nativeSetValue(intType: Int, value: Any, floatType: Int, rect: TSRect2f, strType: String)
    external fun setIntArrayValue(intList: IntArray, intType: Int, floatType: Int, rect: TSRect2f, strType: String)
    external fun nativeGetLensCorrectionState(distortionPath: String, vignettePath: String, callback: LensCorrectionCallback)
    external fun nativeSetCropTempParam(angle: Float, crop: Float, hor: Float, ver: Float, perspective: Float)
    external fun nativeSetProcessProgressCallBack(callback: PXProcessProgressCallback)
    external fun nativeShowBackGroundMask(show: Boolean, callback: PixCookProcessCallback)
    external fun nativeShowMainBodyMask(show: Boolean, callback: PixCookProcessCallback)

    external fun nativeCancelAll()
    external fun nativeCancelProcessImage(isImmediate: Boolean)
    external fun nativeCancelLoadImage()

    external fun nativePrepareImageForManualTool(toolType: Int, callback: PixCookProcessCallback)

    /**
     * The length is passed separately from the array, so it must agree with the number of bytes
     * meant to be read.
     */
    external fun nativeSetEffectData(data: ByteArray, length: Int)

    external fun nativeLoadBeautyPresetJson(presetJson: String)
    external fun nativeLoadFRBeautyPresetJson(presetJson: String)

    external fun nativeCreateProcessor(preferences: EngineService.ImgProcessorPreferences)
    external fun nativeClearProcessor()
    external fun nativeIsCurrentProcessorKey(key: String): Boolean
    external fun nativeLoadPalettePresetJson(presetJson: String)
    external fun nativeSetExtAIParameter(parameter: Int, layer: Int, value: Int, needMerge: Int)
    external fun nativeLoadImage(callback: PixCookLoadImageCallback)
    external fun nativeSetLiquifyMode(mode: Int)
    external fun nativeProcessImage(shouldDownScale: Boolean, shouldMultiThread: Boolean, previewROI: TSRoi2i, callback: PixCookProcessCallback)
    /**
     * The position is given as Int, while the size and maxWidth are Float. The resulting ROI,
     * scale and rotation come back through the callback.
     */
    external fun nativeGetCropImageRoi(x: Int, y: Int, width: Float, height: Float, maxWidth: Float, callback: GetCropImageCallback)
    //endregion

    data class AIToningJsonInfo(val id: Long, val jsonStr: String)
    interface PXAIToningCompletion {
        fun AIToningCompletion(plcode: Int, array: List<AIToningJsonInfo>)
    }
    external fun nativeParseAILookResponse(data: ByteArray, completion: PXAIToningCompletion)
}
