/*
 * Passes native processing progress on to EffectEngine and names the scene through effectNameMap.
 */
package com.pelvofen.effect.service

import com.pelvofen.effect.jni.NativeRefineService
import com.pelvofen.effect.utils.effectNameMap

class ProgressCallback : NativeRefineService.PXProcessProgressCallback {
    override fun onProgress(
        sceneId: Int,
        progress: Int,
        totalWork: Int,
        finished: Boolean,
    ) {
        // An unmapped scene ID is reported under an empty name rather than dropped, and the
        // finished flag is not passed on.
        val name = effectNameMap[sceneId] ?: ""
        EffectEngine.notifyProgress(name, progress, totalWork)
    }
}
