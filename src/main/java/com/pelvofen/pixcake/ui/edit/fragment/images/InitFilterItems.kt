/*
 * Builds one item view per filter entry, places it in that entry's container, and styles it from
 * the entry's current flag and file count. Clicks go through the container's setSelectView with a
 * callback that runs onFilterToggled. onFilterToggled writes the flag into fragment.filterEntity
 * through filterField, then re-queries files and restyles the item. fragment.highlightedViews is
 * the shared set of item roots currently drawn as selected. It is added to or removed from both
 * here and inside the getFiles callback.
 */
package com.pelvofen.pixcake.ui.edit.fragment.images

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import extension.setBackgroundStyle
import com.blankj.utilcode.util.ToastUtils
import com.pelvofen.framework.ext.visible
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.ItemDialogImageFilterBinding

/**
 * 初始化滤镜项目的UI组件
 */
internal fun initFilterItems(
    items: List<ImageFilterFragment.FilterEntity>,
    fragment: ImageFilterFragment
) {
    items.forEach { filter ->
        val binding = ItemDialogImageFilterBinding.inflate(
            LayoutInflater.from(fragment.requireContext()),
            filter.container,
            false
        )
        val onItemCallback: (Boolean) -> Unit = {
            onFilterToggled(filter, fragment, binding, it)
        }
        
        binding.tv.text = "${filter.title}(${filter.count})"
        
        // The flag is read by reflection from the fragment's shared filterEntity, so the initial
        // highlight reflects whatever state that entity already holds.
        val isChecked = filter.filterField.get(fragment.filterEntity)
        if (isChecked) {
            fragment.highlightedViews.add(binding.clRoot)
            // A checked item in the edit or export container is passed to setSelectView at build
            // time. A checked item anywhere else only gets the white border.
            if (filter.container in listOf(
                    fragment.binding.flFileEdit,
                    fragment.binding.flFileExport
                )
            ) {
                filter.container.setSelectView(onItemCallback)
            } else {
                setBackgroundStyle(binding.clRoot, "#212121", "#FFFFFF", 1f, 4f)
            }
        } else {
            fragment.highlightedViews.remove(binding.clRoot)
            setBackgroundStyle(binding.clRoot, "#212121", null, null, 4f)
        }
        
        // An entry with zero matching files is greyed out and gets no click listener, so it can
        // never be toggled.
        if (filter.count == 0) {
            binding.tv.setTextColor(Color.parseColor("#4b4b4b"))
            binding.ivMark.imageTintList = ColorStateList.valueOf(Color.parseColor("#4b4b4b"))
        } else {
            binding.tv.setTextColor(Color.parseColor("#FFFFFF"))
            binding.ivMark.imageTintList = ColorStateList.valueOf(Color.WHITE)
            binding.root.setOnClickListener {
                onItemClicked(filter, onItemCallback, it)
            }
        }
        
        if (filter.shouldShowIcon) {
            binding.ivMark.visible()
        }
        filter.container.addView(binding.root)
    }
}

/**
 * 处理滤镜切换事件
 */
private fun onFilterToggled(
    filter: ImageFilterFragment.FilterEntity,
    fragment: ImageFilterFragment,
    binding: ItemDialogImageFilterBinding,
    isChecked: Boolean
) {
    // In the edit and export containers, the value passed to the callback is stored as is. In
    // every other container, isChecked is ignored and the current flag is flipped, for example
    // filterRAW true becomes false.
    val state = if (filter.container in listOf(
            fragment.binding.flFileEdit,
            fragment.binding.flFileExport
        )
    ) isChecked else !filter.filterField.get(fragment.filterEntity)
    
    filter.filterField.set(fragment.filterEntity, state)
    
    // The query runs with the flag already written, so the callback sees the candidate filter set.
    fragment.getFiles(fragment.projectId, fragment.filterEntity, { files ->
                if (files.isEmpty()) {
                    ToastUtils.showShort(R.string.filter_empty)
                    // When no files match, the flag is forced off, the highlight is cleared and the
                    // clear button is refreshed before the method returns early.
                    filter.filterField.set(fragment.filterEntity, false)
                    fragment.highlightedViews.remove(binding.clRoot)
                    setBackgroundStyle(binding.clRoot, "#212121", null, null, 4f)
                    fragment.updateClearButton()
                    return@getFiles
                }
                fragment.updateClearButton()
                
                // The flag is read again here rather than reusing state, because the empty-result
                // branch above may have reset it.
                if (filter.filterField.get(fragment.filterEntity)) {
                    fragment.highlightedViews.add(binding.clRoot)
                    setBackgroundStyle(binding.clRoot, "#212121", "#FFFFFF", 1f, 4f)
                } else {
                    fragment.highlightedViews.remove(binding.clRoot)
                    setBackgroundStyle(binding.clRoot, "#212121", null, null, 4f)
                }
            })
}

/**
 * 处理滤镜项目点击事件
 */
private fun onItemClicked(
    filter: ImageFilterFragment.FilterEntity,
    onItemCallback: (Boolean) -> Unit,
    view: View
) {
    filter.container.setSelectView(onItemCallback)
}
