/*
 * Drives one detail seekbar that controls a group of effect flags together and mirrors the
 * engine's value back into observable fields for display. At construction, each delegate is
 * resolved to an engine flag model and observed. The first enabled delegate decides what the bar
 * shows. Seekbar callbacks feed processEffect, which throttles drag updates, writes values through
 * applyEffectValue, and asks EffectEngine to process when it is idle. For color-match groups, the
 * other flags are derived natively from a snapshot of palette values (plus the amount) that the
 * seek callbacks capture and clear in sequence.
 */
package com.pelvofen.pixcake.ui.edit.colormatch

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.blankj.utilcode.util.StringUtils
import com.pelvofen.common.ui.edit.colormatch.NativeAIColorMatchUtils
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.ui.edit.EditCallbackCenter
import com.pelvofen.pxwidget.seekbar.RangeSeekBar
import app.common.AppConfig
import effect.ext.formatEffect
import effect.ext.opacity
import app.extension.setValue
import app.extension.toFloatOrNull
import app.log.logNoOp
import seekbar.SeekbarStyle
import app.threading.TaskExecutors
import kotlin.math.roundToInt

class ColorMatchDetailSeekbarModel(titleResourceId: Int, vararg flagDelegates: EffectFlagDelegate){

    /**
     * flagModel stays null when the engine has no model for the flag, and delegates without a
     * model are skipped whenever values are applied.
     */
    data class EffectFlagDelegate(
        val effectFlag: EffectFlag,
        val effectFlagType: EffectFlagType = EffectFlagType.palette_common,
        var enable: Boolean = true,
        var flagModel: EffectFlagModel? = null
    )


    val flagDelegates = flagDelegates.toList()
    val title:String = StringUtils.getString(titleResourceId)

    var enabledState = ObservableField<Boolean>(true)

    /**
     * This is on a 0–100 scale: the engine value times 100, rounded (0.456 → 46).
     */
    var valueProgress = ObservableField<Int>(0)

    var valueText = ObservableField<String>("0")

    /**
     * This is non-null while a stepless drag streams realtime values. While it is set,
     * updateValueDisplay leaves valueProgress alone so engine callbacks cannot move the thumb
     * mid-drag; only the text updates.
     */
    var overrideValue: Float? = null
    /**
     * This is passed through to onAdjustChanged and stays null until setSteps is called.
     */
    private var steps: Int? = null
    /**
     * This holds the time of the last realtime apply and is compared against the 100 ms throttle
     * in processEffect.
     */
    private var lastProcessTime: Long = 0
    /**
     * The snapshot is keyed by each flag's int value; an empty map makes every base value and the
     * amount fall back to 0.
     */
    private var transformValues: Map<Int, Float> = emptyMap()


    fun setSteps(steps: Int) {
        this.steps = steps
    }

    fun updateValueDisplay(content:EffectFlagModel?,valueF:Float){
        if(overrideValue == null){
            val realProgress = (valueF * 100f).roundToInt()
            valueProgress.set(realProgress)
            "updateValue realValue: $realProgress".logNoOp()
        }
        // The text always follows the model's formatted value, even during a drag. A null model
        // sets null text.
        valueText.set(content?.formatEffect())
    }

    /**
     * Turns one flag of this group on or off; the display then follows the first enabled flag.
     */
    fun setFlagEnabled(effectFlag: EffectFlag, enabled: Boolean) {
        val delegate = flagDelegates.firstOrNull { it.effectFlag == effectFlag } ?: return
        if (delegate.enable == enabled) return
        delegate.enable = enabled
        refreshFromFirstEnabled()
    }

    fun refreshFromFirstEnabled() {
        // If no delegate is enabled, the current display is left as it is.
        val firstEnabledFlagDelegate = flagDelegates.firstOrNull { it.enable } ?: return
        // A missing or non-numeric observer value is shown as 0.
        val currentValue = firstEnabledFlagDelegate.flagModel?.valueObserver?.get()?.toFloatOrNull()?: 0f
        updateValueDisplay(firstEnabledFlagDelegate.flagModel,currentValue)
    }

    fun onEffectValueUpdated(effectFlag: EffectFlag, value: Any?) {
        ("didUpdateEffectValue: " + effectFlag.name + " - " + value).logNoOp()
        val firstEnabledFlagDelegate = flagDelegates.firstOrNull { it.enable } ?: return
        // Only updates for the first enabled flag reach the display; other flags and non-Number
        // values are ignored.
        if (firstEnabledFlagDelegate.effectFlag == effectFlag) {
            val v = value as? Number ?: return
            val floatV = v.toFloatOrNull() ?: 0f
            updateValueDisplay(firstEnabledFlagDelegate.flagModel,floatV)
        }
    }

