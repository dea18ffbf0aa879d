/*
 * Mutable box whose @Volatile field makes writes visible across threads.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm

class ValueHolder(impl: Any) {
    @Volatile
    var value: Any = impl
}
