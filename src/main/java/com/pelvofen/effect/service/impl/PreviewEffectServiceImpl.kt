/*
 * Runs the image preview pipeline for the file held in EffectEngine.file. When a file loads, a
 * quick cached render is queued on the shared previewQueue, with the full preview passed along as
 * a preTask. startPreview uses resolveRequests to work out which AI look, AI colour match and
 * retouch data are missing from EffectCacheManager. It then either finishes at once or goes
 * through the AILook list, native seed preparation, AILook response parsing and effect sync. Most
 * paths end in finishPreview, which sets previewStatus, picks the error text, invokes and clears
 * the one-shot onDone callback and posts the AI flag change. After each async step,
 * EffectEngine.file's fileId is checked again, and results for a file that has since been switched
 * are dropped.
 */
package com.pelvofen.effect.service.impl

import android.net.Uri

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.pelvofen.common.R
import com.pelvofen.core.model.PixCookResult
import com.pelvofen.core.model.database.entity.EffectEntity
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.jni.CompleteData
import com.pelvofen.core.model.jni.GenerateSeedParams
import com.pelvofen.core.model.jni.PXImage
import com.pelvofen.core.model.jni.SeedUserInfo
import com.pelvofen.core.model.jni.StatusCode
import com.pelvofen.core.model.jni.TSSize2i
import com.pelvofen.core.model.network.AILookListRes
import com.pelvofen.effect.jni.NativePresetManager
import com.pelvofen.effect.jni.NativeRefineService
import com.pelvofen.effect.jni.PXGenerateSeedData
import com.pelvofen.effect.model.EffectPreviewStatus
import com.pelvofen.effect.model.EffectRetouchType
import com.pelvofen.effect.model.PreviewBody
import com.pelvofen.effect.render.RoiRenderer
import com.pelvofen.effect.render.base.CoordinateProcessor
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.service.PreviewRenderType
import com.pelvofen.effect.service.PreviewResultData
import com.pelvofen.effect.utils.CoroutineLimitPreviewQueue
import com.pelvofen.effect.utils.EffectCacheManager
import com.pelvofen.effect.utils.EffectEntityMaker
import com.pelvofen.effect.utils.EffectQueue

import app.media.LogUtil as AppLog
import base.LoggerFactory
import app.media.NetworkMonitor
import app.media.isNetworkAvailable
import base.isDisconnected
import client.ClientInfo
import common.Toaster
import com.pelvofen.effect.service.isPositive
import effect.ext.fileUri
import ext.isImageLoaded
import files.parentDir
import logging.Logger
import app.editor.PreviewManager
import store.AILookListStore
import store.AILookMetaStore
import store.AILookStore
import store.LoginStore
import toast.ToastUtil
import app.media.LogUtil.debug as logEngine
import app.log.logEngineTrace

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Per-instance preview state lives here, while the companion's previewQueue is a single queue
 * shared by every instance.
 */
class PreviewEffectServiceImpl : PreviewManager {

    companion object {
        const val TAG = "EffectEngine-Preview"

        /** 预览流程队列。*/
        private val previewQueue = CoroutineLimitPreviewQueue("LimitQueue")
    }

    /**
     * One-shot completion callback, set by updatePreview and retryPreview. finishPreview invokes
     * it with the result in its finally block and then sets it back to null, so a later finish
     * with no new assignment calls nothing.
     */
    var onDone: ((Boolean) -> Unit)? = null
    /**
     * Built on first use from TAG through createLogger.
     */
    internal val logger by lazy { createLogger() }

    /**
     * Set to false by startPreview and back to true by finishPreview. While it is false,
     * retryPreviewIfNeeded returns false and does nothing.
     */
    var autoPreviewEnabled: Boolean = true
    /**
     * Holding the status in an AtomicReference makes each get and set through previewStatus
     * atomic.
     */
    private val status = AtomicReference(EffectPreviewStatus.NORMAL)
    /**
     * Timings, result and error text of the latest run. Fields are overwritten by each run and
     * never reset.
     */
    var stats = PreviewResultData()
    var fileNotLoaded: Boolean = false
    var aiLookFlag: Boolean = false

