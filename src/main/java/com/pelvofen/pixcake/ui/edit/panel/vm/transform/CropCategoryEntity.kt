package com.pelvofen.pixcake.ui.edit.panel.vm.transform

/**
 * 裁剪分类实体
 */
data class CropCategoryEntity(
    var name: String = "",
    var type: Int = 0,
    val isFree: Boolean = false // 是否免费
)
