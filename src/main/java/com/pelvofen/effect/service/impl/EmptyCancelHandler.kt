/*
 * Cancellation handler that ignores the cause and performs no action.
 */
package com.pelvofen.effect.service.impl

object EmptyCancelHandler : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {}
}
