package com.pelvofen.core.model.entity.preset

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.pelvofen.core.model.database.entity.preset.PresetEntity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Rows are keyed by the supplied id because autoGenerate is false. cateOrder has no default, so
 * every construction must pass it. presets is ignored by Room and starts empty after a load.
 */
@Entity(tableName = "preset_category")
class PresetCategoryEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    @get:JvmName("cateIDValue")
    val cateID: Int = 0,

    @ColumnInfo(name = "user_id")
    @get:JvmName("userIDValue")
    val userID: Int = 0,

    var name: String = "",

    @get:JvmName("typeValue")
    val type: Int = 2,

    @ColumnInfo(name = "is_noname")
    @get:JvmName("isNonameValue")
    val isNoname: Int = 0,

    // 分类的排序字段
    @ColumnInfo(name = "cate_order")
    @get:JvmName("cateOrderValue")
    val cateOrder: Int,

    // 创建时间
    @ColumnInfo(name = "created_timestamp")
    var createdTimestamp: Long = 0L,

    // 更新时间
    @ColumnInfo(name = "updated_timestamp")
    var updatedTimestamp: Long = 0L,

    // 删除时间
    @ColumnInfo(name = "deleted_timestamp")
    var deletedTimestamp: Long = 0L,

    // 分类是否展开
    @ColumnInfo(name = "is_expand")
    var isExpand: Boolean = false,

    // 是否为推荐的分组
    @ColumnInfo(name = "is_recommend")
    private val isRecommend: Boolean = false,
) {

    /**
     * 每个分类下的预设列表
     */
    @Ignore
    var presets: List<PresetEntity> = CopyOnWriteArrayList()

    /**
     * True for a category made on the device (the "all" entry, a just-created category) rather
     * than read from the database or the server. Not stored.
     */
    @Ignore
    var isLocal: Boolean = false

    /**
     * Java-style getters of the constructor fields; Room's generated code reads the columns
     * through them. The fields themselves carry other JVM getter names so the two do not clash.
     */
    fun getCateID(): Int = cateID

    fun getType(): Int = type

    fun getUserID(): Int = userID

    fun isNoname(): Int = isNoname

    fun getCateOrder(): Int = cateOrder

    fun isRecommend(): Boolean = isRecommend

    /**
     * This changes only the in-memory flag. The is_expand column stays the same until the entity
     * is written again.
     */
    fun updateExpand(isExpand: Boolean) {
        this.isExpand = isExpand
    }

    override fun toString(): String {
        return "PresetCategoryEntity(" +
                "cateID=$cateID, " +
                "userID=$userID, " +
                "name='$name', " +
                "type=$type, " +
                "isNoname=$isNoname, " +
                "cateOrder=$cateOrder, " +
                "createdAt='$createdTimestamp', " +
                "updatedAt='$updatedTimestamp', " +
                "deletedAt='$deletedTimestamp', " +
                "isExpand=$isExpand, " +
                "createdTimestamp=$createdTimestamp, " +
                "updatedTimestamp=$updatedTimestamp, " +
                "deletedTimestamp=$deletedTimestamp, " +
                "presets=$presets" +
                ")"
    }
}
