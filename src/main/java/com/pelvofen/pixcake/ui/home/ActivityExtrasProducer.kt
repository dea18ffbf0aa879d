/*
 * Supplies a ViewModel lookup's CreationExtras: the given producer's result when one is given,
 * otherwise the host activity's default extras, which requires an attached fragment.
 */
package com.pelvofen.pixcake.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}
