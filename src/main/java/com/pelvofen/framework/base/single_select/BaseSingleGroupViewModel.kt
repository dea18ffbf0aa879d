/*
 * Keeps a list of item view models and tracks the selected one by index and by instance in
 * observable fields. Items added through addItem get a click listener that selects them and then
 * runs the optional extra listener. Selecting through this class clears the previous item's flag
 * before setting the new one's.
 */
package com.pelvofen.framework.base.single_select

import androidx.databinding.ObservableField
import com.pelvofen.framework.base.BaseCoroutineViewModel
import app.log.logFine

abstract class BaseSingleGroupViewModel<T : BaseSingleItemViewModel> : BaseCoroutineViewModel() {
    var selectedIndex = ObservableField(0)
    val selectedItem = ObservableField<T?>()
    val items = mutableListOf<T>()

    override fun onCleared2() {
        items.forEach { it.onCleared2() }
    }

    open fun onReset() {

    }

    fun getItemAt(i: Int): T? {
        return items.getOrNull(i)
    }

    fun addItem(item: T, listener: (() -> Unit)? = null) {
        items += item
        // The closure captures this item, so the item passed in by the click is ignored.
        item.clickListener = {
            selectItem(item)
            listener?.invoke()
        }
    }

    open fun removeItem(item: T) {
        items.remove(item)
    }

    fun clearItems() {
        items.clear()
    }

    open fun selectItem(item: T, allowRepeat: Boolean = false) {
        val index = items.indexOf(item)
        // indexOf gives -1 for an item not in the list, which goes to the log branch.
        if (index >= 0 && index < items.size) {
            // Reselecting the current item runs deselect then select, so it stays selected.
            selectedItem.get()?.deselect()
            selectedIndex.set(index)
            selectedItem.set(items[index])
            selectedItem.get()?.select()
        } else logFine("选择的位置 $index 不存在")
    }

    fun selectItemAt(i: Int) {
        getItemAt(i)?.also { selectItem(it) }
    }
}
