/*
 * Carries the values for creating a preset; only type, info, info1, name and class_id lack
 * defaults.
 */
package com.pelvofen.core.network.entity

import com.pelvofen.core.model.PresetLabel

/**
 * action is the only mutable field, so it can be set after construction.
 */
data class CreatePresetEntity(
    val type: Int,
    val info: String,
    val info1: String,
    val name: String,
    val class_id: Int,
    var action: Int? = null,
    val look_id: Long? = null,//所用的滤镜ID
    val color_match_id:Long? = null,//所用的匹配预设id
    val cube_uuid:String? = null,
    val xmp_uuid:String? =  null,//xmp 的uuid
    val min_version:Int =  46,//最低适配版本号
    val tag :Int = PresetLabel.MIX.value,//标签
)
