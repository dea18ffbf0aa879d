/*
 * Defines the closed set of curve-editing events, each carrying its target cell typed as Any;
 * because the class is sealed, a when over CurveEvent can cover every variant without an else
 * branch.
 */
package com.pelvofen.pixcake.ui.edit.event

import effect.tab.EffectCategoryModel

sealed class CurveEvent(){
    /**
     * @param value 参数值
     * @param realtime 是否实时取值，true为推拽中实时取值
     */
    data class EffectValueChange(
        val cell : Any,
        val value: Float,
        val realtime: Boolean
    ) : CurveEvent()

    data class OpenPicker(
        val cell: Any,
    ):CurveEvent()

    data class UpdateCurveType(
        val cell: Any,
    ):CurveEvent()

    /**
     * Like EffectValueChange, realtime separates updates made while dragging from final ones.
     */
    data class ControlPointsChange(
        val cell: Any,
        val controlPoints: List<Int>,
        val flag: Int,
        val realtime: Boolean,
    ):CurveEvent()

    data class SliderValueChange(
        val cell: Any,
        val effectValues: Map<Int, Float>,
        val realtime: Boolean,
        val dragIndex: Int
    ):CurveEvent()


    /**
     * categoryModel may be null, so handlers must cope with a reset that has no category.
     */
    data class Reset(
        val cell: Any,
        val categoryModel: EffectCategoryModel?,
        val resetFlags: List<Int>,
        val resetTitle:String,
    ):CurveEvent()


}
