/*
 * Small view helpers for RecyclerView items.
 */
package app.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * ViewHolder 设置全跨度
 */
fun RecyclerView.ViewHolder.setFullSpan() {
    // Only staggered-grid layout params are changed; any other params, or none at all, leave the
    // view as it is.
    itemView.layoutParams.let {
        if (it is StaggeredGridLayoutManager.LayoutParams) {
            it.isFullSpan = true
        }
    }
}

fun ViewGroup.inflateView(@LayoutRes layoutRes: Int): View {
    // Passing the parent with attachToRoot false gives the view the parent's layout params without
    // adding it, so the RecyclerView attaches it later.
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}
