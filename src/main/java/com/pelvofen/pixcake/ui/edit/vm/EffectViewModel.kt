/*
 * Holds the effect panel's state as data-binding ObservableFields, centred on selectedTab and on
 * the tab models that EditFactory builds once at construction. Most lookups go through
 * getCurrentTabGroup, which returns the selected tab's model or falls back to the first model.
 * Derived fields subclass ObservableField with a source field as a dependency, so they recompute
 * in get() and are notified when that source changes. selectTab moves the selectedFlow flag
 * between tab models, and selectEffect and selectPersonType then act on the current model's
 * selected group. Many later properties are aliases that return the same field instances.
 */
package com.pelvofen.pixcake.ui.edit.vm

import androidx.databinding.ObservableField
import app.extension.getAppString
import app.prefs.EditCache
import com.pelvofen.core.model.database.entity.EffectEntity
import com.pelvofen.core.model.effect.EffectPersonType
import com.pelvofen.core.model.effect.SelectiveAdjustmentType
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.EditShareViewModel
import com.pelvofen.pixcake.ui.edit.factory.EditFactory
import com.pelvofen.pixcake.ui.edit.model.EffectGroup
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import effect.tab.EffectCategoryModel
import effect.tab.EffectTabModel
import effect.tab.isLiquifyOrInpainting
import effect.tab.toEffectGroup

/**
 * 特效面板ViewModel
 * 管理特效列表数据和分组选择
 *
 * @property shareViewModel 编辑共享ViewModel
 * @property tabGroups 特效标签分组列表，包含所有可用的特效模块
 */
class EffectViewModel(private val shareViewModel: EditShareViewModel) {

    /**
     * 特效标签分组列表
     */
    val tabGroups: List<EffectTabModel> = EditFactory.buildTabModels(shareViewModel)

    /**
     * 按分组的特效列表
     */
    val effectsByGroup = mapOf<EffectGroup, List<EffectCategoryModel>>()

    /**
     * 特效是否可用
     */

    val effectsEnabled = ObservableField<Boolean>(true)

    /**
     * 是否可编辑
     */

    val canEdit = ObservableField<Boolean>(true)


    /**
     * 是否显示特效列表对话框
     */


    val showDialog = ObservableField<Boolean>(false)

    /**
     * 是否显示提示
     */

    val showHint = ObservableField<Boolean>(false)


    /**
     * 是否显示加载中
     */

    val showLoading = ObservableField<Boolean>(false)

    /**
     * 是否已加载
     */
    var loaded = false

    /**
     * 是否已应用
     */
    var applied = false

    /**
     * 是否可见
     */
    var visible = false

    var handled = false

    /**
     * 时间戳
     */
    var timestamp: Long = 0L


    /**
     * 当前选中的标签页
     */


    val selectedTab = ObservableField<EffectTab?>(EffectTab.PRESET)

    /**
     * 选择特效，传入null时清除选择
     * @param effect 选中的特效
     */

    fun selectEffect(effect: EffectCategoryModel?) {
        // A null effect clears selectedCategory on the current tab's selected group. When
        // selectedTab is null or unmatched, the fallback means this clears the first tab model's
        // selection.
        if (effect == null) {
            val currentGroup = getCurrentTabGroup()
            currentGroup?.selectedGroup?.selectedCategory = null
            return
        }
        getCurrentTabGroup()?.selectedGroup?.expandCategory(effect.category)
    }

    /**
     * 将特效派发给所有标签分组
     * @param effect 特效
     */

    fun dispatchEffect(effect: EffectEntity) {
        // Every tab model gets the same entity, in tabGroups order, and nothing from the call is
        // used here.
        tabGroups.forEach {
            it.hasTabEffect(effect)
        }
    }


    // ==================== 搜索功能 ====================

    /**
     * 搜索关键词
     */


    val searchText = ObservableField<String>("")


    // ==================== 人物分组选择支持 ====================

    /**
     * 可用的人物类别列表（用于分组选择对话框）
     */

    val personTypes = listOf(
        EffectPersonType.all,
        EffectPersonType.male,
        EffectPersonType.female,
        EffectPersonType.children,
        EffectPersonType.oldMale,
        EffectPersonType.oldFemale
    )

    // ==================== 人像分组选择支持 ====================

