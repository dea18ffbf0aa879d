package com.pelvofen.effect.render

import com.pelvofen.effect.render.base.CoordinateProcessor

/**
 * Lets screens ask the render view to draw the canvas again after its display frame changed.
 */
object RenderViewManager {

    /**
     * The render view's frame loop redraws on its next frame, so the new display frame is shown
     * even when no transform or animation changed.
     */
    fun requestLayout() {
        CoordinateProcessor.isNeedForceRender = true
    }
}
