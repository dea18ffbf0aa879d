/*
 * Holds the top-level sections of the sync-settings tree and turns their states into lists of
 * effect categories. Once sectionDatas is filled, configParentData links each node to its parent
 * so that label enabling is inherited. updateToEditMode and updateIsRaw change leaf flags and then
 * roll states up with updateSelectedItem. updateSelectAllState folds the section states into
 * selectAllState. The category getters read each section's selectState and its selectedItems or
 * unselectItems lists.
 */
package com.pelvofen.effect.model

import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.effect.kCategoryGroupPalette
import com.pelvofen.effect.service.EffectEngine
import app.json.FeatureFlags

class SyncSettingViewModel {
    /**
     * Top-level nodes; lookups by category take the first match.
     */
    var sectionDatas: MutableList<SyncSettingItemModel> = mutableListOf()

    /**
     * Summary over enabled sections, changed only by updateSelectAllState.
     */
    var selectAllState: SyncSettingSelectState = SyncSettingSelectState.SelectedAny

    val isSelectedAllBeauty : Boolean
        get() {
            return true
        }

    val isSelectedAllPalette : Boolean
        get() {
            val modelData = this.getSectionData(EffectCategory.palette)
            return (modelData?.selectState == SyncSettingSelectState.SelectedAll)
        }

    val isSelectedAllPreset : Boolean
        get() {
            return true
        }

    // =========================================================================
    fun configParentData() {
        // Walks each subtree setting parentData, so a section root keeps null and its own label
        // flag governs every node below it.
        fun config(item: SyncSettingItemModel?, parentItem: SyncSettingItemModel?) {
            item?.parentData = parentItem
            item?.childData?.forEach { childItem ->
                config(childItem, item)
            }
        }
        sectionDatas.forEach { sectionItem ->
            config(sectionItem, null)
        }
    }

    /**
     * Linear scan that returns the first section with that category, or null when there is none;
     * the getters below treat null as nothing selected.
     */
    fun getSectionData(type: EffectCategory): SyncSettingItemModel? {
        for (item: SyncSettingItemModel in this.sectionDatas) {
            if (item.categoryType == type) return item
        }
        return null
    }

    val getSelectBeautyCategories: List<EffectCategory>
        get() {
            val result: MutableList<EffectCategory> = mutableListOf()
            this.sectionDatas.forEach { item ->
                if (item.categoryType.isBeauty && item.selectState != SyncSettingSelectState.Normal) {
                    // Any beauty section that is not Normal adds its selectedItems. The unselected
                    // getter does the same for sections that are not SelectedAll, so a SelectedAny
                    // section feeds both lists.
                    result.addAll(item.selectedItems.map { it.categoryType })
                }
            }
            return result
        }

    val getUnSelectBeautyCategories: List<EffectCategory>
        get() {
            val result: MutableList<EffectCategory> = mutableListOf()
            this.sectionDatas.forEach { item ->
                if (item.categoryType.isBeauty && item.selectState != SyncSettingSelectState.SelectedAll) {
                    result.addAll(item.unselectItems.map { it.categoryType })
                }
            }
            return result
        }

    val getSelectPaletteAndAICategories: List<EffectCategory>
        get() {
            val result: MutableList<EffectCategory> = mutableListOf()
            val modelData = this.getSectionData(EffectCategory.palette)
            if (modelData != null) {
                // A fully selected palette section sends the whole kCategoryGroupPalette group
                // rather than its tree nodes. Otherwise its selectedItems are used, even when the
                // section is Normal.
                if (modelData.selectState == SyncSettingSelectState.SelectedAll) {
                    result.addAll(kCategoryGroupPalette)
                } else {
                    result.addAll(modelData.selectedItems.map { it.categoryType })
                }
            }

            val aiModelData = this.getSectionData(EffectCategory.ai_palette)
            // The AI palette is a single category, added whenever its section is not Normal.
            if (aiModelData != null && aiModelData.selectState != SyncSettingSelectState.Normal) {
                result.add(EffectCategory.ai_palette)
            }
            return result
        }

    fun getLensAdjustAutoItem(): SyncSettingItemModel? {
        // Searches the whole palette tree, the section node included. Returns the first
        // lensAdjust_auto node, or null when the section or that node is missing.
        val allItems = this.getSectionData(EffectCategory.palette)?.getRecursionChildData()
        return allItems?.firstOrNull { it.categoryType == EffectCategory.lensAdjust_auto }
    }

    // =========================================================================