    /**
     * 当前选中的人像类别
     */
    var selectedPersonType = ObservableField<EffectPersonType>(EffectPersonType.all)

    /**
     * 人物分类标签基于选中的人物分组
     */
    val personTypeLabel = object : ObservableField<String>(selectedPersonType) {
        // Passing selectedPersonType as a dependency means that changing it also notifies
        // listeners of this field. get() then rebuilds the label instead of returning a stored
        // value.
        override fun get(): String? {
            return selectedPersonType.get()?.toDisplayName()
        }
    }


    /**
     * 是否选中人像标签页
     */
    val portraitSelected = object : ObservableField<Boolean>(selectedTab) {
        // This is true only for PORTRAIT, and a null tab gives false.
        override fun get(): Boolean {
            return selectedTab.get() == EffectTab.PORTRAIT
        }
    }


    /**
     * The safe call yields null for a null tab, and comparing it with true turns that into false.
     */
    val showsAdjust = object : ObservableField<Boolean>(selectedTab) {
        override fun get(): Boolean {
            return selectedTab.get()?.isLiquifyOrInpainting() == true
        }
    }


    /**
     * This is read once from EditCache at construction and is a separate field from
     * isPaletteRealTime, so setting one does not update the other.
     */
    val premiumEnabled =
        ObservableField<Boolean>(EditCache.isPaletteRealTime())

    /**
     * This is true only for PALETTE. It gives the same result as isPaletteRealTimeVisible but is a
     * separate object.
     */
    val selectedAdjustmentTab = object : ObservableField<Boolean>(selectedTab) {
        override fun get(): Boolean {
            return selectedTab.get() == EffectTab.PALETTE
        }
    }

    // ==================== 衣服分组选择支持 ====================

    /**
     * 衣服特效的选中分组
     */
    val selectedGroup = ObservableField<EffectGroup>(EffectGroup.CLOTHES_COMBINE)

    /**
     * 衣服特效的选中分组标签
     */
    val groupTitle = object : ObservableField<String>(selectedGroup) {
        // A null group, or any group other than the five clothes groups listed, falls back to the
        // all-persons label.
        override fun get(): String? {
            return when (selectedGroup.get()) {
                EffectGroup.CLOTHES_COMBINE -> getAppString(R.string.home_panel_person_all)
                EffectGroup.CLOTHES_MALE -> getAppString(R.string.home_panel_male)
                EffectGroup.CLOTHES_FEMALE -> getAppString(R.string.home_panel_female)
                EffectGroup.CLOTHES_CHILDREN -> getAppString(R.string.home_panel_children)
                EffectGroup.CLOTHES_OLD_MALE -> getAppString(R.string.home_panel_old_male)
                EffectGroup.CLOTHES_OLD_FEMALE -> getAppString(R.string.home_panel_old_female)
                else -> getAppString(R.string.home_panel_person_all)
            }
        }
    }

    /**
     * 局部调整类型
     */

    val adjustmentType = ObservableField<SelectiveAdjustmentType>(SelectiveAdjustmentType.default_)


    /**
     * 选择标签页
     * @param tab 选中的标签页
     * @return 是否切换了标签页
     */
    fun selectTab(tab: EffectTab?): Boolean {
        // A null tab or the already selected tab returns false before any selection flag or
        // canEdit changes.
        if (tab == null) return false
        val isSameTab = selectedTab.get() == tab
        if (isSameTab) {
            return false
        }

        // The order matters because getCurrentTabGroup reads selectedTab. It clears the old
        // model's flag before the set and resolves the new model after it. For example, PRESET to
        // PALETTE clears PRESET's flow and then sets PALETTE's. If PALETTE has no model, the first
        // model gets true instead.
        getCurrentTabGroup()?.selectedFlow?.value = false
        selectedTab.set(tab)
        val currentTabGroup = getCurrentTabGroup()
        currentTabGroup?.selectedFlow?.value = true
        // canEdit follows whether the newly resolved model's groups are selectable. With no tab
        // models at all, null is set.
        canEdit.set(getCurrentTabGroup()?.isGroupSelectable())
        return true
    }

