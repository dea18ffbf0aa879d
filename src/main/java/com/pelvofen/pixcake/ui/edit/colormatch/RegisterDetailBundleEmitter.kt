/*
 * Generates the detail sample list for the given id, then emits a page bundle holding the initial
 * tab index and the official flag.
 */
package com.pelvofen.pixcake.ui.edit.colormatch

import androidx.core.os.bundleOf
import com.pelvofen.core.model.network.colormatch.ColorMatchSampleData

/* 发送数据 */
internal suspend fun ColorMatchViewModel.emitDetailBundle(
    sampleList: MutableList<ColorMatchSampleData>?,
    colorMatchId: Int,
    initTabIndex: Int,
    isOfficial: Boolean,
) {
    generateDetailSampleList(
        sampleList,
        colorMatchId
    )
    // Emitted only after the list call returns.
    pageBundleEvents.emit(
        bundleOf(
            "keyInitTabIndex" to initTabIndex,
            "keyIsOfficial" to isOfficial
        )
    )
}
