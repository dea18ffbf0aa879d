/*
 * Lets a ViewModelProvider create PresetTypeViewModel, which has no no-argument constructor, by
 * passing along the five values given to the factory.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset.type

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PresetTypeViewModelFactory(
    private val showAll: Boolean,
    private val showEmpty: Boolean,
    private val columnCount: Int,
    private val showTitle: Boolean,
    private val pageSize: Int
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel, which still receives a
        // PresetTypeViewModel. Any unrelated class reaches the exception below.
        if (modelClass.isAssignableFrom(PresetTypeViewModel::class.java)) {
            return PresetTypeViewModel(
                showAll,
                showEmpty,
                columnCount,
                showTitle,
                pageSize
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
