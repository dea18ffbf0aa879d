package com.pelvofen.pixcake.ui.edit.event

import android.view.View
import com.pelvofen.core.model.jni.CropUnitType

/**
 * Events carry nullable text from the width, height and DPI fields, so handlers must accept null.
 */
sealed class EditEvent5 {
    data class HeightTextField(val text: String?) : EditEvent5()

    object Apply : EditEvent5()

    object Confirm : EditEvent5()

    object Dismiss : EditEvent5()

    object Reset : EditEvent5()

    data class WidthTextField(val text: String?) : EditEvent5()

    object Cancel : EditEvent5()

    data class DpiTextField(val text: String?) : EditEvent5()

    object Refresh : EditEvent5()

    object Done : EditEvent5()

    data class DpiTip(val view: View) : EditEvent5()

    data class SelectedUnit(val unit: CropUnitType) : EditEvent5()
}
