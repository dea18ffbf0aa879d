/*
 * Forwards each observed value to the wrapped function.
 */
package com.pelvofen.pixcake.ui.edit

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** 将函数包装为 Observer，按被包装的函数判等 */
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any observer that is also a FunctionAdapter with the same delegate counts as equal, so
        // two wrappers around one function match, and hashCode uses that same delegate to stay
        // consistent.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
