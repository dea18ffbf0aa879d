/*
 * Maps one row of the material_group table, keeping group and source kinds as plain Int columns
 * and the item IDs as one bracketed string. The get/set pairs turn those columns into enums and a
 * List<Long>, so callers work with typed values while Room stores only primitives and strings.
 * Each setter overwrites its column field directly.
 */
package com.pelvofen.core.model.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "material_group")
data class MaterialGroupEntity(
    // 主键ID，用于数据库存储
    // 在数据库中通过 @PrimaryKey(autoGenerate = true) 注解实现自动生成
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "primary_id")
    var primaryId: Long = 0,

    // 材质类型，用于区分不同类型的材质
    @ColumnInfo(name = "material_type")
    var materialType: Int = 0,

    // 分组类型，用于区分材质组的分类方式
    // 0表示普通分组，1表示热门分组
    @ColumnInfo(name = "group_type")
    var groupType: Int = MaterialGroupType.REGULAR.value,

    // 来源类型，标识材质组的来源
    @ColumnInfo(name = "from_type")
    var fromType: Int = MaterialFromType.ONLINE.value,

    // 材质项ID列表，以字符串形式存储，格式如 [1,2,3]
    // 通过 getMaterialItemIdsList/setMaterialItemIdsList 与 List<Long> 互相转换
    @ColumnInfo(name = "item_ids")
    var itemIds: String = "[]",

    // 分组ID
    @ColumnInfo(name = "id")
    var id: Long = 0,

    @ColumnInfo(name = "server_type")
    var serverType: Int = 0,

    // 分组名称，显示在UI上的分组标题
    @ColumnInfo(name = "name")
    var name: String? = null,

    // 用户ID，标识分组所属用户
    @ColumnInfo(name = "user_id")
    var userId: Long = 0,

    // 排序字段，用于分组在列表中的显示顺序
    @ColumnInfo(name = "sort")
    var sort: Int = 0,

    // 是否禁用该分组
    @ColumnInfo(name = "is_disable")
    var isDisable: Boolean = false,

    // 创建时间
    @ColumnInfo(name = "created_at")
    var createdAt: String? = null,

    // 更新时间
    @ColumnInfo(name = "updated_at")
    var updatedAt: String? = null,

    // 删除时间
    @ColumnInfo(name = "deleted_at")
    var deletedAt: String? = null
) {
    /**
     * 获取MaterialFromType枚举对象，便于使用枚举模式
     */
    fun getMaterialFromType(): MaterialFromType {
        return MaterialFromType.fromValue(fromType)
    }

    /**
     * 设置MaterialFromType枚举值
     */
    fun setMaterialFromType(type: MaterialFromType) {
        fromType = type.value
    }

    /**
     * 获取MaterialGroupType枚举对象，便于使用枚举模式
     */
    fun getMaterialGroupType(): MaterialGroupType {
        // Any stored group_type other than 0 or 1 is read back as REGULAR, so an unknown value is
        // silently treated as a regular group.
        return MaterialGroupType.fromValue(groupType)
    }

    /**
     * 设置MaterialGroupType枚举值
     */
    fun setMaterialGroupType(type: MaterialGroupType) {
        groupType = type.value
    }

    fun getMaterialItemIdsList(): List<Long> {
        return try {
            // removeSurrounding strips the brackets only when both are present; blank or
            // non-numeric entries are dropped, so "[1, x,3]" gives [1, 3] and "[]" gives an empty
            // list.
            itemIds.removeSurrounding("[", "]")
                .split(",")
                .mapNotNull { it.trim().toLongOrNull() }
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun setMaterialItemIdsList(ids: List<Long>) {
        // Writes the same format the getter parses: [1, 2, 3] becomes "[1,2,3]" and an empty list
        // becomes "[]".
        itemIds = ids.joinToString(prefix = "[", postfix = "]", separator = ",")
    }

}
