package com.pelvofen.pixcake.ui.edit.panel.vm

import android.view.View

class MoreSettingChildItemModel : EffectSeekBarItemModel() {

    var label = ""

    /**
     * The click is forwarded to the parent's toggleAction. Nothing happens when the parent is not
     * a MoreSettingItemModel.
     */
    val clickListener2 = View.OnClickListener {
        invokeParentCommand()
    }

    /**
     * Left empty, so enable changes are ignored for this child.
     */
    override fun notifyChildProgressEnabled(enable: Boolean) {
        // don't handle
    }

    /**
     * Only the first entry of the parent's children2 can be selected, and only while the parent
     * has children.
     */
    fun isSelected(): Boolean {
        val parentItem = parent ?: return false
        if (parentItem !is MoreSettingItemModel) {
            return false
        }
        val efs = parentItem.children2.get()
        when (efs?.firstOrNull()) {
            this -> {
                return parentItem.hasChildren()
            }
        }
        return false
    }

    /**
     * Labels are joined with no separator, and null labels count as empty. Example: "A", null, "B"
     * gives "AB". A null or empty list gives "".
     */
    fun joinLabels(): String {
        val childList = children.get()
        return childList?.let {
            if (childList.isNotEmpty()) {
                childList.joinToString(separator = "") {
                    it.labelField.get() ?: ""
                }
            } else {
                ""
            }
        } ?: ""
    }

    /**
     * Only the first entry of the parent's children2 follows the parent's enabledState. A null
     * state counts as unchecked.
     */
    fun isChecked(): Boolean {
        val parentItem = parent ?: return false
        if (parentItem !is MoreSettingItemModel) {
            return false
        }
        val efs = parentItem.children2.get()
        when (efs?.firstOrNull()) {
            this -> {
                return parentItem.enabledState.get() ?: false
            }
        }
        return false
    }

    /** The linked pair's slider colour, the same as the seek bar's progress colour. */
    val placeholderColor: Int
        get() = seekBarColor()

    /** The first child of an expanded MoreSettingItemModel shows its slider expanded. */
    val isSeekbarExpanded: Boolean
        get() = isChecked()

    /** Only the selectable first child shows the expand arrow. */
    val isShowArrow: Boolean
        get() = isSelected()

    /**
     * 调用当前父级的点击命令
     */
    fun invokeParentCommand() {
        (parent as? MoreSettingItemModel)?.toggleAction?.execute()
    }
}
