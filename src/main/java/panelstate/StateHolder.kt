package panelstate

import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.LinkRole

/**
 * Hidden state of one panel item: [desired] is what the item's own binder asked for, [current] the
 * state in effect after its parent and links are taken into account. [isLinked] is true for the
 * sliders of a linked pair, which also hide while their parent group is collapsed.
 */
class StateHolder {
    var owner: EditPanelItemModel? = null
    var desired: Boolean = false
    var current: Boolean = false
    val isLinked: Boolean
        get() = owner?.linkRole.let { it == LinkRole.MAIN || it == LinkRole.NORMAL }
}
