/*
 * A layout manager, horizontal by default, whose smooth scroll aligns the target item to the
 * start, end or centre of the list according to alignMode. A target already in the visible range
 * is scrolled smoothly at once. Otherwise the list jumps to it, and the runWhenVisible callback
 * starts the smooth scroll unless a newer request has arrived. Scrolls start from a posted
 * runnable, and exceptions thrown when starting are printed.
 */
package com.pelvofen.framework.bind

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.framework.ext.runWhenVisible
import java.util.concurrent.atomic.AtomicInteger

class FastCenterScrollLayoutManager @JvmOverloads constructor(
    val context: Context?,
    orientation: Int = LinearLayoutManager.HORIZONTAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {
    @AlignMode
    var alignMode: Int? = AlignMode.CENTER

    /**
     * 平滑滚动时目标项的对齐方式
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class AlignMode {
        companion object {
            const val START = 0
            const val END = 1
            const val CENTER = 2
        }
    }

    private val scrollRequestCounter = AtomicInteger(0)

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?, state: RecyclerView.State,
        position: Int
    ) {
        if (position < 0) return
        val view = recyclerView ?: return
        val firstVisible = findFirstVisibleItemPosition()
        val lastVisible = findLastVisibleItemPosition()
        // Each call takes a new id, and a deferred scroll runs only if its id is still the latest,
        // so after rapid requests only the last is run.
        val requestId = scrollRequestCounter.addAndGet(1)
        // Captured so the deferred scroll uses the mode set at request time.
        val capturedAlignMode = alignMode
        // With nothing visible both ends are -1, so no non-negative position falls in the range.
        if (position in firstVisible..lastVisible) {
            CenterSmoothScroller(context).apply {
                targetPosition = position
            }.also { runSmoothScroll(view, it) }
        } else {
            // The jump lays out the target near the viewport, so the later smooth scroll only has
            // to align it.
            view.scrollToPosition(position)
            view.runWhenVisible {
                startScrollIfCurrent(requestId, capturedAlignMode, position, view)
            }
        }
    }

    /**
     * 按 alignMode 对齐目标项的平滑滚动器
     */
    @Suppress("WeakerAccess")
    inner class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return this@FastCenterScrollLayoutManager.computeScrollVectorForPosition(targetPosition)
        }

        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // The outer alignMode is read each time this runs, not when the scroller was created.
            return when (alignMode) {
                AlignMode.CENTER -> {
                    (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2
                }
                AlignMode.START -> {
                    boxStart - viewStart
                }
                AlignMode.END -> {
                    boxEnd - viewEnd
                }
                else -> {
                    // A null or unknown mode adds no alignment offset.
                    0
                }
            }
        }

        override fun calculateTimeForScrolling(dx: Int): Int {
            // With unitDistance at 400 px, dx = 200 gives 150 ms; dx above 400 is capped at 300,
            // and a negative dx is floored at 0.
            val ms = 300 * dx / unitDistance
            return 300.coerceAtMost(ms).coerceAtLeast(0)
        }

        private val referenceDistance: Int = dpToPxInt(200)

        private val unitDistance = referenceDistance
    }

    /**
     * 仅当期间没有新的滚动请求时才开始平滑滚动
     */
    private fun startScrollIfCurrent(
        requestId: Int,
        capturedAlignMode: Int?,
        position: Int,
        view: RecyclerView
    ) {
        if (scrollRequestCounter.get() == requestId) {
            // This restores the captured mode because calculateDtToFit reads the shared field.
            alignMode = capturedAlignMode
            val s = CenterSmoothScroller(context).apply {
                targetPosition = position
            }
            runSmoothScroll(view, s)
        }
    }

    fun runSmoothScroll(
        view: RecyclerView,
        s: CenterSmoothScroller
    ) {
        view.post { startSmoothScrollSafely(s) }
    }

    private fun startSmoothScrollSafely(s: CenterSmoothScroller) {
        try {
            startSmoothScroll(s)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
