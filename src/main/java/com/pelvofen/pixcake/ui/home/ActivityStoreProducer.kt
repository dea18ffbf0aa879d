/*
 * Supplies the host activity's ViewModelStore; requireActivity throws when the fragment is
 * detached at invoke time.
 */
package com.pelvofen.pixcake.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
