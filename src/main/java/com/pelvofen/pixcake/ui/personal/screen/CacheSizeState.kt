/*
 * States for showing cache size: loading, a ready size text, or idle.
 */
package com.pelvofen.pixcake.ui.personal.screen

/**
 * 缓存大小状态
 */
sealed class CacheSizeState {
    object Loading : CacheSizeState()

    data class Success(val sizeText: String) : CacheSizeState()

    object Idle : CacheSizeState()
}
