package com.pelvofen.pixcake.ui.edit.event

/**
 * Sealed, so a when over GlobalEvent covers every case without an else branch; each case wraps
 * exactly one event.
 */
sealed class GlobalEvent {
    /**
     * Equality follows the wrapped event, so equal events give equal wrappers.
     */
    data class SavePreset(val event: EffectPanelEvent) : GlobalEvent()

    data class ImportSharePreset(val event: PanelEvent) : GlobalEvent()

    data class History(val event: HistoryEvent) : GlobalEvent()

    data class Navi(val event: PanelActionEvent) : GlobalEvent()

    data class Material(val event: com.pelvofen.pixcake.ui.edit.event.EffectEvent) : GlobalEvent()

    data class AiLook(val event: com.pelvofen.pixcake.ui.edit.event.StatelessEvent) : GlobalEvent()

    data class TabBar(val event: com.pelvofen.pixcake.ui.edit.event.TabBarEvent) : GlobalEvent()

    data class Pannel(val event: ListItemEvent) : GlobalEvent()

    data class Refresh(val event: PanelRefreshEvent) : GlobalEvent()

    data class SyncSave(val event: SimpleEvent) : GlobalEvent()

    data class SyncSetting(val event: com.pelvofen.pixcake.ui.edit.event.SyncSettingEvent) : GlobalEvent()

    data class Content(val event: ListHolder) : GlobalEvent()
}
