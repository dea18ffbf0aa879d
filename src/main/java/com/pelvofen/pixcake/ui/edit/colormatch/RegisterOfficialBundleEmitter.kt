/*
 * Emits a bundle with only the official flag, then generates the detail sample list from the given
 * samples and id.
 */
package com.pelvofen.pixcake.ui.edit.colormatch

import androidx.core.os.bundleOf
import com.pelvofen.core.model.network.colormatch.ColorMatchSampleData

/* 发送数据 */
internal suspend fun ColorMatchViewModel.emitOfficialBundle(
    isOfficial: Boolean,
    sampleList: MutableList<ColorMatchSampleData>?,
    colorMatchId: Int,
) {
    // Goes out before the list is generated.
    detailBundleEvents.emit(bundleOf("keyIsOfficial" to isOfficial))
    generateDetailSampleListOf(
        sampleList,
        colorMatchId
    )
}
