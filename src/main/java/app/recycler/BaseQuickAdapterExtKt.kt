/*
 * Adds debounced versions of the adapter's item click and item child click registration. Each
 * wraps the caller's listener in a new DebouncedClickListener, so clicks that come less than
 * intervalMillis (500 ms by default) after an accepted click are dropped. Every registration gets
 * its own listener and so its own timer.
 */
package app.recycler

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

fun <T : Any, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.setOnItemChildClickDebounce(
    @IdRes viewId: Int,
    intervalMillis: Long = 500L,
    block: BaseQuickAdapter.OnItemChildClickListener<T>,
): BaseQuickAdapter<T, VH> {
    // The child click reaches the wrapper through onItemClick, because the wrapper implements both
    // listener interfaces.
    return addOnItemChildClickListener(viewId, object : DebouncedClickListener<T>(intervalMillis) {
        override fun onDebouncedClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
            block.onItemClick(adapter, view, position)
        }
    })
}

fun <T : Any, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.setOnItemClickDebounce(
    intervalMillis: Long = 500L,
    block: BaseQuickAdapter.OnItemClickListener<T>,
): BaseQuickAdapter<T, VH> {
    return setOnItemClickListener(object : DebouncedClickListener<T>(intervalMillis) {
        override fun onDebouncedClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
            block.onClick(adapter, view, position)
        }
    })
}
