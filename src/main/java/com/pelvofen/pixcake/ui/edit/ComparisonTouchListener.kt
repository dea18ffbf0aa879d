/*
 * A long press on the comparison control logs a tracking click and shows the original image
 * through EffectEngine, and ending the press restores the edited preview.
 */
package com.pelvofen.pixcake.ui.edit

import android.view.MotionEvent
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.service.TrackService
import gesture.LongPressTouchListener

/**
 * 长按对比功能
 */
internal class ComparisonTouchListener : LongPressTouchListener() {
    /**
     * Undoes the showOriginal call made in startComparison.
     */
    override fun endComparison(event: MotionEvent) {
        EffectEngine.restorePreview()
    }

    override fun startComparison(event: MotionEvent) {
        // 埋点：长按对比图标
        TrackService.trackElementClick(
            elementPage = "edit",
            type = "long_press",
            elementType = "comparison_icon",
            clickAction = "comparison "
        )
        EffectEngine.showOriginal()
    }
}