    /**
     * Becomes PREVIEWING in previewPrepare and startPreview, then SUCCESS or FAILED in
     * finishPreview.
     */
    var previewStatus: EffectPreviewStatus
        get() = status.get()
        set(value) {
            status.set(value)
        }

    private fun createLogger(): Logger = LoggerFactory.create(TAG)

    /**
     * Chooses which flag key to report. aiLookId wins over aiColorMatchId, and a null body or a
     * body with neither id reports a null key. A body carrying both ids reports only ai_look_id.
     * Because resolveRequests clears ids whose data is cached, the key reflects the ids still left
     * on the body when the preview finishes.
     */
    private fun applyAiFlag(body: PreviewBody?, flag: Boolean) {
        when {
            body?.aiLookId != null -> EffectEngine.listener?.onAiFlagChanged(EffectFlag.ai_look_id, flag)
            body?.aiColorMatchId != null -> EffectEngine.listener?.onAiFlagChanged(EffectFlag.ai_color_match_id, flag)
            else -> EffectEngine.listener?.onAiFlagChanged(null, flag)
        }
    }

    /**
     * Replaces body.aiLookIds with every id in list, not only aiLookId. This is skipped if the
     * engine has switched to another file since oldFile was captured.
     */
    private fun syncAILookIds(
        oldFile: FileEntity,
        aiLookId: Long,
        body: PreviewBody,
        list: List<AILookListRes>
    ) {
        val newFile = EffectEngine.file
        if (newFile == null || newFile.fileId != oldFile.fileId) {
            AppLog.w("【EffectEngine】 oldFileId = ${oldFile.fileId}, newFileId = ${newFile?.fileId}")
            return
        }
        val allAILookIds = list.map { it.id }
        // A list that lacks aiLookId is only logged, and the body still receives the whole list.
        if (!allAILookIds.contains(aiLookId)) AppLog.e("【EffectEngine】AILook列表不包含当前效果，aiLookId = $aiLookId, allAILookIds = $allAILookIds")
        body.aiLookIds = ArrayList(allAILookIds)
    }

    /**
     * Both values are bit masks and are OR-ed when both are present; otherwise whichever is
     * non-null is returned, or null when both are null. Example: project 5 (0b101) and effect 3
     * (0b011) give 7 (0b111).
     */
    override fun mergeRetouchTypes(projectRetouchType: Long?, effectRetouchType: Long?): Long? {
        var combined = effectRetouchType
        if (projectRetouchType != null) {
            combined = if (effectRetouchType != null) projectRetouchType or effectRetouchType else projectRetouchType
        }
        return combined
    }

    override fun onFileLoaded(file: FileEntity?) {
        if (file == null) return
        logEngineTrace("=================预览图片  加载图片")
        // The shown preview image is reset to null and the tip is shown before anything is queued.
        EffectEngine.setPreviewImage(null)
        EffectEngine.showTips(" ", 1, 999)
        // Logs the engine's current file id next to finalFile and the captured file, so a file
        // switch between queueing and running shows up.
        val startPreview: suspend (FileEntity) -> Unit = { finalFile ->
            val stored = EffectEngine.file?.fileId
            logger.log("预览流程:StartPreview, EffectEngine.file = $stored finalFile = ${finalFile.fileId} file = ${file.fileId}")
            EffectQueue.syncQueue.enqueue(tag = "PreviewImage-StartPreview") {
                runPreviewImage(finalFile)
            }
        }
        // The quick render is queued here. The preview of the file (runPreviewImage) is passed as a
        // preTask and runs later on the sync queue.
        previewQueue.enqueue(tag = "PreviewImage-QuickRender", preTask = file to startPreview) {
            // setupPreviewFile hands this block the auto-fit action, which renderPreview receives
            // as onRendered.
            setupPreviewFile(file) { onRendered ->
                val type = EffectEngine.renderPreview(file, onRendered)
                // The listener is told only when the render type is not NoCache, but the type is
                // stored on the engine in every case.
                if (type != PreviewRenderType.NoCache) EffectEngine.listener?.onPreviewRendered(file)
                EffectEngine.setPreviewRenderType(type)
            }
        }
    }

