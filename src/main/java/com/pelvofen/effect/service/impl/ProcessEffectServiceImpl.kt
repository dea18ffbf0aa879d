/*
 * Runs native image rendering for the current file and sends the results back into EffectEngine.
 * process queues the work on EffectQueue.syncQueue, and processInternal decides whether to render:
 * it skips unchanged or cached non-real-time work and files whose retouch resources are not ready.
 * When it does render, it takes a sequence id from EffectEngine.nextId and starts
 * nativeProcessImage with a ProcessCompleteCallback. That callback drops results older than
 * EffectEngine.renderSeq, stores the rest as lastResult and hands them to onProcessImage or
 * onProcessTexture. Mask display reuses the texture path, and a main-thread Handler keeps at most
 * one pending mask-hide runnable in hideRunnable.
 */
package com.pelvofen.effect.service.impl

import android.os.Handler
import android.os.Looper
import com.pelvofen.core.model.PixCookResult
import com.pelvofen.core.model.database.entity.EffectEntity
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.effect.SelectiveAdjustmentType
import com.pelvofen.core.model.jni.CompleteData
import com.pelvofen.core.model.jni.PXImage
import com.pelvofen.core.model.jni.StatusCode
import com.pelvofen.core.model.jni.TSRoi2i
import com.pelvofen.effect.jni.NativeRefineService
import com.pelvofen.effect.model.EffectLoadImageType
import com.pelvofen.effect.model.EffectRetouchType
import com.pelvofen.effect.render.base.CoordinateProcessor
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.service.isPositiveNumber
import com.pelvofen.effect.utils.EffectQueue
import com.pelvofen.effect.utils.FilePathService
import app.editor.EditPanelProcessor
import effect.ext.fileUri
import effect.ext.hasPreviewUri
import logging.Logger2
import app.media.LogUtil
import io.sentry.Sentry
import app.threading.TaskExecutors
import app.log.logEngineFine
import app.log.logEngineTrace

/**
 * 处理效果
 */
internal class ProcessEffectServiceImpl : EditPanelProcessor {

    /**
     * Created on first use and tagged with TAG. ProcessCompleteCallback also logs through it via
     * impl.
     */
    private val logger: Logger2 by lazy { LogUtil.taggedBuilder(TAG) }

    /**
     * Holds the pending mask-hide task so that showMask or hideMaskDelayed can remove it from
     * mainHandler before scheduling or showing anything new.
     */
    private var hideRunnable: Runnable? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The flag is inverted: loading true passes false to nativeCancelProcessImage, and loading
     * false passes true.
     */
    override fun setLoading(loading: Boolean) {
        NativeRefineService.nativeCancelProcessImage(!loading)
    }

    /**
     * Posts to the main thread. While EffectEngine suppresses progress tips, the listener gets an
     * empty title with 0 of 0 instead of the given values.
     */
    override fun updateProgressTip(title: String, value: Int, totalValue: Int) {
        TaskExecutors.runOnMain {
            with(EffectEngine) {
                if (isProgressTipSuppressed()) {
                    engineListener?.onProgressUpdate("", 0, 0)
                } else {
                    engineListener?.onProgressUpdate(title, value, totalValue)
                }
            }
        }
    }

