package com.pelvofen.pixcake.ui.edit.panel

import androidx.databinding.ObservableField
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import effect.tab.EffectTabModel

/**
 * Row state for one effect tab. tetheredFlag is computed once from effectTabModel.tab, so it does
 * not follow later changes to the tab.
 */
class EffectTabItem(
    val effectTabModel: EffectTabModel
) {

    /** The tab model this row shows. */
    val category: EffectTabModel
        get() = effectTabModel

    /** Whether this tab is selected. */
    val selected = ObservableField(false)

    /**
     * Unset (null) until the first click: that click, usually simulated by a schema jump, takes
     * the schema path and resets this to false, so later clicks are user clicks.
     */
    val autoClick = ObservableField<Boolean>()

    fun select() {
        selected.set(true)
    }

    fun unselect() {
        selected.set(false)
    }

    /**
     * State: 0, 1 (initial) or 2; once 2, setStateOff/setStateOn no longer change it.
     */
    val state = ObservableField(1)

    /** Whether this is the tethered camera tab. */
    val tetheredFlag = ObservableField(effectTabModel.type == EffectTab.TETHERED_CAMERA)

    /** Sets the state to 2. */
    fun setStateActive() {
        state.set(2)
    }

    /**
     * Only the PRESET tab has an expand animation; every other tab gets null, so callers must skip
     * playback then.
     */
    fun getAnimationRes(): Int? {
        return when(effectTabModel.type) {
            EffectTab.PRESET -> R.raw.anim_preset_expand
            else -> null
        }
    }

    /** The tab's tag icon, checked in the order pinned, checkable, enabled; null when none applies. */
    fun getTagIcon(): Int? = when {
        // First match wins, so a pinned tab always shows the free tag even if it is also checkable
        // or enabled.
        effectTabModel.isPinned -> R.drawable.ic_tag_free
        effectTabModel.isCheckable -> R.drawable.ic_tag_new
        effectTabModel.isEnabled -> R.drawable.ic_tag_beta
        else -> null
    }

    /** Whether the state is 0. */
    fun isOff(): Boolean = state.get() == 0

    /** Whether this tab is free. */
    fun isFree(): Boolean = effectTabModel.isPinned

    /** Sets the state to 0 unless it is 2. */
    fun setStateOff() {
        if (state.get() != 2) state.set(0)
    }

    /** Sets the state to 1 unless it is 2. */
    fun setStateOn() {
        if (state.get() != 2) state.set(1)
    }
}
