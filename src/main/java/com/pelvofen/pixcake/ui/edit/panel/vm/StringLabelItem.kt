/*
 * Panel item whose name is the wrapped string and whose icon is empty.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm

/**
 * 一个最简单的效果项目对象
 */
data class StringLabelItem(val value: String) : PanelItemInfo {
    override fun getName(): String = value
    override fun getIcon(): String = ""

}
