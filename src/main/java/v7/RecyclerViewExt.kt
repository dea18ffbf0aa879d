package v7

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

/** Removes every row of this list's BRV adapter. */
fun RecyclerView.clearModels() {
    (adapter as? BindingAdapter)?.models = null
}
