package com.pelvofen.pixcake.ui.edit.panel.vm

/**
 * Parent row of a linked slider pair. [label] is filled from the first child's history title and
 * prefixes the history titles of the pair's effects.
 */
open class EffectLinkItemModel : EditPanelItemModel() {
    var label: String = ""
}
