/*
 * A single tip event carrying the View the tip anchors to.
 */
package com.pelvofen.pixcake.ui.edit.event

import android.view.View

sealed class TipEvent {

    data class Tip(val anchorView: View): TipEvent()
}
