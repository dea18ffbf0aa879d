/*
 * Tracks the manual tool's action history as a StateFlow of ManualToolState snapshots, copying
 * each collection it changes before publishing via update. recordAction appends and clears
 * redoActions. redo moves the newest history entry onto redoActions, and undo moves it back.
 * Entries dropped past HISTORY_LIMIT survive only as oldestRetainedAction.
 */
package com.pelvofen.pixcake.ui.edit.manualtool

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ManualToolViewModel : ViewModel() {

    companion object {
        // historyActions 最多保留的操作条数
        const val HISTORY_LIMIT = 9
    }

    private val _state = MutableStateFlow(ManualToolState())
    /**
     * Read-only view; all writes go through the methods below.
     */
    val stateFlow: StateFlow<ManualToolState> = _state.asStateFlow()

    /** 重置状态 */
    fun reset() {
        _state.update { ManualToolState() }
    }

    /** 记录一次有效或无效操作，并清空 redoActions */
    fun recordAction(actionId: String?, hasEffect: Boolean) {
        // A null id records nothing and leaves redoActions intact.
        if (actionId == null) return
        val current = _state.value
        val newAction = HistoryAction(actionId, hasEffect)
        val newHistory = ArrayDeque(current.historyActions)
        newHistory.addLast(newAction)
        // 控制最大长度
        val dropped = if (newHistory.size > HISTORY_LIMIT) newHistory.removeFirst() else null
        _state.update { st ->
            val finalRetained = dropped ?: st.oldestRetainedAction
            st.copy(
                historyActions = newHistory,
                redoActions = ArrayDeque(),
                currentAction = newAction,
                oldestRetainedAction = finalRetained
            )
        }
    }

    /** 记录一次使用过的工具 */
    fun addUsedTool(toolName: String) {
        _state.update { st ->
            val newSet = LinkedHashSet(st.usedTools).apply { add(toolName) }
            st.copy(usedTools = newSet)
        }
    }

    /** 已经使用过的工具列表（按顺序） */
    fun getUsedToolsList(): List<String> = _state.value.usedTools.toList()

    /** 将 redoActions 的最后一个操作移回 historyActions 并设为当前操作，返回该操作 */
    fun undo(): HistoryAction? {
        val current = _state.value
        if (current.redoActions.isEmpty()) return null
        val undoneAction = current.redoActions.last()

        // History and redoActions together never exceed HISTORY_LIMIT because recordAction clears
        // redoActions, so moving an entry back cannot overflow history.
        val newHistory = ArrayDeque(current.historyActions).apply { addLast(undoneAction) }
        val newHistoryAfter = ArrayDeque(current.redoActions).apply { removeLast() }

        _state.update { st ->
            st.copy(
                redoActions = newHistoryAfter,
                historyActions = newHistory,
                currentAction = undoneAction
            )
        }
        return undoneAction
    }

    /** 将 historyActions 的最后一个操作移入 redoActions，返回该操作以及新的当前操作 */
    fun redo(): Pair<HistoryAction?, HistoryAction?> {
        val current = _state.value
        if (current.historyActions.isEmpty()) return null to null

        val redoneAction = current.historyActions.last()

        val newHistoryAfter = ArrayDeque(current.historyActions).apply { removeLast() }
        val newRedo = ArrayDeque(current.redoActions).apply { addLast(redoneAction) }

        // 历史为空时回退到最近一次因超出上限被移出的操作
        val newCurrent = newHistoryAfter.lastOrNull() ?: current.oldestRetainedAction

        _state.update { st ->
            st.copy(
                redoActions = newRedo,
                historyActions = newHistoryAfter,
                currentAction = newCurrent
            )
        }

        return redoneAction to newCurrent
    }

    /**
     * 设置初始进入时是否已应用效果。
     */
    fun setHasEffectOnStart(hasEffect: Boolean) {
        _state.update { st ->
            st.copy(hasEffectOnStart = hasEffect)
        }
    }
}
