/*
 * Tracks which RecyclerView item the SnapHelper currently snaps to and reports it through
 * positionListener. During a scroll each change is reported with true, and when scrolling stops
 * the settled position is reported with false. suppressScrollEvents mutes the in-scroll reports
 * until the next drag or idle state.
 */
package com.pelvofen.pixcake.ui.edit.view

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class SmartScrollListener(private val snapHelper: SnapHelper) :
    RecyclerView.OnScrollListener() {

    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    private var snapPosition = RecyclerView.NO_POSITION

    private var scrollSuppressed = false
    private var positionListener: ((Int, Boolean) -> Unit)? = null

    fun suppressScrollEvents() {
        scrollSuppressed = true
    }

    fun setPositionListener(positionListener: (Int, Boolean) -> Unit) {
        this.positionListener = positionListener
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrollState = newState
        // A user drag always ends suppression.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            scrollSuppressed = false
        }
        // The idle report fires even if the position did not change, and it then lifts
        // suppression.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager ?: return
            val snapView = snapHelper.findSnapView(layoutManager) ?: return
            val position = layoutManager.getPosition(snapView)
            if (position != RecyclerView.NO_POSITION) {
                snapPosition = position
                positionListener?.invoke(position, false)
            }
            scrollSuppressed = false
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (scrollSuppressed) return
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        // A change seen while the state is idle only updates snapPosition, without a callback.
        if (snapPosition != position) {
            snapPosition = position
            if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                positionListener?.invoke(position, true)
            }
        }
    }
}
