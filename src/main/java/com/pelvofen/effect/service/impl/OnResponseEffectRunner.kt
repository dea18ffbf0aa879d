/*
 * Refreshes the engine preview; the service extension only builds a runner and calls run.
 */
package com.pelvofen.effect.service.impl

import com.pelvofen.effect.service.EffectEngine

internal suspend fun SetEffectEffectServiceImpl.onResponseEffectRunnerEntry() {
    OnResponseEffectRunner().run()
}

internal class OnResponseEffectRunner {
    suspend fun run() {
        EffectEngine.refreshPreview()
    }
}
