/*
 * Feeds a ViewPager2 with one PresetTypeFragment per category model, keeping its own mutable copy
 * of the list. Item ids come from each model's identity hash, so containsItem lets the pager
 * discard fragments for models that updateModels removed.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.pixcake.ui.edit.fragment.preset.type.PresetTypeFragment
import com.pelvofen.pixcake.ui.edit.vm.common.ItemTypeViewModel

class PresetTypeAdapter(
    fragment: Fragment,
    private val editable: Boolean,
    models: List<ItemTypeViewModel>
) : FragmentStateAdapter(fragment) {

    private val models: MutableList<ItemTypeViewModel> = models.toMutableList()
    override fun getItemCount(): Int = models.size

    // Pages are keyed by their model, so a page whose model was replaced gets a new fragment.
    override fun getItemId(position: Int): Long = System.identityHashCode(models[position]).toLong()

    override fun containsItem(itemId: Long): Boolean = models.any { System.identityHashCode(it).toLong() == itemId }

    override fun createFragment(position: Int): PresetTypeFragment {
        val model = models[position]
        // Every category except custom counts as VIP, and only the hot category is flagged hot;
        // for example, a preset_hot page gets both isVip and isHot set to true.
        val isVip = model.entity.category != EffectCategory.preset_custom
        val isHot = model.entity.category == EffectCategory.preset_hot
        return PresetTypeFragment.newInstance(
            isVip, editable, position, isHot,
            model.presetCategory?.cateID
        )
    }

    fun updateModels(newModels: List<ItemTypeViewModel>) {
        this.models.clear()
        this.models.addAll(newModels)
        // Rebinds all pages after the list is replaced.
        notifyDataSetChanged()
    }
}
