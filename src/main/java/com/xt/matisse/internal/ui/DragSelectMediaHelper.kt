/*
 * Lets the user press on an item in an album RecyclerView and drag across other items to select or
 * deselect them in SelectedItemCollection. An item touch listener, registered in init, watches the
 * gesture without consuming it, so ordinary clicks and scrolling still reach the list. On press,
 * the helper records the item and fixes the mode for the whole drag: it selects if that item was
 * unselected and deselects if it was selected. Each move over an item applies that mode within the
 * maxSelectable limit, refreshes that row and calls the adapter's update listener. Release or
 * cancel resets the state.
 */
package com.xt.matisse.internal.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.xt.matisse.internal.entity.Item
import com.xt.matisse.internal.ui.adapter.AlbumMediaAdapter
import selection.SelectedItemCollection
import config.SelectionSpec

/**
 * 照片列表拖动多选辅助类
 */
@SuppressLint("ClickableViewAccessibility")
class DragSelectMediaHelper(
    mRecyclerView: RecyclerView,
    mAdapter: AlbumMediaAdapter,
    mSelectedCollection: SelectedItemCollection
) {
    /**
     * These positions hold NO_POSITION whenever no drag is in progress.
     */
    private var startPosition = RecyclerView.NO_POSITION
    private var currentPosition = RecyclerView.NO_POSITION
    private var dragging = false
    /**
     * Set once on ACTION_DOWN and kept for the rest of the gesture.
     */
    private var selecting = true

    private val recyclerView = mRecyclerView
    private val adapter = mAdapter
    private val selectedCollection = mSelectedCollection

    init {

        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Returns NO_POSITION when the touch point is over a gap between items.
                val childPosition = findPositionAt(e.x, e.y)

                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // 开始拖动
                        dragging = true
                        startPosition = childPosition
                        currentPosition = childPosition
                        // 根据第一个item当前的选择状态决定是选择还是取消选择
                        val item = adapter.getItemAt(childPosition)
                        // Example: if the first item is already selected, selecting becomes false
                        // and the drag removes items.
                        selecting = !selectedCollection.isSelected(item)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Passing over the same item twice does nothing more, because add and
                        // remove are guarded by isSelected.
                        if (dragging && childPosition != RecyclerView.NO_POSITION) {
                            currentPosition = childPosition
                            val item = adapter.getItemAt(childPosition)
                            updateItemSelection(item!!, childPosition)
                        }
                    }

                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        // 结束拖动
                        dragging = false
                        startPosition = RecyclerView.NO_POSITION
                        currentPosition = RecyclerView.NO_POSITION
                    }
                }
                // Returning false keeps every event flowing to the RecyclerView and its children.
                return false
            }
        })
    }

    private fun canSelectMore(item: Item): Boolean {
        // The limit depends only on the current count; for example, with maxSelectable 9 and 9
        // already chosen, nothing more is added.
        return selectedCollection.count() < SelectionSpec.getInstance().maxSelectable
    }

    private fun updateItemSelection(item: Item, position: Int) {
        if (selecting) {
            // 滑动过程中选择条目
            if (!selectedCollection.isSelected(item) && canSelectMore(item)) {
                selectedCollection.add(item)
                // Redraws only that row, so its check state updates.
                adapter.notifyItemChanged(position)
                notifySelectionChanged()
            }
        } else {
            // 滑动过程中取消选中条目
            if (selectedCollection.isSelected(item)) {
                selectedCollection.remove(item)
                adapter.notifyItemChanged(position)
                notifySelectionChanged()
            }
        }
    }


    private fun findPositionAt(x: Float, y: Float): Int {
        // Coordinates are relative to the RecyclerView, which matches the event passed to
        // onInterceptTouchEvent.
        recyclerView.findChildViewUnder(x, y)?.let {
            return recyclerView.getChildAdapterPosition(it)
        }
        return RecyclerView.NO_POSITION
    }

    private fun notifySelectionChanged() {
        // If the adapter has no update listener, nothing is notified.
        adapter.getUpdateListener()?.onUpdate()
    }
}
