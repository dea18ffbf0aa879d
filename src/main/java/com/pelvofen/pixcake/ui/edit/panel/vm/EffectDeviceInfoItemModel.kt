/*
 * Backs the lens-adjust "device info" row, which shows and applies the chosen camera manufacturer
 * and lens. Choosing a device goes through setDeviceInfo: it updates the bound displayText, then
 * processDeviceEffect writes the manufacturer, the lens and an auto/manual value into EffectEngine
 * on the sync queue. When the row's value is observed, onValueObserved first checks that the
 * current file is a raw effect file. It then redraws the text, enables or disables the
 * profile-mode, distortion and vignetting models, switches the parent tab if one is pending and
 * shows one-shot toasts. State is shared through EffectEngine: the tip flags and the pending lens
 * tab are read here and reset after use, so each fires once.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm

import android.view.View

import androidx.databinding.ObservableField

import binding.BindingCommand

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvofen.core.model.LensInfoEntity
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.effect.jni.NativeRefineService
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.utils.EffectQueue
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.event.CellEvent
import com.pelvofen.pixcake.ui.edit.event.EditEvent
import com.pelvofen.pixcake.ui.edit.event.GlobalEventBus
import com.pelvofen.pixcake.ui.edit.event.GlobalEvent
import com.pelvofen.pixcake.ui.edit.event.ListItemEvent

import app.extension.toIntegerOrNull
import app.extension.toStringOrNull

import logger.Logger2

import app.media.LogUtil

class EffectDeviceInfoItemModel : EditPanelItemModel() {
    companion object {
        const val TAG = "EffectDeviceInfoItemModel"

        private fun createLogger(): Logger2 {
            return LogUtil.taggedBuilder(
                TAG
            )
        }
    }

    private val logger: Logger2 by lazy {
        createLogger()
    }

    /**
     * Shown whenever no lens name is known; it is also the initial value of displayText.
     */
    private val noneLabel: String = StringUtils.getString(com.pelvofen.common.R.string.effect_lens_adjust_none)

    private val autoLabel: String = StringUtils.getString(R.string.white_balance_auto)


    val displayText = ObservableField<String>(noneLabel)

    /**
     * Only posts a selector cell event carrying this model and the clicked view; whatever listens
     * on GlobalEventBus decides what opens.
     */
    val clickCommand = BindingCommand<View> { v ->
        GlobalEventBus.post(
            GlobalEvent.Pannel(
                ListItemEvent.Cell(
                    CellEvent.Selector(
                        this, v
                    )
                )
            )
        )
    }

    /**
     * The no-profile toast is checked before the built-in toast; each clears its EffectEngine
     * flag, so each message appears at most once per pending flag.
     */
    override fun beginRefresh() {
        super.beginRefresh()
        showNoProfileTipsIfNeed()
        showBuiltInTipsIfNeed()
    }

    /**
     * 更新当前选择的镜头
     */
    fun processDeviceEffect(isAutoOption: Boolean, manufacturer: String, lensName: String) {
        // Runs on EffectEngine's sync queue under TAG, so the apply and the refresh below happen
        // in order with other queued effect work, not on the caller's thread.
        EffectQueue.syncQueue.enqueue(TAG) {
            val effectFlagModels: MutableList<EffectFlagModel> = mutableListOf()
            val effectValues: MutableList<Any> = mutableListOf()

            // The two lists pair by index (flag model i gets value i), so every add to one list
            // must be matched by an add to the other.
            supplementFlagModels.forEach { flagModel ->
                if (flagModel.flag == EffectFlag.lens_adjust_manufacturer) {
                    effectFlagModels.add(flagModel)
                    effectValues.add(manufacturer)
                }

                if (flagModel.flag == EffectFlag.lens_adjust_lens) {
                    effectFlagModels.add(flagModel)
                    effectValues.add(lensName)
                }
            }

            // This item's own flag gets 1 for auto and 2 for manual, the same codes
            // updateLinkFlagModelState switches on.
            this.flagModel?.let {
                effectFlagModels.add(it)
                effectValues.add(if (isAutoOption) 1 else 2)
            }
            // The history title and name are set only on the first collected model. With auto and
            // lensName "50mm" the name becomes autoLabel + " 50mm". With auto and an empty lens it
            // becomes autoLabel + noneLabel, joined with no space.
            effectFlagModels.firstOrNull()?.historyInfo?.title = "镜头调整 设备信息"
            effectFlagModels.firstOrNull()?.historyInfo?.name =
                if (isAutoOption) autoLabel + (if (lensName.isNotEmpty()) " ${lensName}" else noneLabel) else lensName

            EffectEngine.applyEffects(
                effectFlagModels,
                effectValues,
                true,
                false
            ).also {
                // The engine refresh runs right after applyEffects inside the same queued block,
                // tagged with a reason string.
                EffectEngine.refreshEngine(false, "LensUpdateDevice")
            }
        }
    }

    fun showBuiltInTipsIfNeed() {
        logger.debug("showBuiltInTipsIfNeed: ${EffectEngine.isBuiltInTipNeeded}")
        EffectEngine.run {
            if (isBuiltInTipNeeded) {
                ToastUtils.showShort(R.string.effect_lens_adjust_profile_built_in)
                isBuiltInTipNeeded = false
            }
        }
    }

    fun showNoProfileTipsIfNeed() {
        logger.debug("showNoProfileTipsIfNeed: ${EffectEngine.isNoProfileTipNeeded}")
        EffectEngine.run {
            if (isNoProfileTipNeeded) {
                ToastUtils.showShort(R.string.effect_lens_adjust_profile_none)
                isNoProfileTipNeeded = false
            }
        }
    }

    /**
     * -1 means no tab switch is pending. The flag is reset to -1 even when parentEffectVm is null,
     * so a pending switch is dropped rather than retried.
     */
    fun switchTabIfNeed(parentEffectVm: EffectMenuItemModel?) {
        logger.debug("switchTabIfNeed: isLensNeedSwitchToTab=${EffectEngine.getLensSwitchTab()}")
        EffectEngine.run {
            if (getLensSwitchTab() != -1) {
                parentEffectVm?.selectMenu(getLensSwitchTab())
                setLensSwitchTab(-1)
            }
        }
    }

    /**
     * 设置设备信息
     */
    fun setDeviceInfo(manufacturer: String, lensName: String, isAutoWithNoProfile: Boolean = false) {
        // Auto-with-no-profile shows the lens name or noneLabel. Otherwise both parts are joined
        // with a space even if one is empty, e.g. manufacturer "" and lens "50mm" give " 50mm".
        val displayValue = if (isAutoWithNoProfile) {
            lensName.ifEmpty { noneLabel }
        } else {
            "$manufacturer $lensName"
        }

        displayText.set(displayValue)

        // isAutoWithNoProfile is passed on as isAutoOption, so a manual pick writes value 2.
        processDeviceEffect(isAutoWithNoProfile, manufacturer, lensName)
    }

    /**
     * 更新设备信息的显示文本
     */
    fun updateDisplay(enumValue: Int) = EffectEngine.run {
        // enumValue is only logged; the text comes entirely from the engine's flag values and the
        // file metadata.
        logger.debug("updateDisplay: $enumValue")

        // 获取制造商和镜头名称
        val manufacturer = findFlagModel(EffectFlag.lens_adjust_manufacturer.value, EffectFlagType.palette_common)?.valueObserver?.get()?.toStringOrNull().orEmpty()
        // This is a var because it may be replaced by the file's default lens below.
        var lensName = findFlagModel(EffectFlag.lens_adjust_lens.value, EffectFlagType.palette_common)?.valueObserver?.get()?.toStringOrNull().orEmpty()
        logger.debug("updateDisplay: $manufacturer - $lensName")
        // 如果制造商和镜头名称都为空，从文件中获取镜头名称
        if (manufacturer.isEmpty() && lensName.isEmpty()) {
            // Only when both engine values are empty does it fall back to the default lens
            // recorded in the current file's metadata, or to "" if there is none.
            lensName = currentFileEntity()?.ext?.metaInfo?.lensInfo?.defaultLens?:""
        }
        val deviceName = if (manufacturer.isBlank()) lensName else "$manufacturer $lensName"
        // 更新显示文本
        if (lensName.isEmpty()) {
            displayText.set(noneLabel)
        } else {
            displayText.set(deviceName)
        }
    }

    /**
     * 更新畸变和暗角选项的可用状态
     */
    fun updateLinkFlagModelState(enumValue: Int,
        distortionModel: EffectFlagModel?,
        vignettingModel: EffectFlagModel?
    ) {
        // Case 1 reads the enable states from the file's lens metadata. Case 2 asks the native
        // service about the current manufacturer and lens. Any other value disables both
        // corrections.
        when (enumValue) {
            1 -> {
                val extraInfo: LensInfoEntity? =
                    EffectEngine.currentFileEntity()?.ext?.metaInfo?.lensInfo
                val foundDistortion: Boolean = extraInfo?.enableDistortion == true
                val foundVignetting: Boolean = extraInfo?.enableVignetting == true
                logger.debug("updateLinkFlagModelState (from file), foundDistortion=$foundDistortion, foundVignetting=$foundVignetting")
                distortionModel?.updateFlagEnable(foundDistortion)
                vignettingModel?.updateFlagEnable(foundVignetting)
            }

            2 -> {
                val lensName: String = EffectEngine.run {
                    findFlagModel(EffectFlag.lens_adjust_lens.value, EffectFlagType.palette_common)
                        ?.valueObserver
                        ?.get()
                        ?.toStringOrNull()
                }.orEmpty()
                val manufacturer: String = EffectEngine.run {
                    findFlagModel(EffectFlag.lens_adjust_manufacturer.value, EffectFlagType.palette_common)
                        ?.valueObserver
                        ?.get()
                        // The manufacturer is taken only if the stored value is a String, unlike
                        // the lens, which goes through toStringOrNull; any other type becomes "".
                        as? String
                }.orEmpty()

                logger.debug("updateLinkFlagModelState, manufacturer=$manufacturer, lensName=$lensName")
                // The enable states are set inside the callback, so they change whenever the
                // native side reports back. The result flag is only logged and does not stop the
                // update.
                NativeRefineService.nativeGetLensCorrectionState(manufacturer, lensName, object : NativeRefineService.LensCorrectionCallback {
                    override fun LensCorrectionStateCallback(foundDistortion: Boolean, foundVignetting: Boolean, result: Boolean) {
                        logger.debug("updateLinkFlagModelState, foundDistortion=$foundDistortion, foundVignetting=$foundVignetting, result=$result")
                        distortionModel?.updateFlagEnable(foundDistortion)
                        vignettingModel?.updateFlagEnable(foundVignetting)
                    }
                })
            }
            else -> {
                distortionModel?.updateFlagEnable(false)
                vignettingModel?.updateFlagEnable(false)
            }
        }
    }

    /**
     * 更新链接绑定的菜单状态
     */
    fun updateLinkFlagStates(enumValue: Int) {
        logger.debug("updateLinkFlagModelState called")
        // A missing or non-integer auto-switch value becomes -1 and is treated as switched off.
        val autoSwitchValue: Int = EffectEngine.run {
            findFlagModel(EffectFlag.lens_adjust_auto_switch.value, EffectFlagType.palette_common)
                ?.valueObserver
                ?.get()
                ?.toIntegerOrNull()
        } ?: -1

        val profileModeModel: EffectFlagModel? = EffectEngine.run {
            findFlagModel(EffectFlag.lens_adjust_profile_mode.value, EffectFlagType.palette_common)
        }
        val distortionModel: EffectFlagModel? = EffectEngine.run {
            findFlagModel(EffectFlag.distortion_correction.value, EffectFlagType.palette_common)
        }
        val vignettingModel: EffectFlagModel? = EffectEngine.run {
            findFlagModel(EffectFlag.lens_vignetting.value, EffectFlagType.palette_common)
        }

        // Any positive auto-switch value turns profile mode on and hands the distortion and
        // vignetting states to the enumValue rules.
        if (autoSwitchValue > 0) {
            // 启用轮廓模式
            profileModeModel?.updateFlagEnable(true)

            // 更新畸变和暗角控制
            updateLinkFlagModelState(enumValue, distortionModel, vignettingModel)
        } else {
            // 禁用所有相关控制
            profileModeModel?.updateFlagEnable(false)
            distortionModel?.updateFlagEnable(false)
            vignettingModel?.updateFlagEnable(false)
        }
    }

    override fun onValueObserved(value: Any?) {
        super.onValueObserved(value)
        // Values that do not convert to an integer are ignored entirely: no display or state
        // update happens.
        val enumValue = value.toIntegerOrNull()
        if (enumValue != null) {
            logger.debug("didUpdateEffectValue: $enumValue")

            // Check if current file supports effects
            val isSupportedFormat = EffectEngine.isRawEffectFile(EffectEngine.currentFileEntity())

            val parentEffectVm = parent as? EffectMenuItemModel

            if (isSupportedFormat) {
                updateDisplay(enumValue)
                updateLinkFlagStates(enumValue)
                switchTabIfNeed(parentEffectVm)
                // The built-in tip is shown here only during a refresh; beginRefresh also checks
                // it.
                if (refreshing) showBuiltInTipsIfNeed()
                parentEffectVm?.hasItems?.set(true)
            } else {
                // For unsupported files, the parent selects menu index 1 and is marked as having
                // no items.
                parentEffectVm?.selectMenu(1)
                parentEffectVm?.hasItems?.set(false)
            }
        }
    }
}
