package com.pelvofen.pixcake.ui.edit.history.vm

/**
 * 单个步骤的数据模型，用于历史界面
 * @param stepName 步骤名称
 * @param value 数值展示
 */
data class HistoryEffect(
    val stepName: String?,
    val value: String?,
)
