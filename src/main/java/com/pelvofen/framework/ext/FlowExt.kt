/*
 * Collects a flow to completion, running an action on each value.
 */
package com.pelvofen.framework.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

suspend fun <T> Flow<T>.listenOnce(action: suspend (T) -> Unit) {
    // Suspends the caller until the flow completes or throws.
    onEach { action(it) }.collect()
}
