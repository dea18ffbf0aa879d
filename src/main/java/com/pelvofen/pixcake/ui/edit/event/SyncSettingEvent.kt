/*
 * Sync-setting events for a settings tree; every variant except the idle object carries the
 * SyncSettingViewModel it acts on, plus a node, scroll view or anchor rectangle as needed.
 */
package com.pelvofen.pixcake.ui.edit.event

import android.graphics.RectF
import com.pelvofen.effect.model.SyncSettingItemModel
import com.pelvofen.effect.model.SyncSettingViewModel

sealed class SyncSettingEvent {

    object SyncIdleEvent: SyncSettingEvent()

    /**
     * parentItem is nullable, so a selected node need not have a parent.
     */
    data class SelectNode(val viewModel: SyncSettingViewModel, val item: SyncSettingItemModel, val parentItem: SyncSettingItemModel?): SyncSettingEvent()

    data class ExpandNode(val viewModel: SyncSettingViewModel, val item: SyncSettingItemModel, val scrollView: Any?): SyncSettingEvent()

    data class SelectFilter(val viewModel: SyncSettingViewModel, val anchorRect: RectF): SyncSettingEvent()

    data class Save(val viewModel: SyncSettingViewModel): SyncSettingEvent()
}
