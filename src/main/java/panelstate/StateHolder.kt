package panelstate

import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel

/**
 * Hidden state of one panel item: what its binder asked for ([desired]) and what is in effect
 * after its parent is taken into account ([current]).
 */
class StateHolder {
    /** The item this state belongs to. */
    var owner: EditPanelItemModel? = null

    /** Hidden as requested by the item's binder. */
    var desired: Boolean = false

    /** Hidden as in effect (a hidden parent hides its children). */
    var current: Boolean = false

    /** A linked item also hides while its parent is collapsed. */
    var isLinked: Boolean = false

    /** Whether the item starts checked (expanded). */
    var defaultChecked: Boolean = false
}