    /// 更新RAW模式样式状态
    fun updateIsRaw(isRaw: Boolean) {
        // The lens auto item is enabled only in RAW mode. If its flag changed, every section
        // recomputes its state so the toggled leaf is reflected upward.
        val lensItem = this.getLensAdjustAutoItem()
        val changed = lensItem?.updateEnable(isRaw) ?: false
        if (changed) {
            this.sectionDatas.forEach { sectionItem ->
                sectionItem.updateSelectedItem()
            }
        }
    }

    /// 更新全选状态
    fun updateSelectAllState() {
        var countAll: Int = 0
        var countNormal: Int = 0
        var allItemCount: Int = 0

        for (item: SyncSettingItemModel in this.sectionDatas) {
            // Disabled sections are left out of every count.
            if (!item.isRealEnable) {
                continue
            }

            allItemCount += 1
            when (item.selectState) {
                SyncSettingSelectState.Normal -> {
                    countNormal += 1
                }
                SyncSettingSelectState.SelectedAll -> {
                    countAll += 1
                }
                else -> {
                    // One partly selected section is enough to make the summary SelectedAny, so
                    // the loop stops early.
                    this.selectAllState = SyncSettingSelectState.SelectedAny
                    return
                }
            }
        }

        // Three enabled sections, two SelectedAll and one Normal, match neither count and give
        // SelectedAny. With no enabled sections both counts equal zero, and the first branch gives
        // SelectedAll.
        if (countAll == allItemCount) {
            this.selectAllState = SyncSettingSelectState.SelectedAll
        } else if (countNormal == allItemCount) {
            this.selectAllState = SyncSettingSelectState.Normal
        } else {
            this.selectAllState = SyncSettingSelectState.SelectedAny
        }
    }

    /// 更新成编辑模式中的选中情况
    fun updateToEditMode(entity: FileEntity?) {
        // Beyond this null check the entity is not read; the edit flags come from EffectEngine.
        if (entity == null) {
            return
        }

        this.sectionDatas.forEach { sectionItem ->
            val allChildItems = sectionItem.getRecursionChildData(true)
            // Every node below the section, but not the section itself, gets isEdit from
            // EffectEngine for the flag that fits its section kind. Sections that match no branch
            // keep their existing isEdit.
            if (sectionItem.categoryType == EffectCategory.palette) {
                allChildItems.forEach { item ->
                    item.isEdit = EffectEngine.isEdit(
                        item.categoryType,
                        EffectFlagType.palette_common
                    )
                }
            } else if (sectionItem.categoryType.isBeauty) {
                if (sectionItem.categoryType.isPersonBeauty) {
                    // A person-beauty node counts as edited if any pose flag reports an edit;
                    // beauty_old_male joins the list only when FeatureFlags.isOldMaleEnabled is
                    // true.
                    val poses: List<EffectFlagType> = if (FeatureFlags.isOldMaleEnabled()) {
                        listOf(
                            EffectFlagType.beauty_male,
                            EffectFlagType.beauty_female,
                            EffectFlagType.beauty_old_male,
                            EffectFlagType.beauty_old_female,
                            EffectFlagType.beauty_children,
                        )
                    } else {
                        listOf(
                            EffectFlagType.beauty_male,
                            EffectFlagType.beauty_female,
                            EffectFlagType.beauty_old_female,
                            EffectFlagType.beauty_children,
                        )
                    }
                    allChildItems.forEach { item ->
                        item.isEdit = poses.any { flag ->
                            EffectEngine.isEdit(
                                item.categoryType,
                                flag
                            )
                        }
                    }
                } else if (sectionItem.categoryType.isCommonBeauty) {
                    allChildItems.forEach { item ->
                        item.isEdit = EffectEngine.isEdit(
                            item.categoryType,
                            EffectFlagType.beauty_common
                        )
                    }
                } else if (sectionItem.categoryType == EffectCategory.transform) {
                    allChildItems.forEach { item ->
                        item.isEdit = EffectEngine.isEdit(
                            item.categoryType,
                            EffectFlagType.beauty_other
                        )
                    }
                }
            }

            // 属性更新
            sectionItem.updateToEdit()
            // The order matters: isEdit is set first, then updateToEdit copies it into leaf
            // isSelected and recomputes the children, and this call then recomputes the section
            // itself.
            sectionItem.updateSelectedItem()
        }

        // Runs once after all sections have settled, so the summary sees their final states.
        this.updateSelectAllState()
    }
}
