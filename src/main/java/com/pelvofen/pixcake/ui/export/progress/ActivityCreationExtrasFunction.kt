/*
 * Returns the caller's extras when the producer exists and yields non-null; otherwise uses the
 * host activity's defaults, and requireActivity throws if the fragment is detached.
 */
package com.pelvofen.pixcake.ui.export.progress

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasFunction(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
