/*
 * Signals that loading has ended by emitting false on loadingEvents.
 */
package com.pelvofen.pixcake.ui.edit.colormatch

/* 发送数据 */
internal suspend fun ColorMatchViewModel.emitLoadingFalse() {
    loadingEvents.emit(false)
}
