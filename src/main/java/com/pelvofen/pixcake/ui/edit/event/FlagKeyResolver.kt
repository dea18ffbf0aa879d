/*
 * Sealed set of payloads for preset-panel interactions, such as choosing a preset or tab,
 * long-pressing a preset, or opening category and label-filter actions; a handler can match them
 * exhaustively with a when expression.
 */
package com.pelvofen.pixcake.ui.edit.event

import android.view.View
import com.pelvofen.core.model.database.entity.preset.PresetEntity
import com.pelvofen.core.model.entity.preset.PresetCategoryEntity
import com.pelvofen.pixcake.ui.edit.panel.vm.PanelDefaults

sealed class FlagKeyResolver {
    data class SelectedPreset(val preset: PresetEntity) : FlagKeyResolver()

    data class SelectedTab(val tab: Int) : FlagKeyResolver()

    /**
     * Equality includes the View, which compares by identity, so presses on different views never
     * match.
     */
    data class LongPressPreset(
        val view: View,
        val preset: PresetEntity
    ) : FlagKeyResolver()

    data class TapAddCategory(
        val view: View
    ) : FlagKeyResolver()

    /**
     * The panel field is typed Any, so a handler must cast it before use.
     */
    data class TapCategorySetting(
        val panel: Any,
        val view: View,
        val category: PresetCategoryEntity
    ) : FlagKeyResolver()

    /**
     * The menu field is Any as well and needs the same cast.
     */
    data class ClickLabelFilter(
        val menu: Any,
        val viewModel: PanelDefaults
    ) : FlagKeyResolver()
}
