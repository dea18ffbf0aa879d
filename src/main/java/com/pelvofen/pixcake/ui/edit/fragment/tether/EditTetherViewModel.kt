/*
 * Acts as the screen-level view model for tethered editing. It builds the effect, preview and
 * format sub-models directly from the same project. Because these sub-models are not created by
 * ViewModelProvider, onCleared forwards to each one's onCleared2. resetTetherStatus returns the
 * status text to "unconnected" and hides the preset, preview and format panels. Preset names are
 * pushed to observers through a shared flow on the main dispatcher.
 */
package com.pelvofen.pixcake.ui.edit.fragment.tether

import androidx.databinding.ObservableField
import camera.connection.state.ConnectState
import com.skydoves.bindables.BindingViewModel
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.launchMain
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.fragment.tether.effect.EditTetherEffectModel
import com.pelvofen.pixcake.ui.edit.fragment.tether.preview.EditTetherPreviewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EditTetherViewModel(
    val projectEntity: ProjectEntity,
    val initTetherConnectStatus: ConnectState
) : BindingViewModel() {
    val effectModel = EditTetherEffectModel(projectEntity)
    val previewModel = EditTetherPreviewModel(projectEntity)
    val formatModel = EditTetherFormatModel()

    val tetherStatusText = ObservableField(R.string.home_tether_unconnect.getResourceString())

    override fun onCleared() {
        super.onCleared()
        effectModel.onCleared2()
        previewModel.onCleared2()
        formatModel.onCleared2()
    }

    fun resetTetherStatus() {
        tetherStatusText.set(R.string.home_tether_unconnect.getResourceString())
        effectModel.presetChecked.set(false)
        previewModel.panelVisible.set(false)
        formatModel.formatListVisible.set(false)
    }

    /**
     * This shared flow has no replay and no buffer, so a name emitted while nobody is collecting
     * is dropped, and emit suspends until every active collector receives it.
     */
    private val _selectPreset = MutableSharedFlow<String>()
    val selectPreset = _selectPreset.asSharedFlow()

    fun selectPreset(name: String) {
        launchMain({
            _selectPreset.emit(name)
        })
    }
}
