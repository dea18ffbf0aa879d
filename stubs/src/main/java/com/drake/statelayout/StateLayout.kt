// Stand-in for StateLayout (com.github.liangjingkanji:StateLayout, package com.drake.statelayout),
// which no registry here serves: a FrameLayout that shows its content or a loading, empty or
// error layout in its place.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Status { LOADING, EMPTY, ERROR, CONTENT }

    /** The state shown now. */
    var status: Status = Status.CONTENT
        private set

    private val stateViews = HashMap<Status, View>()
    private var contentView: View? = null

    private var onEmpty: (View.(Any?) -> Unit)? = null
    private var onError: (View.(Any?) -> Unit)? = null
    private var onLoading: (View.(Any?) -> Unit)? = null
    private var onContent: (View.(Any?) -> Unit)? = null

    @LayoutRes
    var loadingLayout: Int = View.NO_ID
        set(value) {
            if (field != value) {
                removeState(Status.LOADING)
                field = value
            }
        }

    @LayoutRes
    var emptyLayout: Int = View.NO_ID
        set(value) {
            if (field != value) {
                removeState(Status.EMPTY)
                field = value
            }
        }

    @LayoutRes
    var errorLayout: Int = View.NO_ID
        set(value) {
            if (field != value) {
                removeState(Status.ERROR)
                field = value
            }
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0 && contentView == null) contentView = getChildAt(0)
    }

    /** Runs [block] on the empty view each time it is shown; its argument is the tag given to [showEmpty]. */
    fun onEmpty(block: View.(tag: Any?) -> Unit) = apply { onEmpty = block }

    fun onError(block: View.(tag: Any?) -> Unit) = apply { onError = block }

    fun onLoading(block: View.(tag: Any?) -> Unit) = apply { onLoading = block }

    fun onContent(block: View.(tag: Any?) -> Unit) = apply { onContent = block }

    fun showLoading(tag: Any? = null) = show(Status.LOADING, tag)

    fun showEmpty(tag: Any? = null) = show(Status.EMPTY, tag)

    fun showError(tag: Any? = null) = show(Status.ERROR, tag)

    fun showContent(tag: Any? = null) = show(Status.CONTENT, tag)

    private fun removeState(status: Status) {
        stateViews.remove(status)?.let { removeView(it) }
    }

    private fun viewOf(status: Status): View? {
        if (status == Status.CONTENT) {
            if (contentView == null && childCount > 0) {
                contentView = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !in stateViews.values }
            }
            return contentView
        }
        stateViews[status]?.let { return it }
        val layout = when (status) {
            Status.LOADING -> loadingLayout
            Status.EMPTY -> emptyLayout
            Status.ERROR -> errorLayout
            Status.CONTENT -> View.NO_ID
        }
        // With no layout set for a state, this stub shows nothing for it: show hides every child,
        // content included, and runs no callback. StateLayout instead falls back to the layout set
        // globally in StateConfig.
        if (layout == View.NO_ID || layout == 0) return null
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        addView(view)
        stateViews[status] = view
        return view
    }

    private fun show(status: Status, tag: Any?) {
        val target = viewOf(status)
        this.status = status
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child === target) View.VISIBLE else View.GONE
        }
        if (target == null) return
        when (status) {
            Status.LOADING -> onLoading
            Status.EMPTY -> onEmpty
            Status.ERROR -> onError
            Status.CONTENT -> onContent
        }?.invoke(target, tag)
    }
}
