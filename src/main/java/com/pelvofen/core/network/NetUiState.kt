/*
 * Request UI state as idle, loading, data or error message; out T lets the Nothing-typed states
 * fit any NetUiState<T>.
 */
package com.pelvofen.core.network

sealed class NetUiState<out T> {

    object Idle : NetUiState<Nothing>()
    object Loading : NetUiState<Nothing>()
    data class Success<T>(val data: T) : NetUiState<T>()
    data class Error(val message: String) : NetUiState<Nothing>()
}
