/*
 * Defines the tab bar event, which carries the selected EffectTab.
 */
package com.pelvofen.pixcake.ui.edit.event

import com.pelvofen.pixcake.ui.edit.model.EffectTab

sealed class TabBarEvent {
    data class DidSelectedTabBar(val tab: EffectTab) : TabBarEvent()
}
