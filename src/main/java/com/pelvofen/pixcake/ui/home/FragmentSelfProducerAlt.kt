/*
 * Returns the fragment given at construction, as a producer function.
 */
package com.pelvofen.pixcake.ui.home

import androidx.fragment.app.Fragment

class FragmentSelfProducerAlt(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
