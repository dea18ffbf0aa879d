/*
 * Turns an observed panel value into a preset suit selection on a bound PresetViewModel, with the
 * work running in an IO coroutine. The id is also kept here, so a view model bound later through
 * bindViewModel receives it as its cached id.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset

import com.pelvofen.core.model.MaterialType
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import app.extension.toFloatOrNull
import app.extension.toStringOrNull
import app.log.logRaw

class PresetEffect(val type: MaterialType) : EditPanelItemModel() {

    //集合id
    private var presetSuitId: String? = null
    var presetViewModel: PresetViewModel? = null

    fun bindViewModel(vm: PresetViewModel) {
        presetViewModel = vm
        if (presetSuitId != null) {
            vm.cachedPresetSuitId = presetSuitId
        }
    }

    override fun onValueObserved(value: Any?) {
        super.onValueObserved(value)
        launchIO {
            // A numeric zero maps to an empty id; other values become their string form, or empty
            // if that is null.
            val presetSuitId = when {
                (value as? Number)?.toFloatOrNull() == 0f -> ""
                else -> value.toStringOrNull().orEmpty()
            }
            ("presetSuitId $presetSuitId  selectPresetCellItemModel ${presetViewModel?.currentPresetSuitId}").logRaw()
            // Skips reselecting when the id matches the current suit.
            if (presetSuitId == presetViewModel?.currentPresetSuitId) {
                return@launchIO
            }
            // "-1" clears the selection; the id is stored only while no view model is bound.
            if (presetSuitId == "-1") {
                presetViewModel?.selectPreset(null, null, null)
                if (presetViewModel == null) this@PresetEffect.presetSuitId = presetSuitId
            } else {
                this@PresetEffect.presetSuitId = presetSuitId
                presetViewModel?.apply {
                    if (cachedPresetSuitId.isNullOrEmpty()) {
                        cachedPresetSuitId = presetSuitId
                    }
                    selectPresetById(presetSuitId)
                }
            }
        }
    }
}
