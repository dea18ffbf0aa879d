/*
 * Returns the fragment given at construction, unchanged, on every call.
 */
package com.pelvofen.pixcake.ui.export.progress

import androidx.fragment.app.Fragment

class ViewModelsFragmentFunction(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
