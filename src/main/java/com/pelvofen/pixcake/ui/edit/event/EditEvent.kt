/*
 * Models edit-screen events as one sealed hierarchy, so a when expression over them can be
 * exhaustive without an else branch. Cases with data hold it as data-class properties and compare
 * by value, while the three parameterless cases are singleton objects.
 */
package com.pelvofen.pixcake.ui.edit.event

import android.view.View

/**
 * View payloads are typed Any, except in AlertAILook, which requires an android View.
 */
sealed class EditEvent {

    /** 重置面板 **/
    data class ResetPanel(val view: Any) : EditEvent()

    /** 无参数的事件1 **/
    object BareEventOne : EditEvent()

    /** 滑动条事件  **/
    data class Slider(val event: SeekBarEvent) : EditEvent()

    /** 历史记录事件  **/
    data class History(val view: Any) : EditEvent()

    /** 无参数的事件2 **/
    object BareEventTwo : EditEvent()

    /** 无参数的事件3 **/
    object BareEventThree : EditEvent()

    /** 面板人像美化菜单事件  **/
    data class PortraitMenu(val view: Any, val index: Int) : EditEvent()

    /** 调色面板实时调色事件  **/
    data class PaletteRealTime(val view: Any, val isOn: Boolean) : EditEvent()

    /** 特效面板提示事件  **/
    data class AlertAILook(val view: View) : EditEvent()

    /** 抠图面板弹出框是否可见  **/
    data class PaletteMaskVisible(val isMainbody: Boolean) : EditEvent()

    /** 抠图面板弹出框的选项选中  **/
    data class PaletteMaskSelectedItem(val isMainbody: Boolean) : EditEvent()

    /** 抠图面板选中的分割整理  **/
    data class PaletteMaskSegment(val index: Int) : EditEvent()

}
