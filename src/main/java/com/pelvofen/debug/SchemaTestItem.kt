/*
 * Presents a schema URI as a DebugItem.
 */
package com.pelvofen.debug

// 测试项数据类
data class SchemaTestItem(val uri: String, val description: String, val priority: String = "P0") : DebugItem {
    /**
     * For example, "Open page" with the default priority gives "Open page (P0)".
     */
    override val title: String get() = "$description ($priority)"
    override val value: String get() = uri
}
