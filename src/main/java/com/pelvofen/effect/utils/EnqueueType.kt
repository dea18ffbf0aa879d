package com.pelvofen.effect.utils

/**
 * How a queued task treats the tasks waiting before it: a new task drops the pending tasks of the
 * same type and tag, except that nocancel tasks are never dropped. seekbar is used for the value
 * changes of a slider, where only the latest one matters.
 */
enum class EnqueueType {
    normal,
    seekbar,
    nocancel,
}
