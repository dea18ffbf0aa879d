/*
 * Emits loading true only on the first import, clearing the cached flag, and every later call
 * emits a refresh event instead.
 */
package com.pelvofen.pixcake.ui.edit.colormatch

import app.prefs.ColorMatchCache

/* 首次导入时发送加载状态，否则发送刷新事件 */
internal suspend fun ColorMatchViewModel.emitFirstImportOrRefresh() {
    val colorMatchCache = ColorMatchCache.instance
    if (colorMatchCache.isFirstColorMatchImport) {
        colorMatchCache.isFirstColorMatchImport = false
        loadingEvents.emit(true)
    } else {
        refreshEvents.emit(Unit)
    }
}
