/*
 * Adapts a suspend block to Runnable via runBlocking; run does nothing unless flag is set
 * beforehand.
 */
package com.pelvofen.common.utils

import kotlinx.coroutines.runBlocking

class AsyncOperation(
    private val block: suspend (Cancelable) -> Unit
) : Runnable {

    var flag: Cancelable? = null

    override fun run() {
        val flag = flag ?: return
        runBlocking {
            block(flag)
        }
    }
}
