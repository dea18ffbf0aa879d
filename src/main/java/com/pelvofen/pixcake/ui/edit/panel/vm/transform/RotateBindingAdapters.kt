/*
 * Data binding adapters that let layout XML drive a ScaleRulerView. One attaches a double-click
 * listener, one attaches a value-change listener, and one pushes a RulerViewState onto the ruler.
 * Each logs its input under the RotateBinding tag, and requireAll = false lets a layout leave any
 * of these attributes out.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.transform

import androidx.databinding.BindingAdapter
import app.talvetix.RulerViewState
import app.media.LogUtil
import com.pelvofen.pixcake.ui.edit.crop.view.ScaleRulerView

/**
 * 说明 : 旋转 绑定适配器
 */

const val TAG = "RotateBinding"

/**
 * 双击事件
 */
@BindingAdapter(
    value = ["bindOnDoubleClickListener"],
    requireAll = false
)
fun ScaleRulerView.bindDoubleClickListener(listener: ScaleRulerView.DoubleClickListener?) {
    LogUtil.debugTagged(TAG, "bindOnDoubleClickListener =$listener")
    setOnDoubleClickListener(listener)
}


/**
 * 根据 ViewModel 的状态 更新标尺
 *
 * @param viewState 包含状态
 */
@BindingAdapter(
    value = ["bindOnRulerState"],
    requireAll = false
)
fun ScaleRulerView.bindRulerState(viewState: RulerViewState) {
    LogUtil.debugTagged(TAG, "bindOnRulerState =$viewState")
    // A state whose needUpdate is false is dropped, so neither a reset nor a new value reaches the
    // ruler unless needUpdate is also set.
    if (!viewState.needUpdate) {
        LogUtil.debugTagged(TAG, "bindOnRulerState needUpdate =$viewState")
        // 什么都不做
        return
    }
    // A reset wins over value: the ruler goes back to zero and value is not applied.
    if (viewState.isReset) {
        LogUtil.debugTagged(TAG, "bindOnRulerState isReset =$viewState")
        resetToZero()
        return
    }
    val scrollToValue = viewState.value
    LogUtil.debugTagged(TAG, "bindOnRulerState scrollToValue =$scrollToValue")
    setValue(scrollToValue, false)
}


/**
 * 订阅 标尺的变化
 *
 * @param listener ValueChangeAdapter
 */
@BindingAdapter(
    value = ["binOnRulerChangeListener"],
    requireAll = false
)
/**
 * Layouts must use the attribute name exactly as spelled here. A null listener is passed straight
 * to setValueChangeListener.
 */
fun ScaleRulerView.bindRulerChangeListener(listener: ScaleRulerView.ValueChangeAdapter?) {
    LogUtil.debugTagged(TAG, "binOnRulerChangeListener =$listener")
    setValueChangeListener(listener)
}
