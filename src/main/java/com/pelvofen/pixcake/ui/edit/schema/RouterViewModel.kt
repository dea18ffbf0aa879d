package com.pelvofen.pixcake.ui.edit.schema

import androidx.annotation.MainThread
import com.pelvofen.framework.base.BaseViewModel
import com.pelvofen.framework.ext.launchInScope
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import kotlin.properties.ReadOnlyProperty as ReadOnlyPropertyDelegate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.log.logDebug

/**
 * 用于给 EditPanel 传递路由参数
 */
class RouterViewModel : BaseViewModel() {
    companion object {
        const val TAG = "RouterViewModel"

        /**
         * Delegate for a panel item's activity-scoped RouterViewModel; [item] is the panel item the
         * delegate serves, and it gets the value on first access.
         */
        @MainThread
        fun from(item: EditPanelItemModel): ReadOnlyPropertyDelegate<EditPanelItemModel, RouterViewModel?> =
            RouterViewModelDelegate()

        /** Same as [from]. */
        @MainThread
        fun delegateFor(item: EditPanelItemModel): ReadOnlyPropertyDelegate<EditPanelItemModel, RouterViewModel?> =
            from(item)
    }

    /**
     * replay = 1 keeps the latest event, so a panel that starts collecting after postEvent still
     * receives it; resetEvents drops it so it is not delivered again.
     */
    private val eventChannel = MutableSharedFlow<SubParamsResult>(replay = 1)
    val events = eventChannel.asSharedFlow()

    fun postEvent(event: SubParamsResult) {
        // emit runs in the view model's scope, so postEvent returns before collectors receive the
        // event.
        launchInScope {
            "发送路由参数 $event".logDebug()
            eventChannel.emit(event)
        }
    }

    /**
     * 清空已缓存的最近事件
     */
    fun resetEvents() {
        eventChannel.resetReplayCache()
    }
}