    /**
     * Stores the type on EffectEngine and cancels any pending delayed hide before asking native
     * code to show or hide the mask. Only the texture result is used; onImageComplete does
     * nothing.
     */
    override fun showMask(type: SelectiveAdjustmentType, show: Boolean, isSelectiveAdjustment: Boolean) {
        EffectEngine.selectiveAdjustmentType = type
        hideRunnable?.let { mainHandler.removeCallbacks(it) }
        // This seq reaches onProcessTexture, where it is only logged. Unlike
        // ProcessCompleteCallback, it is never compared with EffectEngine.renderSeq.
        val seq = EffectEngine.nextId()
        val callback = object : NativeRefineService.PixCookProcessCallback {
            override fun onImageComplete(status: Int, imageResult: PXImage, completeData: CompleteData) {}

            override fun onTextureComplete(status: Int, imageResult: PXImage, completeData: CompleteData) {
                val result = PixCookResult(StatusCode.invoke(status), imageResult, completeData)
                CoordinateProcessor.stopAnimation()
                onProcessTexture(result, seq, EffectEngine.currentFile()?.fileId)
                if (isSelectiveAdjustment) {
                    hideMaskDelayed()
                }
            }
        }
        // Only mainBody and background go to native code with the callback. Any other type just
        // starts the hide animation at 0.1f, so no completion callback or delayed hide follows.
        when (type) {
            SelectiveAdjustmentType.mainBody -> NativeRefineService.nativeShowMainBodyMask(show, callback)
            SelectiveAdjustmentType.background -> NativeRefineService.nativeShowBackGroundMask(show, callback)
            else -> CoordinateProcessor.startMaskHideAnimation(0.1f)
        }
    }

    /**
     * Sends an empty title and 0 of 0 through updateProgressTip, so the reset also happens on the
     * main thread.
     */
    override fun clearProgressTip() {
        updateProgressTip("", 0, 0)
    }

    /**
     * Fills in retouchType only when it is missing or zero, deriving it from beautyPreset. A
     * stored type of 3 is kept as is, and a null file, effect or beautyPreset leaves everything
     * unchanged.
     */
    override fun onFileChanged(file: FileEntity?) {
        if (file == null) return
        val effect = file.effect ?: return
        val retouchType = effect.ext.retouchType
        if (retouchType != null && retouchType.toInt() != 0) return
        effect.ext.retouchType = EffectEngine.retouchTypeOf(file.beautyPreset ?: return)
    }

    /**
     * Replaces any pending hide with a new one 1500 ms out. Repeated calls keep pushing the hide
     * back, and only the last one runs.
     */
    override fun hideMaskDelayed() {
        hideRunnable?.let { mainHandler.removeCallbacks(it) }
        hideRunnable = Runnable { CoordinateProcessor.startMaskHideAnimation() }
        mainHandler.postDelayed(hideRunnable!!, 1_500)
    }

    /**
     * Bound to the seq of one render request. If a newer render has raised EffectEngine.renderSeq
     * above that seq, results are logged and dropped; for example, seq 5 arriving while renderSeq
     * is 6 is ignored.
     */
    private class ProcessCompleteCallback(
            private val seq: Long,
            private val impl: ProcessEffectServiceImpl,
            private val processComplete: (() -> Unit)?
    ) : NativeRefineService.PixCookProcessCallback {
        override fun onImageComplete(status: Int, imageResult: PXImage, completeData: CompleteData) {
            logEngineTrace("onImageComplete  status $status")
            // Invoked before the staleness check, so the caller of process hears of completion
            // even when the result is discarded.
            processComplete?.invoke()
            if (EffectEngine.renderSeq > seq) {
                impl.logger.debug("onImageComplete, EffectEngine.renderSeq > seq ${EffectEngine.renderSeq}  $seq")
                return
            }
            val result = PixCookResult(StatusCode.invoke(status), imageResult, completeData)
            EffectEngine.lastResult = result
            impl.onProcessImage(result, seq, EffectEngine.currentFile()?.fileId)
            // The sequence is marked done only after the result has been stored and handled.
            EffectEngine.markSequenceDone(seq)
        }

        /**
         * Unlike onImageComplete, this never invokes processComplete.
         */
        override fun onTextureComplete(status: Int, imageResult: PXImage, completeData: CompleteData) {
            logEngineTrace("onTextureComplete  status $status")
            if (EffectEngine.renderSeq > seq) {
                impl.logger.debug("onTextureComplete, EffectEngine.renderSeq > seq ${EffectEngine.renderSeq}  $seq")
                return
            }
            val result = PixCookResult(StatusCode.invoke(status), imageResult, completeData)
            EffectEngine.lastResult = result
            impl.onProcessTexture(result, seq, EffectEngine.currentFile()?.fileId)
            EffectEngine.markSequenceDone(seq)
        }
    }

