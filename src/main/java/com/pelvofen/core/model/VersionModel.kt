/*
 * Serializable record of which data versions have been upgraded, with a computed app version
 * number and the list of upgrade steps still pending. upgradeProjectTypes is excluded from
 * serialization and computed once, from the field values at first access, so later field changes
 * do not alter it.
 */
package com.pelvofen.core.model

import com.google.gson.annotations.SerializedName
import app.common.AppConfig

/**
 * 数据版本model
 */
data class VersionModel(
    @SerializedName("upgradeArsVersion")
    var upgradeArsVersion: Int? = null,
    @SerializedName("upgradeEffectImageVersion")
    var upgradeEffectImageVersion: Int? = 1,
    @SerializedName("upgradeOriginalImageVersion")
    var upgradeOriginalImageVersion: Int? = 1,
    @SerializedName("upgradeFileCacheVersion")
    var upgradeFileCacheVersion: Int? = null,
    @SerializedName("didUpgradeProjects")
    var didUpgradeProjects: Boolean = false,
    @SerializedName("upgradeTimestamp")
    var upgradeTimestamp: Long? = null,
    @SerializedName("lastAppVersion")
    var lastAppVersion: Int? = null,
) {

    /**
     * Caches the computed app version and stays null until appVersion is first read.
     */
    private var _appVersion:Int? = null

    /**
     * APP版本号.
     * 1.0.0 = 1000000
     */
    val appVersion get() = (_appVersion ?: run {
        // Each dotted part is parsed separately, and a missing or non-numeric part defaults to 1
        // for major and 0 for minor and patch. For example, 2.3.15 gives 2*1000000 + 3*1000 + 15 =
        // 2003015.
        val version = AppConfig.HELPER.getVersionName()
        val items = version.split(".")

        // 主版本号
        var major = if(items.isNotEmpty()) items[0] else "1"
        // 次版本号
        var minor = if(1 < items.size) items[1] else "0"
        // 补丁版本号
        var patch = if(2 < items.size) items[2] else "0"

        val value = major.toIntOrNull() ?: 1
        major = value.toString()
        minor = (minor.toIntOrNull() ?: 0).toString()
        patch = (patch.toIntOrNull() ?: 0).toString()

        (major.toIntOrNull() ?: 0) * 1000000 +
                (minor.toIntOrNull() ?: 0) * 1000 +
                (patch.toIntOrNull() ?: 0)
    }.apply {
        _appVersion = this
    })

    /**
     * 当前版本数据需要升级的类型.
     */
    @delegate:Transient
    val upgradeProjectTypes: List<UpgradeType> by lazy {
        val types = mutableListOf<UpgradeType>()
        this.upgradeArsVersion?.let {
            if (it < VersionModelKt.kVersion_Ars)
                types.add(UpgradeType.ARS)
        }
        this.upgradeEffectImageVersion?.let {
            if (it < VersionModelKt.kVersion_EffectImage)
                types.add(UpgradeType.EFFECT_IMAGE)
        }
        this.upgradeOriginalImageVersion?.let {
            if (it < VersionModelKt.kVersion_OriginalImage)
                types.add(UpgradeType.ORIGINAL_IMAGE)
        }
        // Unlike the three checks above, a null file cache version is treated as 0 rather than
        // skipped.
        val version = this.upgradeFileCacheVersion ?: 0
        if (version < VersionModelKt.kVersion_FileCache)
            types.add(UpgradeType.FILE_CACHE)
        // DELETE_TEMP_EFFECT is always appended, last.
        types.add(UpgradeType.DELETE_TEMP_EFFECT)

        types
    }
}
