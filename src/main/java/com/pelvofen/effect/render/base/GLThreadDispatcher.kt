/*
 * Moves work onto the Android main thread. Each call runs the block inline when the caller is
 * already on the main looper or forceSync is set.
 */
package com.pelvofen.effect.render.base

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object GLThreadDispatcher {
    val mainLooper: Looper =  Looper.getMainLooper()
    private val mainHandler: Handler = Handler(mainLooper)
    val dispatcher = Dispatchers.Main

    // 为 true 时始终在调用线程同步执行
    const val forceSync = false

    /**
     * Off the main thread this returns at once, and the block runs later.
     */
    fun post(block: () -> Unit) {
        if (Looper.myLooper() == mainLooper || forceSync) {
            block()
        } else {
            mainHandler.post { block() }
        }
    }

    /**
     * Blocks the calling thread until the main thread finishes the block.
     */
    fun <T> runBlockingSync(block: () -> T): T = if (Looper.myLooper() == mainLooper || forceSync) {
        block()
    } else {
        runBlocking { withContext(dispatcher) { block.invoke() } }
    }

    /**
     * Suspends rather than blocking while the main thread runs the block.
     */
    suspend fun <T> suspendSync(block: () -> T): T = if (Looper.myLooper() == mainLooper || forceSync) {
        block()
    } else {
        withContext(dispatcher) { block.invoke() }
    }
}
