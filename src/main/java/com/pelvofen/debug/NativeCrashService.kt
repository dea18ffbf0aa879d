package com.pelvofen.debug

/**
 * Router service that crashes the native layer on purpose, to test native crash reporting.
 * [type] picks the kind of fault (0 = null dereference).
 */
interface NativeCrashService {
    fun triggerNative(type: Int)
}
