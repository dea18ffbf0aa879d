package com.pelvofen.pixcake.ui.edit.panel.vm

import androidx.databinding.ObservableField

/**
 * Value-side state of one panel item: the slider position and step, the text shown in place of
 * the formatted value, and the item's selection.
 */
class ItemValueViewModel {

    /** Slider position in whole steps. */
    var seekProgress: Int = 0

    /** Step size of the slider; null keeps the bar continuous. */
    var seekBarStep: Int? = null

    /** Whether the item selects itself when it is shown. */
    var autoSelect: Boolean = false

    /** Whether value changes animate the slider. */
    var animated: Boolean = false

    val selectedState: ObservableField<Boolean> = ObservableField(false)

    /** Text shown instead of the formatted value; empty when none is set. */
    val alternativeText: ObservableField<String> = ObservableField("")

    fun setAlternativeText(text: String?) {
        alternativeText.set(text ?: "")
    }
}
