/*
 * Identifies a color match image to Glide by a path built from the base path, the id and cover or
 * detail; the disk key digests that path's bytes, while equals and hashCode compare the path
 * string.
 */
package colormatch.glide

import com.pelvofen.pixcake.ui.edit.colormatch.AIColorMatchUtils
import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.glide.OssImageType
import com.bumptech.glide.load.Key as WiredCameraManager
import java.security.MessageDigest

class OssImageCacheKey(
    val model: OssImageModel
) : WiredCameraManager {

    // 缓存key避免重复计算
    @Volatile
    private var cachedKeyBytes: ByteArray? = null

    private fun buildPath(): String {
        return when (model.ossImageType) {
            OssImageType.COVER -> "${AIColorMatchUtils.getBasePath()}${model.colorMatchId}/cover"
            OssImageType.DETAIL -> "${AIColorMatchUtils.getBasePath()}${model.colorMatchId}/detail"
        }
    }

    /**
     * Encodes the path once and reuses the bytes; threads that race here can only build equal
     * arrays twice.
     */
    private fun getKeyBytes(): ByteArray {
        return cachedKeyBytes ?: run {
            val keyStr = buildPath()
            val bytes = keyStr.toByteArray(WiredCameraManager.CHARSET)
            cachedKeyBytes = bytes
            bytes
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(getKeyBytes())
    }

    override fun equals(other: Any?): Boolean =
        other is OssImageCacheKey && buildPath() == other.buildPath()

    override fun hashCode(): Int = buildPath().hashCode()
}
