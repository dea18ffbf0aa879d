/*
 * Wraps a database MaterialEntity as a Gson-serializable effect list item. convert picks its
 * color, item type and download state, and keeps the entity as originalData. originalData must be
 * set, by convert or updateOriginalData, before originalId is read. Transient fields stay out of
 * serialization.
 */
package com.pelvofen.core.model.entity

import android.graphics.Color
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.pelvofen.core.model.database.entity.DownloadState
import com.pelvofen.core.model.database.entity.MaterialEntity

@Keep
data class EffectMaterialEntity(
    val id: Long? = null,
    val name: String? = null,
    val path: String? = null,
    val iconPath: String? = null,
    var color: String? = null,
    @SerializedName("new") val isNew: Boolean? = null,
    @Transient var itemType: EffectMaterialItemType = EffectMaterialItemType.EMPTY
) {
    /**
     * The setter is private, so Gson fills this from the sync key; syncMap is built once, on its
     * first access.
     */
    @SerializedName("sync") var syncList: List<SyncEntity>? = null
        private set

    // 按 flagValue 索引的 syncList
    @delegate:Transient
    val syncMap by lazy { syncList?.associateBy { it.flagValue } ?: mapOf() }

    // id 不大于 0，或没有 id 且 path 为空白时视为原图
    @delegate:Transient
    val isOriginImage by lazy { id?.let { it <= 0L } ?: path.isNullOrBlank() }

    // 原始的 MaterialEntity
    @Transient lateinit var originalData: MaterialEntity

    /**
     * Throws UninitializedPropertyAccessException until originalData has been set.
     */
    val originalId: Long
        get() = originalData.id

    // color 为空时返回透明
    val colorInt: Int
        get() = color?.let { Color.parseColor(it) } ?: Color.TRANSPARENT

    // 下载状态
    @Transient var state: DownloadState = DownloadState.SUCCESS
    val isDownloadSuccess get() = state == DownloadState.SUCCESS
    val isDownloading get() = state == DownloadState.DOWNLOADING

    val isEmpty get() = itemType == EffectMaterialItemType.EMPTY
    val isNotEmpty get() = !isEmpty

    /** 重新赋上原始数据，并在其颜色非空时更新颜色 */
     fun updateOriginalData(data: MaterialEntity) {
        originalData = data
        val color = data.color
        // A null or empty color on the new data keeps the current color.
        if (!color.isNullOrEmpty()) {
            this.color = color
        }
    }

    companion object {
        fun convert(entity: MaterialEntity,sizeFunc: (() -> Pair<String, Double>)? = null): EffectMaterialEntity {
            // A downloaded entity with no color takes sizeFunc's first value; a null sizeFunc or
            // empty value gives transparent #00000000. Otherwise the entity's color is used, or
            // transparent if null.
            val dataColor = if (entity.downloadState == DownloadState.SUCCESS.value && entity.color.isNullOrEmpty()) {
                val pair = sizeFunc?.invoke()
                if (!pair?.first.isNullOrEmpty()) {
                    pair?.first
                } else {
                    "#00000000"
                }
            } else {
                entity.color ?: "#00000000"
            }
            val path = entity.path
            // A null or blank path makes the item EMPTY, otherwise MATERIAL.
            val model = EffectMaterialEntity(entity.id, entity.name, entity.path, entity.iconUrl, dataColor, entity.isNew,
                if (!path.isNullOrBlank()) EffectMaterialItemType.MATERIAL else EffectMaterialItemType.EMPTY)
            model.state = DownloadState.fromValue(entity.downloadState)
            model.originalData = entity
            return model
        }
    }
}
