/*
 * A Room row for the "effect" table that keeps an effect's ids, timestamps, state value, cluster
 * list and face list, with the columns of EffectExtEntity embedded under the "ext_" prefix. The
 * state value sits in an ObservableField so data-binding observers see changes, and equals,
 * hashCode and deepCopyEffect read the held value rather than the wrapper. deepCopyEffect
 * overwrites this instance in place from another entity while keeping its own ObservableField. The
 * ext accessor creates the embedded object on first read, so callers such as shouldMultiplyPalette
 * never see null.
 */
package com.pelvofen.core.model.database.entity

import androidx.databinding.ObservableField
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.log.logNoOp
import com.pelvofen.core.model.FaceEntity
import com.pelvofen.core.model.PresetLabel
import com.pelvofen.core.model.database.entity.converter.EffectTypeConverter
import com.pelvofen.core.model.database.entity.converter.LongListConverter
import com.pelvofen.core.model.database.entity.converter.ObservableTypeCover
import com.pelvofen.core.model.effect.EffectTag
import com.pelvofen.core.model.effect.EffectValue

@Entity(tableName = "effect")
@TypeConverters(
    EffectTypeConverter::class, LongListConverter::class,
)
data class EffectEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "effect_id") var effectId: Long = 0L,
    var version: Int = 1,
    @ColumnInfo(name = "file_id") var fileId: Long? = null,
    @ColumnInfo(name = "project_id") var projectId: Long? = null,
    @ColumnInfo(name = "sync_effect_id") var syncEffectId: Long? = null,
    @ColumnInfo(name = "undo_redo_id") var undoRedoId: String? = null,
    @ColumnInfo(name = "preset_suit_id") var presetSuitId: String? = null,
    var tag: EffectTag? = null,
    @ColumnInfo(name = "create_time") var createTime: Long? = null,

    @ColumnInfo(name = "update_time") var updateTime: Long? = null,
    @ColumnInfo(name = "effect_value")
    @TypeConverters(ObservableTypeCover::class)
    var effectValue: ObservableField<EffectValue> = ObservableField(EffectValue.ORIGINAL),
    @ColumnInfo(name = "cluster_ids") var clusterIds: List<Long>? = null,
    @ColumnInfo(name = "fr_sync_effect_id") var frSyncEffectId: Long? = null,
    var faces: List<FaceEntity>? = null,
    @Embedded(prefix = "ext_") var _ext: EffectExtEntity? = null,
) {
    /**
     * Room skips this accessor and maps _ext instead. Reading it while _ext is null stores a fresh
     * EffectExtEntity, so after the first read _ext is non-null and equals/hashCode no longer
     * match an entity whose _ext is still null.
     */
    @get:Ignore
    var ext: EffectExtEntity
        get() {
            // 数据缺失时创建并保存一个新的扩展对象
            return _ext ?: EffectExtEntity().also { _ext = it }
        }
        set(value) {
            this._ext = value
        }


    /**
     * True only for HAS_EFFECT with a presetSuitId other than "0"; a null presetSuitId still
     * passes.
     */
    @get:Ignore
    val hasEffect: Boolean
        get() = effectValue.get() == EffectValue.HAS_EFFECT && presetSuitId != "0"

    @Ignore
    fun isOriginal(): Boolean {
        return effectValue.get() == EffectValue.ORIGINAL
    }

    /**
     * Treats ORIGINAL as well as NULL as having no value, unlike isOriginal, which matches
     * ORIGINAL only.
     */
    @Ignore
    fun isNull(): Boolean {
        return effectValue.get() == EffectValue.NULL ||
                effectValue.get() == EffectValue.ORIGINAL
    }

    /**
     * Declared in the class body rather than the constructor, so Room ignores it and equals,
     * hashCode, toString and deepCopyEffect all leave it out.
     */
    @Ignore
    var shouldProcess: Boolean? = null

    /**
     * 原始等效对象
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EffectEntity) return false

        if (effectId != other.effectId) return false
        if (version != other.version) return false
        if (fileId != other.fileId) return false
        if (projectId != other.projectId) return false
        if (syncEffectId != other.syncEffectId) return false
        if (undoRedoId != other.undoRedoId) return false
        if (presetSuitId != other.presetSuitId) return false
        if (tag != other.tag) return false
        if (createTime != other.createTime) return false
        if (updateTime != other.updateTime) return false
        // Compares the held EffectValue, so two entities with distinct ObservableField instances
        // holding the same value are equal.
        if (effectValue.get() != other.effectValue.get()) return false
        if (clusterIds != other.clusterIds) return false
        if (frSyncEffectId != other.frSyncEffectId) return false
        if (faces != other.faces) return false
        if (_ext != other._ext) return false

        return true
    }

    /**
     * 原始哈希
     */
    override fun hashCode(): Int {
        // Folds every field that equals compares with the 31 multiplier, using 0 for nulls and the
        // held effect value, so equal entities hash alike.
        var result = effectId.hashCode()
        result = 31 * result + version
        result = 31 * result + (fileId?.hashCode() ?: 0)
        result = 31 * result + (projectId?.hashCode() ?: 0)
        result = 31 * result + (syncEffectId?.hashCode() ?: 0)
        result = 31 * result + (undoRedoId?.hashCode() ?: 0)
        result = 31 * result + (presetSuitId?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + (updateTime?.hashCode() ?: 0)
        result = 31 * result + (effectValue.get()?.hashCode() ?: 0)
        result = 31 * result + (clusterIds?.hashCode() ?: 0)
        result = 31 * result + (frSyncEffectId?.hashCode() ?: 0)
        result = 31 * result + (faces?.hashCode() ?: 0)
        result = 31 * result + (_ext?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EffectEntity(effectId=$effectId, version=$version, fileId=$fileId, " +
                "projectId=$projectId, syncEffectId=$syncEffectId, undoRedoId=$undoRedoId, " +
                "presetSuitId=$presetSuitId, tag=$tag, createTime=$createTime, " +
                "updateTime=$updateTime, effectValue=$effectValue, clusterIds=$clusterIds, " +
                "frSyncEffectId=$frSyncEffectId, faces=$faces, _ext=$_ext)"
    }


    /**
     * Overwrites every persisted field of this instance with the values of effectEntity;
     * shouldProcess is left untouched.
     */
    fun deepCopyEffect(effectEntity: EffectEntity) {
        "effectValue deepCopyEffect".logNoOp()
        this.effectId = effectEntity.effectId
        this.version = effectEntity.version
        this.fileId = effectEntity.fileId
        this.projectId = effectEntity.projectId
        this.syncEffectId = effectEntity.syncEffectId
        this.undoRedoId = effectEntity.undoRedoId
        this.presetSuitId = effectEntity.presetSuitId
        this.tag = effectEntity.tag
        this.createTime = effectEntity.createTime
        this.updateTime = effectEntity.updateTime
        // Keeps this entity's own ObservableField and only sets its value, so anything bound to
        // that field keeps observing it.
        if (effectEntity.effectValue.get() != this.effectValue.get()) {
            "effectValue 更新为 ${this.effectValue.get()}".logNoOp()
            this.effectValue.set(effectEntity.effectValue.get())
        }
        // Builds fresh lists, so later edits to either entity's lists don't reach the other; a
        // null source list becomes an empty list here, not null.
        val newClusterIds = mutableListOf<Long>()
        effectEntity.clusterIds?.forEach { clusterId ->
            newClusterIds.add(clusterId)
        }
        this.clusterIds = newClusterIds
        this.frSyncEffectId = effectEntity.frSyncEffectId
        val newFaces = mutableListOf<FaceEntity>()
        effectEntity.faces?.forEach { faceEntity ->
            val newFaceEntity = faceEntity.deepCopy()
            newFaces.add(newFaceEntity)
        }
        this.faces = newFaces
        // A deep copy of the source extension, or null when the source has none; either way this
        // replaces any existing _ext.
        val newEffectBgRecognitionEntity = effectEntity._ext?.deepCopy()
        this._ext = newEffectBgRecognitionEntity
    }

    /*
     * 是否需要通过色库调用算法
     */
    fun shouldMultiplyPalette(): Boolean {
        // Reads through ext, so calling this creates and stores an empty extension when _ext is
        // null; its paletteAmount is then null and the method returns false.
        val paletteAmount = ext.paletteAmount
        if (
            paletteAmount == null ||
            paletteAmount == 0.5f ||
            presetSuitId == "-1" ||
            presetSuitId == "0"
        ) {
            return false
        }
        if (!ext.enablePaletteAmount) {
            return false
        }

        // Example: paletteAmount 0.8, presetSuitId "12", enablePaletteAmount true and presetLabel
        // PALETTE pass every check and give true, while paletteAmount 0.5 stops at the first
        // check.
        return ext.presetLabel == PresetLabel.PALETTE
    }
}
