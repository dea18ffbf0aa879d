/*
 * Sealed seek-bar events: a touch begins, moves and ends with an Int progress, while taps carry
 * the item model.
 */
package com.pelvofen.pixcake.ui.edit.event

import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel

sealed class SeekBarEvent {

    data class TouchesBegin(val progress: Int) : SeekBarEvent()

    data class TouchesMoved(val progress: Int) : SeekBarEvent()

    /**
     * isCancelled separates an aborted drag from a normal release.
     */
    data class TouchesMovingEnded(val progress: Int, val isCancelled: Boolean) : SeekBarEvent()

    data class StrideTap(val viewModel: EffectSeekBarItemModel, val offset: Float) : SeekBarEvent()

    data class DoubleTap(val viewModel: EffectSeekBarItemModel) : SeekBarEvent()
}
