package com.pelvofen.framework.base

import com.skydoves.bindables.BindingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class BaseCoroutineViewModel : BindingViewModel() {
    /**
     * SupervisorJob keeps one failing child from cancelling the others. This scope lives until
     * cancelScope is called, and launches after cancellation never run.
     */
    val scope= CoroutineScope(Dispatchers.Main+ SupervisorJob())
    /**
     * 在 IO 线程执行
     */
    fun launchIO(block: suspend () -> Unit) {
        scope.launch(Dispatchers.IO) {
            block()
        }
    }

    /**
     * 在主线程执行
     */
    fun launchMain(block: suspend () -> Unit) {
        scope.launch(Dispatchers.Main) {
            block()
        }
    }
    /**
     * Clean-up for a view model made directly instead of through a ViewModelProvider, whose
     * protected onCleared its owner can't call.
     */
    open fun onCleared2() {
        onCleared()
    }

    open fun cancelScope() {
        // 取消所有协程，防止泄漏
        scope.cancel()
    }
}
