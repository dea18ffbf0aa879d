package com.pelvofen.debug

import app.tree.ListItem
import com.drake.brv.item.ItemExpand

/**
 * Schema 分类分组
 * @param name 分类名称
 * @param items 该分类下的 Schema 列表
 */
data class SchemaCategory(
    val name: String,
    val items: List<SchemaTestItem>,
    override var itemExpand: Boolean = false,
    override var itemGroupPosition: Int = 0
) : ListItem, ItemExpand {
    /**
     * The tree list expands a category into its schema items through this.
     */
    override val children: List<Any>
        get() = items

    /** The rows the list's expand/collapse puts under this category (BRV's ItemExpand). */
    override fun getItemSublist(): List<Any?> = items
}
