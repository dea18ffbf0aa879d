/*
 * Receives the native AI toning result and resumes a suspended coroutine with whether it
 * succeeded. On a zero return code with a non-empty list, each entry's JSON is written to a file
 * named by its id under the current file's AI palette preset location. That directory path is then
 * passed to the current file's native palette. Any failure along the way resumes with false.
 */
package com.pelvofen.effect.service.impl

import com.pelvofen.effect.jni.NativePresetManager
import com.pelvofen.effect.jni.NativeRefineService
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.utils.FileService
import com.pelvofen.effect.utils.FilePathService
import app.extension.appendPath
import entityext.getFileUri
import logger.Logger2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

// ============================================================================
// AI调色完成回调类
// ============================================================================

/**
 * AI调色完成回调 - 处理AI调色服务的完成事件
 */
class AIToningCompletionCallback(
    private val continuation: CancellableContinuation<Boolean>
) : NativeRefineService.PXAIToningCompletion {

    override fun AIToningCompletion(
        returnCode : Int,
        jsonInfo: List<NativeRefineService.AIToningJsonInfo>
    ) {
        Logger2.d("【EffectEngine】onParseAILookResponse complete with status: $returnCode")
        // A non-zero code or an empty list resumes with false and writes no files; the return
        // prevents a second resume of the same continuation.
        if (returnCode  != 0 || jsonInfo.isEmpty())  {
            continuation.resume(false)
            return
        }

        // 获取文件URI
        val json_uri = FilePathService.getAiPalettePresetUri(EffectEngine.currentFile()?.getFileUri(), false)
        // Without a preset location there is nowhere to write the JSON, so the call reports
        // failure.
        if (json_uri == null) {
            continuation.resume(false)
            return
        }
        try {
            val map: MutableMap<Int, String> = mutableMapOf()
            // 保存json数据
            jsonInfo.forEach {
                // For an id of 3, the JSON goes to the preset location with "3" appended as the
                // last path part, so a repeated id overwrites the same file and map entry.
                val id = it.id.toInt()
                val json_str = it.jsonStr
                map[id] = json_str
                FileService.writeStringToUri(
                     json_str,  json_uri.appendPath(id.toString())
                 )
            }
            // Skipped without error when there is no current file, palette pointer or path, and
            // the result is still true.
            EffectEngine.currentFile()?.palettePtr?.let { ptr ->
                json_uri.path?.let {
                    NativePresetManager.paletteSetAILookBaseParamsDir(ptr, it)
                }
            }
            continuation.resume(true)
        } catch (e: Exception) {
            // Id conversion or write errors land here, and files written before the failure stay
            // on disk.
            continuation.resume(false)
        }
    }
}