    /**
     * 选择人物类别
     * @param type 人物类别
     */
    fun selectPersonType(type: EffectPersonType) {
        // The person type is stored even if the current tab has no matching group. The group
        // switch happens only when a group equal to type.toEffectGroup() exists on that tab.
        selectedPersonType.set(type)
        getCurrentTabGroup()?.groups?.find { it.group == type.toEffectGroup() }?.let {
            getCurrentTabGroup()?.selectGroup(it.group)
        }
    }


    /**
     * 暂无操作
     */
    fun onToggle(visible: Boolean) {
    }

    /**
     * 暂无操作
     */
    fun onReset() {
    }

    /**
     * 清除当前选中的标签页
     */
    fun clearSelectedTab() {
        // After this, no model matches null, so getCurrentTabGroup falls back to the first model
        // and every tab-derived flag reads false.
        selectedTab.set(null)
    }

    /**
     * 暂无操作
     */
    fun onCleared() {
    }
    // ==================== 辅助方法 ====================

    /**
     * 获取当前选中标签页的分组，找不到时返回第一个分组
     */
    fun getCurrentTabGroup(): EffectTabModel? {
        // For example, if selectedTab is LIQUIFY and no model has that type, the first model is
        // returned. The result is null only when tabGroups is empty.
        return tabGroups.find { it.type == selectedTab.get() } ?: tabGroups.firstOrNull()
    }

    /**
     * 根据标签页获取对应的分组
     * @param tab 标签页
     * @return 对应的分组，如果不存在返回null
     */
    fun findTabGroup(tab: EffectTab): EffectTabModel? {
        // Unlike getCurrentTabGroup, this has no fallback, so an absent tab gives null.
        return tabGroups.find { it.type == tab }
    }

    /**
     * This returns null when the current or fallback tab's selected group has nothing selected.
     */
    fun getSelectedEffect(): EffectCategoryModel? {
        return getCurrentTabGroup()?.selectedGroup?.selectedCategory
    }

    /**
     * 根据位置获取特效
     * @param position 位置索引
     */
    fun getEffectAt(position: Int): EffectCategoryModel? {
        // getOrNull turns a negative or too large position into null instead of throwing.
        return getCurrentTabGroup()?.selectedGroup?.categories?.getOrNull(position)
    }

    /**
     * This matches selectedTab exactly with no first-model fallback, so after clearSelectedTab it
     * returns null while getCurrentTabGroup-based calls still answer.
     */
    fun getEffectsForSelectedTab(): List<EffectCategoryModel>? {
        val tab = selectedTab.get()
        return tabGroups.find { it.type == tab }?.getSelectedEffects()
    }

    // ==================== 页面与面板共用的状态 ====================

    /** 当前 tab，与 [selectedTab] 为同一份数据 */
    val currentTab: ObservableField<EffectTab?>
        get() = selectedTab
    /**
     * This returns the same instance as selectedTab, so a set through either is seen by both.
     */
    val tabField: ObservableField<EffectTab?>
        get() = selectedTab

    /** 当前 group，与 [selectedGroup] 为同一份数据 */
    val groupField: ObservableField<EffectGroup>
        get() = selectedGroup

    /** 当前人物类别，与 [selectedPersonType] 为同一份数据 */
    val personType: ObservableField<EffectPersonType>
        get() = selectedPersonType

    /** 选区调整类型，与 [adjustmentType] 为同一份数据 */
    val selectiveAdjustmentType: ObservableField<SelectiveAdjustmentType>
        get() = adjustmentType
    /**
     * This is a second alias of adjustmentType.
     */
    val selectiveAdjustment: ObservableField<SelectiveAdjustmentType>
        get() = adjustmentType

    /** 工具栏上的处理中提示，非空时显示旋转的加载图标 */
    val processingTips = ObservableField("")
    /**
     * This returns the same instance as processingTips.
     */
    val progressTip: ObservableField<String>
        get() = processingTips

    /** 调色面板是否显示 */
    val paletteShowing = ObservableField(false)

    /** 实时调色是否打开，初值取自上次的设置 */
    val isPaletteRealTime = ObservableField(EditCache.isPaletteRealTime())

    /** 选区蒙版是否显示 */
    val maskVisible = ObservableField(false)

    /** 实时调色开关只在色彩 tab 显示 */
    val isPaletteRealTimeVisible = object : ObservableField<Boolean>(selectedTab) {
        // This is recomputed from selectedTab on each get.
        override fun get(): Boolean = selectedTab.get() == EffectTab.PALETTE
    }

