/*
 * Sealed panel action events; cases without data are singleton objects, so they can be matched by
 * identity.
 */
package com.pelvofen.pixcake.ui.edit.event

import android.view.View

sealed class PanelActionEvent {

    object Close : PanelActionEvent()

    object Confirm : PanelActionEvent()

    data class Personal(val anchorView: View) : PanelActionEvent()

    /**
     * percent is a Float with no range check here.
     */
    data class ChangePercent(val percent: Float) : PanelActionEvent()

    object Refresh : PanelActionEvent()

    object Undo : PanelActionEvent()

    object Redo : PanelActionEvent()

    object Reset : PanelActionEvent()

    object Done : PanelActionEvent()
}
