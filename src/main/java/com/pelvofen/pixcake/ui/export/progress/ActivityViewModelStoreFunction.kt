/*
 * Returns the host activity's ViewModelStore, so view models kept there outlive this fragment;
 * throws when detached.
 */
package com.pelvofen.pixcake.ui.export.progress

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreFunction(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
