/*
 * Ties each group kind to the Int it is stored as in group_type.
 */
package com.pelvofen.core.model.database.entity

/**
 * 材质组类型枚举
 * 定义不同类型的材质分组
 */
enum class MaterialGroupType(val value: Int) {
    /**
     * 常规材质组
     */
    REGULAR(0),

    /**
     * 热门材质组
     */
    HOT(1);

    /**
     * 获取对应的ID
     */
    fun getCustomGroupId(): Int {
        // The custom group ID is separate from value: HOT is stored as 1 but reports -1 here.
        return when (this) {
            REGULAR -> 0
            HOT -> -1     // 用 -1 表示“热门”
        }
    }

    companion object {
        fun fromValue(value: Int): MaterialGroupType {
            // Unknown values, such as 5, fall back to REGULAR.
            return values().find { it.value == value } ?: REGULAR
        }
    }
}
