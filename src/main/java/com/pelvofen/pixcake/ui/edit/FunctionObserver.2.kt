package com.pelvofen.pixcake.ui.edit

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?) =
        if (other is Observer<*> && other is FunctionAdapter)
            /**
             * Equality and hash follow the wrapped function, so two wrappers of the same function
             * count as the same observer.
             */
            functionDelegate == (other.functionDelegate)
        else
            false

    override val functionDelegate = function

    override fun hashCode() = functionDelegate.hashCode()
}
