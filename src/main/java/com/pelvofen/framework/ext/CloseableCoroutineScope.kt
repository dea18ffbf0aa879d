/*
 * Wraps a coroutine context as a scope that close() cancels.
 */
package com.pelvofen.framework.ext

import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) : Closeable,
    CoroutineScope {
    override fun close() {
        // Cancels the context's Job and its children; without a Job, nothing happens.
        coroutineContext.cancel()
    }
}
