/*
 * Models one node of a selection tree for sync settings. Leaves hold a chosen flag, and inner
 * nodes derive a three-way state (SelectedAll, SelectedAny, Normal) from their children. A leaf
 * change goes through updateIsSelected or updateEnable into updateSelectStateIfNeeded, which maps
 * isSelected and isRealEnable onto selectState. updateSelectedItem then rolls those states up the
 * tree, deepest nodes first. The default, edit and selectAll passes push values down to the leaves
 * before that roll-up runs, and enabling depends on ancestors through parentData.
 */
package com.pelvofen.effect.model

import com.pelvofen.core.model.effect.EffectCategory
import logging.Logger2

class SyncSettingItemModel(
    var categoryType: EffectCategory,
    isSelected: Boolean,
    var childData: MutableList<SyncSettingItemModel>
) {
    var title: String = ""
    var isDefault: Boolean = false
    var isEdit: Boolean = false
    var isEnable: Boolean = true
    /**
     * Starts as SelectedAll, but init recomputes it: leaves from isSelected, inner nodes from
     * their children.
     */
    var selectState: SyncSettingSelectState = SyncSettingSelectState.SelectedAll
    /**
     * Reads through to the image name of the current selectState.
     */
    var imageName: String = ""
        get() {
            return this.selectState.imageName
        }

    var parentData: SyncSettingItemModel? = null
    /**
     * Depth below the node this one was added to via addChildData; children passed to the
     * constructor keep 0, which updateEditState treats as top-level.
     */
    var level: Int = 0

    /// 选中选项
    var selectedItems: MutableList<SyncSettingItemModel> = mutableListOf()
    /// 未选中选项
    var unselectItems: MutableList<SyncSettingItemModel> = mutableListOf()

    var isLabelEnable: Boolean
        get() {
            // A node with a parent takes the value from its ancestors, so only the root's own flag
            // decides the whole subtree; setting it on a child has no effect while parentData is
            // set.
            return parentData?.isLabelEnable ?: _labelEnable
        }
        set(value) {
            _labelEnable = value
        }
    private var _labelEnable: Boolean = true

    var isRealEnable: Boolean = false
        get() {
            // Computed on every read, from the node's own isEnable and the inherited label flag.
            return this.isEnable && this.isLabelEnable
        }

    var isSelected: Boolean = false

    var isExpanded: Boolean = false

    /**
     * With children, the constructor's isSelected argument is ignored and the state comes from the
     * children. A leaf stores it and derives selectState, so isSelected false turns the initial
     * SelectedAll into Normal.
     */
    init {
        if (childData.isNotEmpty()) {
            updateSelectedItem()
        } else {
            this.isSelected = isSelected
            updateSelectStateIfNeeded()
        }
    }

    /// 添加下一级数据
    fun addChildData(item: SyncSettingItemModel) {
        this.childData.add(item)
        // Only the level is set here; parentData is filled in later by
        // SyncSettingViewModel.configParentData.
        item.level = this.level + 1
    }

    /// 获取树的所有数据（父级在前，子级在后），order：true: 不包含自身；false: 包含自身
    fun getRecursionChildData(order: Boolean = false): List<SyncSettingItemModel> {
        val resultList = mutableListOf<SyncSettingItemModel>()

        if (!order) {
            resultList.add(this)
        }

        for (item: SyncSettingItemModel in this.childData) {
            resultList.addAll(item.getRecursionChildData())
        }
        return resultList
    }

    // =========================================================================

    /// 更新默认状态
    fun updateToDefault() {
        if (childData.isNotEmpty()) {
            childData.forEach {
                it.updateToDefault()
                // Each child is recomputed after its subtree is reset, but this node is not, so
                // callers follow with updateSelectedItem on it.
                it.updateSelectedItem()
            }
        } else {
            updateIsSelected(isDefault)
        }
    }

    /// 更新编辑中状态
    fun updateToEdit() {
        if (childData.isNotEmpty()) {
            childData.forEach {
                it.updateToEdit()
                it.updateSelectedItem()
            }
        } else {
            updateIsSelected(isEdit)
        }
    }

    /// 更新编辑状态
    fun updateEditState(editRows: List<EffectCategory>) {
        if (this.childData.isNotEmpty()) {
            this.childData.forEach { item ->
                item.updateEditState(editRows)
            }
        } else if (this.level == 0) {
            // A top-level leaf (level 0) is only handled when it is ai_palette; any other is
            // logged and its isEdit is left unchanged.
            if (this.categoryType == EffectCategory.ai_palette) {
                this.isEdit = editRows.contains(EffectCategory.ai_palette)
            } else {
                Logger2.log("【SyncSettingItemModel.updateEditState】未配置的sectionType：$categoryType")
            }
        } else {
            this.isEdit = editRows.contains(this.categoryType)
        }
     }

    // =========================================================================

    /// 全选
    fun selectAll(isAll: Boolean) {
        // Children are set first, then this node. The node is set directly, not recomputed from
        // its children. On a leaf, updateSelectState also sets isSelected, and a disabled leaf
        // then drops back to Normal.
        val state = if (isAll) {
            SyncSettingSelectState.SelectedAll
        } else {
            SyncSettingSelectState.Normal
        }
        this.childData.forEach { item ->
            item.selectAll(isAll)
        }
        this.updateSelectState(state)
    }

    /// 当前数据拥有子项时, 是否应该全选子项
    fun shouldSelectAll(): Boolean {
        // Decides what a tap should do: SelectedAll means deselect and Normal means select; only
        // SelectedAny is decided below.
        if (this.selectState == SyncSettingSelectState.SelectedAll) {
            return false
        } else if (this.selectState == SyncSettingSelectState.Normal) {
            return true
        }

        if (this.childData.isEmpty()) {
            return this.isRealEnable
        } else {
            // A partly selected parent selects all only if some enabled direct child is still
            // Normal; children that are themselves SelectedAny do not count.
            for (item: SyncSettingItemModel in this.childData) {
                if (item.isRealEnable && item.selectState == SyncSettingSelectState.Normal) {
                    return true
                }
            }
            return false
        }
    }

    /// 更新标签打开状态, return: true状态发生变化; false状态无变化
    fun updateEnable(value: Boolean): Boolean {
        // The return tells the caller whether to roll states up. For an inner node only isEnable
        // changes, since updateSelectStateIfNeeded skips nodes with children.
        if (this.isEnable == value) {
            return false
        }
        this.isEnable = value
        updateSelectStateIfNeeded()
        return true
    }

    /// 更新选中状态
    fun updateIsSelected(value: Boolean) {
        if (isSelected == value) {
            return
        }
        this.isSelected = value
        updateSelectStateIfNeeded()
    }

    /// 主动全选/取消全选时更新选中状态
    fun updateSelectState(value: SyncSettingSelectState) {
        if (this.selectState == value) {
            return
        }
        this.selectState = value
        // Only leaves mirror the state into isSelected, and updateIsSelected may then reset a
        // disabled leaf to Normal.
        if (this.childData.isEmpty()) {
            this.updateIsSelected(value == SyncSettingSelectState.SelectedAll)
        }
    }

    fun updateSelectStateIfNeeded() {
        if (this.childData.isNotEmpty()) {
            return
        }
        // Enabled and selected gives SelectedAll and anything else gives Normal, so this never
        // makes a leaf SelectedAny.
        val state = if (!this.isRealEnable) {
            SyncSettingSelectState.Normal
        } else if (isSelected) {
            SyncSettingSelectState.SelectedAll
        } else {
            SyncSettingSelectState.Normal
        }
        if (this.selectState != state) this.selectState = state
    }

    /// 根据子级选中状态更改选中状态，true:状态发生变化；false:状态无变化
    fun updateSelectedItem(): Boolean {
        // Recurses to the leaves first, then counts direct children: allItemCount counts only
        // enabled ones, while selectAll and selectAtLeast count all of them. Two enabled
        // SelectedAll children plus one disabled Normal child give 2 of 2, which is SelectedAll.
        // One of the two SelectedAll gives SelectedAny, and none SelectedAll or SelectedAny gives
        // Normal.
        val oldSelectState = this.selectState
        var selectAll: Int = 0
        var selectAtLeast: Int = 0
        var allItemCount: Int = 0

        if (this.childData.isNotEmpty()) {
            this.childData.forEach { item ->
                item.updateSelectedItem()
                if (item.isRealEnable) allItemCount += 1
                if (item.selectState == SyncSettingSelectState.SelectedAll) {
                    selectAll += 1
                } else if (item.selectState == SyncSettingSelectState.SelectedAny) {
                    selectAtLeast += 1
                }
            }
        } else {
            // A leaf counts as one item, so its own state comes out unchanged.
            if (this.selectState == SyncSettingSelectState.SelectedAll) {
                selectAll += 1
                selectAtLeast += 1
            } else if (this.selectState == SyncSettingSelectState.SelectedAny){
                selectAtLeast += 1
            }
            allItemCount += 1
        }

        var modelSelectState = SyncSettingSelectState.Normal
        if (selectAll == 0) {   // 无全选和部分选，为无选中状态
            if (selectAtLeast > 0) modelSelectState = SyncSettingSelectState.SelectedAny
        } else if (selectAll == allItemCount) {  // 全部选中，为全选状态
            modelSelectState = SyncSettingSelectState.SelectedAll
        } else {    // 部分选中，为部分选中状态
            modelSelectState = SyncSettingSelectState.SelectedAny
        }

        if (oldSelectState != modelSelectState) {
            // Through updateSelectState a leaf also updates isSelected; the return tells callers
            // whether this node's state moved.
            this.updateSelectState(modelSelectState)
            return true
        }
        return false
    }

}
