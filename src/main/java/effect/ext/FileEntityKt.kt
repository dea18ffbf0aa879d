/*
 * Derived, non-persisted properties of a file record: URIs resolved through FilePathService, a
 * sort key, the rating and device info. fileUri feeds both previewUri and thumbnailUri, so each
 * access resolves the store path again. Only sortName keeps state, in cachedSortNameString.
 */
package effect.ext

import android.net.Uri
import androidx.room.Ignore
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.jni.ImageFormat
import com.pelvofen.effect.utils.FilePathService
import java.util.Locale

/**
 * FileEntity 扩展，提供便捷属性。
 */

/** 文件 URI（Ignore：不参与 Room 存储） */
@get:Ignore
val FileEntity.fileUri: Uri?
    get() = storeFileUri

/** 由 [FilePathService] 解析存储路径得到的 URI */
@get:Ignore
val FileEntity.storeFileUri: Uri?
    get() = FilePathService.getFileUriForStorePath(this.storePath, false)

/** 存储路径对应的 URI */
@get:Ignore
val FileEntity.storePathUri: Uri?
    get() = Uri.parse(this.storePath)

/**
 * 排序用名称（小写），首次访问时缓存到 cachedSortNameString
 */
@get:Ignore
val FileEntity.sortName: String
    get() {
        // Lowercasing uses Locale.ROOT, so sort order does not change with the device locale. The
        // value is computed once, so a later name change is not seen until the cache is cleared.
        if (cachedSortNameString == null) {
            cachedSortNameString = StringBuilder(name).toString().lowercase(Locale.ROOT)
        }
        return cachedSortNameString!!
    }

/** 评分：优先使用 rating，回退到元信息评分，均无时为 0 */
@get:Ignore
val FileEntity.ratingValue: Int
    get() = this.rating ?: info?.starRating ?: 0

/** 设备名称：制造商 + 型号 */
@get:Ignore
val FileEntity.deviceName: String
    get() = (this.info.make + this.info.deviceModel)

/** 拍摄时间 */
@get:Ignore
val FileEntity.captureTime: Long
    get() = this.info.captureTime

/** 是否有元信息 */
@get:Ignore
val FileEntity.hasMetaInfo: Boolean
    get() = this.ext.metaInfo != null

/**
 * 项目内文件唯一键
 */
@get:Ignore
val FileEntity.projectFileKey: String
    get() = "${this.projectId}_${this.fileId}"

/**
 * 是否为 RAW 格式
 */
@get:Ignore
val FileEntity.isRawFormat: Boolean
    get() = this.info.format == ImageFormat.kImageFormat_RAW.value

/** 预览 URI（由 [FilePathService] 统一计算） */
@get:Ignore
val FileEntity.previewUri: Uri?
    get() = FilePathService.getBaseQs2Uri(this.fileUri, true)

/** 是否有预览 URI */
@get:Ignore
val FileEntity.hasPreviewUri: Boolean
    get() = this.previewUri != null

/** 缩略图 URI（由 [FilePathService] 统一计算） */
@get:Ignore
val FileEntity.thumbnailUri: Uri?
    get() = FilePathService.getArsQRetouchUri(this.fileUri, true)

/**
 * An explicit rating takes precedence over info.starRating in ratingValue.
 */
fun FileEntity.setRating(rating: Int){
     this.rating = rating
}
