/*
 * Holds extra per-file data saved as Room columns: support options, MD5 values, face, crop and
 * effect status lists, background purification modes and default values. It also carries helpers
 * that are not stored. An in-memory list marked @Ignore collects distinct MD5 strings through
 * appendMd5, which reports whether each value was newly added. The object serializes itself to
 * JSON through JsonUtil, and the raw-crop flag is true whenever a crop region string is set.
 */
package com.pelvofen.core.model.database.entity

import androidx.room.ColumnInfo
import androidx.room.Ignore
import app.media.JsonUtil
import com.pelvofen.core.model.ImageMetaInfoEntity
import com.pelvofen.core.model.effect.EffectBgPureMode
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import log.Logger2

/**
 * 文件相关额外数据
 */
data class FileExtEntity(
    @ColumnInfo(name = "support_option")
    var supportOption: FileSupportOption? = null,       // 支持的配置

    @ColumnInfo(name = "last_render_effect_id")
    var lastRenderEffectId: Long? = null,               // 最后渲染的效果ID

    @ColumnInfo(name = "file_md5")
    var fileMd5: String? = null,

    @ColumnInfo(name = "ars_md5")
    val arsMd5: String? = null,

    /** 标志位，判断是否已更新人脸 */
    @ColumnInfo(name = "did_update_faces")
    val didUpdateFaces: Boolean = false,

    /** 照片的元信息 */
    @ColumnInfo(name = "meta_info")
    var metaInfo: ImageMetaInfoEntity? = null,

    /** 原始裁剪区域 */
    @ColumnInfo(name = "raw_crop_roi")
    var rawCropRoi: String? = null,

    /** 文件的AI有效期时间戳 */
    @ColumnInfo(name = "ai_expired_time_stamp")
    val aiExpiredTimeStamp: Long? = null,

    @ColumnInfo(name = "symmetry_status_info")
    var symmetryStatusInfo: SymmetryStatusInfoEntity? = null,

    @ColumnInfo(name = "repair_breast_valid")
    var repairBreastValid: List<Boolean>? = null,

    @ColumnInfo(name = "regulate_smile")
    var regulateSmile: List<Boolean>? = null,

    @ColumnInfo(name = "gentle_smile")
    var gentleSmile: List<Boolean>? = null,

    @ColumnInfo(name = "sky_is_valid")
    var skyIsValid: List<Boolean>? = null,

    @ColumnInfo(name = "if_bl_image")
    var ifBLImage: Boolean? = null,

    @ColumnInfo(name = "head_pose3d_v")
    var headPose3D_V: List<Boolean>? = null,

    @ColumnInfo(name = "head_pose3d_h")
    var headPose3D_H: List<Boolean>? = null,

    @ColumnInfo(name = "head_pose3d_tilt")
    var headPose3D_Tilt: List<Boolean>? = null,

    @ColumnInfo(name = "teeth_beautify_status")
    var teethBeautifyStatus: List<Boolean>? = null,

    @ColumnInfo(name = "teeth_alignment_status")
    var teethAlignmentStatus: List<Boolean>? = null,

    @ColumnInfo(name = "enable_body_beauty_flag_map")
    var enableBodyBeautyFlagMap: Map<EffectFlagType, List<EffectFlag>>? = null,

    @ColumnInfo(name = "mistake_pure_mode")
    var mistakePureMode: EffectBgPureMode? = null,

    /** 背景纯化模式 */
    @ColumnInfo(name = "bg_pure_mode")
    var bgPureMode: EffectBgPureMode? = null,

    @ColumnInfo(name = "default_values")
    val defaultValues: List<FileDefaultValueEntity>? = null
) {

    /** 存储所有的相关的MD5值，判断是否存在 */
    @Ignore
    var arsMd5List: MutableList<String> = mutableListOf()

    /**
     * 填入MD5，判断是否能够存储
     */
    fun appendMd5(md5: String?): Boolean {
        // A null MD5 is rejected without touching the list, so the caller gets false.
        if (md5 == null) {
            return false
        }
        // Duplicates return false, so appending "a", "b", "a" gives true, true, false, and the
        // list keeps two entries.
        if (arsMd5List.contains(md5)) {
            return false
        }
        // Only new values reach here, and because the list is not persisted its contents last only
        // for this instance.
        arsMd5List.add(md5)
        return true
    }

    /**
     * 序列化为JSON字符串
     */
    @get:Ignore
    val jsonString: String
        get() {
            // Each read serializes the current state again, so fields changed after construction
            // are included.
            return try {
                JsonUtil.helper.toJson(this@FileExtEntity)
            } catch (e: Exception) {
                // On failure the exception message is logged, or a fixed text if the message is
                // null, and an empty string is returned instead of throwing.
                Logger2.error(e.message ?: "FileExtEntity序列化失败")
                ""
            }
        }

    /** 是否开启了原始裁剪 */
    @get:Ignore
    val enableRawCrop: Boolean
        get() = rawCropRoi != null
}
