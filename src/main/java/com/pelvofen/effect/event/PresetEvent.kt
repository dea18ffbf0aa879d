/*
 * Broadcasts preset ids to every current collector of presetFlow. Callers post from any thread
 * without waiting, and an id sent while nobody collects is not kept for later collectors.
 */
package com.pelvofen.effect.event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * 预设事件传递
 */
object PresetEvent {
    private val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val presetEvents = MutableSharedFlow<String>()

    val presetFlow: SharedFlow<String> = presetEvents

    /**
     * 发送预设事件
     */
    fun setEffectPresetCallbackEvent(id: String) {
        // Emitting inside a launched coroutine keeps the caller from blocking while emit suspends
        // for slow collectors.
        scope.launch {
            presetEvents.emit(id)
        }
    }
}
