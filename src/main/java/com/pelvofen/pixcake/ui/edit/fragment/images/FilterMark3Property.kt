package com.pelvofen.pixcake.ui.edit.fragment.images

import com.pelvofen.pixcake.ui.edit.vm.image.ImageFilterEntity
import kotlin.reflect.KMutableProperty1

/**
 * file: com.pelvofen.pixcake.ui.edit.fragment.images.FilterMark3Property.kt
 * des: 3星标签筛选属性扩展
 */
val ImageFilterEntity.filterMark3Property: KMutableProperty1<ImageFilterEntity, Boolean>
    get() = ImageFilterEntity::filterMark3
