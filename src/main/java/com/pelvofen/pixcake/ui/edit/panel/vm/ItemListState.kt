/*
 * Holds a panel's item list with selected and pending indices as state flows. The items sit behind
 * a private flow, and replacing them through updateItems also raises loaded. Both indices start at
 * the same constructor value.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm

import kotlinx.coroutines.flow.MutableStateFlow

class ItemListState(
    items: List<PanelItemInfo> = emptyList(),
    selectedIndex: Int = 0
) {

    private val itemsState = MutableStateFlow(items)

    val loaded = MutableStateFlow(false)
    val selectedIndex = MutableStateFlow(selectedIndex)
    val pendingIndex = MutableStateFlow(selectedIndex)

    init {
        pendingIndex.value = selectedIndex
    }

    val items: List<PanelItemInfo>
        get() = itemsState.value

    /**
     * Compares against the current selectedIndex, not pendingIndex.
     */
    fun isSelected(index: Int): Boolean = (selectedIndex.value == index)

    fun updateItems(value: List<PanelItemInfo>) {
        itemsState.value = value
        loaded.value = true
    }
}
