/*
 * An account entry for a debug list, titled by its display name.
 */
package com.pelvofen.debug

data class Account(
    val id: String,
    val displayName: String,
    val password: String
) : DebugItem {
    override var value : String? = null

    override val title: String
        get() = displayName
}
