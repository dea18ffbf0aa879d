/*
 * Maps one row of the material table to a Room entity, keeping the source type, download state and
 * both audience columns as raw Int codes. Typed getter and setter pairs convert those codes to and
 * from their enums through fromValue and value. isAvailable combines the resolved source type and
 * download state to decide whether a material can be used. urlKey joins serverType and md5 into a
 * single string.
 */
package com.pelvofen.core.model.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * 素材
 */
@Entity(tableName = "material")
data class MaterialEntity(
    @ColumnInfo(name = "image_path_extension")
    var imagePathExtension: String = "jpg",

    @ColumnInfo(name = "primary_id")
    @PrimaryKey(autoGenerate = true)
    var primaryId: Long = 0,

    /**
     * 素材类别
     */
    @ColumnInfo(name = "material_type")
    var materialType: Int = 0,

    /**
     * 素材来源类型，对应MaterialFromType
     */
    @ColumnInfo(name = "from_type")
    var fromType: Int = MaterialFromType.ONLINE.value,

    /**
     * 素材下载状态，对应DownloadState
     */
    @ColumnInfo(name = "download_state")
    var downloadState: Int = DownloadState.INITIALIZED.value,

    /**
     * 对应服务器materialId
     */
    @ColumnInfo(name = "entity_id")
    var id: Long = 0,

    /**
     * 对应服务器materialType
     */
    @ColumnInfo(name = "type")
    var serverType: Int = 0,

    /**
     * 对应userId
     */
    @ColumnInfo(name = "user_id")
    var userId: Long = 0,

    /**
     * 素材名称
     */
    @ColumnInfo(name = "name")
    var name: String? = null,

    /**
     * 素材排序
     */
    @ColumnInfo(name = "sort")
    var sort: Int = 0,

    /**
     * 素材模型文件MD5
     */
    @ColumnInfo(name = "md5")
    var md5: String? = null,

    /**
     * 素材模型文件sha1
     */
    @ColumnInfo(name = "sha1")
    var sha1: String? = null,

    /**
     * 素材在编辑页面中是否被禁用
     */
    @ColumnInfo(name = "is_disable")
    var isDisable: Boolean = false,

    /**
     * 素材是否为上新标志，true为上新，false为不上新
     */
    @ColumnInfo(name = "is_new")
    var isNew: Boolean = false,

    /**
     * 模型文件相对路径
     */
    @ColumnInfo(name = "path")
    var path: String? = null,

    /**
     * 素材组ID
     */
    @ColumnInfo(name = "group_id")
    var groupId: Long = 0,

    /**
     * 素材缩略图的远程地址
     */
    @ColumnInfo(name = "icon_url")
    var iconUrl: String? = null,

    /**
     * 素材模型的默认值
     */
    @ColumnInfo(name = "default_value")
    var defaultValue: Double = 0.0,

    /**
     * 素材模型的底色
     */
    @ColumnInfo(name = "color")
    var color: String? = null,

    /**
     * 素材的推荐人群。
     *
     * @see MaterialAudience
     */
    @ColumnInfo(name = "target_audience")
    var targetAudience: Int = MaterialAudience.NONE.value,

    /**
     * 用于表明该素材的展示人群。
     *
     * @see MaterialAudience
     */
    @ColumnInfo(name = "show_audience")
    var showAudience: Int = MaterialAudience.NONE.value,
) {

    // Computed on first read and then cached, so later changes to serverType or md5 do not change
    // it; for serverType 3 and a null md5 it reads "3:null". The delegate field is marked
    // transient, so the cached value is left out of Java serialization.
    @get:Ignore
    @delegate:Transient
    val urlKey: String by lazy {
        "$serverType:$md5"
    }

    // Converts the stored code through DownloadState.fromValue, and the setter below writes back
    // state.value, so the column always holds the enum's code.
    @Ignore
    fun getMaterialDownloadState(): DownloadState {
        return DownloadState.fromValue(downloadState)
    }

    @Ignore
    fun setMaterialDownloadState(state: DownloadState) {
        this.downloadState = state.value
    }

    // Codes outside 0..2 come back as ONLINE, because MaterialFromType.fromValue falls back to it.
    @Ignore
    fun getMaterialFromType(): MaterialFromType {
        return MaterialFromType.fromValue(fromType)
    }

    @Ignore
    fun setMaterialFromType(type: MaterialFromType) {
        this.fromType = type.value
    }

    @Ignore
    fun getMaterialShowAudience(): MaterialAudience {
        return MaterialAudience.fromValue(showAudience)
    }

    // Stores the code exactly as given, with no check against MaterialAudience; the getter above
    // converts it only on read.
    @Ignore
    fun setMaterialShowAudience(showAudience: Int) {
        this.showAudience = showAudience
    }

    @Ignore
    fun getMaterialTargetAudience(): MaterialAudience {
        return MaterialAudience.fromValue(targetAudience)
    }

    @Ignore
    fun setMaterialTargetAudience(targetAudience: Int) {
        this.targetAudience = targetAudience
    }

    // Returns false only when the resolved source type is ONLINE and the download state is
    // anything but SUCCESS. LOCAL and CUSTOM material counts as available in any state. An unknown
    // fromType code resolves to ONLINE, so it also needs SUCCESS.
    @Ignore
    fun isAvailable(): Boolean {
        return !(getMaterialFromType() == MaterialFromType.ONLINE && getMaterialDownloadState() != DownloadState.SUCCESS)
    }

}
