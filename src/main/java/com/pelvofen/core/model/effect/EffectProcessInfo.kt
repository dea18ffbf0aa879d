/*
 * Holds dpi and imageModelType; clear and clearEffect each reset only dpi.
 */
package com.pelvofen.core.model.effect

/**
 * 特效处理信息
 */
data class EffectProcessInfo(
    var dpi: Int? = null, var imageModelType: Int? = null
) {
    fun clear() {
        dpi = null
    }

    fun clearEffect() {
        dpi = null
    }
}
