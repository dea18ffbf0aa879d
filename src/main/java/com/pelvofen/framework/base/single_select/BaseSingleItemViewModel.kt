/*
 * Holds an item's selected flag for binding and a bound command that passes this item to whatever
 * clickListener is set; select and deselect only change the flag.
 */
package com.pelvofen.framework.base.single_select

import androidx.databinding.ObservableField
import binding.BindingCommand
import com.pelvofen.framework.base.BaseCoroutineViewModel

open class BaseSingleItemViewModel : BaseCoroutineViewModel() {
    var clickListener: ((BaseSingleItemViewModel) -> Unit)? = null
    val selected = ObservableField(false)
    val command: BindingCommand<Any?> = BindingCommand { clickListener?.invoke(this) }

    open fun select() {
        selected.set(true)
    }

    open fun deselect() {
        selected.set(false)
    }
}
