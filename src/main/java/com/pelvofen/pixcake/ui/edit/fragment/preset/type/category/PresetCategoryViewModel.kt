/*
 * Loads preset rows from PresetService.repository into the inherited single-select group and keeps
 * filteredItems as the subset currently shown, with layoutStatus telling the bound layout whether
 * to show loading, empty or content. fetchItems runs on the IO dispatcher, picks one of four
 * sources from the constructor flags, appends an ItemPresetViewModel per preset, and then switches
 * to Main to set the status, copy items into filteredItems and hand the list to onFinish.
 * filterPresetsByType rebuilds filteredItems from items by label, and removeItem drops a row from
 * both lists and from the database. The status rule is shared by all three paths: a list holding
 * only origin presets counts as empty unless showOriginPreset is set.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset.type.category

import androidx.databinding.ObservableField
import com.pelvofen.core.database.DBHelper
import com.pelvofen.framework.base.single_select.BaseSingleGroupViewModel
import com.pelvofen.framework.bind.StateLayoutStatus
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.service.PresetService
import app.common.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.logNoOp

/**
 * The flags are checked in a fixed order in fetchItems: hotMode wins over categoryMode, and
 * categoryId is only used when hotMode is off.
 */
class PresetCategoryViewModel(
    val categoryId: Int,
    val categoryMode: Boolean,
    val showOriginPreset: Boolean,
    val hotMode: Boolean,
) : BaseSingleGroupViewModel<ItemPresetViewModel>() {


    /**
     * The list currently shown, a filtered subset of items, which keeps the full loaded
     * result.
     */
    val filteredItems = mutableListOf<ItemPresetViewModel>()

    val emptyLayoutId = ObservableField(R.layout.layout_preset_empty)
    val loadingLayoutId = ObservableField(R.layout.layout_loading)

    /**
     * Moves from INIT to LOADING at the start of each fetch, then to EMPTY or CONTENT; filtering
     * and removal set it again later.
     */
    val layoutStatus = ObservableField(StateLayoutStatus.INIT)

    /**
     * Callers must supply the origin-preset row themselves; it is prepended only on the hot,
     * user-preset and category paths, never on the recommended-by-category path.
     */
    suspend fun fetchItems(
        noneItemPresetViewModel: ItemPresetViewModel,
        onFinish: (List<ItemPresetViewModel>) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            layoutStatus.set(StateLayoutStatus.LOADING)
            // Both lists are cleared first so that a repeated fetch replaces the earlier result
            // instead of appending to it.
            filteredItems.clear()
            clearItems()
            if (hotMode) {
                getHotPresetList(noneItemPresetViewModel, onFinish)
            } else if (categoryMode && AppConfig.HELPER.isRecommendPresetEnabled()) {
                //获取推荐预设
                PresetService.repository.getUserPresets()?.also { categoryList ->
                    "推荐预设数据 $this".logNoOp()
                    // The origin row is added only when there is at least one real preset, so an
                    // empty result stays truly empty.
                    if (!showOriginPreset && categoryList.isNotEmpty()) {
                        //添加原片预设
                        addItem(noneItemPresetViewModel)
                    }
                    categoryList.forEach {
                        addItem(ItemPresetViewModel(it))
                    }
                    // filteredItems is filled and onFinish is called on the main thread, after loading
                    // finishes on IO.
                    withContext(Dispatchers.Main) {
                        // items now holds what was added above, plus the origin row if one was
                        // added.
                        if (items.isEmpty()) {
                            layoutStatus.set(StateLayoutStatus.EMPTY)
                        } else {
                            layoutStatus.set(StateLayoutStatus.CONTENT)
                        }
                        filteredItems.addAll(items)
                        onFinish.invoke(items)
                    }
                } ?: run {
                    // A null repository result is treated as empty; items was cleared above,
                    // so onFinish receives an empty list.
                    withContext(Dispatchers.Main) {
                        layoutStatus.set(StateLayoutStatus.EMPTY)
                        filteredItems.addAll(items)
                        onFinish.invoke(items)
                    }
                }
            } else if (categoryMode) {
                // Recommended presets for categoryId; no origin row is added on this path.
                getRecommendPresetWithCateId(onFinish, categoryId)
            } else {
                // Every category whose cateID matches contributes its presets, so duplicate
                // matches would add rows twice.
                PresetService.repository.getCategoriesWithPresets()?.also { categories ->
                    categories.forEachIndexed { index, categoryWithPresetEntity ->
                        if (categoryWithPresetEntity.categoryEntity.cateID == categoryId) {
                            // The origin row depends on the matching category's position: for
                            // categories [A, B] with categoryId equal to A's id it is prepended,
                            // but for B's id (index 1) it is not.
                            if (!showOriginPreset && index == 0) {
                                //添加原片预设
                                addItem(noneItemPresetViewModel)
                            }
                            categoryWithPresetEntity.presets.forEach {
                                addItem(ItemPresetViewModel(it))
                            }
                        }

                    }
                    withContext(Dispatchers.Main) {
                        if (items.isEmpty()) {
                            layoutStatus.set(StateLayoutStatus.EMPTY)
                        } else {
                            layoutStatus.set(StateLayoutStatus.CONTENT)
                        }
                        filteredItems.addAll(items)
                        onFinish.invoke(items)
                    }
                } ?: run {
                    withContext(Dispatchers.Main) {
                        layoutStatus.set(StateLayoutStatus.EMPTY)
                        filteredItems.addAll(items)
                        onFinish.invoke(items)
                    }
                }
            }
        }


    }

    /**
     * Shows every preset from the repository, regardless of category.
     */
    private suspend fun getHotPresetList(
        noneItemPresetViewModel: ItemPresetViewModel,

        onFinish: (List<ItemPresetViewModel>) -> Unit,
    ) {
        // orEmpty turns a null result into an empty list, so this path always reaches the Main
        // block and ends as EMPTY rather than needing a separate null branch.
        PresetService.repository.getAllPresets().orEmpty().also { presetList ->
            ("getHotPresetList ${this}").logNoOp()
            if (!showOriginPreset && presetList.isNotEmpty()) {
                //添加原片预设
                addItem(noneItemPresetViewModel)
            }
            presetList.forEach {
                addItem(ItemPresetViewModel(it))
            }
            withContext(Dispatchers.Main) {
                if (items.isEmpty()) {
                    layoutStatus.set(StateLayoutStatus.EMPTY)
                } else {
                    layoutStatus.set(StateLayoutStatus.CONTENT)
                }
                filteredItems.addAll(items)
                onFinish.invoke(items)
            }
        }
    }

    private suspend fun getRecommendPresetWithCateId(
        onFinish: (List<ItemPresetViewModel>) -> Unit,
        cateId: Int,
    ) {
        // The true argument is passed as is to the repository; the result is treated like the
        // other sources.
        PresetService.repository.getPresetsByCategory(cateId, true).orEmpty()
            .also { presetList ->
                ("getRecommendPresetWithCateId ${this}").logNoOp()
                presetList.forEach {
                    addItem(ItemPresetViewModel(it))
                }


                withContext(Dispatchers.Main) {
                    if (items.isEmpty()) {
                        layoutStatus.set(StateLayoutStatus.EMPTY)
                    } else {
                        layoutStatus.set(StateLayoutStatus.CONTENT)
                    }
                    filteredItems.addAll(items)
                    onFinish.invoke(items)
                }
            }
    }

    /**
     * Returns the filteredItems instance itself, so the caller's reference sees later changes made
     * by removeItem or by another filter call.
     */
    fun filterPresetsByType(type: Int?): MutableList<ItemPresetViewModel> {
        "预设筛选类型 $type".logNoOp()
        // Null and 0 both mean no filter: filteredItems becomes a full copy of items, origin row
        // included.
        if (type == null || type == 0) {
            filteredItems.clear()
            filteredItems.addAll(items)
            // A list holding only the prepended origin preset counts as empty unless origin
            // presets are shown as regular items.
            if (filteredItems.isNotEmpty() && (showOriginPreset || filteredItems.any { !it.presetEntity.isOriginPreset() })) {
                layoutStatus.set(StateLayoutStatus.CONTENT)
            } else {
                layoutStatus.set(StateLayoutStatus.EMPTY)
            }
            return filteredItems
        } else {
            filteredItems.clear()
            // If items held several origin rows, only the last one seen is kept.
            var originPreset: ItemPresetViewModel? = null
            items.forEach { itemPresetViewModel ->
                ("预设 ${itemPresetViewModel.presetEntity.presetName}  ${itemPresetViewModel.presetEntity.label}  筛选类型 ${type}").logNoOp()
                if (itemPresetViewModel.presetEntity.isOriginPreset()) {
                    originPreset = itemPresetViewModel
                } else {
                    // Origin rows are never matched by label; they are set aside and only come
                    // back at the front below.
                    if (itemPresetViewModel.presetEntity.label == type) {
                        filteredItems.add(itemPresetViewModel)
                    }
                }
            }
            // For example, items [origin, A(label 1), B(label 2)] with type 2 gives [B], then the
            // origin row is inserted to make [origin, B]; with type 3 nothing matches, the origin
            // row is dropped and the list stays empty.
            if (filteredItems.isNotEmpty() && (showOriginPreset || filteredItems.any { !it.presetEntity.isOriginPreset() })) {
                originPreset?.let {
                    filteredItems.add(0, it)
                }
                layoutStatus.set(StateLayoutStatus.CONTENT)
                return filteredItems
            } else {
                layoutStatus.set(StateLayoutStatus.EMPTY)
                return filteredItems
            }
        }
    }

    /**
     * The superclass call updates items right away; filteredItems, the status and the database row
     * are updated afterwards in the background.
     */
    override fun removeItem(model: ItemPresetViewModel) {
        super.removeItem(model)
        launchIO {
            ("删除预设 ${model.presetEntity.presetName}  size ${filteredItems.size}").logNoOp()
            // If the model was not in filteredItems, remove does nothing and the status is simply
            // recomputed.
            filteredItems.remove(model)
            ("删除预设 ${model.presetEntity.presetName}  size ${filteredItems.size}").logNoOp()
            // Same emptiness rule as the unfiltered view: a list left with only the origin preset
            // is taken as empty.
            if (filteredItems.isNotEmpty() && (showOriginPreset || filteredItems.any { !it.presetEntity.isOriginPreset() })) {
                layoutStatus.set(StateLayoutStatus.CONTENT)
            } else {
                layoutStatus.set(StateLayoutStatus.EMPTY)
            }
            // The status update above is based on filteredItems after removal, before the database row is
            // deleted.
            DBHelper.getPresetDao().deletePreset(model.presetEntity)
        }
    }
}
