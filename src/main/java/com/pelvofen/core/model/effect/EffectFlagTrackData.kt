/*
 * Mutable pair of element type and action method, defaulting to slider and drag.
 */
package com.pelvofen.core.model.effect

data class EffectFlagTrackData(
    var elementType: EffectElement = EffectElement.slider,
    var actionMethod: EffectActionMethod = EffectActionMethod.drag
)
