/*
 * Adapts an Environment to DebugItem, titled by its description.
 */
package com.pelvofen.debug

import com.pelvofen.common.defines.Environment

// 简化的环境项类
data class EnvironmentItem(val type: Environment) : DebugItem {
    override val title: String get() = type.description
    /**
     * Starts null; only this class can set it.
     */
    override var value: String? = null
        private set
}
