/*
 * Drops a click that arrives less than intervalMillis after the last accepted click and forwards
 * the rest to onDebouncedClick. Item clicks arrive through onClick and item child clicks through
 * onItemClick, and both read and update the same lastClickTime.
 */
package app.recycler

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

abstract class DebouncedClickListener<T : Any>(
    private val intervalMillis: Long
) : BaseQuickAdapter.OnItemClickListener<T>, BaseQuickAdapter.OnItemChildClickListener<T> {

    /**
     * Starts at zero, so the first click always passes; dropped clicks leave it unchanged. With
     * 500 ms, clicks at 1000, 1300 and 1500 forward the first and the third.
     */
    private var lastClickTime: Long = 0L

    override fun onClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        val currentTime = System.currentTimeMillis()
        // 校验：仅当间隔不小于阈值 OR 时间被回拨(负数)时才允许执行
        if (currentTime - lastClickTime >= intervalMillis || (currentTime - lastClickTime) < 0) {
            lastClickTime = currentTime
            onDebouncedClick(adapter, view, position)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        val currentTime = System.currentTimeMillis()
        // 校验：仅当间隔不小于阈值 OR 时间被回拨(负数)时才允许执行
        if (currentTime - lastClickTime >= intervalMillis || (currentTime - lastClickTime) < 0) {
            lastClickTime = currentTime
            onDebouncedClick(adapter, view, position)
        }
    }

    abstract fun onDebouncedClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int)
}
