package com.pelvofen.pixcake.ui.edit.fragment.images

import com.pelvofen.pixcake.ui.edit.vm.image.ImageFilterEntity
import kotlin.reflect.KMutableProperty1

/**
 * file: com.pelvofen.pixcake.ui.edit.fragment.images.FilterRawProperty.kt
 * des: RAW筛选属性扩展
 */
val ImageFilterEntity.filterRawProperty: KMutableProperty1<ImageFilterEntity, Boolean>
    get() = ImageFilterEntity::filterRAW
