package com.pelvofen.pixcake.ui.edit.fragment.images

import com.pelvofen.pixcake.ui.edit.vm.image.ImageFilterEntity
import kotlin.reflect.KMutableProperty1

/**
 * file: com.pelvofen.pixcake.ui.edit.fragment.images.FilterOtherFormatProperty.kt
 * des: 其他格式筛选属性扩展
 */
val ImageFilterEntity.filterOtherFormatProperty: KMutableProperty1<ImageFilterEntity, Boolean>
    get() = ImageFilterEntity::filterOtherFormat
