/*
 * Models the events raised by edit-panel cells as one closed hierarchy, so a handler can branch
 * over every kind in an exhaustive when. Each case pairs its source cell or item model with the
 * data that event needs.
 */
package com.pelvofen.pixcake.ui.edit.event

import android.view.View
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectFlipItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel

/**
 * Being sealed, adding a case makes every exhaustive when over CellEvent fail to compile until it
 * handles the new case.
 */
sealed class CellEvent {

    /**
     * slider event
     */
    data class Slider(val event: SeekBarEvent, val itemModel: EffectSeekBarItemModel): CellEvent()

    /**
     * material
     */
    data class Material(
        val itemModel: EffectMaterialViewModel,
        val groupIndex: Int,
        val position: Int) : CellEvent()

    /**
     * switch value changed
     */
    data class SwitchValueChanged(val cell: Any, val evSwitch: Any): CellEvent()


    /**
     * cell is typed Any here and in most cases, so receivers must cast it to the concrete cell
     * type themselves.
     */
    data class Transform(val cell: Any, val transformEvent: TransformEvent): CellEvent()

    data class Flip(val cell: Any, val flipType: EffectFlipItemModel.FlipType): CellEvent()

    data class SelectedCell(val cell: Any): CellEvent()

    data class Expand(val itemModel: EditPanelItemModel) : CellEvent()

    data class Menu(val cell: Any, val index: Int) : CellEvent()

    data class Title(val titleEvent: TipEvent, val cell: Any) : CellEvent()

    data class Lock(val cell: Any): CellEvent()

    /**
     * Only case that carries an Android View, handed on as anchorView.
     */
    data class Selector(val cell: Any, val anchorView: View): CellEvent()

    data class Curve(val curveEvent: CurveEvent): CellEvent()

    /**
     * Only case whose cell may be null, so handlers must accept a colour event without a source
     * cell.
     */
    data class ColorGrading(val cell: Any?, val colorGradingEvent: ColorEvent): CellEvent()

    data class Segment(val cell: Any, val index: Int): CellEvent()

    data class ClickImageCell(val cell: Any, val viewModel: EffectMaterialViewModel?): CellEvent()

    data class SkinColor(val cell: Any, val index: Int): CellEvent()

    /**
     * One Boolean encodes the direction, so false stands for the side opposite right.
     */
    data class ClickDirectionCell(val cell: Any, val isRight: Boolean): CellEvent()

}
