package common

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A value that collectors see every time it is updated, even when the new value equals the old
 * one: each update raises a version number that is part of the held state.
 */
class VersionedState<T>(initial: T) {

    /** The value with the update count that produced it. */
    data class Versioned<T>(val value: T, val version: Long)

    private val state = MutableStateFlow(Versioned(initial, 0L))

    /** The current value and its version, as a flow. */
    fun stateFlow(): StateFlow<Versioned<T>> = state.asStateFlow()

    /** The current value. */
    val value: T
        get() = state.value.value

    /** Replaces the value and raises the version. */
    fun update(value: T) {
        state.value = Versioned(value, state.value.version + 1)
    }
}
