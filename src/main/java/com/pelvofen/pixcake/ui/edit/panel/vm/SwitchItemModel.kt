/*
 * Binds an on/off switch to an effect flag. checked is derived from the flag's numeric value, with
 * anything above 0 meaning on. Toggling sends the opposite state as a payload, which writes 1f or
 * 0f to the engine and requests a render.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm

import android.view.View
import androidx.databinding.ObservableBoolean
import app.log.logNoOp
import binding.BindingCommand
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.App
import com.pelvofen.pxwidget.R

class SwitchItemModel : EditPanelItemModel() {
    var checked: ObservableBoolean = ObservableBoolean(false)

    /**
     * Opens the helper window only when progress is non-null.
     */
    val clickAction: BindingCommand<View> = BindingCommand { view ->
        progress?.let { showHelperWindow(view!!, it) }
    }

    val toggleAction: BindingCommand<Any?> = BindingCommand {
        this.labelField.let {
            logNoOp("切换 $it")
        }
        onPayload(!checked.get())
    }

    private fun updateChecked(value: Float? = null) {

        // Prefers the passed value, then the flag's numeric value. If neither is present, checked
        // keeps its state.
        val raw = value ?: (flagModel?.value as? Number)?.toFloat() ?: return
        checked.set(raw > 0f)
    }

    override fun beginRefresh() {
        super.beginRefresh()
        updateChecked()
    }

    override fun <T> onPayload(payload: T) {
        super.onPayload(payload)
        // Only a payload equal to true maps to 1f. false, null or any other value writes 0f.
        val value = if (payload == true) 1f else 0f
        EffectEngine.setEffectValue(flagModel, value, false)
        // While pending is set the value is stored but no render is requested.
        if (!pending) EffectEngine.requestRender(false, "Switch")
    }

    fun getLeadingSpacing(): Float {
        return if (parent == null) {
            // Top-level switches get an 8dp leading inset. Nested ones get none.
            App.instance.resources.getDimension(R.dimen.dp_8)
        } else {
            0f
        }
    }

    override fun onValueObserved(values: Any?) {
        super.onValueObserved(values)
        val rawValue = values as? Number ?: return
        updateChecked(rawValue.toFloat())
    }
}
