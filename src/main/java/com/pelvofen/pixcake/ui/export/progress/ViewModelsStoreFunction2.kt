/*
 * Returns the owner's ViewModelStore; reading owner.value runs the lazy owner's initializer on
 * first use.
 */
package com.pelvofen.pixcake.ui.export.progress

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsStoreFunction2(
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
