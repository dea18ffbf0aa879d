/*
 * Suspends until the native libraries are loaded, then runs native engine initialization, then
 * awaits EffectEngine.awaitSkipRender.
 */
package com.pelvofen.effect.service

import app.config.NativeLoader

suspend fun initServiceTask() {
    NativeLoader.INSTANCE.awaitLoaded()
    EffectEngine.runInitNative()
    EffectEngine.awaitSkipRender()
}
