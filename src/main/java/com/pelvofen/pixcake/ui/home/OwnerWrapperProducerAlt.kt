/*
 * Delegates to the wrapped owner producer each time, so no owner is cached here.
 */
package com.pelvofen.pixcake.ui.home

import androidx.lifecycle.ViewModelStoreOwner

class OwnerWrapperProducerAlt(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
