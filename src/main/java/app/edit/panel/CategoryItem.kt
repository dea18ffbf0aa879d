/*
 * Wraps an effect category as a tree list item: its children are the category's panel items, while
 * checked state and index are kept on this item, not in the model.
 */
package app.edit.panel

import app.tree.ListItem
import com.pelvofen.pixcake.R
import effect.tab.EffectCategoryModel

class CategoryItem(
    val name: String,
    val categoryModel: EffectCategoryModel,
    private var checked: Boolean,
    private var index: Int
) : ListItem {
    override fun getChildItems(): List<Any> = categoryModel.panelItems

    /**
     * Order matters: pinned wins over checked, which wins over enabled; a category with none of
     * them gets no badge.
     */
    fun getBadgeIcon(): Int? = when {
        categoryModel.pinned -> R.drawable.ic_tag_free
        categoryModel.checked -> R.drawable.ic_tag_new
        categoryModel.enabled -> R.drawable.ic_tag_beta
        else -> null
    }

    val isFree: Boolean
        get() = categoryModel.pinned

    override fun setIndex(index: Int) {
        this.index = index
    }

    override fun isChecked(): Boolean = checked

    override fun getIndex(): Int = index

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }
}
