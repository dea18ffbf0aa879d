/*
 * Defines the Room row for the preset table, where each row belongs to a category through cate_id.
 * It also holds two in-memory flags that Room does not store. Most columns have defaults, so
 * callers need to supply only cateId, presetSuitId, presetName and sortIndex. isLoaded judges
 * readiness from the two config file paths on disk, and toString reports that check with the
 * stored fields.
 */
package com.pelvofen.core.model.database.entity.preset

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.blankj.utilcode.util.FileUtils
import com.pelvofen.core.model.entity.preset.PresetCategoryEntity

/**
 * Deleting a category row deletes its presets through the cascade, and inserting a preset whose
 * cate_id matches no category id fails the foreign key check.
 */
@Entity(
    tableName = "preset",
    foreignKeys = [
        ForeignKey(
            entity = PresetCategoryEntity::class,
            parentColumns = ["id"],
            childColumns = ["cate_id"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * Default arguments are evaluated at each construction, so every new instance gets the current
 * time in both timestamps, and presetId 0 lets Room assign the key on insert. As a data class,
 * equals, hashCode and copy use only constructor properties, so they ignore imageUrl and isNone,
 * and copy resets both.
 */
data class PresetEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "preset_id") // 指定列名
    val presetId: Long = 0, // 自动生成的主键

    @ColumnInfo(name = "cate_id")
    var cateId: Int,

    @ColumnInfo(name = "preset_suit_id")
    val presetSuitId: String,

    @ColumnInfo(name = "preset_name")
    var presetName: String,

    @ColumnInfo(name = "is_recommend")
    var isRecommend: Boolean = false,

    @ColumnInfo(name = "beauty_cfg_path")
    var beautyCfgPath: String? = null,

    @ColumnInfo(name = "palette_cfg_path")
    var paletteCfgPath: String? = null,

    @ColumnInfo(name = "is_useable")
    var isUseable: Boolean = true,

    @ColumnInfo(name = "sort_index")
    var sortIndex: Int,

    @ColumnInfo(name = "min_version")
    var minVersion: Int = 1,

    @ColumnInfo(name = "max_version")
    var maxVersion: Int = 0,

    @ColumnInfo(name = "icon_url")
    var iconUrl: String? = null,

    @ColumnInfo(name = "is_new")
    var isNew: Boolean = false,

    @ColumnInfo(name = "created_timestamp")
    var createdTimestamp: Long = System.currentTimeMillis(),

    @ColumnInfo(name = "updated_timestamp")
    var updatedTimestamp: Long = System.currentTimeMillis(),

    @ColumnInfo(name = "deleted_timestamp")
    var deletedTimestamp: Long = 0,

    @ColumnInfo(name = "label")
    var label: Int = 1,

    @ColumnInfo(name = "is_hot", defaultValue = "0")
    var isHot: Boolean = false
) {
    // Not stored in the table, so every instance read from the database starts with an empty
    // string here.
    @Ignore
    var imageUrl: String = ""

    @Ignore
    var isNone: Boolean = false

    // Loaded when both config paths are set and pass the utility check
    @Ignore
    fun isLoaded(): Boolean {
        // The empty checks come first, so isFileExists only ever receives a non-empty path.
        if (beautyCfgPath.isNullOrEmpty()) return false
        if (!FileUtils.isFileExists(beautyCfgPath)) return false
        if (paletteCfgPath.isNullOrEmpty()) return false
        if (!FileUtils.isFileExists(paletteCfgPath)) return false
        // Existence is checked at each call, so the result can change as files appear or vanish
        // without the row changing.
        return true
    }

    // True only for the exact string "0", so values such as "00" or " 0" do not count.
    fun isOriginPreset(): Boolean = presetSuitId == "0"

    // Omits isHot, and calls isLoaded, so each string conversion runs the isFileExists check on both paths.
    override fun toString(): String {
        return "PresetEntity(" +
                "presetId=$presetId, " +
                "presetSuitId='$presetSuitId', " +
                "presetName='$presetName', " +
                "beautyCfgPath=$beautyCfgPath, " +
                "paletteCfgPath=$paletteCfgPath, " +
                "cateId=$cateId, " +
                "isUseable=$isUseable, " +
                "sortIndex=$sortIndex, " +
                "minVersion=$minVersion, " +
                "maxVersion=$maxVersion, " +
                "iconUrl=$iconUrl, " +
                "isNew=$isNew, " +
                "createdTimestamp=$createdTimestamp, " +
                "updatedTimestamp=$updatedTimestamp, " +
                "deletedTimestamp=$deletedTimestamp, " +
                "isRecommend=$isRecommend, " +
                "imageUrl='$imageUrl', " +
                "isNone=$isNone, " +
                "label=$label, " +
                "isLoaded=${isLoaded()})"
    }
}
