package com.pelvofen.pixcake.ui.edit.fragment.images

import com.pelvofen.pixcake.ui.edit.vm.image.ImageFilterEntity
import kotlin.reflect.KMutableProperty1

/**
 * file: com.pelvofen.pixcake.ui.edit.fragment.images.FilterMark5Property.kt
 * des: 5星标签筛选属性扩展
 */
val ImageFilterEntity.filterMark5Property: KMutableProperty1<ImageFilterEntity, Boolean>
    get() = ImageFilterEntity::filterMark5
