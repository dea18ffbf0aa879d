/*
 * Reports a load outcome; both cases are singleton objects without payload.
 */
package com.pelvofen.pixcake.ui.edit.event

sealed class LoadState{
    object LoadSuccess:LoadState()
    object LoadFailure:LoadState()
}
