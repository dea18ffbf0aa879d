/*
 * Broadcasts events to collectors of eventFlow; post returns at once and emits later from a
 * coroutine on the main dispatcher.
 */
package com.pelvofen.pixcake.ui.edit.event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object GlobalEventBus {

    /**
     * With no replay or buffer, posts made while nothing collects are lost, and each emit waits
     * for every active collector.
     */
    private val events = MutableSharedFlow<GlobalEvent>()
    val eventFlow: SharedFlow<GlobalEvent> = events.asSharedFlow()
    private val scope = CoroutineScope(Dispatchers.Main)

    fun post(event: GlobalEvent) {
        scope.launch {
            events.emit(event)
        }
    }

}
