package select

import dragselection.DragSelectReceiver

/**
 * A drag-select receiver that reports each row's new selection to [onSelectChange].
 */
abstract class SelectListener : DragSelectReceiver {
    abstract fun onSelectChange(index: Int, isSelected: Boolean)

    override fun setSelected(index: Int, selected: Boolean) = onSelectChange(index, selected)
}
