/*
 * Pairs an action's id with whether it produced a change.
 */
package com.pelvofen.pixcake.ui.edit.manualtool

data class HistoryAction(
    val actionId: String,          // 操作唯一标识
    val hasEffect: Boolean         // 是否产生变化
)