    /**
     * Same setup as the quick render but with no follow-up preview. The listener is told only when
     * renderThumb returns true.
     */
    override fun showThumbImage(file: FileEntity?) {
        if (file == null) return
        previewQueue.enqueue {
            setupPreviewFile(file) { onRendered ->
                if (EffectEngine.renderThumb(file, onRendered)) EffectEngine.listener?.onThumbShown(file)
            }
        }
    }

    private suspend fun previewSetupRoiFromFileEffect(file: FileEntity) {
        // When loadRoi yields null, no ROI is applied and the current ROI state is left unchanged.
        val result = EffectEngine.loadRoi(file) ?: return
        val (realImageSize, effectPadding, roiRect) = result
        RoiRenderer.applyRoi(realImageSize.toFloat(), effectPadding, roiRect, false)
    }

    /**
     * Order matters: bind and prepare the file, rebuild its effect, push parameters and AI look
     * data, then sync the effect. Only after that is the engine marked initialized and updated,
     * the image loaded and a preview started.
     */
    internal suspend fun previewPrepare() {
        logEngineTrace("=================预览图片,1.初始化引擎  2.同步效果后，读取预设关于各个参数的值，设置效果参数和ui值  3.构造需要请求后端的参数(aiLook,aiColorMatch,retouchType)")
        val file = EffectEngine.file ?: return
        previewStatus = EffectPreviewStatus.PREVIEWING
        EffectEngine.bindFile(file)
        EffectEngine.prepareFiles(listOf(file))
        file.effect = EffectEntityMaker.getEffectFrom(file)
        EffectEngine.setEffectParams(file, file.effect, true)
        EffectEngine.applyAILookData(file, file.effect, true)
        // Both a positive AI look id on the palette preset and cached AILook params for this file
        // are required before the params directory is handed to native code.
        if ((file.palettePreset?.aiLook?.id).isPositive()) if (EffectCacheManager.hasAILookCache(file.fileUri, file.palettePreset?.aiLook?.id)) syncAILookParamsToNative()
        file.effect?.let { EffectEngine.syncEffect(it) }
        EffectEngine.refreshFile(EffectEngine.file)
        EffectEngine.setInitialized(true)
        EffectEngine.setEffectUpdated(true)
        val start = System.currentTimeMillis()
        EffectEngine.loadImage()
        // Only the time spent in loadImage is recorded here.
        stats.loadImageTime = System.currentTimeMillis() - start
        // With a null body, retryPreview builds one from the file's effect. If that gives null,
        // the empty block is called with false and finishPreview is not reached.
        retryPreview(null) {}
    }

    /**
     * Four cases. Data is missing and the network is disconnected: fail with a UI error. Data is
     * missing otherwise: fetch the AILook list if aiLookId is still set, else go straight to the
     * native step. Nothing is missing and isAddData is set: succeed at once without an effect
     * sync. Nothing is missing otherwise: still run the native step.
     */
    override suspend fun startPreview(
        body: PreviewBody,
    ) {
        logEngine("【EffectEngine】开始预览")
        logEngineTrace("=================预览图片 1.构造previewbody(ailook素材，ai色彩和retouchtype参数)")
        val file = EffectEngine.file ?: return
        autoPreviewEnabled = false
        fileNotLoaded = !file.isImageLoaded()
        previewStatus = EffectPreviewStatus.PREVIEWING
        val (finalBody, needRequestSet) = resolveRequests(body, file)
        when {
            needRequestSet && NetworkMonitor.state.value.isDisconnected() -> finishPreview(false, syncUIEffect = true, finalBody)
            needRequestSet -> {
                // After resolveRequests, aiLookId is non-null only when its cache was missing.
                if (finalBody.aiLookId == null) previewLoadArs(finalBody) else previewLoadAILookList(finalBody)
            }

            finalBody.isAddData -> finishPreview(true, syncUIEffect = false, finalBody)
            else -> previewLoadArs(finalBody)
        }
    }

