package com.pelvofen.framework.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

fun LifecycleOwner.launchIO(
    block: suspend CoroutineScope.() -> Unit, fail: (Throwable) -> Unit = { throw it }
): Job {
    // The default fail rethrows inside the handler, so a failure with no fail given still surfaces
    // instead of being swallowed.
    val exceptionHandler = CoroutineExceptionHandler { _, throwable -> fail(throwable) }
    // Child of the lifecycle scope's job, so the launch is cancelled with that scope, but a
    // failing block cannot cancel the scope's other coroutines.
    val job = SupervisorJob(lifecycleScope.coroutineContext[Job])
    return lifecycleScope.launch(exceptionHandler + Dispatchers.IO + job) {
        block()
    }
}

fun ViewModel.launchIO(
    block: suspend CoroutineScope.() -> Unit, fail: (Throwable) -> Unit = { throw it }
): Job {
    val exceptionHandler = CoroutineExceptionHandler { _, throwable -> fail(throwable) }
    // Same pattern as the lifecycle variant: cancelled with viewModelScope, failures isolated from
    // its siblings.
    return viewModelScope.launch(
        SupervisorJob(viewModelScope.coroutineContext[Job]) + exceptionHandler + Dispatchers.IO
    ) {
        block()
    }
}

fun LifecycleOwner.launchMain(
    block: suspend CoroutineScope.() -> Unit, fail: (Throwable) -> Unit = { throw it }
): Job {
    val exceptionHandler = CoroutineExceptionHandler { _, throwable -> fail(throwable) }
    val job = SupervisorJob(lifecycleScope.coroutineContext[Job])
    return lifecycleScope.launch(exceptionHandler + Dispatchers.Main + job) {
        block()
    }
}

fun ViewModel.launchMain(
    block: suspend CoroutineScope.() -> Unit, fail: (Throwable) -> Unit = { throw it }
): Job {
    val exceptionHandler = CoroutineExceptionHandler { _, throwable -> fail(throwable) }
    return viewModelScope.launch(
        SupervisorJob(viewModelScope.coroutineContext[Job]) + exceptionHandler + Dispatchers.Main
    ) {
        block()
    }
}

// The forms above with only the block, so it can be passed as a trailing lambda
// (`launchIO { … }`); failures are rethrown, as with the default fail.

fun LifecycleOwner.launchIO(block: suspend CoroutineScope.() -> Unit): Job = launchIO(block) { throw it }

fun ViewModel.launchIO(block: suspend CoroutineScope.() -> Unit): Job = launchIO(block) { throw it }

fun LifecycleOwner.launchMain(block: suspend CoroutineScope.() -> Unit): Job = launchMain(block) { throw it }

fun ViewModel.launchMain(block: suspend CoroutineScope.() -> Unit): Job = launchMain(block) { throw it }

// Plain launches in the owner's scope, under the names the callers use. The block runs on the
// scope's default dispatcher (the main thread) and is cancelled with the scope.

/** Launches [block] in this view model's scope. */
fun ViewModel.launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

fun ViewModel.launchViewModel(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

fun ViewModel.launchInViewModel(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

fun ViewModel.launchInScope(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

/** Launches [block] in this owner's lifecycle scope. */
fun LifecycleOwner.launchOnLifecycle(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch(block = block)

fun LifecycleOwner.launchScoped(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch(block = block)

fun LifecycleOwner.doInCoroutine(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch(block = block)

/**
 * Launches [block] in this owner's lifecycle scope; an exception it throws is logged instead of
 * crashing the app (cancellation still propagates).
 */
fun LifecycleOwner.launchSafely(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch {
    try {
        block()
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        android.util.Log.e("launchSafely", "coroutine failed", e)
    }
}
