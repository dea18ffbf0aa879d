package selection

import com.xt.matisse.internal.entity.Item

/** Receives the outcome of a media pick: the items with their paths, or a cancel. */
interface SelectionResultCallback {
    /** [itemList] and [pathList] have the same order; a path is "" when it is not known. */
    fun onSelected(itemList: List<Item>, pathList: List<String>)

    fun onCancel()
}
