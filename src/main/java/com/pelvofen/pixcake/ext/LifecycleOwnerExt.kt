/*
 * Extension helpers launch a coroutine that collects a flow into a suspend callback, tied to a
 * lifecycle. The three state variants pick a Fragment's view lifecycle or the owner's own, then
 * use repeatOnLifecycle, so collection is cancelled below the state and restarts from scratch on
 * return.
 */
package com.pelvofen.pixcake.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> LifecycleOwner.collectLatestOnCreated(
    flow: Flow<T>,
    collector: suspend (T) -> Unit
) {
    // A Fragment's viewLifecycleOwner throws if read while no view exists, so call this only
    // between onCreateView and onDestroyView.
    val lifecycleScope = if (this is Fragment) {
        viewLifecycleOwner.lifecycleScope
    } else {
        this.lifecycleScope
    }
    lifecycleScope.launch {
        // Despite the name, plain collect is used, so a slow collector delays later values instead
        // of being cancelled by them.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            flow.collect(collector)
        }
    }
}

fun <T> LifecycleOwner.collectLatestOnResumed(
    flow: Flow<T>,
    collector: suspend (T) -> Unit
) {
    val lifecycleScope = if (this is Fragment) {
        viewLifecycleOwner.lifecycleScope
    } else {
        this.lifecycleScope
    }
    lifecycleScope.launch {
        // Pausing cancels collection; each resume re-collects the flow from its start.
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            flow.collect(collector)
        }
    }
}

fun <T> LifecycleOwner.collectLatestOnStarted(
    flow: Flow<T>,
    collector: suspend (T) -> Unit
) {
    val lifecycleScope = if (this is Fragment) {
        viewLifecycleOwner.lifecycleScope
    } else {
        this.lifecycleScope
    }
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(collector)
        }
    }
}

/**
 * Collects [flow] in the lifecycle scope for as long as the owner lives (it is cancelled when the
 * owner is destroyed), whatever its state in between.
 */
fun <T> LifecycleOwner.launchCollect(
    flow: Flow<T>,
    collector: suspend (T) -> Unit
): Job = lifecycleScope.launch {
    // Unlike the helpers above, a Fragment uses its own lifecycle here, not its view's; the
    // returned Job allows earlier cancellation.
    flow.collect(collector)
}
