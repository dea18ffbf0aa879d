/*
 * Emits the given position value unchanged on selectedIdEvents.
 */
package com.pelvofen.pixcake.ui.edit.colormatch

/* 发送数据 */
internal suspend fun ColorMatchViewModel.emitSelectedId(position: Int) {
    selectedIdEvents.emit(position)
}
