/*
 * Represents one preset as a selectable list cell. The tag text, tag background and cell
 * background are picked from the entity's label once, at construction. Only the name stays
 * editable afterwards, through setPresetName. When the cell's view holder attaches, a recommended
 * preset reports an exposure, and select or deselect is mirrored into the selected flag that the
 * layout binds to.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset.type.category

import androidx.databinding.ObservableField
import app.tree.ViewHolderCallback
import com.drake.brv.BindingAdapter
import com.pelvofen.core.model.PresetLabel
import com.pelvofen.core.model.database.entity.preset.PresetEntity
import com.pelvofen.framework.base.single_select.BaseSingleItemViewModel
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.service.ExposureTracker

class ItemPresetViewModel(
    val entity: PresetEntity
) : BaseSingleItemViewModel(), ViewHolderCallback {
    /** The preset this cell shows; the same object as entity. */
    val presetEntity: PresetEntity get() = entity
    val presetName = ObservableField(entity.presetName)
    /**
     * A label that matches none of the three known values falls back to the portrait tag, and the
     * same fallback is used for the background below.
     */
    val labelText = ObservableField(
        when (entity.label) {
            PresetLabel.PALETTE.value -> R.string.preset_tag_palette
            PresetLabel.MIX.value -> R.string.preset_tag_mix
            PresetLabel.AI_PALETTE.value -> R.string.preset_tag_ai_palette
            else -> R.string.preset_tag_portrait
        }
    )
    val labelBackground = ObservableField(
        when (entity.label) {
            PresetLabel.PALETTE.value -> R.drawable.bg_preset_tag_palette
            PresetLabel.MIX.value -> R.drawable.bg_preset_tag_mix
            PresetLabel.AI_PALETTE.value -> R.drawable.bg_preset_tag_ai_palette
            else -> R.drawable.bg_preset_tag_portrait
        }
    )
    /**
     * A presetId of 0 wins over any label, so that entry always gets the origin icon. For example,
     * id 0 with the MIX label still shows ic_preset_origin.
     */
    val backgroundRes = when {
        entity.presetId == 0L -> R.drawable.ic_preset_origin
        entity.label == PresetLabel.PALETTE.value -> R.drawable.icon_preset_bg_palette
        entity.label == PresetLabel.MIX.value -> R.drawable.icon_preset_bg_mix
        entity.label == PresetLabel.AI_PALETTE.value -> R.drawable.icon_preset_bg_ai_palette
        else -> R.drawable.icon_preset_bg_portrait
    }
    val location: IntArray = intArrayOf(0, 0)

    fun setPresetName(name: String) {
        this.presetName.set(name)
    }

    override fun onItemBind(holder: BindingAdapter.BindingViewHolder) {

    }

    override fun onViewHolderAttached(holder: BindingAdapter.BindingViewHolder) {
        // 埋曝光
        if (entity.presetId != 0L && entity.isRecommend && !entity.presetSuitId.isNullOrEmpty()) {
            ExposureTracker.trackMaterialExposure("preset", entity.presetSuitId)
        }
    }

    /**
     * The base select runs first, and then the bound flag is set so the layout redraws.
     */
    override fun select() {
        super<BaseSingleItemViewModel>.select()
        selected.set(true)
    }

    override fun deselect() {
        super<BaseSingleItemViewModel>.deselect()
        selected.set(false)
    }
}
