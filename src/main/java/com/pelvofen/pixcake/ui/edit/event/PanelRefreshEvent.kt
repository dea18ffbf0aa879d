package com.pelvofen.pixcake.ui.edit.event

import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel

/**
 * 概述：PanelRefreshEvent
 */
sealed class PanelRefreshEvent(){

    /**
     * Both carry only the item model; receivers choose range or full refresh by subclass.
     */
    data class RefreshRange(val itemModel: EditPanelItemModel):PanelRefreshEvent()
    data class RefreshAll(val itemModel: EditPanelItemModel):PanelRefreshEvent()
}
