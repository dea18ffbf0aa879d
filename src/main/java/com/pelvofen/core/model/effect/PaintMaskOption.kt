/*
 * Two brush modes whose display label depends on the mask type. Types whose hasPaintTool is true,
 * ID_PHOTO and SKY, get a different pair of labels.
 */
package com.pelvofen.core.model.effect

enum class PaintMaskOption(val value: Int) {

    WIPE(0),

    WIPE_BACK(1);

    fun getStringValue(type: PaintMaskType): String {
        return when (this) {
            WIPE -> if (type.hasPaintTool) "减去" else "擦除"
            WIPE_BACK -> if (type.hasPaintTool) "添加" else "擦回"
        }
    }

    val isWipe: Boolean
        get() = this == WIPE
}
