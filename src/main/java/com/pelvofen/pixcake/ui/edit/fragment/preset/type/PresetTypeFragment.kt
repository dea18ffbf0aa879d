package com.pelvofen.pixcake.ui.edit.fragment.preset.type

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pelvofen.framework.base.BottomFragment
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.ItemPresetCategoryListItemBinding
import com.pelvofen.pixcake.databinding.TypeEditTetherPresetBinding
import com.pelvofen.pixcake.ui.edit.fragment.preset.PresetCategoryItem
import kotlinx.coroutines.launch

/**
 * One page of the preset panel: a row of preset categories above a pager that holds one
 * PresetCategoryFragment per category. The category pages reach the preset view model through
 * this fragment's parent, so this fragment must sit directly inside the preset panel.
 */
class PresetTypeFragment :
    BottomFragment<TypeEditTetherPresetBinding>(R.layout.type_edit_tether_preset) {

    companion object {
        private const val KEY_SHOW_ALL = "showAll"
        private const val KEY_SHOW_EMPTY = "showEmpty"
        private const val KEY_COLUMN_COUNT = "columnCount"
        private const val KEY_SHOW_TITLE = "showTitle"
        private const val KEY_PAGE_SIZE = "pageSize"

        /**
         * A null pageSize is stored as -1, the value the panel passes when it has none.
         */
        fun newInstance(
            showAll: Boolean,
            showEmpty: Boolean,
            columnCount: Int,
            showTitle: Boolean,
            pageSize: Int?
        ): PresetTypeFragment {
            val args = Bundle()
            args.putBoolean(KEY_SHOW_ALL, showAll)
            args.putBoolean(KEY_SHOW_EMPTY, showEmpty)
            args.putInt(KEY_COLUMN_COUNT, columnCount)
            args.putBoolean(KEY_SHOW_TITLE, showTitle)
            args.putInt(KEY_PAGE_SIZE, pageSize ?: -1)
            return PresetTypeFragment().apply {
                arguments = args
            }
        }
    }

    private val typeViewModel: PresetTypeViewModel by viewModels {
        val args = arguments
        PresetTypeViewModelFactory(
            showAll = args?.getBoolean(KEY_SHOW_ALL) ?: false,
            showEmpty = args?.getBoolean(KEY_SHOW_EMPTY) ?: false,
            columnCount = args?.getInt(KEY_COLUMN_COUNT) ?: 0,
            showTitle = args?.getBoolean(KEY_SHOW_TITLE) ?: false,
            pageSize = args?.getInt(KEY_PAGE_SIZE) ?: -1
        )
    }

    private val categoryAdapter = CategoryAdapter()

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectCategoryAt(position)
        }
    }

    override fun initView() {
        binding.viewModel = typeViewModel
        binding.rvCategory.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvCategory.adapter = categoryAdapter
        binding.vpPreset.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun initData() {
        // The flow does not replay, so a view rebuilt after the first load binds the list the view
        // model already holds.
        if (typeViewModel.categories.isNotEmpty()) {
            bindCategories(typeViewModel.categories.toList())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            typeViewModel.categoryFlow.collect { categories ->
                bindCategories(categories.toList())
            }
        }
    }

    override fun onDestroyView() {
        binding.vpPreset.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    private fun bindCategories(categories: List<PresetCategoryItem>) {
        if (view == null) return
        categoryAdapter.items = categories
        binding.vpPreset.adapter = PresetCategoryAdapter(
            this,
            typeViewModel.showAll,
            typeViewModel.showEmpty,
            typeViewModel.showTitle,
            categories
        )
        if (categories.isNotEmpty()) {
            selectCategoryAt(0)
        }
    }

    private fun selectCategoryAt(position: Int) {
        val item = categoryAdapter.items.getOrNull(position) ?: return
        typeViewModel.setSelectedCategory(item)
        if (view != null) binding.rvCategory.smoothScrollToPosition(position)
    }

    private inner class CategoryAdapter : RecyclerView.Adapter<CategoryHolder>() {
        var items: List<PresetCategoryItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
            val itemBinding = ItemPresetCategoryListItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return CategoryHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
            holder.itemBinding.viewModel = items[position]
            holder.itemBinding.executePendingBindings()
            holder.itemBinding.root.setOnClickListener {
                val clicked = holder.bindingAdapterPosition
                if (clicked != RecyclerView.NO_POSITION) {
                    // The page callback selects the category once the pager has moved.
                    if (view != null) binding.vpPreset.currentItem = clicked
                }
            }
        }

        override fun getItemCount(): Int = items.size
    }

    private class CategoryHolder(val itemBinding: ItemPresetCategoryListItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)
}
