/*
 * Keeps the edit history of one image for one HistoryType as a newest-first list with one selected
 * entry, and turns entries into labels and undo/redo prompts. Undo moves the selection to the next
 * older entry and redo to the next newer one. Each selection change flips the entries' isSelected
 * and enable flags, recomputes canUndo/canRedo and, by default, queues EffectEngine.applyHistory
 * on EffectQueue.syncQueue. reloadUndoRedo and reset swap in a whole list on viewModelScope and
 * then signal observers through reloadEvent, whose replay of one lets late collectors see the last
 * reload. The text builders read an entry's undoRedoMsg in a fixed order of precedence: fixed
 * labels, flag messages, AI look, preset, then reset.
 */
package com.pelvofen.pixcake.ui.edit.history.vm

import com.pelvofen.core.model.effect.HistoryType
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvofen.core.model.effect.AILookMessage
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagRole
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.effect.EffectHistoryItem
import com.pelvofen.core.model.effect.EffectHistoryModel
import com.pelvofen.core.model.effect.EffectHistoryValueType
import com.pelvofen.core.model.effect.EffectModule
import com.pelvofen.core.model.effect.FlagMessage
import com.pelvofen.core.model.effect.HistoryItemPosition
import com.pelvofen.core.model.effect.ManualToolMessage
import com.pelvofen.core.model.effect.MessageType
import com.pelvofen.core.model.effect.colorMatchPartialInfos
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.service.isPositiveNumber
import com.pelvofen.effect.utils.EffectQueue
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.edit.colormatch.AIColorMatchUtils
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import app.extension.ellipsizeMiddle
import app.extension.getValue
import app.extension.setValue
import app.extension.toFloatOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.log.logNoOp
import logger.Logger
import com.pelvofen.effect.service.isPositive

