/*
 * Builds PresetViewModel instances with a fixed edit mode and project for a ViewModelProvider; a
 * request for any class that PresetViewModel cannot be assigned to throws
 * IllegalArgumentException.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pelvofen.core.model.database.entity.ProjectEntity

class PresetViewModelFactory(
    private val editMode: Boolean,
    private val projectEntity: ProjectEntity
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also accepts superclasses of PresetViewModel, such as ViewModel
            // itself.
            modelClass.isAssignableFrom(PresetViewModel::class.java) -> {
                PresetViewModel(editMode, projectEntity) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