    /**
     * Drops the result with a warning if the file id captured by the callback is null or no longer
     * matches the current file. On success it notifies EffectEngine as EFFECT, caches the image
     * and thumbnail for files with a preview uri, clears the tip and reports onFileSaved.
     */
    private fun onProcessImage(result: PixCookResult, seq: Long, lastFileId: Long?) {
        logger.debug(
            "onProcessImage, fileId = $lastFileId, result.code = ${result.code}, seq = $seq"
        )
        val file = EffectEngine.currentFile() ?: return
        if (lastFileId == null || lastFileId != file.fileId) {
            logger.warn("onProcessImage, 图片已切换，lastFileId = $lastFileId, currentFileId = ${file.fileId}")
            return
        }
        // A cancel status leaves the progress tip as it is; any other failure clears it.
        if (result.code != StatusCode.kStatus_Succeed) {
            if (result.code != StatusCode.kStatus_Cancel) {
                clearProgressTip()
            }
            return
        }

        val fid = file.fileId

        EffectQueue.launchMain { }

        EffectEngine.notifyImageLoaded(
            fileId = fid, loadType = EffectLoadImageType.EFFECT, result = result
        )

        if (file.hasPreviewUri) {
            if (result.pxImageResult != null) {
                EffectEngine.cacheEffectImage(
                    ImageCacheType.EFFECT_IMAGE,
                    file,
                    result.pxImageResult
                )
            } else {
                logger.warn("onProcessImage, pxImageResult.effectImage为空")
            }
            // The thumbnail is cached even when pxImageResult is null; only the effect image needs
            // it.
            EffectEngine.cacheEffectThumb(
                ImageCacheType.EFFECT_THUMB,
                file
            )
        }

        clearProgressTip()
        EffectEngine.engineListener?.onFileSaved(file)
    }

    /**
     * Uses the same file-id guard as onProcessImage, but every non-success, including cancel,
     * clears the tip. Success is reported as TEXTURE, with no caching and no onFileSaved.
     */
    private fun onProcessTexture(result: PixCookResult, seq: Long, lastFileId: Long?) {
        logger.debug(
            "onProcessTexture, fileId = $lastFileId, result.code = ${result.code}, seq = $seq"
        )
        val file = EffectEngine.currentFile() ?: return
        if (lastFileId == null || lastFileId != file.fileId) {
            logger.warn("onProcessTexture, 图片已切换，lastFileId = $lastFileId, currentFileId = ${file.fileId}")
            return
        }
        if (result.code != StatusCode.kStatus_Succeed) {
            clearProgressTip()
            return
        }
        EffectEngine.notifyImageLoaded(
            fileId = file.fileId, loadType = EffectLoadImageType.TEXTURE, result = result
        )
        clearProgressTip()
    }

