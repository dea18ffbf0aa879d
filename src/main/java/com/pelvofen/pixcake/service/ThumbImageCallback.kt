/*
 * Bridges the native thumbnail-load callback to a coroutine: onThumbImageComplete's result code
 * resumes the waiting continuation.
 */
package com.pelvofen.pixcake.service

import com.pelvofen.effect.jni.NativeBatchService
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ThumbImageCallback(private val continuation: CancellableContinuation<Int>) :
    NativeBatchService.LoadThumbImageCallBack {
    override fun onThumbImageComplete(ret: Int) {
        continuation.resume(ret)
    }
}
