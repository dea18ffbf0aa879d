/*
 * A liquify brush built on ManualPaintTool that hands all warping to a NativeLiquifyTool.
 * prepareImage suspends until the native refine service delivers a texture, and setupManualTool
 * then builds a mesh for that texture and waits for it to load. After that, sub-tool switches,
 * panel values and touch-end events are passed to native setters. The last dismissed panel type is
 * kept in a companion field that every instance shares.
 */
package com.pelvofen.effect.render.tools

import android.graphics.PointF
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectDataType
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.core.model.jni.CompleteData
import com.pelvofen.core.model.jni.PXImage
import com.pelvofen.core.model.jni.TSPoint2f
import com.pelvofen.effect.jni.NativeLiquifyTool
import com.pelvofen.effect.jni.NativeRefineService
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class LiquifyPaintTool(
    private val nativeLiquifyTool: NativeLiquifyTool = NativeLiquifyTool(),
) : ManualPaintTool("LiquifyPaintTool", nativeLiquifyTool) {

    override val imageBytes: ByteArray?
        get() = nativeLiquifyTool.getEffectData(EffectDataType.liquify.value)

    /**
     * Suspends until onImageComplete fires and returns the texture ID, width and height as a
     * Triple; the status argument is not checked.
     */
    override suspend fun prepareImage(entity: FileEntity?): Result<Triple<Int, Int, Int>> =
        suspendCancellableCoroutine { continuation ->
            logger.log("prepareImageForManualTool start")
            NativeRefineService.nativePrepareImageForManualTool(
                EffectDataType.liquify.value,
                object : NativeRefineService.SimplePixCookProcessCallback() {
                    override fun onImageComplete(
                        status: Int,
                        imageResult: PXImage,
                        completeData: CompleteData,
                    ) {
                        logger.log("prepareImageForManualTool onImageComplete")
                        continuation.resume(
                            Result.success(
                                Triple(imageResult.textureID, imageResult.width, imageResult.height),
                            ),
                        )
                    }
                },
            )
        }

    /**
     * Sizes the mesh and binds the source texture with the same dimensions, activates the tool,
     * then suspends until the native mesh load callback fires.
     */
    override suspend fun setupManualTool(textureId: Int, width: Int, height: Int) {
        nativeLiquifyTool.initMesh(width, height)
        nativeLiquifyTool.setSrcTexture(textureId, width, height)
        nativeLiquifyTool.useTool()
        awaitMeshLoad()
    }

    override fun switchSubToolAndShowPaint(type: EffectCategory, effectFlagModels: List<EffectFlagModel>) {
        // Maps the category to a native sub-tool index; for example liquify_bloat gives 3, and any
        // unlisted category gives 0.
        val index = when (type) {
            EffectCategory.liquify_reconstruct -> 1
            EffectCategory.liquify_pucker -> 2
            EffectCategory.liquify_bloat -> 3
            EffectCategory.liquify_pushLeft -> 4
            EffectCategory.liquify_smooth -> 5
            EffectCategory.liquify_freezeMask -> 6
            EffectCategory.liquify_thawMask -> 7
            EffectCategory.liquify_twirlClockwise -> 8
            else -> 0
        }
        nativeLiquifyTool.switchSubTool(index)
        // isNeedTimer returns a nullable value, so a null result counts as false.
        touchMoveOnline = nativeLiquifyTool.isNeedTimer() == true
        super.switchSubToolAndShowPaint(type, effectFlagModels)
    }

    /**
     * Applies any pending paint size before ending the stroke, so the native touchEnd sees the
     * final size.
     */
    override fun onActingUp(imagePointF: PointF, viewPointF: PointF) {
        applyPendingPaintSize()
        if (touchActive) {
            // The returned error goes to the listener, if one is set, whatever its value.
            val error = nativeLiquifyTool.touchEnd(TSPoint2f(imagePointF.x, imagePointF.y))
            listener?.onError(error)
        }
        handleTouchEnd()
    }

    /**
     * Does not suspend itself; it only tells the native tool to exit.
     */
    override suspend fun awaitRenderReady() {
        nativeLiquifyTool.exitTool()
    }

    /**
     * Turns a panel value into a native setting, where any value above zero means on; for example
     * a pin-edge value of 5 becomes 1. Pin-edge and show-mask updates do not request a render, and
     * unlisted flags are ignored.
     */
    override fun applyFlagValue(effectFlagModel: EffectFlagModel, value: Int) {
        when (effectFlagModel.flag) {
            EffectFlag.liquify_size -> setPaintSize(value, isTouchUp = true)
            EffectFlag.liquify_density -> applyDensity(value, needNotify = true)
            EffectFlag.liquify_pressure -> applyPressure(value, needNotify = true)
            EffectFlag.liquify_rate -> applySpeed(value, needNotify = true)
            EffectFlag.liquify_direction -> nativeLiquifyTool.setReverseWarpDirection(value > 0)
            EffectFlag.liquify_pinedge -> applyPinEdges(if (value > 0) 1 else 0, false)
            EffectFlag.liquify_showmask -> applyShowMask(value > 0, false)
            else -> Unit
        }
    }

    fun getLevelValue(): Int = level

    /**
     * A null result from the native side counts as false.
     */
    fun isMeshUpdated(): Boolean = nativeLiquifyTool.isMeshUpdate() == true

    fun applyDensity(value: Int, needNotify: Boolean) {
        // Maps value to the paint circle's density as (value + 1) / 101 * 100; for example 0 gives
        // about 0.99 and 100 gives 100. This step is skipped when paintCircle is null.
        paintCircle?.nativeSetDensity((value + 1f) / 101f * 100f)
        if (needNotify) {
            // The native density is only updated when needNotify is true; the paint circle preview
            // is updated either way.
            nativeLiquifyTool.setDensity(value)
        }
    }

    private suspend fun awaitMeshLoad(): Unit = suspendCancellableCoroutine<Unit> { continuation ->
        nativeLiquifyTool.setInitMeshLiquifyMesh(
            object : NativeLiquifyTool.LiquifyLoadCallback {
                override fun onLiquifyLoadComplete() {
                    logger.log("setInitMeshLiquifyMesh onLiquifyLoadComplete")
                    continuation.resume(Unit)
                }
            },
        )
    }

    fun applyPinEdges(value: Int, needNotify: Boolean = false) {
        nativeLiquifyTool.setPinEdges(value)
        if (needNotify) {
            requestRender()
        }
    }

    fun applyPressure(value: Int, needNotify: Boolean) {
        // With needNotify false this method does nothing.
        if (needNotify) {
            nativeLiquifyTool.setPressure(value)
        }
    }

    fun applyShowMask(value: Boolean, needNotify: Boolean = false) {
        nativeLiquifyTool.setShowMask(value)
        if (needNotify) {
            requestRender()
        }
    }

    fun setReverseWarpDirection(value: Boolean) {
        nativeLiquifyTool.setReverseWarpDirection(value)
    }

    fun applySpeed(value: Int, needNotify: Boolean) {
        // stepCount is updated even when the native speed is not.
        stepCount = value
        if (needNotify) {
            nativeLiquifyTool.setSpeed(value)
        }
    }

    companion object {
        /**
         * A single value shared by all instances and read through getLevelValue.
         */
        var level: Int = 0
    }

    override fun onPanelDismiss(type: Int, canceled: Boolean) {
        super.onPanelDismiss(type, canceled)
        // Records the dismissed panel type after the superclass has handled the dismissal.
        level = type
    }
}
