/*
 * Extension that wraps a plain string as a StringLabelItem panel entry.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm

fun String.toItemModel(): PanelItemInfo = StringLabelItem(this)
