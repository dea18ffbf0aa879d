/*
 * Glide cache key for a URL. When the URL has an OSSAccessKeyId query parameter, the key keeps
 * only the scheme, host, path and that parameter, so URLs that differ only in other query
 * parameters share one cache entry. An optional suffix separates variants of the same URL, and a
 * null suffix equals a blank one.
 */
package app.media

import android.net.Uri
import androidx.core.net.toUri
import com.bumptech.glide.load.Key
import java.security.MessageDigest
import java.util.Objects

internal class UrlCacheKey(
    private val url: String,
    private val uri: Uri? = null,
    private val suffix: String? = null
) : Key {

    private val cacheKey: String by lazy {
        // A given uri is used instead of parsing url; the key is computed once, on first use by
        // equals, hashCode or updateDiskCacheKey.
        val parsedUri = uri ?: url.toUri()
        val queryKey = parsedUri.queryParameterNames.firstOrNull { it == "OSSAccessKeyId" }
        val queryValue = queryKey?.let { parsedUri.getQueryParameter(it) }

        return@lazy if (queryKey != null && queryValue != null) {
            buildString {
                append(parsedUri.scheme).append("://")
                append(parsedUri.host).append(parsedUri.path).append("?")
                append("OSSAccessKeyId=").append(queryValue)
            }
        } else {
            url
        }
    }

    override fun equals(other: Any?): Boolean {
        if (suffix.isNullOrBlank()) {
            if (other == null || other !is UrlCacheKey) {
                return false
            }
            return cacheKey == other.cacheKey && other.suffix.isNullOrBlank()
        } else {
            if (other == null || other !is UrlCacheKey) {
                return false
            }
            if (cacheKey != other.cacheKey || suffix!= other.suffix) {
                return false
            }
            return true
        }
    }

    /**
     * A blank suffix hashes the key alone, matching equals, which treats null and blank suffixes
     * as the same.
     */
    override fun hashCode(): Int {
        return if (suffix.isNullOrBlank()) {
            cacheKey.hashCode()
        } else {
            Objects.hash(cacheKey, suffix)
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // With suffix "s", the bytes of "<key>_s" are written to the digest.
        val keyWithSuffix = if (suffix.isNullOrBlank()) {
            cacheKey
        } else "${cacheKey}_$suffix"
        messageDigest.update(keyWithSuffix.toByteArray(Key.CHARSET))
    }
}
