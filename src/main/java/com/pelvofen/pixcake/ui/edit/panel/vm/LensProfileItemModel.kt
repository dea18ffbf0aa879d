/*
 * Panel item model for picking a lens profile by name. It keeps a list of profile names and the
 * currently selected name. An observed Int value selects a name by index, and each refresh resets
 * the selection to the first entry. Payloads go to EffectEngine for this item's flag model and are
 * then committed. The two commands open a helper window for the progress value and a titled list
 * dialog of the profiles.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.log.logNoOp
import binding.BindingCommand
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.pixcake.R
import app.common.AppConfig
import db.AgreementSpanHelper
import com.blankj.utilcode.util.ActivityUtils
import dialog.OnItemSelectListener
import observable.valueOrNull

class LensProfileItemModel : EditPanelItemModel() {

    var dirty2 = false

    class LensProfileListener : OnItemSelectListener {
        override fun onSelect(
            charSequenceId: Int,
            charSequence: String?,
        ) {
        }
    }

    /**
     * Writes the payload as the value of this item's flag model without committing, then commits
     * once under the "Spinner" tag.
     */
    override fun <T> onPayload(payload: T) {
        super.onPayload(payload)
        EffectEngine.updateEffectValue(flagModel, payload, false)
        EffectEngine.commitChange(false, "Spinner")
    }

    /**
     * 选中的对应配置项
     */
    var selectedProfile = ObservableField<String>("")

    /**
     * 显示配置列表
     */
    var profiles = ObservableField(
        listOf(
            "自动",
            "Nikon",
            "Cannon",
        )
    )

    /**
     * Only Int values are treated as profile indexes; values of any other type leave the selection
     * unchanged.
     */
    override fun onValueObserved(value: Any?) {
        super.onValueObserved(value)
        if (value is Int) {
            selectProfile(value)
        }
    }

    //根据索引选择对应的配置
    fun selectProfile(index: Int = 0) {
        // A null list or an out-of-range index falls back to an empty name. For example, index 5
        // with three profiles gives "".
        val selectedName = profiles.valueOrNull()?.getOrNull(index) ?: ""
        selectedProfile.set(selectedName)
    }

    val onClickCommand = BindingCommand<View> {
        progress?.let { value -> showHelperWindow(it!!, value) }
    }

    val showDropdownCommand = BindingCommand<Any?> {
        logNoOp("展示下拉框列表 ${labelField}")
        AgreementSpanHelper.Builder(ActivityUtils.getTopActivity())
            .setAutoDismiss(true)
            .asList(
                getResourceString(R.string.effect_lens_adjust_profile),
                profiles.get(),
                LensProfileListener()
            )
            .show()
    }

    var enabled = ObservableBoolean(false)

    /**
     * The default argument 0 selects the first entry of profiles.
     */
    override fun beginRefresh() {
        super.beginRefresh()
        //选择自动作为默认选项
        selectProfile()
    }
}
