/*
 * Lets ViewModelProvider create EditTetherViewModel with its project and initial connection state.
 * Any request it cannot satisfy with that class throws IllegalArgumentException.
 */
package com.pelvofen.pixcake.ui.edit.fragment.tether

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import camera.connection.state.ConnectState
import com.pelvofen.core.model.database.entity.ProjectEntity

class EditTetherViewModelFactory(
    private val projectEntity: ProjectEntity,
    val initTetherConnectStatus: ConnectState
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(EditTetherViewModel::class.java)) {
            return EditTetherViewModel(projectEntity, initTetherConnectStatus) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
