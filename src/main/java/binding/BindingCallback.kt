package binding

import com.drake.brv.BindingAdapter
import com.pelvofen.core.model.effect.EffectFlagModel

/**
 * A list item model bound to an effect flag: the adapter tells it when its holder is unbound and
 * when the item was exposed (shown long enough to be reported).
 */
interface BindingCallback {
    /** The effect flag this item edits, if any. */
    var flagModel: EffectFlagModel?

    fun onUnbind(holder: BindingAdapter.BindingViewHolder) {}

    fun onItemExposed(holder: BindingAdapter.BindingViewHolder) {}
}