    /**
     * Mutates body in place and returns that same object with a flag. The flag is true if any of
     * the three parts still needs server data.
     */
    private fun resolveRequests(body: PreviewBody, file: FileEntity?): Pair<PreviewBody, Boolean> {
        var needReq = false
        if (body.aiLookId != null) when {
            // An id of zero or less is treated as a reset; both the id and the id list are cleared
            // without a request.
            body.aiLookId!! <= 0 -> {
                body.aiLookId = null
                body.aiLookIds = null
                logEngineTrace("aiLookId <= 0L 代表重置，不需要请求")
            }

            EffectCacheManager.hasAILookCache(file?.fileUri, body.aiLookId) -> {
                body.aiLookId = null
                body.aiLookIds = null
                logEngineTrace("ailook缓存存在，不需要请求")
            }

            else -> {
                logEngineTrace("需要请求ailook")
                needReq = true
            }
        }
        // A general colour-match cache is checked first, then the high or low cache depending on
        // the slider. A value of 0.5 checks the high cache, and 0.49 checks the low one. On a hit
        // only the id is cleared.
        if (body.aiColorMatchId != null) when {
            EffectCacheManager.getColorMatchCache(body.aiColorMatchId!!, file?.fileUri, true) != null -> body.aiColorMatchId = null
            (if (body.aiColorMatchSeekbarValue >= 0.5f) EffectCacheManager.getColorMatchHighCache(body.aiColorMatchId!!, file?.fileUri, true) else EffectCacheManager.getColorMatchLowCache(body.aiColorMatchId!!, file?.fileUri, true)) != null -> {
                body.aiColorMatchId = null
                logEngineTrace("ai色彩缓存存在，不需要请求")
            }

            else -> {
                logEngineTrace("需要请求ai色彩")
                needReq = true
            }
        }
        // code starts as the full requested mask, and each known type that is both requested and
        // cached is removed with AND NOT. Example: request 0b110 with 0b100 cached leaves 0b010,
        // so a request is needed. body.retouchType keeps the full requested value, not the reduced
        // code; code only decides whether to request.
        if (body.retouchType != null) {
            val retouchTypeValue = body.retouchType!!.value
            // 去掉已有缓存的精修类型，剩余为 0 时无需请求
            var code = retouchTypeValue
            for (type in EffectRetouchType.retouchTypes) {
                val newType = type.value
                if (EffectRetouchType(retouchTypeValue).contains(type) && EffectCacheManager.getRetouchCache(file?.fileUri, newType, true) != null) code = code and newType.inv()
            }
            when (code) {
                0L -> {
                    body.retouchType = null
                    logEngineTrace("不需要retouchType")
                }
                else -> {
                    body.retouchType = EffectRetouchType(body.retouchType!!.value)
                    logEngineTrace("需要retouchType = ${body.retouchType}")
                    needReq = true
                }
            }
        }
        return body to needReq
    }

