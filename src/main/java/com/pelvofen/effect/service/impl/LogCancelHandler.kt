/*
 * Cancellation handler that logs a warning and ignores the cause.
 */
package com.pelvofen.effect.service.impl

import logger.Logger2

object LogCancelHandler : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        Logger2.w("【EffectEngine】parseAILook 被取消")
    }
}