    fun getCurrentFlagValue(): Float? {
        val firstEnabledFlagDelegate = flagDelegates.firstOrNull { it.enable } ?: return null
        val model = firstEnabledFlagDelegate.flagModel ?: return null
        // This asks the engine directly instead of reading the model's observer.
        return EffectEngine.getFlagValue(model, null)?.toFloatOrNull()
    }


    val getScale: Float get() {
        val firstEnabledFlagDelegate = flagDelegates.firstOrNull { it.enable }
        // The result is 1 divided by the first enabled model's opacity, or 1/200 = 0.005 when
        // there is no enabled delegate or model.
        return 1f / (firstEnabledFlagDelegate?.flagModel?.opacity ?: 200f)
    }

    val seekBarListener: SeekbarStyle = object : SeekbarStyle {
        override fun onSeekStart(
            seekBar: RangeSeekBar?,
            minValue: Float,
            maxValue: Float,
            isFromUser: Boolean
        ) {
            // Order matters. Any old snapshot is cleared, a new one is taken, then the current engine
            // value (or 0.5 if none) is re-applied as non-final.
            resetTransformValues()
            captureAmounts()
            processEffect(0f, isFinal = false, isCalculationOnly = true)
        }

        override fun onSeekChanged(
            seekBar: RangeSeekBar?,
            minValue: Float,
            maxValue: Float,
            isFromUser: Boolean
        ) {
            // Only stepless bars (or a null seekBar) stream values, and only for user drags.
            // minValue is divided by 100 downstream, so a value of 50 applies 0.5.
            if ((seekBar?.steps ?: 0) <= 0) {
                if(isFromUser){
                    processEffect(minValue, isFinal = true, isCalculationOnly = false)
                }
            }
        }

        override fun onSeekEnd(seekBar: RangeSeekBar?, isFromUser: Boolean) {
            // The left thumb's position is used; a missing seekBar applies 0.
            val progress = seekBar?.leftSeekBar?.progress ?: 0f
            processEffect(progress, isFinal = false, isCalculationOnly = false)
            // After this, any transform sees an empty snapshot until captureAmounts runs again.
            resetTransformValues()
        }

        override fun onSeekRelease(seekBar: RangeSeekBar?, isFromUser: Boolean) {
            captureAmounts()
        }
    }

    private fun processEffect(progress: Float, isFinal: Boolean, isCalculationOnly: Boolean) {
        // In calculation-only mode, progress is ignored and the engine's current value is
        // re-applied, or 0.5 if it has none.
        val value = if (isCalculationOnly) getCurrentFlagValue() ?: 0.5f else (progress / 100f)

        "processEffect: $value - $isFinal".logNoOp()
        if (isFinal) {
            overrideValue = value
            // Realtime updates are throttled to one per 100 ms
            val currentTime = AppConfig.HELPER.currentTime
            // If the last apply was at 1000 ms, a call at 1060 is dropped and a call at 1100 goes
            // through. overrideValue has already been set even when the call is dropped.
            if (currentTime - lastProcessTime < 100) {
                return
            }
            lastProcessTime = currentTime
            applyEffectValue(value)

            // While the engine is busy or rendering, the values are still set, but no processing
            // is requested from here.
            if (!EffectEngine.isBusy && !EffectEngine.isRendering) {
                EffectEngine.process(true, "ColorMatch_Detail_Process_Realtime")
            }
        } else {
            // Clearing the override lets engine callbacks move the displayed progress again.
            overrideValue = null
            applyEffectValue(value)

            if (!EffectEngine.isBusy && !EffectEngine.isRendering) {
                EffectEngine.process(false, "ColorMatch_Detail_Process")
            }
        }
    }

    // Snapshot of the palette values, used as the base for transformed values
    private fun captureAmounts() {
        val map = EffectEngine.getPaletteValues().toMutableMap()
        val amountFlag = EffectFlag.ai_color_match_amount
        val amountModel =
            EffectEngine.getFlagModel(amountFlag.value, EffectFlagType.palette_common)
        val currentAmount = (amountModel?.valueObserver?.get()?.toFloatOrNull() ?: 0f)
        // The amount comes from the model's observer and replaces any palette entry stored under
        // the same key.
        map[amountFlag.value] = currentAmount
        transformValues = map
    }

    private fun resetTransformValues() {
        transformValues = emptyMap()
    }

