/*
 * A sealed set of scroll events, each carrying the scrolled view as Any, plus an offset or an
 * index.
 */
package com.pelvofen.pixcake.ui.edit.event

sealed class ScrollEvent {

    /** 将要滑动事件  **/
    data class WillBeginDragging(val scrollView: Any) : ScrollEvent()

    /** 正在滑动事件  **/
    data class DidScroll(val scrollView: Any, val offX: Float) : ScrollEvent()

    /** 滑动结束事件  **/
    data class DidEndScroll(val scrollView: Any, val index: Int) : ScrollEvent()
}
