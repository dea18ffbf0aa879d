package com.pelvofen.pixcake.ui.edit.fragment.images

import com.pelvofen.pixcake.ui.edit.vm.image.ImageFilterEntity
import kotlin.reflect.KMutableProperty1

/**
 * file: com.pelvofen.pixcake.ui.edit.fragment.images.FilterExportProperty.kt
 * des: 已导出筛选属性扩展
 */
val ImageFilterEntity.filterExportProperty: KMutableProperty1<ImageFilterEntity, Boolean>
    get() = ImageFilterEntity::filterExport
