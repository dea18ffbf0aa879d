package com.pelvofen.pixcake.ui.edit.event

import android.view.View
import com.pelvofen.core.model.jni.CropUnitType

/**
 * Events carry nullable text from the width, height and DPI fields, so handlers must accept null.
 */
sealed class TransformEvent {
    data class HeightTextField(val text: String?) : TransformEvent()

    object Apply : TransformEvent()

    object Confirm : TransformEvent()

    object Dismiss : TransformEvent()

    object Reset : TransformEvent()

    data class WidthTextField(val text: String?) : TransformEvent()

    object Cancel : TransformEvent()

    data class DpiTextField(val text: String?) : TransformEvent()

    object Refresh : TransformEvent()

    object Done : TransformEvent()

    data class DpiTip(val view: View) : TransformEvent()

    data class SelectedUnit(val unit: CropUnitType) : TransformEvent()
}
