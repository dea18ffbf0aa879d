/*
 * A spot-healing inpaint paint tool built on ManualPaintTool that drives NativeInpaintTool and the
 * native refine service. prepareImage turns the entity's beauty pointer into a preset JSON, loads
 * it, and suspends until native preparation returns a texture id, width and height.
 * setupManualTool activates the native tool on a texture. The end of each touch is finished
 * natively off the main thread, and the listener is notified around it. awaitRenderReady suspends
 * until the native exit completes, and inpaint flag values feed the brush size and hardness
 * setters.
 */
package com.pelvofen.effect.render.tools

import android.graphics.PointF
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.effect.EffectDataType
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.core.model.effect.EffectModule
import com.pelvofen.core.model.jni.CompleteData
import com.pelvofen.core.model.jni.PXImage
import com.pelvofen.core.model.jni.TSPoint2f
import com.pelvofen.effect.jni.NativeInpaintTool
import com.pelvofen.effect.jni.NativePresetManager
import com.pelvofen.effect.jni.NativeRefineService
import com.pelvofen.effect.service.EffectEngine
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 图片修复工具
 */
class InpaintPaintTool(private val nativeInpaintTool: NativeInpaintTool = NativeInpaintTool()) : ManualPaintTool(
    tag = "InpaintPaintTool",
    nativeManualPaintTool = nativeInpaintTool
) {
    /**
     * Reads the spot-healing effect data from the native tool. It is null whenever the native side
     * returns none.
     */
    override val imageBytes: ByteArray?
        get() = nativeInpaintTool.getEffectData(EffectDataType.inpainting_SpotHealing.value)

    /**
     * The native tool is activated first, then given the source texture and its size.
     */
    override suspend fun setupManualTool(textureId: Int, width: Int, height: Int) {
        nativeInpaintTool.useTool()
        nativeInpaintTool.setSrcTexture(textureId, width, height)
    }

    /**
     * Any pending brush size is applied before anything else. If no touch is active, only the
     * end-of-touch cleanup runs. Otherwise touchEnd runs on Dispatchers.Default, so the main
     * thread does not block, and the action id it returns is forwarded to the listener before
     * cleanup.
     */
    override fun onActingUp(imagePointF: PointF, viewPointF: PointF) {
        coroutineScope.launch {
            applyPendingPaintSize()
            if (!touchActive) {
                handleTouchEnd()
                return@launch
            }
            listener?.onCompleted()
            val actionId = withContext(Dispatchers.Default) {
                return@withContext nativeInpaintTool.touchEnd(TSPoint2f(imagePointF.x, imagePointF.y))
            }
            listener?.onPrepared()
            listener?.onError(actionId)
            handleTouchEnd()
        }
    }

    /**
     * Only inpaint size and hardness are handled, both with the blur flag set; every other flag is
     * ignored.
     */
    override fun applyFlagValue(effectFlagModel: EffectFlagModel, value: Int) {
        when (effectFlagModel.flag){
            EffectFlag.inpainting_size-> setPaintSize(value, true)
            EffectFlag.inpainting_hardness-> setHardness(value, true)
            else -> {}
        }
    }

    /**
     * Resumes with a failure, and makes no native call, when the entity is null or its beautyPtr
     * is 0, since both collapse to 0L, or when the preset JSON is empty. Otherwise the JSON is
     * loaded before preparation starts. The result becomes a success only inside the completion
     * callback.
     */
    override suspend fun prepareImage(entity: FileEntity?): kotlin.Result<Triple<Int, Int, Int>> =
        suspendCancellableCoroutine { continuation ->
            logger.d("prepareImageForManualTool start, fileEntity == null : " + (entity == null))
            val beautyPtr = entity?.beautyPtr ?: 0L
            if (beautyPtr == 0L) {
                logger.e("prepareImageForManualTool beautyPtr is 0")
                continuation.resume(kotlin.Result.failure(Exception("beautyPtr is 0")))
            } else {
                val json = NativePresetManager.beautyGetRemoveBehindInpaintParamConfigStr(beautyPtr)
                if (json.isEmpty()) {
                    logger.e("prepareImageForManualTool json is empty")
                    continuation.resume(kotlin.Result.failure(Exception("json is empty")))
                } else {
                    NativeRefineService.nativeLoadBeautyPresetJson(json)
                    NativeRefineService.nativePrepareImageForManualTool(
                        EffectDataType.inpainting_SpotHealing.value,
                        object : NativeRefineService.SimplePixCookProcessCallback() {
                            override fun onImageComplete(status: Int, imageResult: PXImage, completeData: CompleteData) {
                                logger.d("prepareImageForManualTool onImageComplete")
                                // These five engine modules are refreshed before the coroutine
                                // resumes with the prepared texture.
                                EffectEngine.refreshModules(
                                    listOf(
                                        EffectModule.BEAUTY, EffectModule.PALETTE,
                                        EffectModule.FR, EffectModule.EXT_AI_PARAM, EffectModule.LIQUIFY_MODE
                                    )
                                )
                                continuation.resume(
                                    kotlin.Result.success(
                                        Triple(imageResult.textureID, imageResult.width, imageResult.height)
                                    )
                                )
                            }
                        })
                }
            }
        }

    /**
     * If exitTool returns false, the coroutine resumes at once instead of waiting for the exit
     * callback.
     */
    override suspend fun awaitRenderReady() {
        suspendCancellableCoroutine<Unit> { continuation ->
            logger.d("exitTool start")
            if (!nativeInpaintTool.exitTool(object : NativeInpaintTool.InpaintExitCallback {
                    override fun onInpaintExitComplete() {
                        logger.d("exitTool onExitComplete")
                        continuation.resume(Unit)
                    }
                })) {
                logger.d("exitTool not done, directly resume")
                continuation.resume(Unit)
            }
        }
    }

    fun setHardness(value: Int, usedBlur: Boolean) {
        // Maps 0..100 to density (value+1)/101*100. For example, 0 gives about 0.99 and 100 gives
        // 100. Nothing happens when paintCircle is null. The blur radius gets the raw value only
        // when usedBlur is true.
        paintCircle?.nativeSetDensity((value + 1f) / 101 * 100.toFloat())
        if (usedBlur) {
            nativeInpaintTool.setPaintBlurRadius((value))
        }
    }
}
