/*
 * Event carrying the chosen crop type, published under EVENT_NAME.
 */
package app.talvetix

import com.pelvofen.core.model.CropType

data class CropTypeChangeEvent(
    val cropType: CropType,
) {
    companion object {
        const val EVENT_NAME: String = "CropChangeEvent"
    }
}
