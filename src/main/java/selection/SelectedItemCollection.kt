package selection

import android.content.Context
import android.os.Bundle
import com.xt.matisse.R
import com.xt.matisse.internal.entity.Item
import config.SelectionSpec

/**
 * The photos selected in the picker, in the order they were selected, kept across the grid and
 * the preview screens (as a Bundle under [STATE_SELECTION] and [STATE_COLLECTION_TYPE]).
 */
class SelectedItemCollection(private val context: Context) {
    private val items = LinkedHashSet<Item>()
    /** The kind of the selection as the preview screens hand it back; kept as given. */
    private var collectionType = 0

    fun restore(savedInstanceState: Bundle?) {
        savedInstanceState ?: return
        @Suppress("DEPRECATION")
        replaceAll(savedInstanceState.getParcelableArrayList(STATE_SELECTION), savedInstanceState.getInt(STATE_COLLECTION_TYPE))
    }

    fun save(outState: Bundle) {
        outState.putParcelableArrayList(STATE_SELECTION, ArrayList(items))
        outState.putInt(STATE_COLLECTION_TYPE, collectionType)
    }

    fun toBundle(): Bundle = Bundle().also { save(it) }

    fun replaceAll(selected: List<Item>?, collectionType: Int) {
        items.clear()
        selected?.let { items.addAll(it) }
        this.collectionType = collectionType
    }

    fun add(item: Item): Boolean = items.add(item)

    fun remove(item: Item): Boolean = items.remove(item)

    fun isSelected(item: Item?): Boolean = item != null && items.contains(item)

    fun items(): List<Item> = items.toList()

    fun count(): Int = items.size

    fun maxSelectableReached(): Boolean = items.size >= SelectionSpec.getInstance().maxSelectable

    /** Why [item] can't be selected now (the limit is reached), or null when it can. */
    fun isAcceptable(item: Item): String? =
        if (!isSelected(item) && maxSelectableReached()) {
            context.getString(R.string.error_over_count, SelectionSpec.getInstance().maxSelectable)
        } else {
            null
        }

    companion object {
        const val STATE_SELECTION = "state_selection"
        const val STATE_COLLECTION_TYPE = "state_collection_type"
    }
}
