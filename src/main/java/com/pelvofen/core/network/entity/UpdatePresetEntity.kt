/*
 * Carries a preset update keyed by setting_id; every other field defaults to null.
 */
package com.pelvofen.core.network.entity

data class UpdatePresetEntity(
    val setting_id: Long,
    val info: String? = null,
    val info1: String? = null,
    val name: String? = null,
    val icon_url: String? = null,
    var min_version:Int? =  null,//最低适配版本号
    val class_id: Int? = null,
)
