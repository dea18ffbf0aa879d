/*
 * Supplies banner fragments to a ViewPager2 and repeats the list so paging seems endless.
 * updateBanners swaps the list only when it changes, stamping item ids with a generation so
 * fragments built for the old list are discarded.
 */
package com.pelvofen.pixcake.ui.home.banner

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelvofen.core.model.HomeBannerModel

class HomeBannerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    @JvmField
    val banners = mutableListOf<HomeBannerModel>()

    /**
     * Upper 32 bits of every item id; bumped when a non-empty list is replaced.
     */
    private var generation = 0L

    override fun createFragment(position: Int): Fragment {
        // Wraps the virtual position, e.g. position 7 with 3 banners shows banner 1.
        val realIndex = position % banners.size
        return HomeBannerFragment.newInstance(
            banners[realIndex],
            realIndex
        )
    }

    /**
     * Zero or one banner gives no looping.
     */
    override fun getItemCount(): Int = if (banners.size <= 1) banners.size else Int.MAX_VALUE

    override fun getItemId(position: Int): Long = (generation shl 32) or position.toLong()

    /**
     * Only ids from the current generation with a position below itemCount count as present.
     */
    override fun containsItem(itemId: Long): Boolean =
        (itemId ushr 32) == generation && (itemId and 0xFFFFFFFFL) < itemCount

    /** 判断新列表和当前列表是否不同 */
    fun isDifferent(other: List<HomeBannerModel>): Boolean {
        val list = banners
        if (list.isEmpty()) return true
        if (list.size != other.size) return true
        for (i in other.indices) {
            if (other[i] != list[i]) return true
        }
        return false
    }

    /**
     * 更新数据并刷新；内容不同才更新；返回是否真的发生了更新。
     */
    fun updateBanners(list: List<HomeBannerModel>): Boolean {
        if (!isDifferent(list)) return false

        // Pages made for an older list get new item ids, so the pager creates them again.
        if (banners.isNotEmpty()) generation++
        banners.clear()
        banners.addAll(list)
        notifyDataSetChanged()
        return true
    }
}
