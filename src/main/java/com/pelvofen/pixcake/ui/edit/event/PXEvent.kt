/*
 * Sends a value either to a linked PXEvent after mapping it, or to a fallback consumer; link must
 * precede dispatch for forwarding to happen.
 */
package com.pelvofen.pixcake.ui.edit.event

import java.lang.ref.WeakReference

class PXEvent<T> : EditEventListener {

    private var consumer: ((T) -> Unit)? = null

    private var listener: WeakReference<EditEventListener>? = null

    private var mapper: ((T) -> Any?)? = null

    override fun onEvent(event: Any) {
        (event as? T)?.let { dispatch(it) }
    }

    fun <U> link(event: PXEvent<U>, closure: (T) -> U) {
        // Held weakly, so once the target is collected every value goes to the fallback instead.
        this.listener = WeakReference(event)
        this.mapper = closure
    }

    // Forwards the mapped value to the linked listener; otherwise hands it to the fallback
    fun dispatch(o: T?) {
        o ?: return
        val listener = listener?.get()
        if (listener != null) {
            val event = mapper?.invoke(o)
            // A null mapping also falls through to the fallback.
            if (event != null) {
                listener.onEvent(event)
                return
            }
        }
        consumer?.invoke(o)
    }

    fun setFallback(closure: (T) -> Unit) {
        consumer = closure
    }

}
