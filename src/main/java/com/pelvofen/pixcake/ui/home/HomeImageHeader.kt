package com.pelvofen.pixcake.ui.home

import androidx.databinding.ObservableInt
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.pixcake.R

/**
 * The header of one day's group in the home photo grid. The grid list holds the header followed
 * by its [visibleItems]: all of the day's photos when [expanded], otherwise the first
 * [visibleCount] of them (two rows).
 */
class HomeImageHeader(
    val date: String,
    var expanded: Boolean,
    var visibleCount: Int,
) {
    /** How many photos the day has, shown next to the date. */
    val itemCountObservable = ObservableInt(0)

    /** The expand or collapse arrow; 0 (no icon) when all photos already fit. */
    val toggleIcon = ObservableInt(0)

    /** The photos the grid currently shows under this header. */
    var visibleItems: List<FileEntity> = emptyList()
        private set

    /** All photos of the day; setting them re-cuts [visibleItems] for the current state. */
    var items: List<FileEntity> = emptyList()
        set(value) {
            field = value
            itemCountObservable.set(value.size)
            if (expanded) showAll() else collapse()
        }

    /** Shows every photo of the day. */
    fun showAll() {
        expanded = true
        visibleItems = items
        updateToggleIcon()
    }

    /** Shows only the first [visibleCount] photos. */
    fun collapse() {
        expanded = false
        visibleItems = items.take(visibleCount.coerceAtLeast(0))
        updateToggleIcon()
    }

    private fun updateToggleIcon() {
        toggleIcon.set(
            when {
                items.size <= visibleCount -> 0
                expanded -> R.drawable.ic_link_collapse
                else -> R.drawable.ic_link_expand
            }
        )
    }
}
