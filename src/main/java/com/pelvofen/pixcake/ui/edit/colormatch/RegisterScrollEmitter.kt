/*
 * Emits the given scroll position unchanged on scrollPositionEvents.
 */
package com.pelvofen.pixcake.ui.edit.colormatch

/* 发送数据 */
internal suspend fun ColorMatchViewModel.emitScrollPosition(position: Int) {
    scrollPositionEvents.emit(position)
}