    /** 液化 / 消除笔的工具按钮只在对应 tab 显示 */
    val isSelectedManualToolVisible = object : ObservableField<Boolean>(selectedTab) {
        // This gives the same result as showsAdjust, computed on each read.
        override fun get(): Boolean = selectedTab.get()?.isLiquifyOrInpainting() == true
    }

    /** 人物类别按钮在人像和衣物 tab 显示 */
    val isSelectedPersonVisible = object : ObservableField<Boolean>(selectedTab) {
        // This is false for a null tab and for every tab except PORTRAIT and CLOTHES.
        override fun get(): Boolean =
            selectedTab.get() == EffectTab.PORTRAIT || selectedTab.get() == EffectTab.CLOTHES
    }

    /** 底部 tab 的默认配置 */
    val categoryConfig: List<EffectTab> = listOf(
        EffectTab.PRESET,
        EffectTab.PALETTE,
        EffectTab.PORTRAIT,
        EffectTab.PICTURE,
        EffectTab.CLOTHES,
        EffectTab.TRANSFORM,
        EffectTab.LIQUIFY,
        EffectTab.INPAINTING
    )

    /**
     * This is an alias of tabGroups.
     */
    val tabs: List<EffectTabModel>
        get() = tabGroups
    /**
     * This is another alias of tabGroups.
     */
    val effectTabs: List<EffectTabModel>
        get() = tabGroups

    /**
     * This is resolved on every read, so it follows selectedTab and the first-model fallback.
     */
    val currentTabModel: EffectTabModel?
        get() = getCurrentTabGroup()

    @JvmName("selectedTabModel")
    fun getSelectedTab(): EffectTabModel? = getCurrentTabGroup()

    /** 当前 tab 当前 group 的分类 */
    val categories: List<EffectCategoryModel>?
        get() = getCurrentTabGroup()?.selectedGroup?.categories
    /**
     * This alias re-reads categories, and so the current group, on each access.
     */
    val categoryList: List<EffectCategoryModel>?
        get() = categories
    /**
     * This is another per-read alias of categories.
     */
    val effectCategoryList: List<EffectCategoryModel>?
        get() = categories

    /** 面板上正在编辑的分类 */
    var activeCategory: EffectCategoryModel? = null

    /**
     * This is set at construction and reset by updateCurrentEffect, so editDuration counts from
     * whichever came last.
     */
    private var editStartTime = System.currentTimeMillis()

    /** 本次编辑开始到现在的时长（毫秒） */
    val editDuration: Long
        get() = System.currentTimeMillis() - editStartTime

    /**
     * This delegates to findTabGroup and has the same no-fallback lookup.
     */
    fun findTabModel(tab: EffectTab): EffectTabModel? = findTabGroup(tab)

    /**
     * This delegates to selectPersonType, so the same group matching applies.
     */
    fun switchPersonType(type: EffectPersonType) {
        selectPersonType(type)
    }

    /** 效果是否已被修改 */
    fun updateEffectChanged(changed: Boolean) {
        // timestamp records the wall-clock milliseconds of this call whether changed is true or
        // false.
        applied = changed
        timestamp = System.currentTimeMillis()
    }

    /** 引擎的当前效果变化：派发给各 tab 并重新计时 */
    fun updateCurrentEffect(effect: EffectEntity) {
        // The entity is dispatched first and then the timer restarts, so editDuration afterwards
        // measures from this call.
        dispatchEffect(effect)
        editStartTime = System.currentTimeMillis()
    }

    /** 重置面板：清除分类选择和处理中提示 */
    fun resetPanelState() {
        // This clears the category selection on the current or fallback tab's selected group
        // before the remembered category is dropped.
        selectEffect(null)
        activeCategory = null
        processingTips.set("")
    }

    /** 刷新面板：重新展开正在编辑的分类 */
    fun refreshPanelState() {
        // This re-expands the remembered category on the current tab's selected group and does
        // nothing when activeCategory is null.
        activeCategory?.let { selectEffect(it) }
    }

    /** 清除 tab 与分类选择 */
    fun clear() {
        // Person type, clothes group, adjustment type and processing tips are left as they are.
        clearSelectedTab()
        activeCategory = null
        paletteShowing.set(false)
    }
}