    /**
     * Gets the AILook id list, from the store or from the listener, onto the body and then
     * continues with the native step.
     */
    suspend fun previewLoadAILookList(body: PreviewBody) {
        logEngine("【EffectEngine】获取AILook的列表信息")
        logEngineTrace("=================预览图片  获取AILook的列表信息")
        val aiLookId = body.aiLookId
        // Without an AI look id there is no list to fetch, so the native step runs directly.
        if (aiLookId == null) {
            AppLog.e("【EffectEngine】aiLookId为空, body = $body")
            previewLoadArs(body)
            return
        }
        // Captured so syncAILookIds can detect a file switch during the fetch.
        val oldFile = EffectEngine.file ?: return
        val cacheAILookList = AILookListStore.get()
        // A non-empty cached list only updates body.aiLookIds. A freshly fetched list is stored,
        // and body.aiLookIds is updated from it.
        if (cacheAILookList.isNotEmpty()) syncAILookIds(oldFile, aiLookId, body, cacheAILookList) else {
            // If there is no listener or the fetch returns null, the preview fails with a UI
            // error.
            val result = EffectEngine.listener?.fetchAILookList(aiLookId) ?: let {
                finishPreview(false, true, body)
                return
            }
            val aiLookList = result.first
            val allAILookList = result.second
            val aiLookMeta = result.third
            // The full list is saved ordered by its sort field. The first list of the triple is
            // what supplies the body's ids.
            AILookStore.save(allAILookList.sortedBy { it.sort })
            AILookMetaStore.save(aiLookMeta)
            AILookListStore.save(aiLookList)
            syncAILookIds(oldFile, aiLookId, body, aiLookList)
        }
        previewLoadArs(body)
    }

    /**
     * Builds the seed params and waits on the native prepare call. The outcome is stored in
     * body.result and then passed on. retouchGenSeed times only the param building, while
     * retouchAlatency spans building plus the native wait.
     */
    override suspend fun previewLoadArs(body: PreviewBody) {
        logEngine("【EffectEngine】从底层获取Ars_q（Seed）")
        logEngineTrace("=================预览图片  从底层获取Ars_q（Seed）")
        if (EffectEngine.file == null) {
            AppLog.e("【EffectEngine】file = $EffectEngine.file")
            finishPreview(false, true, body)
            return
        }
        val oldFile = EffectEngine.file ?: return
        val start = System.currentTimeMillis()
        val dataPreStart = System.currentTimeMillis()
        val seedParams = buildSeedParams(body, oldFile)
        stats.retouchGenSeed = System.currentTimeMillis() - dataPreStart
        logEngine("【EffectEngine】syncNativePrepareAIData start")
        val nativeResult = awaitNativePrepare(oldFile, seedParams, body)
        stats.retouchAlatency = System.currentTimeMillis() - start
        logEngine("【EffectEngine】syncNativePrepareAIData parseai_callback")
        val newFile = EffectEngine.file
        // If the file changed during the native wait, this returns without calling finishPreview,
        // so status and onDone are left as they were.
        if (newFile == null || newFile.fileId != oldFile.fileId) {
            AppLog.w("【EffectEngine】预览中file变化，oldFileId = ${oldFile.fileId}, newFileId = ${newFile?.fileId}")
            return
        }
        val code = StatusCode(nativeResult.status)
        // An empty PXImage is paired with the native status and data. finishPreview later reads
        // this code to build the error text.
        body.result = PixCookResult(code, PXImage(), nativeResult.data)
        onLoadedArs(body, code)
    }

    /**
     * Suspends until AwaitNativePrepareCallback resumes the continuation. The PXGenerateSeedData
     * timing fields are reset before the native call, and the cancellation handler registered here
     * does nothing.
     */
    suspend fun awaitNativePrepare(
        oldFile: FileEntity,
        seedParams: GenerateSeedParams,
        body: PreviewBody
    ): NativeResult = suspendCancellableCoroutine { continuation ->
        PXGenerateSeedData.nativePrepareStartTime = System.currentTimeMillis()
        PXGenerateSeedData.reqFileTime = 0L
        PXGenerateSeedData.serverDuration = 0L
        PXGenerateSeedData.nativePrepareAIData(seedParams, AwaitNativePrepareCallback(body, this, oldFile, continuation))
        continuation.invokeOnCancellation { }
    }

