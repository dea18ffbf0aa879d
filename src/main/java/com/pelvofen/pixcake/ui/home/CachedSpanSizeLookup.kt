/*
 * Memoizes GridLayoutManager span sizes per adapter position: getSpanSize returns a stored value
 * or asks the subclass's computeSpanSize once and stores the result. An observer registered at
 * construction empties the cache on every adapter change notification, and detachObserver
 * unregisters it.
 */
package com.pelvofen.pixcake.ui.home

import android.util.SparseIntArray
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.LogUtils

/**
 * Span size lookup that caches computed span sizes per position and clears
 * the cache whenever the adapter's data changes.
 */
abstract class CachedSpanSizeLookup(
    private val adapter: RecyclerView.Adapter<*>,
) : GridLayoutManager.SpanSizeLookup() {

    private val spanSizeCache = SparseIntArray()

    /**
     * Any change clears the whole cache, since inserts, removals and moves shift positions and
     * would pair positions with wrong sizes.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            invalidateCache()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            invalidateCache()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            invalidateCache()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            invalidateCache()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            invalidateCache()
        }
    }

    /**
     * The adapter keeps a reference to this lookup until detachObserver is called.
     */
    init {
        adapter.registerAdapterDataObserver(dataObserver)
    }

    fun detachObserver() {
        adapter.unregisterAdapterDataObserver(dataObserver)
    }

    override fun getSpanSize(position: Int): Int {
        // Checking the key's presence lets a stored 0 count as a hit instead of being recomputed.
        if (spanSizeCache.indexOfKey(position) >= 0) {
            return spanSizeCache.get(position)
        }

        val spanSize = computeSpanSize(position)
        spanSizeCache.put(position, spanSize)

        return spanSize
    }

    /**
     * Called at most once per position between invalidations.
     */
    abstract fun computeSpanSize(position: Int): Int

    fun invalidateCache() {
        LogUtils.log("clearCache")
        spanSizeCache.clear()
    }
}
