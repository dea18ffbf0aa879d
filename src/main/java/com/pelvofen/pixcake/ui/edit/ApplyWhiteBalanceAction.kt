/*
 * Applies a white balance preset by writing temperature, tint and preset type into three flags
 * that EffectEngine looks up, then refreshes the engine panel. The class is itself a suspending
 * function of a CoroutineScope, and it ignores that scope. The flags are set in the order temp,
 * tint, type. Only the type flag gets a history title and name.
 */
package com.pelvofen.pixcake.ui.edit

import com.pelvofen.core.model.WhiteBalanceSettingType
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.R
import kotlinx.coroutines.CoroutineScope
import app.log.logNoOp

class ApplyWhiteBalanceAction(
    private val type: WhiteBalanceSettingType,
    private val temp: Float,
    private val tint: Float,
    private val activity: EditActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // 找到白平衡的三个控制 flag
            val tempFlag = EffectEngine.findFlagModel(
                EffectFlag.white_balance_temp.value,
                EffectFlagType.palette_common
            )
            val tintFlag = EffectEngine.findFlagModel(
                EffectFlag.white_balance_tint.value,
                EffectFlagType.palette_common
            )
            val typeFlag = EffectEngine.findFlagModel(
                EffectFlag.white_balance_type.value,
                EffectFlagType.palette_common
            )

            // 设置白平衡参数
            tempFlag?.let { flag ->
                EffectEngine.setEffect(flag, temp, false, editedModuleName = "WhiteBalancePreset")
            }
            // Each lookup may return null. A missing flag is skipped and the remaining values are
            // still applied.
            tintFlag?.let { flag ->
                EffectEngine.setEffect(flag, tint, false, editedModuleName = "WhiteBalancePreset")
            }
            typeFlag?.let { flag ->
                // 使用type.stringValue作为历史记录名称
                flag.historyInfo.title = activity.getString(R.string.white_balance_preset)
                flag.historyInfo.name = type.stringValue
                EffectEngine.setEffect(flag, type.value, false, editedModuleName = "WhiteBalancePreset")
            }

            // 刷新面板以更新 UI
            EffectEngine.refreshPanel(
                skipTempRender = false,
                editedModuleName = "WhiteBalancePreset"
            )

            logNoOp("成功应用白平衡预设: ${type.stringValue} (temp: $temp, tint: $tint)")
        } catch (e: Exception) {
            // The exception is logged and not rethrown, so the caller returns normally even if
            // only some flags were set.
            logNoOp("应用白平衡预设失败: ${e.message}")
        }
    }
}