    /**
     * Applies the file's effect and syncs it. The engine is marked updated only when applyEffect
     * reports a change, and the run always ends as a success without a UI error.
     */
    private suspend fun previewSyncEffect(body: PreviewBody) {
        logEngine("【EffectEngine】执行同步效果")
        logEngineTrace("=================预览图片  执行同步效果")
        if (EffectEngine.file == null) {
            finishPreview(false, true, body)
            return
        }
        val changed = EffectEngine.applyEffect(EffectEngine.file?.effect, EffectEngine.file, true)
        EffectEngine.file?.effect?.let { EffectEngine.syncEffect(it) }
        if (changed) EffectEngine.setEffectUpdated(true)
        finishPreview(true, syncUIEffect = false, body)
    }

    /**
     * Builds a body with isAddData set, so startPreview can succeed at once when everything is
     * cached. parseAILookResponse also uses that flag to parse the server data even when a cache
     * exists.
     */
    override suspend fun updatePreview(
        aiLookId: Long?,
        aiColorId: String?,
        retouchType: EffectRetouchType?,
        aiColorSeekbar: Float,
        isRoiChanged: Boolean,
        block: (Boolean) -> Unit
    ) {
        val file = EffectEngine.file ?: return
        val oldFileId = file.fileId
        onDone = block
        val body = PreviewBody(oldFileId, EffectEngine.objectId).apply {
            this.isAddData = true
            this.retouchType = retouchType
        }
        aiLookId?.let {
            body.aiLookId = it
            // A single AI look id also becomes the id list, so the native step gets a list even
            // when the list fetch is skipped.
            body.aiLookIds = listOf(it)
        }
        aiColorId?.let {
            EffectEngine.selectAiColorMatch(aiColorId, false)
            body.aiColorMatchId = it
            body.aiColorMatchSeekbarValue = aiColorSeekbar
            // ROI handling is applied only when a colour match id is given.
            applyRoiFlag(isRoiChanged)
        }
        logEngine("【EffectEngine】updatePreview")
        startPreview(body)
    }

    /**
     * Does nothing while the preview is locked or the ROI did not change. Otherwise it fits the
     * display, starts the animation, turns off ROI rendering and forces the next render.
     */
    private fun applyRoiFlag(isRoiChanged: Boolean) {
        if (EffectEngine.isPreviewLocked()) return
        if (!isRoiChanged) return
        CoordinateProcessor.fitDisplayNow()
        CoordinateProcessor.startACMAnimation()
        RoiRenderer.setRoiEnabled(false)
        EffectEngine.setRoiChanged(true)
        CoordinateProcessor.isNeedForceRender = true
    }

    /**
     * Resumes with true at once unless three things hold: an AI look id is set, isAddData is set
     * or no cache exists, and the server response carries arsData. Only then is the native parse
     * run, and its callback resumes the continuation.
     */
    private suspend fun parseAILookResponse(body: PreviewBody): Boolean = suspendCancellableCoroutine { continuation ->
        val file = EffectEngine.file
        logEngineTrace("拆解后端返回AiLook相关数据，写入到本地数据中")
        var useRemoteAr = false
        if (body.aiLookId != null) {
            val shouldRequest = body.isAddData || !EffectCacheManager.hasAILookCache(file?.fileUri, body.aiLookId)
            if (shouldRequest) useRemoteAr = true
        }
        val ars = EffectEngine.serverResponse?.arsData
        if (useRemoteAr && ars != null) {
            NativeRefineService.nativeParseAILookResponse(ars, AIToningCompletionCallback(continuation))
            continuation.invokeOnCancellation { }
        } else {
            continuation.resume(true)
        }
    }

