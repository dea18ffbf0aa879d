/*
 * Lets ViewModelProvider build a PresetCategoryViewModel carrying the category id and three
 * display flags, which a no-argument constructor could not receive.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset.type.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PresetCategoryViewModelFactory(
    private val categoryId: Int,
    private val showTitle: Boolean,
    private val showBorder: Boolean,
    private val showSelectedMark: Boolean,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also passes when a supertype such as ViewModel itself is requested. Any
        // unrelated class falls through to the exception.
        if (modelClass.isAssignableFrom(PresetCategoryViewModel::class.java)) {
            return PresetCategoryViewModel(
                categoryId,
                showTitle,
                showBorder,
                showSelectedMark
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
