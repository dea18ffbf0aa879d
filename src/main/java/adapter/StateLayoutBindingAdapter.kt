package adapter

import androidx.databinding.BindingAdapter
import com.drake.statelayout.StateLayout
import com.pelvofen.framework.bind.StateLayoutStatus

/**
 * Binds the state layouts of a [StateLayout] and the state it shows from a view model.
 */
object StateLayoutBindingAdapter {

    /**
     * Sets the loading, error and empty layouts that are given (a null one is left as it is), then
     * shows the state [status] names. [StateLayoutStatus.INIT] keeps what the layout shows now.
     */
    @JvmStatic
    @BindingAdapter(
        value = ["bindLoadingLayout", "bindErrorLayout", "bindEmptyLayout", "bindLayoutStatus"],
        requireAll = false
    )
    fun bindLayoutState(
        stateLayout: StateLayout,
        loadingLayout: Int?,
        errorLayout: Int?,
        emptyLayout: Int?,
        status: StateLayoutStatus?
    ) {
        loadingLayout?.let { stateLayout.loadingLayout = it }
        errorLayout?.let { stateLayout.errorLayout = it }
        emptyLayout?.let { stateLayout.emptyLayout = it }
        when (status) {
            StateLayoutStatus.LOADING -> stateLayout.showLoading()
            StateLayoutStatus.EMPTY -> stateLayout.showEmpty()
            StateLayoutStatus.CONTENT -> stateLayout.showContent()
            StateLayoutStatus.INIT, null -> Unit
            else -> stateLayout.showError()
        }
    }
}