    /** 处理 Seed 请求结果，解析 AILook 数据并同步效果。*/
    private suspend fun onLoadedArs(body: PreviewBody?, code: StatusCode) {
        if (body == null) return
        // Any non-zero native status ends the preview as a failure with a UI error.
        if (code.value != 0) {
            AppLog.e("【EffectEngine】code = ${code.value}")
            finishPreview(false, true, body)
            return
        }

        val pxCompleteData = body.result?.pxCompleteData
        if (pxCompleteData == null) {
            AppLog.e("【EffectEngine】loadArs失败，result = null")
            finishPreview(false, true, body)
            return
        }

        AppLog.i("【EffectEngine】loadArs完成")

        // The native result is applied to the current file before the AILook data is parsed.
        EffectEngine.applyPixCookResult(PixCookResult(code, PXImage(), pxCompleteData), EffectEngine.file)
        // Exceptions from parsing or from the effect sync are turned into a failed finish.
        try {
            val parsed = parseAILookResponse(body)
            if (!parsed) {
                finishPreview(false, true, body)
                return
            }
            previewSyncEffect(body)
        } catch (e: Exception) {
            AppLog.e("【精修.预览.parseAILook失败】${e.message}")
            finishPreview(false, true, body)
        }
    }

    /**
     * Status is set before the try, so it is updated even when the current file is null. The
     * finally block always runs the callback and posts the AI flag change.
     */
    private fun finishPreview(success: Boolean, syncUIEffect: Boolean, body: PreviewBody?) {
        logEngine("【EffectEngine】开始加载效果，刷新UI")
        logEngineTrace("=================预览图片 执行process和关闭tips")
        autoPreviewEnabled = true
        stats.result = success
        previewStatus = if (success) EffectPreviewStatus.SUCCESS else EffectPreviewStatus.FAILED
        try {
            // This early return still runs the finally block.
            if (EffectEngine.file == null) return
            EffectEngine.setPreviewReady(true)
            EffectEngine.process(false, "PreviewComplete")

            // The status code's user message is used if it is non-empty; otherwise a fixed
            // network-error text is used. A body with useMessage and a non-empty errorMsg
            // overrides both. The text is computed on success too, but it is shown only when
            // syncUIEffect is true.
            var errorMsg = body?.result?.code?.toUserMessage()?.takeIf { it.isNotEmpty() } ?: "网络错误，请检查您的网络连接并重试"
            if (body?.useMessage == true && body.errorMsg?.isNotEmpty() == true) errorMsg = body.errorMsg ?: ""
            stats.errorMsg = errorMsg

            if (syncUIEffect) EffectEngine.listener?.onPreviewError(errorMsg)
        } finally {
            onDone?.invoke(success)
            onDone = null
            // Posted to EffectQueue rather than called directly.
            EffectQueue.post { applyAiFlag(body, success) }
        }
    }

    /**
     * Does nothing unless both the cached AILook params directory and the file's palette pointer
     * exist.
     */
    override fun syncAILookParamsToNative() {
        val file = EffectEngine.file ?: return
        logEngineTrace("将ailook参数同步到底层")
        val fileDir: String? = EffectCacheManager.getAILookParamsDir(file.fileUri, true)?.path
        val paletteData = EffectEngine.file?.palettePtr
        if (paletteData != null && fileDir != null) {
            NativePresetManager.paletteSetAILookBaseParamsDir(paletteData, fileDir)
        }
    }

    /**
     * Returns false when auto preview is off or nothing needs requesting. Otherwise it returns
     * true, even when offline, where it only shows a toast if showError is set.
     */
    override suspend fun retryPreviewIfNeeded(showError: Boolean): Boolean {
        logEngine("【EffectEngine】retryPreviewIfNeeded")
        if (!autoPreviewEnabled) return false
        val body = buildBodyDefault() ?: return false
        when {
            NetworkMonitor.state.value.isNetworkAvailable() -> retryPreview(body) {}
            showError -> ToastUtil.show(StringUtils.getString(R.string.tips_network_error_retry), Toaster.activity() ?: Utils.getApp())
        }
        return true
    }

