/*
 * Sends one-off page events to the UI through shared flows: going back, showing loading and
 * dismissing it. Each public method emits into a private MutableSharedFlow inside launchMain. The
 * UI collects the matching read-only SharedFlow.
 */
package com.pelvofen.framework.base

import androidx.lifecycle.DefaultLifecycleObserver
import command.BindingCommand
import com.skydoves.bindables.BindingViewModel
import com.pelvofen.framework.ext.launchMain
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

open class BaseEvotoViewModel : BindingViewModel(), DefaultLifecycleObserver {
    /**
     * With default parameters a MutableSharedFlow has no replay and no buffer. So emit suspends
     * until every current collector has the value, and a value sent with no collector is lost.
     */
    private val pageBackFlow = MutableSharedFlow<Boolean>() // 默认缓存策略

    val pageBackState: SharedFlow<Boolean> = pageBackFlow.asSharedFlow()

    // 页面返回指令
    val backCommand = BindingCommand<Any?> {
        // The bound command goes through pageBack, so a back from the layout and a back from code
        // take the same path.
        pageBack()
    }

    // 加载
    private val loadingFlow = MutableSharedFlow<LoadingEntity>()
    val loadingState: SharedFlow<LoadingEntity> = loadingFlow.asSharedFlow()

    // 关闭
    private val dismissFlow = MutableSharedFlow<Any?>()
    val dismissState: SharedFlow<Any?> = dismissFlow.asSharedFlow()

    fun dismissLoading() {
        launchMain({
            dismissFlow.emit(null)
        })
    }

    fun pageBack() {
        launchMain({
            pageBackFlow.emit(true)
        })
    }

    /**
     * Without an argument the frame-style loading is requested.
     */
    protected fun showLoading(value: LoadingEntity = LoadingEntity.FrameLoadingEntity) {
        launchMain({
            loadingFlow.emit(value)
        })
    }
}
