/*
 * Holds one detected face, both as a row in the Room table face and as a Gson-serialized object.
 * It also carries UI state (the observable type, box frame and selection) that is marked @Ignore
 * and @Transient, so Room skips it. The face category comes from the saved _type when one exists;
 * otherwise originalType derives it from age and gender. defaultType picks between the two and
 * seeds the observable type when the object is built, and updateType keeps _type and that
 * observable in step. The companion helpers copy face lists and group faces by cluster id.
 */
package com.pelvofen.core.model

import android.graphics.RectF
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName
import com.pelvofen.core.model.database.entity.converter.LongListConverter
import app.json.FeatureFlags
import app.media.JsonUtil
import kotlin.jvm.Transient
import log.Logger2

@Entity(tableName = "face")
@TypeConverters(LongListConverter::class)
data class FaceEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "face_id")
    @SerializedName("faceId")
    var faceId: Long? = null,
    @ColumnInfo(name = "project_id")
    @SerializedName("projectId")
    var projectId: Long? = null,
    @ColumnInfo(name = "file_id")
    @SerializedName("fileId")
    var fileId: Long? = null,
    @ColumnInfo(name = "_cluster_id")
    @SerializedName("clusterId")
    var _clusterID: Long? = null,
    @ColumnInfo(name = "_index_id")
    @SerializedName("id")
    var _indexId: Int? = null,
    @ColumnInfo(name = "age")
    @SerializedName("age")
    var _age: Int = 0,
    @ColumnInfo(name = "gender")
    @SerializedName("gender")
    var _gender: Int? = null,
    // 编辑后保存的类型，如果为 null 则取 age、gender 计算
    @ColumnInfo(name = "face_type")
    @SerializedName("_type")
    var _type: Int? = null,

    @ColumnInfo(name = "add_option")
    @SerializedName("addOption")
    var addOption: FaceAddOption? = null,
    @SerializedName("faceBoxNormalized")
    @ColumnInfo(name = "face_box_normalized")
    var faceBoxNormalized: List<Double>? = null,
    @ColumnInfo(name = "is_delete")
    @SerializedName("isDelete")
    var isDelete: Boolean? = false,
    @ColumnInfo(name = "is_fr_preset_edit")
    @SerializedName("isFRPresetEdit")
    var isFRPresetEdit: Boolean? = null,
    @ColumnInfo(name = "sync_timestamp")
    @SerializedName("_syncTimestamp")
    var syncTimestamp: Long? = null,
) {
    @get:Ignore
    val clusterID: Long?
        get() = _clusterID

    @get:Ignore
    val indexId: Int?
        get() = _indexId

    /** 手动添加的人脸 */
    @get:Ignore
    val isManual: Boolean
        get() = addOption == FaceAddOption.MANUAL

    /**
     * Derives the category from age, using the thresholds 3, 12 and 55. For example, age 2 gives
     * BABY, age 12 gives CHILDREN, and age 55 or more gives an old type. Ages 13 to 54 split by
     * gender: 1 gives MALE, and any other value, including null, gives FEMALE. The default age of
     * 0 falls into BABY.
     */
    val originalType: FaceType
        get() {
            return when {
                _age < kBABY_AGE_THRESHOLD -> FaceType.BABY
                _age <= kCHILD_AGE_THRESHOLD -> FaceType.CHILDREN
                _age >= kOLDER_AGE_THRESHOLD -> {
                    // The flag is read on every access, so whether old faces split by gender
                    // depends on its value at the time of the call.
                    if (FeatureFlags.flags.enabled()) {
                        if (_gender == 1) FaceType.OLD_MALE else FaceType.OLD_FEMALE
                    } else {
                        FaceType.OLD
                    }
                }
                else -> {
                    if (_gender == 1) FaceType.MALE else FaceType.FEMALE
                }
            }
        }

    /**
     * 已保存的类型，否则按年龄与性别推算
     */
    val defaultType: FaceType?
        get() {
            // A saved _type always wins. Without one, an age of 0 (the constructor default) is
            // treated as unknown and gives null rather than BABY. For example, _type null and age
            // 30 gives originalType, while _type null and age 0 gives null.
            val result = if (_type != null) FaceType(_type!!) else when {
                _age > 0 -> originalType
                else -> null
            }
            return result
        }

    /**
     * Evaluated once at construction, after the constructor properties are set. Assigning _type
     * directly, as syncInfo does, leaves this observable as it was; updateType changes both.
     */
    @Ignore
    @Transient
    val type: ObservableField<FaceType> = ObservableField(defaultType)

    fun updateType(newType: FaceType) {
        _type = newType.value
        type.set(newType)
    }

    /**
     * Takes only the saved type and the sync timestamp from face. A null face leaves this one
     * untouched.
     */
    fun syncInfo(face: FaceEntity?) {
        face ?: return
        _type = face._type
        syncTimestamp = face.syncTimestamp
    }

    // local
    @Ignore
    @Transient
    var boxFrame: RectF = RectF(0f, 0f, 0f, 0f)

    @Ignore
    @Transient
    var isSelected = ObservableBoolean(false)

    /**
     * Clears both flags and stores originalType as the saved type, so defaultType then returns it
     * through _type instead of deriving it again.
     */
    fun resetToOriginal() {
        isDelete = false
        isFRPresetEdit = false
        updateType(originalType)
    }

    /**
     * A shallow copy. The faceBoxNormalized list and the boxFrame RectF are shared with the
     * source, so changing either one shows in both. isSelected gets a new observable that holds
     * the current value.
     */
    fun copy(): FaceEntity {
        return FaceEntity(
            projectId = projectId,
            fileId = fileId,
            _clusterID = _clusterID,
            _indexId = _indexId,
            _age = _age,
            _gender = _gender,
            _type = _type,
            addOption = addOption
        ).also {
            it.faceId = faceId
            it.faceBoxNormalized = faceBoxNormalized
            it.isDelete = isDelete
            it.isFRPresetEdit = isFRPresetEdit
            it.syncTimestamp = syncTimestamp
            it.boxFrame = boxFrame
            it.isSelected = ObservableBoolean(isSelected.get())
        }
    }

    /**
     * 深拷贝人脸信息
     */
    fun deepCopy(): FaceEntity {
        val faceNew = FaceEntity(
            projectId = projectId,
            fileId = fileId,
            _clusterID = _clusterID,
            _indexId = _indexId,
            _age = _age,
            _gender = _gender,
            _type = _type,
            addOption = addOption
        )
        faceNew.faceId = this.faceId
        // A null source list becomes an empty list here rather than null. Under equals, the copy
        // then differs from its source.
        faceNew.faceBoxNormalized = ArrayList<Double>().also { list ->
            faceBoxNormalized?.forEach {
                list.add(it)
            }
        }
        faceNew.isDelete = this.isDelete
        faceNew.isFRPresetEdit = this.isFRPresetEdit
        faceNew.syncTimestamp = this.syncTimestamp
        faceNew.boxFrame = RectF(boxFrame.left, boxFrame.top, boxFrame.right, boxFrame.bottom)
        faceNew.isSelected = ObservableBoolean(isSelected.get())
        // This sets the same value the constructor derives: the saved type, or the age and
        // gender type.
        faceNew.type.set(defaultType)
        return faceNew
    }

    /**
     * Serializes through JsonUtil.helper. Any exception is caught and gives null, so toString then
     * prints only the default object text.
     */
    fun mapString(): String? {
        return try {
            JsonUtil.helper.toJson(this)
        } catch (e: Exception) {
            null
        }
    }

    override fun toString(): String {
        return super.toString() + " " + (mapString() ?: "")
    }

    /**
     * Compares only the persisted fields. The type observable, boxFrame and isSelected are left
     * out, so two faces that differ only in selection or box frame are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FaceEntity) return false

        if (faceId != other.faceId) return false
        if (projectId != other.projectId) return false
        if (fileId != other.fileId) return false
        if (_clusterID != other._clusterID) return false
        if (_indexId != other._indexId) return false
        if (_age != other._age) return false
        if (_gender != other._gender) return false
        if (_type != other._type) return false
        if (addOption != other.addOption) return false
        if (faceBoxNormalized != other.faceBoxNormalized) return false
        if (isDelete != other.isDelete) return false
        if (isFRPresetEdit != other.isFRPresetEdit) return false
        if (syncTimestamp != other.syncTimestamp) return false

        return true
    }

    /**
     * Hashes the same fields as equals, in the same order, so equal faces give equal hashes.
     */
    override fun hashCode(): Int {
        var result = faceId?.hashCode() ?: 0
        result = 31 * result + (projectId?.hashCode() ?: 0)
        result = 31 * result + (fileId?.hashCode() ?: 0)
        result = 31 * result + (_clusterID?.hashCode() ?: 0)
        result = 31 * result + (_indexId?.hashCode() ?: 0)
        result = 31 * result + _age.hashCode()
        result = 31 * result + (_gender?.hashCode() ?: 0)
        result = 31 * result + (_type?.hashCode() ?: 0)
        result = 31 * result + (addOption?.hashCode() ?: 0)
        result = 31 * result + (faceBoxNormalized?.hashCode() ?: 0)
        result = 31 * result + (isDelete?.hashCode() ?: 0)
        result = 31 * result + (isFRPresetEdit?.hashCode() ?: 0)
        result = 31 * result + (syncTimestamp?.hashCode() ?: 0)
        return result
    }

    /**
     * 该人脸信息是否合法
     * > 有聚类 ID （手动标记除外）
     */
    @Ignore
    fun isValidOriginalFace(): Boolean {
        // Manual faces always report false, whatever their cluster id.
        if (addOption == FaceAddOption.MANUAL) {
            return false // 手动标注部分不判断
        }
        // A missing or negative cluster id is invalid and is logged together with the serialized
        // face; 0 passes.
        if (_clusterID == null || _clusterID!! < 0L) {
            Logger2.log("发现异常人脸：$this")
            return false
        }
        return true
    }

    companion object {
        /**
         * 获取人脸实体的拷贝
         * @param faces - 人脸实体列表
         */
        fun copyFaces(faces: List<FaceEntity>?): List<FaceEntity>? {
            // A null list is logged and gives null; an empty list gives an empty list. Each
            // element becomes a shallow copy, as made by copy().
            if (faces == null) {
                Logger2.log("【FaceModel.copyFaces】faces = null")
                return null
            }
            return faces.map { it.copy() }
        }

        /** 将 faceEntity 列表按 clusterID 分组 */
        fun mapClusterFaces(faces: List<FaceEntity>?): Map<Long, List<FaceEntity>> {
            // Null or empty input returns an empty read-only map. Faces whose clusterID is null
            // are skipped, and each group keeps input order. For example, ids [5, null, 5, 7] give
            // {5: [first, third], 7: [fourth]}.
            return if (faces.isNullOrEmpty()) return mapOf() else mutableMapOf<Long, MutableList<FaceEntity>>()
                .apply {
                    faces.forEach { faceUnit ->
                        val clusterID = faceUnit.clusterID
                        clusterID?.run {
                            // Gets the cluster's list, creating and storing an empty one the first
                            // time that id appears.
                            val list = this@apply[this] ?: mutableListOf<FaceEntity>().also { this@apply[this] = it }
                            list.add(faceUnit)
                        }
                    }
                }
        }
    }
}
