package com.pelvofen.pixcake.ui.edit.fragment.images

import com.pelvofen.pixcake.ui.edit.vm.image.ImageFilterEntity
import kotlin.reflect.KMutableProperty1

/**
 * file: com.pelvofen.pixcake.ui.edit.fragment.images.FilterJpgProperty.kt
 * des: JPG筛选属性扩展
 */
val ImageFilterEntity.filterJpgProperty: KMutableProperty1<ImageFilterEntity, Boolean>
    get() = ImageFilterEntity::filterJPG
