package app.tree

import com.drake.brv.item.ItemExpand

/**
 * An entry of an expandable, selectable list: its children, its position and whether it is
 * checked (selected) / expanded.
 *
 * Position and state exist under two names: [getIndex]/[isChecked] (and setters) and
 * [itemGroupPosition]/[itemExpand]. Each pair defaults to the other, so an implementor keeps the
 * state in ONE of the two pairs and overrides that pair; overriding neither recurses.
 */
interface ListItem : ItemExpand {

    /** The child entries shown when this entry is expanded; none by default. */
    val children: List<Any>
        get() = emptyList()

    fun getChildItems(): List<Any> = children

    /** The rows the list's expand/collapse puts under this entry. */
    override fun getItemSublist(): List<Any?>? = getChildItems()

    override var itemGroupPosition: Int
        get() = getIndex()
        set(value) = setIndex(value)

    override var itemExpand: Boolean
        get() = isChecked()
        set(value) = setChecked(value)

    fun getIndex(): Int = itemGroupPosition

    fun setIndex(index: Int) {
        itemGroupPosition = index
    }

    fun isChecked(): Boolean = itemExpand

    fun setChecked(checked: Boolean) {
        itemExpand = checked
    }
}
