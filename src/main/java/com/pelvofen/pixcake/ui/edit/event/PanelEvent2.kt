package com.pelvofen.pixcake.ui.edit.event

import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel

/**
 * 概述：PanelEvent2
 */
sealed class PanelEvent2(){

    /**
     * Both carry only the item model; receivers choose range or full refresh by subclass.
     */
    data class RefreshRange(val itemModel: EditPanelItemModel):PanelEvent2()
    data class RefreshAll(val itemModel: EditPanelItemModel):PanelEvent2()
}
