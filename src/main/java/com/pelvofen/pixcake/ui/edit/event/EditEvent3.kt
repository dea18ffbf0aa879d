package com.pelvofen.pixcake.ui.edit.event

/**
 * Sealed, so a when over EditEvent3 covers every case without an else branch; each case wraps
 * exactly one event.
 */
sealed class EditEvent3 {
    /**
     * Equality follows the wrapped event, so equal events give equal wrappers.
     */
    data class SavePreset(val event: EffectPanelEvent) : EditEvent3()

    data class ImportSharePreset(val event: PanelEvent) : EditEvent3()

    data class History(val event: HistoryEvent) : EditEvent3()

    data class Navi(val event: PanelActionEvent) : EditEvent3()

    data class Material(val event: com.pelvofen.pixcake.ui.edit.event.EffectEvent) : EditEvent3()

    data class AiLook(val event: com.pelvofen.pixcake.ui.edit.event.StatelessEvent) : EditEvent3()

    data class TabBar(val event: com.pelvofen.pixcake.ui.edit.event.TabBarEvent) : EditEvent3()

    data class Pannel(val event: ListItemEvent) : EditEvent3()

    data class Refresh(val event: PanelRefreshEvent) : EditEvent3()

    data class SyncSave(val event: SimpleEvent) : EditEvent3()

    data class SyncSetting(val event: com.pelvofen.pixcake.ui.edit.event.SyncSettingEvent) : EditEvent3()

    data class Content(val event: ListHolder) : EditEvent3()
}
