package com.pelvofen.pixcake.ui.edit.fragment.images

import com.pelvofen.pixcake.ui.edit.vm.image.ImageFilterEntity
import kotlin.reflect.KMutableProperty1

/**
 * file: com.pelvofen.pixcake.ui.edit.fragment.images.FilterMark1Property.kt
 * des: 1星标签筛选属性扩展
 */
val ImageFilterEntity.filterMark1Property: KMutableProperty1<ImageFilterEntity, Boolean>
    get() = ImageFilterEntity::filterMark1
