/*
 * Backs a white balance selector row. Observed integer values become a WhiteBalanceSettingType,
 * and label shows that type's string. Tapping posts a selector cell event to the global bus
 * carrying this model and the tapped view. applyPreset writes a chosen preset back to the effect
 * engine.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm

import android.view.View
import androidx.databinding.ObservableField
import app.extension.toIntegerOrNull
import app.media.LogUtil
import binding.BindingCommand
import com.blankj.utilcode.util.StringUtils
import com.pelvofen.core.model.WhiteBalanceSettingType
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.event.CellEvent
import com.pelvofen.pixcake.ui.edit.event.GlobalEvent
import com.pelvofen.pixcake.ui.edit.event.GlobalEventBus
import com.pelvofen.pixcake.ui.edit.event.ListItemEvent
import logging.Logger2

class WhiteBalanceItemModel : EditPanelItemModel() {
    
    private val logTag = "EffectWhiteBalanceItemModel"
    private val logger: Logger2 by lazy {
        LogUtil.taggedBuilder(logTag)
    }

    val label = ObservableField("")

    var settingType: WhiteBalanceSettingType = WhiteBalanceSettingType.AS_SHOT

    val clickListener: BindingCommand<View> = BindingCommand { view ->
        GlobalEventBus.post(
            GlobalEvent.Pannel(ListItemEvent.Cell(CellEvent.Selector(this@WhiteBalanceItemModel, view)))
        )
    }

    override fun onValueObserved(values: Any?) {
        // Values that do not convert to an integer leave settingType and label as they were.
        values.toIntegerOrNull()?.let {
            settingType = WhiteBalanceSettingType(it)
            label.set(settingType.stringValue)
        }
    }

    fun applyPreset(type: WhiteBalanceSettingType) {
        try {
            // The history title and name are filled before the value is set, so the recorded
            // change carries the preset's label. When flagModel is null nothing is written, but a
            // render is still requested.
            flagModel?.apply {
                val value = type.value
                historyInfo.title = StringUtils.getString(R.string.white_balance_preset)
                historyInfo.name = type.stringValue
                EffectEngine.setEffectValue(this, value, false, source = "WhiteBalancePreset")
            }
            EffectEngine.requestRender(false, "WhiteBalancePreset")

        } catch (e: Exception) {
            // Any failure is only logged and never rethrown to the caller.
            logger.error("应用白平衡预设失败: ${e.message}")
        }
    }
}
