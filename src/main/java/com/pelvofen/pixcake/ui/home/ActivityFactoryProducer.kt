/*
 * Supplies the host activity's default ViewModelProvider.Factory; requireActivity throws when the
 * fragment is detached at invoke time.
 */
package com.pelvofen.pixcake.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