    override suspend fun retryPreview(body: PreviewBody?, block: (Boolean) -> Unit) {
        logEngine("【EffectEngine】retryPreview")
        onDone = block
        // When no body is given, one is built from the current effect; if that also fails, the
        // block gets false and no preview starts.
        val finalBody = body ?: PreviewBody.fromEffect(EffectEngine.file, EffectEngine.project, EffectEngine.objectId) ?: run {
            block(false)
            return
        }
        startPreview(finalBody)
    }

    /**
     * Uses the given effect or else the file's own effect. Project and effect retouch masks are
     * merged, and only a positive result is kept. The body is returned only when resolveRequests
     * says a request is needed; otherwise the result is null.
     */
    private fun buildBodyDefault(effect: EffectEntity? = null): PreviewBody? {
        val project = EffectEngine.project ?: return null
        val file = EffectEngine.file ?: return null
        val currentEffect = effect ?: file.effect
        val body = PreviewBody(file.fileId, EffectEngine.objectId)
        body.aiLookId = currentEffect?.ext?.aiLook?.id
        body.aiColorMatchId = currentEffect?.ext?.aiColorMatchId
        val projectRetouchType = project.ext.retouchType
        val effectRetouchType = currentEffect?.ext?.retouchType
        mergeRetouchTypes(projectRetouchType, effectRetouchType)?.takeIf { it > 0L }?.let { body.retouchType = EffectRetouchType(it) }
        val (finalBody, needRequestSet) = resolveRequests(body, file)
        return if (needRequestSet) finalBody else null
    }

    /**
     * User info is filled only when a login exists, with userId falling back to 0.
     */
    private fun buildSeedParams(body: PreviewBody, file: FileEntity?): GenerateSeedParams {
        val params = GenerateSeedParams()
        val login = LoginStore.login()
        var fileDir = ""
        if (login != null) {
            val userId = login.userId ?: 0L
            val token = login.token
            val project = EffectEngine.project
            params.userInfo = SeedUserInfo(
                userId,
                token.toString(),
                project?.fetchRealServiceProjectId().toString(),
                "",
                file?.exportUUID ?: "",
                deviceUUID = Toaster.deviceId(),
                projectVersion = project?.projectVersion ?: "",
                appVersion = ClientInfo.version(),
            )
        }
        body.aiLookIds?.let { params.ailookIDs = it }
        val aiColorMatchId = body.aiColorMatchId
        if (aiColorMatchId != null) {
            // String.toLong throws NumberFormatException for an id that is not a plain number.
            params.aiColorMatchID = aiColorMatchId.toLong()
            body.aiColorMatchSeekbarValue
            logEngine("【EffectEngine】aiColorMatchAction = " + 3)
            params.aiColorMatchAction = 3
        }
        // Long.toInt keeps only the low 32 bits of the retouch mask.
        body.retouchType?.let { params.respDataType = it.value.toInt() }
        // fileDir becomes the parent directory of the path in storePath's URI. It stays empty if
        // storePath, the parsed path or its parent is null.
        val storePath = file?.storePath
        if (storePath != null) {
            val path = Uri.parse(storePath)?.path
            if (path != null) {
                val dir = path.parentDir()
                if (dir != null) fileDir = dir
            }
        }
        params.fileDir = fileDir
        params.arsVersion = 1
        params.need2048Resource = true
        logEngineTrace("构造请求seed参数 $params")
        return params
    }

    /**
     * Sets the current file id and the original image size before the ROI is loaded. The callback
     * receives the auto-fit action, and the caller decides when to run it.
     */
    private suspend fun setupPreviewFile(file: FileEntity, callback: (() -> Unit) -> Unit) {
        EffectEngine.setCurrentFileId(file.fileId)
        CoordinateProcessor.setOriginalImageSize(TSSize2i(file.info.width, file.info.height))
        previewSetupRoiFromFileEffect(file)
        callback { CoordinateProcessor.applyAutoFitOnImageSwitch() }
    }

    /**
     * A status of zero means success; onLoadedArs fails the preview for any other value.
     */
    data class NativeResult(val status: Int, val data: CompleteData)

}
