/*
 * Holds activation status, an optional display flag and count text.
 */
package com.pelvofen.core.model.network

data class LoginRemainModel(
    /**
     * 是否激活
     */
    var isRegister: Boolean = false,

    /**
     * 是否显示
     */
    var showRemain: Boolean? = false,

    var remainCount: String? = null
)
