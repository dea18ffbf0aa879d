/*
 * Releases the refine engine, clears EffectEngine's file, project entity, current task and cache,
 * then clears the native preset pointers.
 */
package com.pelvofen.effect.service

import com.pelvofen.effect.jni.NativePresetManager

suspend fun releaseEffectEngine() {
    EffectEngine.releaseRefineEngine()
    EffectEngine.updateFile(null)
    EffectEngine.setProjectEntity(null)
    EffectEngine.setCurrentTask(null)
    EffectEngine.getCache().clear()
    NativePresetManager.clearAllPtr()
}
