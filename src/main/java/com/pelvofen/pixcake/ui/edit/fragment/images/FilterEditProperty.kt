package com.pelvofen.pixcake.ui.edit.fragment.images

import com.pelvofen.pixcake.ui.edit.vm.image.ImageFilterEntity
import kotlin.reflect.KMutableProperty1

/**
 * file: com.pelvofen.pixcake.ui.edit.fragment.images.FilterEditProperty.kt
 * des: 已编辑筛选属性扩展
 */
val ImageFilterEntity.filterEditProperty: KMutableProperty1<ImageFilterEntity, Boolean>
    get() = ImageFilterEntity::filterEdit
