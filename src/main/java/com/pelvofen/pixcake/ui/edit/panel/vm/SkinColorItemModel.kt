/*
 * Expands and collapses a skin color group by setting enabledState, re-applying linked values
 * after each real change. Repeated calls in the same direction return early, and expand also sets
 * isLocked.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm

class SkinColorItemModel : EditPanelItemModel() {
    fun getChildren3(): List<EditPanelItemModel>? = children.get()

    fun collapse() {
        if (enabledState.get() == false) {
            return
        }
        enabledState.set(false)
        applyLinkedValues()
    }

    fun expand() {
        if (enabledState.get() == true) {
            return
        }
        enabledState.set(true)
        isLocked = true
        applyLinkedValues()
    }

    companion object {
        const val TAG = "EffectSkinColorItemModel"
    }
}
