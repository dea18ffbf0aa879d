package com.xt.matisse.internal.ui.widget.dragselect

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import dragselection.DragSelectReceiver
import kotlin.math.max
import kotlin.math.min

/**
 * Drag-to-select for a RecyclerView grid or list (after afollestad's drag-select-recyclerview).
 *
 * Add it with `addOnItemTouchListener`, then start a gesture with [setIsActive], usually from a
 * long press. While active, moving the finger changes the selection of the rows it covers through
 * [DragSelectReceiver.setSelected]; lifting it ends the gesture and calls
 * [DragSelectReceiver.onSelectEnd]. Holding the finger near the top or bottom edge scrolls the
 * list.
 */
class DragSelectTouchListener private constructor(
    context: Context,
    private val receiver: DragSelectReceiver,
) : RecyclerView.OnItemTouchListener {

    /** How rows between the start and the finger are treated. */
    @set:JvmName("applyMode")
    var mode: Mode = Mode.RANGE

    /** Height, in pixels, of the edge zones that scroll the list while dragging. */
    var hotspotHeight: Int = (56 * context.resources.displayMetrics.density).toInt()

    /** Pixels scrolled per auto-scroll step at the very edge. */
    private val maxScrollStep = (24 * context.resources.displayMetrics.density).toInt()

    private var recyclerView: RecyclerView? = null
    private var isActive = false
    private var selectState = true
    private var initialSelection = RecyclerView.NO_POSITION
    private var lastDraggedIndex = RecyclerView.NO_POSITION

    /** The range (inclusive) set to [selectState] so far in [Mode.RANGE]. */
    private var rangeStart = RecyclerView.NO_POSITION
    private var rangeEnd = RecyclerView.NO_POSITION

    private var scrollStep = 0
    private var lastX = 0f
    private var lastY = 0f
    private val handler = Handler(Looper.getMainLooper())
    private val autoScroll = object : Runnable {
        override fun run() {
            val rv = recyclerView ?: return
            if (!isActive || scrollStep == 0) return
            rv.scrollBy(0, scrollStep)
            // The rows under the finger change while scrolling, so the selection follows them.
            onDragTo(rv, lastX, lastY)
            handler.postDelayed(this, 16)
        }
    }

    /** Same as setting [mode]. */
    fun setMode(mode: Mode) {
        this.mode = mode
    }

    /**
     * Starts ([active] true) or stops a drag gesture. Starting selects [initialSelection] with
     * [selectState] (true selects, false deselects), and every row the drag covers gets the same
     * state. Returns whether the listener is active afterwards.
     */
    @JvmOverloads
    fun setIsActive(active: Boolean, initialSelection: Int, selectState: Boolean = true): Boolean {
        if (active && isActive) {
            return true
        }
        this.lastDraggedIndex = RecyclerView.NO_POSITION
        this.rangeStart = RecyclerView.NO_POSITION
        this.rangeEnd = RecyclerView.NO_POSITION
        stopAutoScroll()
        if (!active) {
            this.isActive = false
            this.initialSelection = RecyclerView.NO_POSITION
            return false
        }
        if (initialSelection < 0) {
            this.isActive = false
            return false
        }
        this.isActive = true
        this.selectState = selectState
        this.initialSelection = initialSelection
        this.lastDraggedIndex = initialSelection
        this.rangeStart = initialSelection
        this.rangeEnd = initialSelection
        receiver.setSelected(initialSelection, selectState)
        return true
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        recyclerView = rv
        if (!isActive || rv.adapter?.itemCount == 0) {
            return false
        }
        if (e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) {
            finish()
            return false
        }
        return true
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        recyclerView = rv
        if (!isActive) return
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                lastX = e.x
                lastY = e.y
                updateAutoScroll(rv, e.y)
                onDragTo(rv, e.x, e.y)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> finish()
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

    private fun finish() {
        val wasActive = isActive
        setIsActive(false, RecyclerView.NO_POSITION)
        if (wasActive) {
            receiver.onSelectEnd()
        }
    }

    private fun updateAutoScroll(rv: RecyclerView, y: Float) {
        val height = rv.height
        val step = when {
            hotspotHeight <= 0 -> 0
            y < hotspotHeight -> -((hotspotHeight - y) / hotspotHeight * maxScrollStep).toInt().coerceAtLeast(1)
            y > height - hotspotHeight -> ((y - (height - hotspotHeight)) / hotspotHeight * maxScrollStep).toInt().coerceAtLeast(1)
            else -> 0
        }
        val wasScrolling = scrollStep != 0
        scrollStep = step
        if (step != 0 && !wasScrolling) {
            handler.post(autoScroll)
        } else if (step == 0) {
            stopAutoScroll()
        }
    }

    private fun stopAutoScroll() {
        scrollStep = 0
        handler.removeCallbacks(autoScroll)
    }

    private fun onDragTo(rv: RecyclerView, x: Float, y: Float) {
        val child = rv.findChildViewUnder(x, y) ?: return
        val position = rv.getChildAdapterPosition(child)
        if (position == RecyclerView.NO_POSITION || position == lastDraggedIndex) {
            return
        }
        lastDraggedIndex = position
        when (mode) {
            Mode.PATH -> receiver.setSelected(position, selectState)
            Mode.RANGE -> selectRange(position)
        }
    }

    /** Sets every row between the start and [position] to the drag state; rows left behind revert. */
    private fun selectRange(position: Int) {
        val newStart = min(initialSelection, position)
        val newEnd = max(initialSelection, position)
        if (rangeStart != RecyclerView.NO_POSITION) {
            for (i in rangeStart..rangeEnd) {
                if (i < newStart || i > newEnd) {
                    receiver.setSelected(i, !selectState)
                }
            }
        }
        for (i in newStart..newEnd) {
            if (rangeStart == RecyclerView.NO_POSITION || i < rangeStart || i > rangeEnd) {
                receiver.setSelected(i, selectState)
            }
        }
        rangeStart = newStart
        rangeEnd = newEnd
    }

    companion object {
        /** Creates a listener reporting to [receiver]; [config] runs on it before it is returned. */
        @JvmStatic
        @JvmOverloads
        fun create(
            context: Context,
            receiver: DragSelectReceiver,
            config: (DragSelectTouchListener.() -> Unit)? = null,
        ): DragSelectTouchListener {
            return DragSelectTouchListener(context, receiver).apply { config?.invoke(this) }
        }
    }
}
