package app.ui.size

import androidx.databinding.ObservableField

/**
 * Display state of one panel item's container, bound from its layouts: whether it draws its
 * background, whether it is shown, and a fixed height when the item sets one.
 *
 * @param owner the item model this style belongs to.
 */
class BgStyleModel(val owner: Any) {

    /** Draw the item's rounded background. */
    val isShowBg: ObservableField<Boolean> = ObservableField(false)

    /** Whether the item is shown (a collapsed parent hides its children). */
    val visibility: ObservableField<Boolean> = ObservableField(true)

    /** Keep the item shown even when its parent collapses. */
    var keepVisible: Boolean = false

    /** Fixed height in px for the item's root, or null to keep the layout's own height. */
    var height: Int? = null

    /** The bound height ([height]). */
    fun b(): Int? = height
}
