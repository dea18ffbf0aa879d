/*
 * Returns the host activity's default view-model factory on every call; requireActivity throws
 * IllegalStateException when no activity is attached.
 */
package com.pelvofen.pixcake.ui.export.progress

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryFunction(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
