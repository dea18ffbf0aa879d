/*
 * Sealed state for the edit panel; only a default object exists.
 */
package com.pelvofen.pixcake.ui.edit.panel

sealed class EditPanelState  {
    object EditPanelStateDefault : EditPanelState()
}
