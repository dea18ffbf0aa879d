package com.pelvofen.pixcake.ui.edit.panel.vm

/** Transform panel row with the horizontal and vertical flip buttons. */
class EffectFlipItemModel : EditPanelItemModel() {

    /** Which axis a flip mirrors. */
    enum class FlipType {
        HORIZONTAL,
        VERTICAL
    }
}
