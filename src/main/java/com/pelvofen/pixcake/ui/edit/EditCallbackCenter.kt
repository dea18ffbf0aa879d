package com.pelvofen.pixcake.ui.edit

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.extension.getValue

/**
 * Records every registration so unbindAll can detach them all at once.
 */
object EditCallbackCenter {

    private val callbacks = mutableMapOf<String, Pair<Observable.OnPropertyChangedCallback, ObservableField<*>>>()

    private var nextBindId = 0

    /**
     * 注册属性变化回调
     */
    fun bindCallback(callbackType: Int, field: ObservableField<*>, callback: Observable.OnPropertyChangedCallback) {
        field.addOnPropertyChangedCallback(callback)
        // The key is the type plus a running bind number, so every bind keeps its own entry.
        callbacks[callbackType.toString() + "_" + (nextBindId++)] = Pair(callback, field)
    }

    fun unbindAll() {
        callbacks.forEach { (tag, pair) ->
            val (callback, obs) = pair
            obs.removeOnPropertyChangedCallback(callback)
        }
        // The map is emptied only after each callback is detached.
        callbacks.clear()
    }

}
