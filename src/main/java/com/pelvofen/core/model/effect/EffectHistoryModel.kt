/*
 * Represents one entry in an effect-editing history list for data binding, covering undo/redo,
 * paint-mask and inpainting records told apart by type. The companion factories build each kind,
 * setting only the fields that kind uses and leaving the rest at their defaults. Assigning item
 * copies its title and msg into observable fields. onClick logs and then hands the model to
 * clickListener, so the owner must set that listener for clicks to have any effect.
 * commonUndoRedoDisplayHistory derives a display label from the start id, isLast and the undo/redo
 * message.
 */
package com.pelvofen.core.model.effect

import androidx.databinding.ObservableField
import app.extension.setValue
import app.log.logNoOp
import binding.BindingCommand

data class EffectHistoryModel(
    var type: HistoryType = HistoryType.UNDO_REDO,// 类型
    // UNDO_REDO
    var undoRedoMsg: EffectHistoryMessage? = null,
    // PAINT_MASK
    var paintMaskType: PaintMaskType = PaintMaskType.UNKNOWN,
    var paintMaskOption: PaintMaskOption = PaintMaskOption.WIPE,
    var toolType: PaintMaskToolType? = null,
    var historyId: String = "",
    var isReset: Boolean = false,// 是否是“复位“历史记录

    var enable: ObservableField<Boolean> = ObservableField(true), // 是否可用

    var isSelected: ObservableField<Boolean> = ObservableField(false), // 是否选中
    var isLast: Boolean = false, // 是否是最后一条
    var positionType: HistoryItemPosition = HistoryItemPosition.center,
) {

    var item: EffectHistoryItem? = null
        set(value) {
            field = value
            val title = value?.title ?: ""
            this.title.setValue(title)
            val msg = value?.msg ?: ""
            this.msg.setValue(msg)
        }

    val title = ObservableField("")
    val msg = ObservableField("")

    /**
     * The default does nothing, so a click before a listener is set only logs.
     */
    var clickListener: (EffectHistoryModel) -> Unit = { }
    val onClick = BindingCommand<Any?> {
        "切换 $title".logNoOp()
        clickListener.invoke(this@EffectHistoryModel)
    }

    fun isStart(): Boolean {
        return historyId == START_HISTORY_ID
    }

    fun updateItemData(item: EffectHistoryItem?) {
        this.item = item
    }

    /**
     * Comparison covers the constructor fields only; item, title, msg and clickListener are
     * ignored. enable and isSelected are compared as field objects, not by the Boolean each holds.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EffectHistoryModel) return false
        if (type != other.type) return false
        if (undoRedoMsg != other.undoRedoMsg) return false
        if (paintMaskType != other.paintMaskType) return false
        if (paintMaskOption != other.paintMaskOption) return false
        if (toolType != other.toolType) return false
        if (historyId != other.historyId) return false
        if (isReset != other.isReset) return false
        if (enable != other.enable) return false
        if (isSelected != other.isSelected) return false
        if (isLast != other.isLast) return false
        if (positionType != other.positionType) return false
        return true
    }

    /**
     * Mixes exactly the fields equals compares, with 31 as the multiplier, so equal models always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (undoRedoMsg?.hashCode() ?: 0)
        result = 31 * result + paintMaskType.hashCode()
        result = 31 * result + paintMaskOption.hashCode()
        result = 31 * result + (toolType?.hashCode() ?: 0)
        result = 31 * result + historyId.hashCode()
        result = 31 * result + isReset.hashCode()
        result = 31 * result + enable.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isLast.hashCode()
        result = 31 * result + positionType.hashCode()
        return result
    }

    override fun toString(): String {
        return "EffectHistoryModel { historyId = $historyId, type = $type }"
    }

    companion object {

        /**
         * Marks the entry for the unedited state; both isStart and the label getter test for it.
         */
        const val START_HISTORY_ID = "-1"

        fun makeUndoRedoHistoryModel(historyId: String, message: EffectHistoryMessage?): EffectHistoryModel {
            return EffectHistoryModel(
                type = HistoryType.UNDO_REDO,
                undoRedoMsg = message,
                historyId = historyId
            )
        }

        fun makeMaskHistoryModel(
            paintMaskType: PaintMaskType,
            paintMaskOption: PaintMaskOption,
            toolType: PaintMaskToolType?,
            historyId: String,
            isReset: Boolean
        ): EffectHistoryModel {
            return EffectHistoryModel(
                type = HistoryType.PAINT_MASK,
                paintMaskType = paintMaskType,
                paintMaskOption = paintMaskOption,
                toolType = toolType,
                historyId = historyId,
                isReset = isReset
            )
        }

        /**
         * Inpainting entries keep undoRedoMsg null and the paint-mask defaults, so only historyId
         * and isReset carry meaning.
         */
        fun makeInpaintingHistoryModel(historyId: String, isReset: Boolean): EffectHistoryModel {
            return EffectHistoryModel(
                type = HistoryType.INPAINTING,
                historyId = historyId,
                isReset = isReset,
            )
        }
    }

    /**
     * The checks run in a fixed order: start id, then isLast, then the manual tool, then msgType.
     * For example, an isLast entry whose message holds a liquify manual tool still gets the
     * last-saved label, because isLast wins.
     */
    val commonUndoRedoDisplayHistory: String?
        // 用于显示常用的历史记录的文案
        get() {
            if (historyId == START_HISTORY_ID) {
                return "原图"
            }
            if (isLast) {
                return "上一次保存"
            }
            // The return inside let exits the getter, so a non-null manualToolMsg always decides
            // the result. An unmatched module yields null without falling back to msgType.
            undoRedoMsg?.manualToolMsg?.let {
                return when (it.effectModule) {
                    EffectModule.LIQUIFY, EffectModule.LIQUIFY_MODE -> "手动液化"
                    EffectModule.INPAINTING_SPOT_HEALING -> "手动修复"
                    else -> {
                        println("【历史记录.获取文案.手动工具】类型错误，manualToolMsg = $it")
                        null
                    }
                }
            }
            // A null undoRedoMsg, which is the case for mask and inpainting entries, lands in else
            // and gives null.
            return when (undoRedoMsg?.msgType) {
                MessageType.TRANSFORM -> "旋转裁剪"
                MessageType.SYNEFFECT -> "同步设置"
                else -> null
            }
        }
}
