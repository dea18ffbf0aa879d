/*
 * Room entity for an imported file in table file. Each row belongs to a project row and is removed
 * when that project is deleted. Constructor properties are persisted, and the isExported and
 * isEffect columns are observable for data binding. @Ignore members hold runtime state such as the
 * attached effect, parsed presets and their native pointers. These members are rebuilt after every
 * load. The top-level helper builds the path of the original image under an import directory.
 */
package com.pelvofen.core.model.database.entity

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.extension.removeExtension
import app.media.JsonUtil
import com.pelvofen.core.model.BeautyPresetModel
import com.pelvofen.core.model.PalettePresetModel
import com.pelvofen.core.model.effect.EditStateFlag

/**
 * If removeExtension turns "img.jpg" into "img", then ("/imp", "img.jpg") gives
 * "/imp/img/img.jpg".
 */
fun getOriginImagePath(importPath: String, fileFullName: String) : String {
    return "$importPath/${fileFullName.removeExtension()}/${fileFullName}"
}

/**
 * CASCADE means deleting a ProjectEntity row also deletes its file rows.
 */
@Entity(
    tableName = "file",
    foreignKeys = [
        ForeignKey(
            entity = ProjectEntity::class,
            parentColumns = ["project_id"],
            childColumns = ["project_id"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * The data-class equals, hashCode and copy use only constructor properties, so a copy loses
 * effect, presets and isSelected.
 */
data class FileEntity(
@ColumnInfo(name = "file_id") @PrimaryKey(true) var fileId: Long = 0L,
@ColumnInfo(name = "project_id") val projectId: Long,
@ColumnInfo(name = "effect_id") var effectId: Long? = null,
@ColumnInfo(name = "last_effect_cache_time") @Deprecated(message = "不再维护，现在没有使用") var lastEffectCacheTime: Long = 0,
@ColumnInfo(name = "sync_effect_ids") var syncEffectIds: MutableList<Long>? = null,
@ColumnInfo(name = "export_uuid") var exportUUID: String? = null,
@ColumnInfo(name = "name") var name: String,
@ColumnInfo(name = "did_load_face") var didLoadFace: Boolean = false,
@ColumnInfo(name = "store_path") var storePath: String,

@ColumnInfo(name = "thumb_path") var thumbPath: String = "",
@ColumnInfo(name = "import_url") var importURL: String? = null,
@ColumnInfo(name = "is_exported") var isExported: ObservableField<Boolean> = ObservableField(false),
@ColumnInfo(name = "is_effect") var isEffect: ObservableField<Boolean> = ObservableField(false),
@ColumnInfo(name = "rating") var rating: Int? = null,
@ColumnInfo(name = "orientation") var orientation: Int = 0,
@Embedded(prefix = "ext_") var _ext: FileExtEntity? = null,
@ColumnInfo(name = "import_time") var importTime: Long = 0,
@ColumnInfo(name = "modify_time") var modifyTime: Long = 0,
@Embedded(prefix = "info_") var info: FileInfoEntity = FileInfoEntity(),
@ColumnInfo(name = "update_edit_state") val updateEditState: ObservableField<EditStateFlag> = ObservableField(EditStateFlag.NONE),
@ColumnInfo(name = "only_free_effect", defaultValue = "0") var onlyFreeEffect: Boolean = false,
) {

    companion object {
        /**
         * Companion state is shared by all instances, not stored per file.
         */
        var lastInsertedRowID: Long = 0
        const val isAutoIncrement = true
    }

    @Ignore
    //排序用的缓存
    var cachedSortNameString: String? = null

    @Ignore
    var cachedSortFileExt: String? = null

    @Ignore
    var beautyPreset: BeautyPresetModel? = null

    @Ignore
    var palettePreset: PalettePresetModel? = null

    @Ignore
    var effect: EffectEntity? = null
        set(value) {
            field = value
            // Keeps the effect_id column in step with the attached effect, and assigning null
            // clears it. Constructor values bypass this setter.
            effectId = value?.effectId
        }

    @Ignore
    val isSelected = ObservableBoolean(false)

    @Ignore
    var enableRawEffect = true

    @Ignore
    var dpi = -1

    val beautyPtr: Long
        // Is 0 when no preset is loaded.
        @Ignore
        get() = beautyPreset?.beautyPtr ?: 0L

    val palettePtr: Long
        @Ignore
        get() = palettePreset?.palettePtr ?: 0L

    var ext: FileExtEntity
        @Ignore
        get() {
            if (_ext == null) {
                // Creating the object on first read means callers never see null. It is then
                // stored in _ext and saved with the row.
                _ext = FileExtEntity()
            }
            return _ext!!
        }
        set(value) {
            _ext = value
        }

    // 获取特效是否存在
    val hasEffect: Boolean
        get() = effect?.hasEffect ?: false

    // 原图缩略图所在目录
    fun getThumbPath(dir: String, fileFullName: String): String {
        // Does not use instance state. ("/d", "a.jpg") gives "/d/a/originalThumb" if the extension
        // is stripped.
        return dir + "/" + fileFullName.removeExtension() + "/originalThumb"
    }

    fun isRawEffect(): Boolean {
        // A null effect or ext counts as no AI color match.
        return info.isRawImg && enableRawEffect && (effect?.ext?.hasAIColorMatch != true)
    }

    fun updateBeautyPreset(jsonString: String) {
        // Saves the old pointer, because fromJson builds a fresh object that would otherwise lose
        // it.
        val ptrTmp = beautyPreset?.beautyPtr ?: 0L
        beautyPreset = JsonUtil.helper.fromJson(jsonString, BeautyPresetModel::class.java)
        beautyPreset?.beautyPtr = ptrTmp
        beautyPreset?.jsonString = jsonString
    }

    fun updatePalettePreset(jsonString: String) {
        val ptrTmp = palettePreset?.palettePtr ?: 0L
        // Saves the old mask ids. They overwrite the parsed ones only when non-null, so otherwise
        // the JSON values stay.
        val backgroundMaskId = palettePreset?.backgroundMaskId
        val mainBodyMaskId = palettePreset?.mainBodyMaskId
        palettePreset = JsonUtil.helper.fromJson(jsonString, PalettePresetModel::class.java)
        palettePreset?.palettePtr = ptrTmp
        palettePreset?.jsonString = jsonString
        // 如果要替换掉的模型Id不为空，对新的进行模型Id替换
        if (mainBodyMaskId != null) palettePreset?.mainBodyMaskId = mainBodyMaskId
        if (backgroundMaskId != null) palettePreset?.backgroundMaskId = backgroundMaskId
    }

    override fun toString(): String {
        // Reading ext here creates an empty FileExtEntity when none exists, so printing changes
        // _ext.
        return "FileEntity(fileId=$fileId, projectId=$projectId, effectId=$effectId, syncEffectIds=$syncEffectIds, exportUUID=$exportUUID, name='$name', didLoadFace=$didLoadFace, storePath='$storePath', importURL=$importURL, importTime=$importTime, isExported=$isExported, rating=$rating, ext=$ext, info=$info, cachedSortNameString=$cachedSortNameString, cachedSortFileExt=$cachedSortFileExt, effect=$effect, hasEffect=$hasEffect)"
    }
}
