/*
 * Identifies an image for Glide by file id, store path and whichever cached variant exists when
 * the key is first used: a rendered effect image, then the original-image cache, then the source
 * file. The chosen string is built once, lazily, and then feeds the disk-cache digest, equals and
 * hashCode alike. So a key that resolved before an effect was rendered keeps its first choice, and
 * two keys for the same file differ when they resolved to different variants.
 */
package com.pelvofen.effect.glide.model

import com.bumptech.glide.load.Key
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.service.impl.ImageCacheType
import java.security.MessageDigest

class FileEntityKey(
    val fileEntity: FileEntity
) : Key {
    /**
     * effectId is the file's raw lastRenderEffectId, kept even when the chosen type is
     * ORIGINAL_IMAGE or NONE, and it may be null or non-positive.
     */
    data class CacheKey(
        val key: String,
        val imageCacheType: ImageCacheType,
        val effectId: Long?
    )

    val cacheKey: CacheKey by lazy {
        buildCacheKey()
    }

    private val keyBytes: ByteArray by lazy {
        cacheKey.key.toByteArray(Key.CHARSET)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(keyBytes)
    }

    fun buildCacheKey(): CacheKey {
        // 检查是否有特效缓存
        val effectId = fileEntity.ext.lastRenderEffectId
        if (effectId != null && effectId > 0) {
            val type = ImageCacheType.EFFECT_IMAGE

            val file = EffectEngine.getImageCacheInfo(
                type, effectId, fileEntity, autoRenderIfNotExists = false
            )
            if (file != null && file.exists()) {
                // For file 7 at /a.jpg with effect 3 rendered, the key string is
                // 7_/a.jpg_V2_EFFECT_3.
                return CacheKey(
                    "${fileEntity.fileId}_${fileEntity.storePath}_V2_EFFECT_$effectId", type, effectId
                )
            }
        }

        // 检查是否有原始缓存
        run {
            val type = ImageCacheType.ORIGINAL_IMAGE
            val file = EffectEngine.getImageCacheInfo(
                type, effectId, fileEntity, autoRenderIfNotExists = false
            )
            if (file != null && file.exists()) {
                return CacheKey(
                    "${fileEntity.fileId}_${fileEntity.storePath}_V2_ORIGINAL", type, effectId
                )
            }
        }

        // 否则回退到源图
        return CacheKey(
            "${fileEntity.fileId}_${fileEntity.storePath}_V2", ImageCacheType.NONE, effectId
        )
    }

    override fun equals(other: Any?): Boolean {
        if (other is FileEntityKey) {
            return cacheKey.key == other.cacheKey.key
        }
        return false
    }

    override fun hashCode(): Int {
        return cacheKey.key.hashCode()
    }
}