    /**
     * Unlike setFlagEnabled, this updates every delegate with the flag and always refreshes the
     * display, even when nothing changed.
     */
    fun setEnabledFlag(flag: EffectFlag, enabled: Boolean) {
        flagDelegates.forEach {
            if (it.effectFlag == flag) {
                it.enable = enabled
            }
        }

        refreshFromFirstEnabled()
    }

    fun applyEffectValue(value: Float) {
        val firstDelegate = flagDelegates.firstOrNull() ?: return

        // The branch depends on the first delegate, whether or not it is enabled.
        if (isColorMatchFlag(firstDelegate.effectFlag)) {
            applyTransformedValue(firstDelegate, value)
            return
        }

        val effectModels = mutableListOf<EffectFlagModel>()
        val effectValues = mutableListOf<Float>()

        // Every enabled delegate with a model receives the same value, and onAdjustChanged fires
        // once for each of them.
        for (delegate in flagDelegates) {
            val flagModel = delegate.flagModel ?: continue
            if (delegate.enable) {
                ("setEffectForEnableFlagModel: " + delegate.effectFlag.name + " - " + value).logNoOp()
                effectModels.add(flagModel)
                effectValues.add(value)

                AIColorMatchUtils.instance.onAdjustChanged(value, steps)
            }
        }

        EffectEngine.setEffectList(
            effectModels,
            effectValues,
            true,
            false
        )
    }

    fun applyTransformedValue(firstDelegate: EffectFlagDelegate, value: Float) {
        ("setEffectForEnableFlagModelWithTransform first: " + firstDelegate.effectFlag.name + " - " + firstDelegate.effectFlag.value).logNoOp()

        // When the amount flag leads the group, its own change does not trigger onAdjustChanged;
        // the derived flags below still do.
        if (firstDelegate.effectFlag != EffectFlag.ai_color_match_amount) {
            AIColorMatchUtils.instance.onAdjustChanged(value, steps)
        }

        // Models and values are paired by index, so a first flag without a model adds neither.
        val effectModels = mutableListOf<EffectFlagModel>()
        val effectValues = mutableListOf<Float>()
        firstDelegate.flagModel?.let {
            effectModels.add(it)
            effectValues.add(value)
        }

        // The first flag's snapshot value acts as the amount for deriving every other flag.
        val amount = transformValues[firstDelegate.effectFlag.value] ?: 0f

        for (delegate in flagDelegates) {
            // The first delegate has already been added above, regardless of its enable flag; the
            // others must be enabled.
            if (delegate == firstDelegate) continue
            val model = delegate.flagModel ?: continue
            if (!delegate.enable) continue

            effectModels.add(model)

            val baseValue = transformValues[delegate.effectFlag.value] ?: 0f
            ("setEffectForEnableFlagModelWithTransform: " + delegate.effectFlag.name + " - " + delegate.effectFlag.value + " - " + value).logNoOp()

            // Each other flag's value is computed natively from its snapshot base, the new slider
            // value and the amount.
            val resultValue = NativeAIColorMatchUtils.nativeColorMatchFlagValue(
                baseValue,
                value,
                amount
            )

            effectValues.add(resultValue)
            ("setEffectForEnableFlagModelWithTransform result: " + value + " - " + resultValue).logNoOp()

            AIColorMatchUtils.instance.onAdjustChanged(resultValue, steps)
        }

        EffectEngine.setEffectList(
            effectModels,
            effectValues,
            true,
            false
        )
    }

    fun isColorMatchFlag(flag: EffectFlag): Boolean {
        return flag == EffectFlag.ai_color_match_amount ||
            flag == EffectFlag.ai_color_match_tone ||
            flag == EffectFlag.ai_color_match_color
    }

    fun observeFlagValue(flagModel: EffectFlagModel) {
        // The callback is registered under this object's hashCode. Work is moved onto the main
        // thread because it writes the display fields.
        EditCallbackCenter.bindCallback(
            hashCode(),
            flagModel.valueObserver,
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    TaskExecutors.runOnMain {
                        val observableField = (sender as? ObservableField<*>) ?: return@runOnMain
                        val fieldValue = observableField.get() ?: return@runOnMain
                        onEffectValueUpdated(flagModel.flag, fieldValue)
                    }
                }
            }
        )
    }

    /**
     * This block sits after every property initializer because Kotlin runs them in textual order,
     * and refreshFromFirstEnabled writes valueProgress and valueText.
     */
    init {
        flagDelegates.forEach {
            val model = EffectEngine.getFlagModel(it.effectFlag.value, it.effectFlagType)

            if(model != null){
                it.flagModel = model
                observeFlagValue(model)
            }
        }

        refreshFromFirstEnabled()
    }
}
