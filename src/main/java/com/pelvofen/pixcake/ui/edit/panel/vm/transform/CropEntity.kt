/*
 * Immutable description of one crop option: its CropType, display name and drawable icon resource.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.transform

import androidx.annotation.DrawableRes
import com.pelvofen.core.model.CropType

data class CropEntity(
    val cropType: CropType,
    val cropName: String,
    @DrawableRes val cropIcon: Int
)
