/*
 * Describes a home banner read by Gson from snake_case JSON keys; its content string may hold
 * nested JSON, parsed on demand into a ContentModel. Equality and hashing cover only id, picture
 * and background URLs, content, update time and carousel interval, so banners differing just in
 * title or sort order compare equal.
 */
package com.pelvofen.core.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class HomeBannerModel(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("link_type") val linkType: Int? = null,
    @SerializedName("pic_url") val picUrl: String? = null,
    @SerializedName("bg_url") val bgUrl: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("sort_id") val sortId: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("is_need_login") val isNeedLogin: Int? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("desc") val desc: String? = null,
    @SerializedName("content_type") val contentType: Int,
    @SerializedName("carousel_interval") val carouselInterval: Int,
) {
    /**
     * Parses content with a new Gson on each call; returns null both when content is null and when
     * parsing throws, so callers cannot tell the two cases apart.
     */
    fun getContentModel(): ContentModel? {
        return content?.let {
            try {
                val gson = Gson()
                gson.fromJson(it, ContentModel::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun isVideoType(): Boolean {
        // Only a contentType of 2 counts as video; any other value returns false.
        return contentType == 2
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeBannerModel) return false
        return id == other.id &&
                picUrl == other.picUrl &&
                bgUrl == other.bgUrl &&
                content == other.content &&
                updatedAt == other.updatedAt &&
                carouselInterval == other.carouselInterval
    }

    /**
     * Hashes exactly the fields equals compares, so equal banners share a hash; each null field
     * adds 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (picUrl?.hashCode() ?: 0)
        result = 31 * result + (bgUrl?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + carouselInterval.hashCode()
        return result
    }
}
