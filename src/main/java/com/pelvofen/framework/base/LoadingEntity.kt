/*
 * Loading dialog variants. None of them passes cancelable, so every entity is non-cancelable, and
 * the text variant reuses TYPE_COMPACT.
 */
package com.pelvofen.framework.base

sealed class LoadingEntity(
    val type: Int,
    val cancelable: Boolean = false
){
    object FrameLoadingEntity : LoadingEntity(TYPE_FULL)
    object CompactLoadingEntity : LoadingEntity(TYPE_COMPACT)
    data class LoadingWithTextEntity(val text : String) : LoadingEntity(TYPE_COMPACT)

    companion object{
        const val TYPE_FULL = 0
        const val TYPE_COMPACT = 1
    }
}
