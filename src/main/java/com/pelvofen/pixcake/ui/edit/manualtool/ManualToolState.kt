/*
 * Snapshot of the manual tool's history data; ManualToolViewModel copies these deques and set on
 * each change, and hasEffectOnStart stays null until set.
 */
package com.pelvofen.pixcake.ui.edit.manualtool

data class ManualToolState(
    val historyActions: ArrayDeque<HistoryAction> = ArrayDeque(),    // 已记录的操作
    val redoActions: ArrayDeque<HistoryAction> = ArrayDeque(),       // 从 historyActions 移出的操作
    val currentAction: HistoryAction? = null,                        // 当前操作
    val hasEffectOnStart: Boolean? = null,                           // 初始进入时是否已应用效果
    val oldestRetainedAction: HistoryAction? = null,                 // 最近一次因超出上限被移出历史的操作
    val usedTools: LinkedHashSet<String> = LinkedHashSet()           // 使用过的工具，保持顺序
)
