/*
 * Pairs one crop category with its list of crops, which can be reassigned.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.transform

 data class CategoryWithCropEntity(
    val categoryEntity: com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropCategoryEntity,
    var cropList: List<com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropEntity>
)
