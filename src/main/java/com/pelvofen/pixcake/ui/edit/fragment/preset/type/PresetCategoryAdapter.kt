/*
 * Gives a ViewPager2 one PresetCategoryFragment page per category item. Each page gets the
 * category id at its position plus the three display flags fixed at construction.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset.type

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelvofen.pixcake.ui.edit.fragment.preset.PresetCategoryItem
import com.pelvofen.pixcake.ui.edit.fragment.preset.type.category.PresetCategoryFragment

class PresetCategoryAdapter(
    fragment: Fragment,
    val showAll: Boolean,
    val showEmpty: Boolean,
    val showTitle: Boolean,
    val categories: List<PresetCategoryItem>
) : FragmentStateAdapter(fragment) {
    /**
     * The page count follows the list passed in, so an empty list shows no pages.
     */
    override fun getItemCount(): Int = categories.size

    override fun createFragment(position: Int): PresetCategoryFragment {
        // getOrNull and the safe calls turn an out-of-range position, a missing entity or a
        // missing cateID into a null id instead of throwing.
        val id = categories.getOrNull(position)?.entity?.cateID
        return PresetCategoryFragment.newInstance(
            id,
            showAll,
            showEmpty,
            showTitle
        )
    }
}
