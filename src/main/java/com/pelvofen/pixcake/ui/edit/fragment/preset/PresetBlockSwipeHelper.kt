/*
 * Stops a ViewPager2 from paging in certain drag directions. It adds a touch listener to the
 * pager's inner RecyclerView that claims horizontal drags: leftward drags while page 0 is current,
 * and rightward drags while page 1 is current. attach and detach post their work to the view's
 * message queue, so they run in the order they were called. The listener is stored in a field so
 * detach or a later attach can remove it.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset

import androidx.viewpager2.widget.ViewPager2

/**
 * 预设页面边界滑动禁用逻辑
 */
class PresetBlockSwipeHelper(viewPager2: ViewPager2) {

    private val viewPager: ViewPager2 = viewPager2
    /**
     * The system's minimum drag distance, in pixels, before a movement counts as a scroll.
     */
    private val touchSlop: Int = android.view.ViewConfiguration.get(viewPager2.context).scaledTouchSlop
    private var touchListener: androidx.recyclerview.widget.RecyclerView.OnItemTouchListener? = null

    fun attach() {
        // Deferred to a later main-thread pass through post. If no RecyclerView child is found
        // then, nothing is attached.
        viewPager.post { attachListener() }
    }

    fun detach() {
        viewPager.post { detachListener() }
    }

    private fun attachListener() {
        val recyclerView = findRecyclerView() ?: return
        // Removing any earlier listener first means calling attach again does not add a second
        // one.
        touchListener?.let { recyclerView.removeOnItemTouchListener(it) }

        val listener = object : androidx.recyclerview.widget.RecyclerView.OnItemTouchListener {
            private var activePointerId = android.view.MotionEvent.INVALID_POINTER_ID
            private var lastX = 0f
            private var lastY = 0f

            override fun onInterceptTouchEvent(rv: androidx.recyclerview.widget.RecyclerView, e: android.view.MotionEvent): Boolean {
                when (e.actionMasked) {
                    android.view.MotionEvent.ACTION_DOWN -> {
                        // The start point is recorded here and changes only when the active
                        // pointer changes, so dx and dy are measured from where the finger went
                        // down.
                        activePointerId = e.getPointerId(0)
                        lastX = e.x
                        lastY = e.y
                    }
                    android.view.MotionEvent.ACTION_POINTER_DOWN -> {
                        val index = e.actionIndex
                        activePointerId = e.getPointerId(index)
                        lastX = e.getX(index)
                        lastY = e.getY(index)
                    }
                    android.view.MotionEvent.ACTION_POINTER_UP -> {
                        val index = e.actionIndex
                        if (e.getPointerId(index) == activePointerId) {
                            // Switches tracking to a finger that is still down: index 1 if the
                            // lifted one was index 0, otherwise index 0. With three fingers,
                            // lifting the active finger at index 2 moves tracking to index 0.
                            val newIndex = if (index == 0) 1 else 0
                            if (newIndex < e.pointerCount) {
                                activePointerId = e.getPointerId(newIndex)
                                lastX = e.getX(newIndex)
                                lastY = e.getY(newIndex)
                            } else {
                                activePointerId = android.view.MotionEvent.INVALID_POINTER_ID
                            }
                        }
                    }
                    android.view.MotionEvent.ACTION_MOVE -> {
                        val pointerIndex = e.findPointerIndex(activePointerId)
                        // If the tracked pointer is missing or invalid, the gesture is left to the
                        // pager.
                        if (pointerIndex < 0) {
                            return false
                        }
                        val x = e.getX(pointerIndex)
                        val y = e.getY(pointerIndex)
                        val dx = x - lastX
                        val dy = y - lastY
                        // With a slop of 16px on page 0, dx = -20 and dy = 5 is claimed. dx = -10
                        // is not claimed yet, and neither is a mostly vertical drag.
                        if (kotlin.math.abs(dx) > touchSlop && kotlin.math.abs(dx) > kotlin.math.abs(dy)) {
                            val current = viewPager.currentItem
                            if (current == 0 && dx < 0) {
                                // Returning true claims the rest of the gesture for this listener,
                                // whose onTouchEvent is empty, so the pager does not scroll.
                                return true
                            }
                            if (current == 1 && dx > 0) {
                                return true
                            }
                        }
                    }
                    android.view.MotionEvent.ACTION_UP,
                    android.view.MotionEvent.ACTION_CANCEL -> {
                        // Resetting the pointer makes any stray MOVE events fail the index check
                        // until the next DOWN.
                        activePointerId = android.view.MotionEvent.INVALID_POINTER_ID
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: androidx.recyclerview.widget.RecyclerView, e: android.view.MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        }
        touchListener = listener
        recyclerView.addOnItemTouchListener(listener)
    }

    private fun detachListener() {
        // If the RecyclerView cannot be found, this returns early and the stored listener
        // reference is kept.
        val recyclerView = findRecyclerView() ?: return
        touchListener?.let { recyclerView.removeOnItemTouchListener(it) }
        touchListener = null
    }

    private fun findRecyclerView(): androidx.recyclerview.widget.RecyclerView? {
        // Only direct children are checked, and the first RecyclerView found is returned.
        for (index in 0 until viewPager.childCount) {
            val child = viewPager.getChildAt(index)
            if (child is androidx.recyclerview.widget.RecyclerView) {
                return child
            }
        }
        return null
    }
}
