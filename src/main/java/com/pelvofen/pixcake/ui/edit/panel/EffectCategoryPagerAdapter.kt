/*
 * Supplies ViewPager2 with one EffectListFragment per effect category. Each page is identified by
 * its category value rather than its position, and getItemId and containsItem report that value to
 * FragmentStateAdapter. Every fragment that createFragment builds is also kept in a map keyed by
 * the same ID. updateCategories drives a refresh in order: it skips lists whose elements are the
 * same references, prunes map entries for IDs that have gone, swaps the list, notifies the pager,
 * and then validates the map and gives each surviving fragment its new model.
 */
package com.pelvofen.pixcake.ui.edit.panel

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import effect.tab.EffectCategoryModel
import app.media.LogUtil

/**
 * 特效列表页适配器，为ViewPager2提供Fragment
 *
 * Fragment缓存管理：
 * 1. 使用内存缓存管理Fragment实例 {Long: EffectListFragment}
 */
class EffectCategoryPagerAdapter(
    fragmentActivity: FragmentActivity,  // 宿主Activity
    private var categories: List<EffectCategoryModel>  // 分类数据列表
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * 分类ID到Fragment实例的缓存
     */
    private val fragmentCache = mutableMapOf<Long, EffectListFragment>()

    /**
     * 创建对应位置的Fragment实例
     * 每个位置对应一个特定的特效分类列表
     *
     * @param position 页面位置
     * @return EffectListFragment 特效列表Fragment
     */
    override fun createFragment(position: Int): Fragment {
        // getOrNull yields null for a position outside the list, and checkNotNull turns that into
        // an IllegalStateException instead of an index error.
        val categoryModel = categories.getOrNull(position)
        // 当分类数据为空时，抛出异常
        checkNotNull(categoryModel) { "无法为 position $position 创建 Fragment，categoryModel 为空" }

        logger.log("创建 Fragment[$position] for ${categoryModel.category.stringValue}")
        // The fragment receives both the model and the position it was created for.
        val fragment = EffectListFragment.Companion.newInstance(categoryModel, position)

        // 以分类ID作为缓存key
        val cacheKey = getCategoryId(categoryModel)
        // Categories sharing the same value share one key, so a later fragment for that key
        // overwrites the earlier map entry.
        fragmentCache[cacheKey] = fragment
        logger.log("Fragment[$position] (${categoryModel.category.stringValue}) 已添加到缓存，key=$cacheKey，当前缓存数量: ${fragmentCache.size}")

        return fragment
    }

    /**
     * 返回页面数量
     * 基于当前数据源的数量
     *
     * @return Int 页面数量
     */
    override fun getItemCount(): Int = categories.size

    /**
     * 返回指定位置Item的ID
     * 基于该位置分类的ID
     *
     * @param position 页面位置
     * @return Long 该位置的唯一标识
     */
    override fun getItemId(position: Int): Long {
        // Any position outside the list maps to -1, the same ID getCategoryId gives for a null
        // model.
        return getCategoryId(categories.getOrNull(position))
    }

    /**
     * 检查是否包含指定ID的项
     *
     * @param itemId 要检查的Item ID
     * @return Boolean 是否包含该Item
     */
    override fun containsItem(itemId: Long): Boolean {
        // 当前数据中存在该ID的分类时，认为Item存在
        return categories.any { getCategoryId(it) == itemId }
    }

    /**
     * 清理无效的Fragment记录
     * 在数据变化时移除不再需要的Fragment引用，但保留可复用的Fragment
     *
     * @param newCategories 新的分类数据列表
     */
    fun removeStaleFragments(newCategories: List<EffectCategoryModel>) {
        // A set of the new IDs keeps each cache-key lookup below cheap.
        val newCategoryIds = newCategories.map { getCategoryId(it) }.toSet()

        // 找出需要移除的Fragment key
        val keysToRemove = fragmentCache.keys.filter { !newCategoryIds.contains(it) }

        // This only drops the map reference. The fragment itself is not detached or destroyed
        // here; that stays with FragmentStateAdapter.
        keysToRemove.forEach { key ->
            fragmentCache.remove(key)
            logger.log("清理无效 Fragment，类型 key=$key 在新数组中不存在")
        }

        if (keysToRemove.isNotEmpty()) {
            logger.log("已清理 ${keysToRemove.size} 个无效 Fragment，当前缓存数量: ${fragmentCache.size}")
        }
    }

    /**
     * 清空适配器数据
     * 移除所有数据并清理Fragment缓存
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearData() {
        // After this, getItemCount returns 0 and every cached fragment reference is dropped before
        // the pager is notified.
        logger.log("清空适配器数据")
        // 清空数据源
        categories = emptyList()
        logger.log("清理 Fragment 缓存，当前缓存数量: ${fragmentCache.size}")
        // 清理所有Fragment缓存
        fragmentCache.clear()
        // 通知所有项目已更改
        notifyDataSetChanged()
    }

    /**
     * 判断两个数据源是否相同
     * 比较数据源的对象引用
     *
     * @param oldCategories 旧的分类数据列表
     * @param newCategories 新的分类数据列表
     * @return Boolean 数据源是否相同
     */
    fun isSameCategories(
        oldCategories: List<EffectCategoryModel>,
        newCategories: List<EffectCategoryModel>
    ): Boolean {
        // 首先检查大小是否相同，不同则肯定不是同一个数据集
        if (oldCategories.size != newCategories.size) return false
        // 然后比较每个对象的引用是否相同
        return oldCategories.zip(newCategories).all { (old, new) -> old === new }
    }

    /**
     * 记录数据变化信息
     * 用于调试和日志记录
     *
     * @param oldCategories 旧的分类数据列表
     * @param newCategories 新的分类数据列表
     */
    fun logDataChange(
        oldCategories: List<EffectCategoryModel>,
        newCategories: List<EffectCategoryModel>
    ) {
        // Each category is printed as stringValue(value), so an old list of two categories logs
        // two such entries.
        logger.log("旧数据: ${oldCategories.map { "${it.category.stringValue}(${it.category.value})" }}")
        logger.log("新数据: ${newCategories.map { "${it.category.stringValue}(${it.category.value})" }}")
    }

    /**
     * 更新适配器数据
     * 处理数据变化并通知UI更新，同时管理Fragment缓存
     *
     * @param newCategories 新的分类数据列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateCategories(newCategories: List<EffectCategoryModel>) {
        // 如果数据源相同，无需更新
        if (isSameCategories(this.categories, newCategories)) {
            // The comparison is by reference, element by element. For example, [a, b] against [a,
            // copyOfB] counts as changed even if copyOfB holds equal data.
            logger.log("数据未变化，跳过更新")
            return
        }

        // Order matters below. Stale keys are pruned using the new IDs before categories is
        // replaced. notifyDataSetChanged then makes the pager re-read getItemId and containsItem.
        // Only after that are cached fragments whose IDs survived handed their new models, instead
        // of being recreated.
        logger.log("适配器更新数据: ${this.categories.size} -> ${newCategories.size}")

        // 调试模式下记录详细的数据变化
        if (LogUtil.isDebugEnabled()) {
            // The full old and new lists are logged only when debug logging is on.
            logDataChange(this.categories, newCategories)
        }

        // 1. 清理不再需要的Fragment（基于ID匹配）
        removeStaleFragments(newCategories)

        // 2. 更新数据源
        this.categories = newCategories

        // 3. 通知UI数据已变化
        notifyDataSetChanged()

        // 4. 更新缓存的Fragment数据
        updateCachedFragments(newCategories)
    }

    /**
     * 验证Fragment缓存的有效性
     * 移除已分离、正在移除或未添加的Fragment
     */
    fun validateCache() {
        // A fragment counts as invalid if it is detached, being removed, or not currently added.
        // This includes one that createFragment returned but the pager has not attached yet.
        val invalidFragments = fragmentCache.filterValues { fragment ->
            fragment.isDetached || fragment.isRemoving || !fragment.isAdded
        }.keys

        // Each key here is a category ID, the same key createFragment stored.
        invalidFragments.forEach { fragmentClass ->
            fragmentCache.remove(fragmentClass)
            logger.log("移除无效 Fragment[$fragmentClass]，Fragment 状态异常")
        }

        if (invalidFragments.isNotEmpty()) {
            logger.log("验证缓存：移除了 ${invalidFragments.size} 个无效 Fragment，当前缓存数量: ${fragmentCache.size}")
        }
    }

    /**
     * 更新缓存中的Fragment数据（通过ID匹配）
     * 确保Fragment实例获得最新的分类数据
     *
     * @param newCategories 新的分类数据列表
     */
    fun updateCachedFragments(newCategories: List<EffectCategoryModel>) {
        // 验证缓存有效性
        validateCache()

        // Fragments are matched by category ID, not position, so a category that moved to another
        // index still finds its cached fragment.
        newCategories.forEach { categoryModel ->
            val cachedFragment = fragmentCache[getCategoryId(categoryModel)]
            cachedFragment?.let { fragment ->
                // 检查数据是否确实发生了变化
                if (fragment.isCategoryChanged(categoryModel)) {
                    val msg = categoryModel.category
                    logger.log("通过缓存更新 Fragment[$msg] 数据: ${categoryModel.category.stringValue}")
                    fragment.updateCategory(categoryModel)
                } else {
                    logger.log("Fragment[${categoryModel.category}] 数据无需更新")
                }
            } ?: run {
                // Categories with no cached fragment are left alone; createFragment will build and
                // cache one when the pager asks.
                logger.log("Fragment[${categoryModel.category}] 不存在于缓存中，将在需要时创建")
            }
        }
    }

    // 以分类的值作为ID，分类为空时返回-1
    fun getCategoryId(category: EffectCategoryModel?): Long = category?.category?.value?.toLong() ?: -1L

    /**
     * TAG and the tagged logger are shared by every adapter instance.
     */
    companion object {
        const val TAG = "EffectCategoryPagerAdapter"  // 日志标签
        private val logger = LogUtil.taggedBuilder(TAG)  // 日志记录器
    }
}
