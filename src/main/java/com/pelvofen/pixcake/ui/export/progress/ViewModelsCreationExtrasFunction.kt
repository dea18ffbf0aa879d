/*
 * Picks creation extras in order: a non-null producer result, then the owner's defaults when it
 * implements HasDefaultViewModelProviderFactory, else CreationExtras.Empty. Reading owner.value
 * runs the lazy initializer on first use.
 */
package com.pelvofen.pixcake.ui.export.progress

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelsCreationExtrasFunction(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: (owner.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
    }
}
