/*
 * Forwards each call to the wrapped producer, so the owner is obtained only when invoked.
 */
package com.pelvofen.pixcake.ui.export.progress

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerFunction2(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
