package com.pelvofen.pixcake.ui.edit.event

import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel

/**
 * Event equality follows EffectMaterialViewModel's equals, since the item is the only field.
 */
sealed class ItemEvent {

    /**
     * 选中物品
     *
     * @param item 物品
     */
    data class SelectedItem(val item: EffectMaterialViewModel) : ItemEvent()

    /**
     * 长按物品
     *
     * @param item 物品
     */
    data class LongPressItem(val item: EffectMaterialViewModel) : ItemEvent()

}