    /**
     * 内部渲染调用
     */
    private suspend fun processInternal(
            isRealTime: Boolean, processComplete: (() -> Unit)?
    ): Boolean {
        // Returns true only when nativeProcessImage was started. false tells process to invoke
        // processComplete itself, because no native callback will arrive.
        logEngineTrace("$isRealTime")
        logger.debug("processInternal, 开始渲染效果, isRealTime = $isRealTime")
        // For non-real-time renders, needsRefresh is cleared and the preset is synced and merged
        // before canProcess runs, so the check sees the merged effect.
        if (!isRealTime) {
            if (!EffectEngine.hasChanges()) {
                logger.debug("processInternal, 渲染效果忽略，效果没有变化")
                return false
            }
            EffectEngine.needsRefresh = false
            logger.debug("processInternal, 非实时效果,更新数据和合并响应预设json")
            EffectEngine.syncAndMergePreset()
            logEngineTrace("")
            if (!canProcess(EffectEngine.currentFile()?.effect, EffectEngine.currentFile())) {
                logEngineFine("Retouch不满足，忽略Process，否则后续的重试Process底层会自动忽略导致效果错误")
                return false
            }
        }
        logEngineTrace("")
        EffectEngine.isRealTime = isRealTime
        // The preview ROI is computed only when isReady and isRealTime are both true; otherwise an
        // empty TSRoi2i is passed.
        val isOnlyPalette = EffectEngine.isReady()
        // The id is taken before the cache check so that the cached path can still mark it done.
        val seq = EffectEngine.nextId()
        val roi = if (isOnlyPalette && isRealTime) {
            CoordinateProcessor.calcPreviewRoi()
        } else {
            TSRoi2i()
        }
        logEngineTrace("")
        // A non-real-time request first passes true to nativeCancelProcessImage. If a cached image
        // exists, it marks seq done and returns without rendering.
        if (!isRealTime) {
            NativeRefineService.nativeCancelProcessImage(true)
            if (EffectEngine.hasCachedImage()) {
                EffectEngine.markSequenceDone(seq)
                logger.debug("processInternal, 已经有缓存图，直接展示缓存图")
                return false
            }
        }
        logger.debug("processInternal, 渲染效果：seq = $seq，isRealTime = $isRealTime, isOnlyPalette = $isOnlyPalette$roi")
        EffectEngine.engineListener?.onLoadingChanged(isRealTime)
        // Real-time renders pass false and non-real-time renders pass true, the reverse of the
        // onLoadingChanged argument on the line before.
        NativeRefineService.nativeCancelProcessImage(!isRealTime)
        NativeRefineService.nativeProcessImage(
            isRealTime, isOnlyPalette, roi, ProcessCompleteCallback(seq, this, processComplete)
        )
        return true
    }

    /**
     * Null effect or file gives false, and an already-set shouldProcess gives true at once. A
     * positive aiColorMatchId needs an ACM thumb or child uri. A null retouchType reports the
     * effectId to Sentry and returns true without setting shouldProcess. Every retouch type that
     * EffectRetouchType(type) contains needs its ars uri, or the result is false. Only full
     * success sets shouldProcess, so later calls return early.
     */
    fun canProcess(effect: EffectEntity?, file: FileEntity?): Boolean {
        if (effect == null || file == null) return false
        if (effect.shouldProcess == true) return true
        val aiColorMatchId = effect.ext.aiColorMatchId
        if (!aiColorMatchId.isNullOrEmpty() && aiColorMatchId.isPositiveNumber()) {
            val retouchArsUri = FilePathService.getAcmThumbUri(aiColorMatchId, file.fileUri, true)
                ?: FilePathService.getAcmChildUri(aiColorMatchId, file.fileUri, true)
            if (retouchArsUri == null) return false
        }
        onFileChanged(file)
        val type = effect.ext.retouchType ?: run {
            Sentry.captureMessage("${effect.effectId}")
            return true
        }
        EffectRetouchType.retouchTypes.forEach {
            if (EffectRetouchType(type).contains(it)) {
                FilePathService.getRetouchArsUri(file.fileUri, it, true) ?: return false
            }
        }
        effect.shouldProcess = true
        return true
    }

    /**
     * The task name includes from. processInternal runs inside the queue, and processComplete is
     * called here only when no native render was started; otherwise onImageComplete calls it.
     */
    override fun process(
            isRealTime: Boolean, from: String, processComplete: (() -> Unit)?
    ) {
        val task = "EffectEngine-process($from)"
        EffectQueue.syncQueue.enqueue(task = task) {
            val full = processInternal(isRealTime, processComplete)
            if (!full) {
                // 未发起渲染时直接回调完成
                processComplete?.invoke()
            }
        }
    }

    companion object {
        /**
         * Tag for the lazily built logger.
         */
        const val TAG = "EffectEngine-Process"
    }
}