class EffectHistoryViewModel(
    val type: HistoryType,
    val editViewModel: EditViewModel
) : ViewModel() {

    /**
     * Ordered newest first: prependHistory inserts at index 0, so the original entry created in
     * init ends up last. Undo walks toward higher indices and redo toward index 0.
     */
    var historyList: MutableList<EffectHistoryModel> = mutableListOf()
    /**
     * Most lookups match the selection against list entries by historyId, so a different instance
     * with the same id still counts as selected.
     */
    private val selectedHistoryState = MutableStateFlow<EffectHistoryModel?>(null)
    val selectedHistory: StateFlow<EffectHistoryModel?> = selectedHistoryState.asStateFlow()
    private val reloadEvents = MutableSharedFlow<Boolean>(replay = 1)
    val reloadEvent: SharedFlow<Boolean> = reloadEvents.asSharedFlow()
    /**
     * Separate from canRedo: only reloadUndoRedo, reset and setRedoEnabled change it, and ordinary
     * selection changes leave it alone.
     */
    private val redoEnabled = MutableStateFlow(false)
    val redoEnabledState: StateFlow<Boolean> = redoEnabled.asStateFlow()

    /**
     * Recomputed by updateCanUndo/updateCanRedo on every refreshEnableStates, and also written
     * directly by undo and redo.
     */
    var canRedo = ObservableField(false)
    var canUndo = ObservableField(false)

    companion object {
        // 原图标识符
        const val ORIGINAL_HISTORY_ID = "-1"
    }

    var updating = false

    var dirty = false

    init {
        // 初始化原始历史记录
        val originalModel = EffectHistoryModel(historyId = ORIGINAL_HISTORY_ID)
        historyList = mutableListOf(originalModel)
        selectedHistoryState.value = originalModel
        refreshEnableStates()
    }

    fun emitReloadEvent(){
        // tryEmit does not suspend, so this can be called outside a coroutine; with replay = 1 the
        // value stays cached for collectors that subscribe afterwards.
        reloadEvents.tryEmit(true)
    }

    fun reloadUndoRedo(
        newHistoryData: List<EffectHistoryModel>,
        selectedHistoryData: EffectHistoryModel?
    ) {
        // The swap runs in a coroutine on viewModelScope, and reloadEvent is emitted only after
        // the list, the selection and the flags are updated, so collectors see the finished state.
        viewModelScope.launch {
            historyList = newHistoryData.toMutableList()
            selectedHistoryState.value =
                selectedHistoryData ?: historyList.last()
            refreshEnableStates()
            // Redo is offered whenever the selection is not the newest entry: in a three-entry
            // list with the selection at index 2 this is true.
            setRedoEnabled(selectedHistoryState.value != historyList.firstOrNull())
            reloadEvents.emit(true)
        }
    }

    fun reset() {
        viewModelScope.launch {
            val originalModel = EffectHistoryModel(historyId = ORIGINAL_HISTORY_ID)
            historyList = mutableListOf(originalModel)
            selectedHistoryState.value = originalModel
            refreshEnableStates()
            // Set directly rather than through setRedoEnabled; the effect is the same, since a
            // StateFlow ignores equal values.
            redoEnabled.value = false

            reloadEvents.emit(true)
        }
    }

    fun checkoutHistory(model: EffectHistoryModel, notifyNative: Boolean = true) {
        selectHistoryItem(model, notifyNative)
        // The tracked value is the entry's title, read after the selection has changed.
        logHistoryAction("effect_history", "checkout", model.title.getValue())
    }

    fun undo(): Boolean {
        val currentIndex = historyList.indexOfFirst {
            selectedHistoryState.value?.historyId == it.historyId
        }
        // If the selection is not found, indexOfFirst gives -1 and the candidate is index 0, the
        // newest entry. At the oldest entry getOrNull returns null and nothing changes.
        val candidate = historyList.getOrNull(currentIndex + 1) ?: return false
        selectHistoryItem(candidate)
        // Overwrites the value refreshEnableStates just computed, using the same test from the new
        // position: with 4 entries and the selection moving from 1 to 2, 3 < 4 gives true, so one
        // more undo is possible.
        canUndo.setValue(currentIndex + 2 < historyList.size)
        logHistoryAction("effect_history", "undo", candidate.title.getValue())
        // The result tells the caller whether another undo remains, not whether this one happened.
        return canUndo.getValue() == true
    }

    fun redo(): Boolean {
        val currentIndex = historyList.indexOfFirst {
            selectedHistoryState.value?.historyId == it.historyId
        }
        // A selection at index 0, or one not found (-1), yields index -1 or -2, so getOrNull
        // returns null and redo reports false.
        val candidate = historyList.getOrNull(currentIndex - 1) ?: return false
        selectHistoryItem(candidate)
        // After moving from index 2 to 1, 1 > 0 keeps redo available; moving from 1 to 0 turns it
        // off.
        canRedo.setValue(currentIndex - 1 > 0)
        logHistoryAction("effect_history", "redo", candidate.title.getValue())
        return canRedo.getValue() == true
    }

    fun logHistoryAction(actionType: String, actionMethod: String, actionValue: String?) {
        val params = mutableMapOf<String, Any?>(
            "action_type" to actionType,
            "action_method" to actionMethod,
            "action_value_string" to actionValue
        )
        // File parameters are merged after the action keys, so a file parameter with the same key
        // replaces them.
        params.putAll(editViewModel.buildFileParams())
        TrackService.track("history_version", params = params)
    }

    /**
     * True once any entry besides a single initial one exists; a reloaded list of one entry counts
     * as no history.
     */
    fun hasHistory(): Boolean = historyList.size > 1

    fun getRedoStepCount(): Int {
        val selected = selectedHistoryState.value ?: return 0
        // This matches by equality, while the other lookups match by historyId. A miss gives -1,
        // so the count becomes 0.
        val currentIndex = historyList.indexOf(selected)
        // This counts the newer entries before the selected one. With 5 entries and the selection
        // at index 1, the count is 1.
        return maxOf(currentIndex, 0)
    }

    fun updateCanUndo(): Boolean {
        val currentIndex = historyList.indexOfFirst {
            selectedHistoryState.value?.historyId == it.historyId
        }
        // The list is newest first: an older step lies after the selected one.
        val canUndoValue = currentIndex + 1 < historyList.size
        // With 3 entries and the selection at index 2, the oldest, 3 < 3 is false. A missing
        // selection gives -1 and still reports true for a non-empty list.
        canUndo.setValue(canUndoValue)
        return canUndoValue
    }

    fun updateCanRedo(): Boolean {
        val currentIndex = historyList.indexOfFirst {
            selectedHistoryState.value?.historyId == it.historyId
        }
        // Anything newer than the selection lies before it, so a selection at index 0 or not found
        // gives false.
        val canRedoValue = currentIndex > 0
        canRedo.set(canRedoValue)
        return canRedo.getValue() == true
    }

    fun replaceHistory(list: MutableList<EffectHistoryModel>) {
        // Stores the caller's list itself, so later changes made through either reference are
        // shared. Enable flags and canUndo/canRedo are not refreshed here.
        historyList = list
    }

    /**
     * Entries before the selected index get enable false, and the selected one and all after it
     * get true: with 4 entries and the selection at index 1, the flags are false, true, true,
     * true. If nothing matches, every entry is disabled.
     */
    fun refreshEnableStates() {
        var selectedIndex = -1
        historyList.forEachIndexed { index, model ->
            if (selectedHistoryState.value?.historyId == model.historyId) {
                selectedIndex = index
            }
            val enableFlag = selectedIndex > -1
            model.enable.set(enableFlag)
        }
        updateCanUndo()
        updateCanRedo()
    }

    fun setRedoEnabled(enable: Boolean) {
        // Writes only on a change; a StateFlow would drop an equal value anyway.
        if (redoEnabled.value != enable) {
            redoEnabled.value = enable
        }
    }

    fun selectHistoryItem(model: EffectHistoryModel, notifyNative: Boolean = true) {
        // Local state is updated at once, and the engine applies the entry when the queued job
        // named applyHistory runs. With notifyNative false only the view-model state changes and
        // nothing is queued.
        if (notifyNative) {
            applySelection(model)
            EffectQueue.syncQueue.enqueue("applyHistory") {
                EffectEngine.applyHistory(model, false)
            }
        } else {
            applySelection(model)
        }
    }

    // 取消旧的选中项，选中新的历史记录并刷新状态
    private fun applySelection(model: EffectHistoryModel) {
        // The old entry must be cleared before the state changes, or both entries would keep
        // isSelected true.
        selectedHistoryState.value?.isSelected?.set(false)
        selectedHistoryState.value = model
        selectedHistoryState.value?.isSelected?.set(true)
        refreshEnableStates()
    }

    /**
     * 在列表头部添加一个新的历史记录。
     *
     * @param model 要添加的历史记录。
     */
    fun prependHistory(model: EffectHistoryModel) {
        // Neither the selection nor the enable flags change here; canUndo and canRedo stay as they
        // were until the next refreshEnableStates or selection.
        historyList.add(0, model)
    }


    //region <----------- 生成文案 ----------->
    val aiColorMatchPartialNameMap: Map<EffectFlag, Pair<String, String>> by lazy {
        // Each triple from colorMatchPartialInfos gives two keys: its first flag maps to its third
        // value with the tone label, and its second flag to the same value with the color label.
        // The map is built once, on first access; if a flag repeats, toMap keeps the last pair.
        colorMatchPartialInfos().flatMap {
            listOf(
                it.first to Pair(it.third, "影调"),
                it.second to Pair(it.third, "色彩")
            )
        }.toMap()
    }

    fun getUndoRedoHistoryItem(entity: EffectHistoryModel): EffectHistoryItem? {
        // Returns null for every other history type, and also when the entry has no fixed label
        // and no undoRedoMsg.
        if (type != HistoryType.UNDO_REDO) {
            return null
        }
        // 检查 title 是否存在
        getHistoryLabel(entity)?.let {
            return EffectHistoryItem(it, null)
        }

        // 检查 undoRedoMsg 是否存在
        val msg = entity.undoRedoMsg ?: return null

        // 处理 flagMsgs
        ("getUndoRedoHistoryItem: ${msg.flagMsgs?.size ?: 0}").logNoOp()
        val flags = msg.flagMsgs
        if (!flags.isNullOrEmpty()) {
            // Only a non-empty flag list is used; an empty one falls through to the AI look,
            // preset and reset checks.
            return buildFlagHistoryItem(entity, flags)
        }
        "getUndoRedoHistoryItem".logNoOp()

        // 处理 aiLookMsg
        msg.aiLookMsg?.let {
            return buildAiLookHistoryItem(it)
        }

        // 处理 presetMsg
        msg.presetMsg?.let {
            return EffectHistoryItem("预设", it.presetName)
        }

        // 处理 resetMsg
        msg.resetMsg?.let {
            // A category takes precedence over isAll. With a flagType the title joins its label
            // and the category's stringValue, and an unlisted flag type adds nothing. Without a
            // flagType the title is 重置 plus historyResetValue.
            if (it.category != null) {
                if (it.flagType != null) {
                    val flagLabel = getFlagTypeLabel(it.flagType) ?: ""
                    return EffectHistoryItem(flagLabel + it.category?.stringValue, "重置")
                } else {
                    return EffectHistoryItem(
                        "重置${
                            it.category?.historyResetValue ?: ""
                        }",
                        ""
                    )
                }
            } else if (it.isAll) {
                return EffectHistoryItem("重置所有效果", "")
            }
        }

        // Reached when no message part matched, including a reset message with neither a category
        // nor isAll.
        return EffectHistoryItem("Unknown", "Unknown")
    }

    // 构建带前缀的 title
    fun getHistoryLabel(entity: EffectHistoryModel): String? {
        // 如果是原图，直接返回
        if (entity.historyId == EffectHistoryViewModel.ORIGINAL_HISTORY_ID) {
            return "原图"
        }

        // Checked before the message, so any entry at the last position other than the original
        // shows this label, whatever its undoRedoMsg holds.
        if (entity.positionType == HistoryItemPosition.last) {
            return "上一次保存"
        }

        return when {
            // A manual tool message decides alone: an unlisted module yields null without
            // consulting msgType.
            entity.undoRedoMsg?.manualToolMsg != null -> when (entity.undoRedoMsg?.manualToolMsg?.effectModule) {
                EffectModule.LIQUIFY, EffectModule.LIQUIFY_MODE -> "手动液化"
                EffectModule.INPAINTING_SPOT_HEALING -> "手动修复"
                else -> null
            }

            else -> when (entity.undoRedoMsg?.msgType) {
                MessageType.SYNEFFECT -> "同步设置"
                MessageType.TRANSFORM -> "旋转裁剪"
                else -> null
            }
        }
    }


    // 处理配置类型
    fun buildHistoryItem(entity: EffectHistoryModel): EffectHistoryItem? {
        // PAINT_MASK has no text. The INPAINTING and LIQUIFY texts depend only on isStart and, for
        // INPAINTING, isReset, and ignore undoRedoMsg.
        return when (type) {
            HistoryType.PAINT_MASK -> null

            HistoryType.UNDO_REDO -> {
                getUndoRedoHistoryItem(entity)
            }

            HistoryType.INPAINTING -> {
                if (entity.isStart()) {
                    EffectHistoryItem("开始修复")
                } else if (entity.isReset) {
                    EffectHistoryItem("重置")
                } else {
                    EffectHistoryItem("污点修复画笔")
                }
            }

            HistoryType.LIQUIFY -> {
                if (entity.isStart()) {
                    EffectHistoryItem("进入手动液化")
                } else {
                    EffectHistoryItem("手动液化")
                }
            }
        }
    }

   private fun buildManualToolHistoryItem(manualToolMsg: ManualToolMessage): EffectHistoryItem {
        // Maps the module to a fixed English title. For other modules it prints the message and
        // returns an empty title with no value.
        val title = when (manualToolMsg.effectModule) {
            EffectModule.LIQUIFY, EffectModule.LIQUIFY_MODE -> "Liquify"
            EffectModule.INPAINTING_SPOT_HEALING -> "Healing Tool"
            else -> {
                println("【历史记录.获取文案.手动工具】类型错误，manualToolMsg = $manualToolMsg")
                ""
            }
        }
        return EffectHistoryItem(title, null)
    }

    // 构建 FlagMessage 相关的历史记录
    private fun buildFlagHistoryItem(entity: EffectHistoryModel, flagMsgs: List<FlagMessage>): EffectHistoryItem? {
        // Only the first flag message chooses the text, except that the color-match path receives
        // the whole list. A missing param yields null rather than a fallback item.
        val flag = flagMsgs.firstOrNull() ?: return null
        val param = flag.param ?: return null
        val paramFlag = param.pf
        val category = flag.category
        // AI 追色类型的处理
        if (category?.isTypeOfColorMatch == true) {
            return buildAIColorMatchHistoryItem(entity, flagMsgs)
        }

        // 常规 paletteAmount 和 maskVisible 的处理
        if (paramFlag == EffectFlag.paletteAmount.value) {
            return EffectHistoryItem("预设程度", formatFlagValue(flag))
        }
        if (paramFlag == EffectFlag.masking_visible.value) {
            return EffectHistoryItem(getFlagTypeLabel(flag.flagType) ?: "-", formatFlagValue(flag))
        }
        // 处理非空 `flag.info.name`
        if (flag.info.name?.isNotEmpty() == true) {
            if (paramFlag == EffectFlag.reshap_facial_preset.value) {
                val prefix = getFlagTypeLabel(flag.flagType)?.let { "$it:" } ?: ""
                return EffectHistoryItem("${prefix}脸型预设", flag.info.name)
            } else {
                val prefix = describeModules(flag) + (flag.info.title ?: "")
                return EffectHistoryItem(prefix, flag.info.name)
            }
        }
        // 默认处理常规 flag
        val prefix = describeModules(flag) + (flag.info.title ?: "")
        val value = when (flagMsgs.size) {
            1 -> formatFlagValue(flag)
            else -> formatFlagValue(flag)
        }
        return EffectHistoryItem(prefix, value)
    }

    // 处理 AI Look 类型的历史记录
    private fun buildAiLookHistoryItem(aiLook: AILookMessage): EffectHistoryItem {
        val name = aiLook.aiLookName ?: "-"
        return when {
            // 处理 amount 不为 null 的情况
            aiLook.aiLookAmount != null -> {
                // The amount is scaled by 200 and truncated toward zero: 0.25 gives +50, -0.1
                // gives -20, and 0.004 gives 0 with no sign.
                val amount = aiLook.aiLookAmount!!.toFloat()
                val entity = "AI色彩风格：$name" + " 程度"
                val percent = (amount * 200).toInt()
                val value = if (percent > 0) "+$percent" else percent.toString()
                EffectHistoryItem(entity, value)
            }
            // Checked in order: an amount wins over isReset, and a positive aiLookId wins over the
            // plain reset text.
            aiLook.isReset == true -> EffectHistoryItem("AI色彩风格：$name", "重置")
            // 处理 aiLookId 的情况
            aiLook.aiLookId.isPositive() -> EffectHistoryItem("AI色彩风格", name)
            // 处理其他情况
            else -> EffectHistoryItem("AI色彩风格", "重置")
        }
    }

    fun describeFlags(flags: List<FlagMessage>): String {
        // Builds the English prompt text used by getHistoryItem; an empty list gives an empty
        // string.
        val flagItem = flags.firstOrNull() ?: return ""
        val flagParam = flagItem.param?.pf
        // Handle "paletteAmount"
        if (flagParam == EffectFlag.paletteAmount.value) {
            return "\"Presets Amount\": ${formatFlagValue(flagItem)}"
        }
        // Handle "masking_visible"
        if (flagParam == EffectFlag.masking_visible.value) {
            val flagLabel =
                getFlagTypeLabel(flagItem.flagType) ?: "-"
            return "\"Masking\" $flagLabel: ${formatFlagValue(flagItem)}"
        }
        // Default case
        val modulesLabel = joinModules(flagItem)
        // A left/right pair collapses to the first flag's title and value: modules "M", title T
        // and value +5 give "M" T: +5.
        return if (flags.size == 2 && flags[0].role == EffectFlagRole.left && flags[1].role == EffectFlagRole.right) {
            // Specific case for left/right roles
            val entity = flags[0].info.title ?: ""
            val value = formatFlagValue(flags[0])
            val formattedValue = if (value.isNotEmpty()) ": $value" else ""
            "$modulesLabel $entity$formattedValue"
        } else {
            // General case for other flags
            var result = modulesLabel
            // Each flag appends its title, a Left or Right suffix and, when non-empty, its value:
            // flag A with +3 and flag B with an empty value and role right give "M" A: +3 B Right.
            flags.forEach { flag ->
                val entity = flag.info.title ?: ""
                result += " $entity"
                when (flag.role) {
                    EffectFlagRole.left -> result += " Left"
                    EffectFlagRole.right -> result += " Right"
                    else -> {}
                }
                val value = formatFlagValue(flag)
                if (value.isNotEmpty()) {
                    result += ": $value"
                }
            }
            result
        }
    }

    fun describeAiLook(aiLook: AILookMessage): String {
        val name = aiLook.aiLookName ?: "-"
        // 处理 amount 不为 null 的情况
        aiLook.aiLookAmount?.let { amount ->
            val percent = (amount.toFloat() * 200).toInt()
            // Uses the same 200 scaling as buildAiLookHistoryItem, joined into one string for the
            // prompt.
            return "AI色彩风格 $name：" + if (percent > 0) "+$percent" else percent.toString()
        }

        // 处理 isReset 为 true 的情况
        if (aiLook.isReset == true) {
            return "AI色彩风格 $name：重置"
        }

        // 处理 aiLookId 的情况
        return if (aiLook.aiLookId.isPositive()) {
            "AI色彩风格：$name"
        } else {
            "AI色彩风格：重置"
        }
    }

    private fun formatFlagValue(flag: FlagMessage): String {
        // A list-valued parameter has no single value to show, so the text is empty.
        if (flag.param?.value is List<*>) return ""

        val value = flag.value
        return if (flag.valueType == EffectHistoryValueType.number && value != null) {
            // Positive numbers get a plus sign: 12 gives +12 and -5 stays -5. Text that does not
            // parse counts as 0 and is returned unchanged.
            if ((value.toFloatOrNull() ?: 0f) > 0) {
                "+$value"
            } else {
                value
            }
        } else {
            value ?: ""
        }
    }

    private fun getFlagTypeLabel(flagType: EffectFlagType?): String? {
        // Returns null for types outside this list; callers replace null with an empty string, a
        // dash or no prefix.
        return when (flagType) {
            EffectFlagType.combine -> "所有人"
            EffectFlagType.beauty_female -> "女"
            EffectFlagType.beauty_male -> "男"
            EffectFlagType.beauty_children -> "儿童"
            EffectFlagType.beauty_old_male -> "长辈男"
            EffectFlagType.beauty_old_female -> "长辈女"
            EffectFlagType.palette_main_body -> "主题"
            EffectFlagType.palette_background -> "背景"
            else -> null
        }
    }

    fun joinModules(flag: FlagMessage): String {
        // 第一个模块加引号，其余模块以空格拼接
        val modules = flag.getModules
        // Modules a, b, c give "a" b c; no modules give an empty string.
        if (modules.isEmpty()) {
            return ""
        }
        var label = "\"${modules[0]}\""
        modules.drop(1).forEach { module ->
            label += " $module"
        }
        return label
    }

    fun describeModules(flag: FlagMessage): String {
        // Unlike joinModules, each module is followed by a space so a title can be appended
        // directly: beauty_male with modules a and b gives 男:a b followed by a space.
        var label = getFlagTypeLabel(flag.flagType) ?: ""
        if (label.isNotEmpty()) {
            label += ":"
        }
        flag.getModules.forEach { module ->
            label += "$module "
        }
        return label
    }

    private fun buildAIColorMatchHistoryItem(
        entity: EffectHistoryModel,
        flagMsgs: List<FlagMessage>
    ): EffectHistoryItem {
        val firstFlag = flagMsgs[0]
        // The first flag's value is read as a sample id and resolved to a display name, then
        // shortened with ellipsizeMiddle(10). An unresolved id gives an empty string before
        // shortening.
        val name = (resolveAiColorMatchName(firstFlag.value) ?: "").ellipsizeMiddle(10)

        return when (firstFlag.param?.pf) {
            EffectFlag.ai_color_match_id.value -> {
                // 消息中id为0或者id为null都是重置
                val title = "AI追色"
                // Only param.se decides between showing the name and showing a reset.
                if (firstFlag.param?.se.isPositiveNumber()) {
                    EffectHistoryItem(title, name)
                } else {
                    EffectHistoryItem(title, "重置")
                }
            }

            EffectFlag.ai_color_match_color.value,
            EffectFlag.ai_color_match_tone.value -> {
                EffectHistoryItem(
                    "$name 全图${firstFlag.info.title}",
                    "+${firstFlag.value ?: ""}"
                )
            }

            EffectFlag.ai_color_match_amount.value -> {
                // 名称从 info.title 中的样本 id 获取
                val sampleName = resolveAiColorMatchName(firstFlag.info.title)
                val shortSampleName = (sampleName ?: "").ellipsizeMiddle(10)
                EffectHistoryItem(
                    "AI追色 $shortSampleName 程度",
                    "+${firstFlag.value ?: ""}"
                )
            }

            else -> {
                // 《影调/色彩》
                val keyValue = aiColorMatchPartialNameMap[EffectFlag(
                    firstFlag.param?.pf ?: 0
                )] ?: Pair("", "")

                // A flag missing from aiColorMatchPartialNameMap gets two empty strings. Several
                // flags are shown as a combination of the kind, while a single flag names its
                // region and kind.
                if (flagMsgs.size > 1) {
                    EffectHistoryItem(
                        "AI追色 $name 组合 ${keyValue.second}",
                        "+${firstFlag.value ?: ""}"
                    )
                } else {
                    EffectHistoryItem(
                        "AI追色 $name ${keyValue.first} ${keyValue.second}",
                        "+${firstFlag.value ?: ""}"
                    )
                }
            }
        }
    }

    // 获取撤销/重做的提示文案
    fun getHistoryItem(
        entity: EffectHistoryModel,
        isUndo: Boolean
    ): String {
        // The prompt starts with the action word and a space; if nothing below matches, only that
        // prefix is returned.
        var name = if (isUndo) "撤销" else "重做"
        name += " "
        val title = getHistoryLabel(entity)
        // A fixed label wins over the message and is quoted.
        if (title != null) {
            return name + "\"$title\""
        }

        val undoRedoMsg = entity.undoRedoMsg ?: return name

        // Checked before aiLookMsg. Unlike in getUndoRedoHistoryItem, an empty flag list still
        // returns here, with no description.
        undoRedoMsg.flagMsgs?.let { flags ->
            return name + describeFlags(flags)
        }

        undoRedoMsg.aiLookMsg?.let { aiLookMsg ->
            return name + describeAiLook(aiLookMsg)
        }

        // A suit id of "0" is shown as resetting all effects. Other presets show their name, or
        // nothing if it is null.
        undoRedoMsg.presetMsg?.let { presetMsg ->
            name += if (presetMsg.presetSuitId == "0") {
                "\"重置所有效果\""
            } else {
                "\"预设\": ${presetMsg.presetName ?: ""}"
            }
            return name
        }

        // isAll takes precedence here, the reverse of getUndoRedoHistoryItem. A category gives
        // text such as "女: X": 重置, and a message with neither leaves just the prefix.
        undoRedoMsg.resetMsg?.let { resetMsg ->
            if (resetMsg.isAll) {
                name += "\"重置所有效果\""
            } else if (resetMsg.category != null) {
                val labels = listOfNotNull(
                    getFlagTypeLabel(resetMsg.flagType),
                    resetMsg.category!!.stringValue
                )
                name += "\"" + labels.joinToString(": ") { it } + "\": 重置"
            }
            return name
        }

        // Logs the unhandled message and returns the bare prefix.
        Logger.i("未配置的效果类型，undoRedoMsg = $undoRedoMsg")
        return name
    }

    // 获取 AiColor 名称
    fun resolveAiColorMatchName(name: String?): String? {
        // A null name, or one that is not a Long, becomes 0L. The id's decimal text is then
        // checked with isPositiveNumber, and only an accepted id is looked up through
        // AIColorMatchUtils.
        val sampleId = name?.toLongOrNull() ?: 0L

        return if (!sampleId.toString().isPositiveNumber()) {
            return null
        } else {
            AIColorMatchUtils.instance
                .getSampleDisplayName(sampleId, true)
        }
    }
    //endregion
}
