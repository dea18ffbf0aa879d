/*
 * Builds the preset category list for a paged category screen, publishes it through categoryFlow
 * and tracks the state layout's status. Construction calls loadCategories, and getPresetCategory
 * refills the shared categories list. That list gets either a single local entry or the categories
 * the repository returns, and is then emitted from the main dispatcher. addCategory puts a locally
 * created category at the front of the same list, and setSelectedCategory keeps at most one item
 * selected.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset.type

import androidx.databinding.ObservableField
import app.log.logRaw
import com.skydoves.bindables.BindingViewModel
import com.pelvofen.core.model.entity.preset.CreatePresetCategoryEntity
import com.pelvofen.core.model.entity.preset.PresetCategoryEntity
import com.pelvofen.framework.bind.StateLayoutStatus
import com.pelvofen.framework.ext.launchIO
import com.pelvofen.framework.ext.launchMain
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.service.PresetService
import com.pelvofen.pixcake.ui.edit.fragment.preset.PresetCategoryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext

class PresetTypeViewModel(
    val showAll: Boolean,
    val showEmpty: Boolean,
    val columnCount: Int,
    val showTitle: Boolean,
    val pageSize: Int
) :
    BindingViewModel() {
    /**
     * Only this item is deselected when the selection changes, so items selected by other code
     * stay selected.
     */
    private var selectedCategory: PresetCategoryItem? = null
    val emptyLayoutId = ObservableField(R.layout.layout_preset_empty)
    val loadingLayoutId = ObservableField(R.layout.layout_loading)
    val layoutStatus = ObservableField(StateLayoutStatus.INIT)

    fun loadCategories() {
        getPresetCategory { categories ->
            launchMain({
                "获取预设分类数据发送".logRaw()
                // The shared flow has no replay, so a collector that subscribes after this emit
                // does not receive the list.
                mutableCategoryFlow.emit(categories)
            })
        }
    }

    /**
     * One list instance is cleared and refilled on every load, returned by addCategory and handed
     * to onFinish, so every holder of it sees later changes.
     */
    val categories = mutableListOf<PresetCategoryItem>()

    //给当前分类添加其他分类
    fun addCategory(other: CreatePresetCategoryEntity): MutableList<PresetCategoryItem> {
        // Index 0 puts the new category ahead of the loaded ones. isLocal and the Int.MIN_VALUE
        // argument match the entry built in getPresetCategory.
        categories.add(
            0,
            PresetCategoryItem(
                PresetCategoryEntity(
                    other.id,
                    0,
                    other.name,
                    0,
                    0,
                    Int.MIN_VALUE,
                ).apply { isLocal = true }
            )
        )
        return categories
    }

    private val mutableCategoryFlow = MutableSharedFlow<List<PresetCategoryItem>>()
    val categoryFlow: SharedFlow<List<PresetCategoryItem>> = mutableCategoryFlow

    /**
     * Property initializers run in declaration order, so this block must stay below categories and
     * mutableCategoryFlow, which loadCategories uses.
     */
    init {
        loadCategories()
    }

    fun setSelectedCategory(selected: PresetCategoryItem?) {
        // Deselecting the old item first makes passing the same item keep it selected and passing
        // null clear the selection.
        selectedCategory?.deselect()
        selectedCategory = selected
        selected?.select()
    }


    fun getPresetCategory(onFinish: (categories: MutableList<PresetCategoryItem>) -> Unit) {
        "获取预设分类数据".logRaw()
        // Clearing runs synchronously before the coroutine, so a reload discards items added by
        // addCategory.
        categories.clear()
        if (showAll) {
            launchMain({
                categories.add(
                    PresetCategoryItem(
                        PresetCategoryEntity(
                            pageSize,
                            0,
                            "全部",
                            0,
                            0,
                            Int.MIN_VALUE,
                        ).apply { isLocal = true },
                    )
                )
                withContext(Dispatchers.Main) {
                    onFinish(categories)
                    layoutStatus.set(StateLayoutStatus.CONTENT)
                }
            })
        } else {
            // The repository reads the database, so this runs on the IO dispatcher.
            launchIO({
                // On a null result nothing is added, onFinish is not called and layoutStatus keeps
                // its previous value.
                PresetService.repository.getCategoriesWithPresets()?.let { list ->
                    list.forEach {
                        categories.add(PresetCategoryItem(it.categoryEntity))
                    }
                    // The status fields and the callback are updated on the main dispatcher after
                    // the database read.
                    withContext(Dispatchers.Main) {
                        if (categories.isEmpty()) {
                            layoutStatus.set(StateLayoutStatus.EMPTY)
                        } else {
                            layoutStatus.set(StateLayoutStatus.CONTENT)
                        }
                        onFinish(categories)
                    }
                }
            })
        }
    }
}
