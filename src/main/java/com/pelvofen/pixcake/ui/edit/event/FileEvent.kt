/*
 * Sealed file events, each identified by a single Int index.
 */
package com.pelvofen.pixcake.ui.edit.event

sealed class FileEvent {

    data class DidSelectedFile(val index: Int) : FileEvent()

    data class DoDeleteFiles(val index: Int) : FileEvent()
}
