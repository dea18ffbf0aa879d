/*
 * Emits the clicked view, the sample group id and the selection state as one Triple.
 */
package com.pelvofen.pixcake.ui.edit.colormatch

import android.view.View

/* 发送数据 */
internal suspend fun ColorMatchViewModel.emitSampleGroupClick(view: View, id: Int, isSelected: Boolean) {
    sampleGroupClickEvents.emit(
        Triple(view, id, isSelected)
    )
}
