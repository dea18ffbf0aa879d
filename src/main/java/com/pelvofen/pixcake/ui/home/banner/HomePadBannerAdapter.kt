/*
 * Hosts one HomeBannerFragment per banner inside RecyclerView items, where each item is a
 * FragmentContainerView with its own generated id. Fragments live in a map keyed by adapter
 * position. Attaching a holder adds or shows the fragment for its position, detaching hides it,
 * and updateBanners removes them all when the list changes. Binding does nothing, so all fragment
 * work happens at attach time. updateVisibleRange takes the visible range and calls onResume or
 * onPause on each cached fragment directly, and every transaction uses commitNow so the fragment
 * manager matches the map when each callback returns.
 */
package com.pelvofen.pixcake.ui.home.banner

import com.blankj.utilcode.util.SizeUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvofen.core.model.HomeBannerModel
import app.media.LogUtil

/**
 * 在RecyclerView中使用Fragment的适配器
 * 复用 [HomeBannerFragment], 通过细粒度控制Fragment的生命周期
 *
 */
class HomePadBannerAdapter(private val fragmentManager: FragmentManager) :
    RecyclerView.Adapter<HomePadBannerAdapter.BannerVH>() {

    private val logger by lazy { LogUtil.taggedBuilder("HomePadBannerAdapter") }

    /** Banner 列表 */
    private val banners = mutableListOf<HomeBannerModel>()

    /**
     * Fragments by adapter position; an entry outlives its holder, so a later attach at the same
     * position reuses it if it still sits in that holder's container.
     */
    private val fragments = mutableMapOf<Int, Fragment>()

    /** 返回 banners 的数量 */
    override fun getItemCount(): Int = banners.size

    /**
     * Nothing is bound here; the fragment for a position is attached in onViewAttachedToWindow.
     */
    override fun onBindViewHolder(holder: BannerVH, position: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerVH {
        val context = parent.context
        // Every holder gets a distinct id, which onViewAttachedToWindow compares with fragment.id
        // to tell whether the cached fragment lives in this container.
        val containerId = View.generateViewId()
        val container = FragmentContainerView(context).apply {
            id = containerId
            val itemH = SizeUtils.dp2px(220f)
            // Width comes from the height with integer division; if itemH is 418 px, the width is
            // 361 * 418 / 190 = 794 px.
            layoutParams = RecyclerView.LayoutParams(
                ((361 * itemH) / 190), // 保持 361:190 的宽高比
                itemH
            )
        }
        return BannerVH(container)
    }

    /** 记录当前显示的 item 范围 */
    private var rangeStart = -1
    private var rangeEnd = -1

    /**
     * 当某几个item进入或离开屏幕, 产生的回调
     * 控制Fragment的生命周期
     */
    fun updateVisibleRange(start: Int, end: Int) {
        // Only a range that differs from the last call is applied; repeating the same start and
        // end just logs.
        if (rangeStart != start || rangeEnd != end) {
            // 重新校准 Fragment 的生命周期
            logger.debug("onItemRangeShow $start ~ $end")
            rangeStart = start
            rangeEnd = end
            // Only cached fragments are visited, and entries that are not HomeBannerFragment are
            // skipped.
            fragments.forEach { (position, fragment) ->
                if (fragment is HomeBannerFragment) {
                    // The range is inclusive: start=2, end=4 resumes positions 2, 3 and 4 and
                    // pauses every other cached fragment.
                    if (position in start..end) {
                        // The flag is set before onResume so it is already in place during that
                        // call.
                        fragment.ignorePagerChange = true
                        fragment.onResume()
                    } else {
                        fragment.onPause()
                    }
                }
            }
        } else {
            logger.debug("onItemRangeShow no change")
        }
    }


    /**
     * 当 BannerItem 附加到 Window时, 会为其绑定Fragment或复用旧的Fragment
     */
    override fun onViewAttachedToWindow(holder: BannerVH) {
        super.onViewAttachedToWindow(holder)
        val position = holder.bindingAdapterPosition
        // A holder without a valid adapter position gets no fragment.
        if (position == RecyclerView.NO_POSITION) return

        val fragment = fragments[position]
        // The first attach adds a new fragment, and later attaches show the hidden one. A fragment
        // left in the container of another holder is removed and added anew to this holder's
        // container. commitNow applies the change before this method returns.
        if (fragment == null || fragment.id != holder.container.id) {
            // The fragment is tagged by position, for example banner_3 for position 3.
            val newFragment = HomeBannerFragment.newInstance(banners[position], position)
            fragments[position] = newFragment
            fragmentManager.beginTransaction()
                .apply { if (fragment != null) remove(fragment) }
                .add(holder.container.id, newFragment, "banner_$position")
                .commitNow()
        } else {
            fragmentManager.beginTransaction()
                .show(fragment)
                .commitNow()
        }
    }

    override fun onViewDetachedFromWindow(holder: BannerVH) {
        super.onViewDetachedFromWindow(holder)
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return

        // A position with no fragment is ignored; a hidden fragment stays in both the manager and
        // the map so the next attach can show it.
        val fragment = fragments[position] ?: return
        // 隐藏 Fragment 以便复用
        fragmentManager.beginTransaction()
            .hide(fragment)
            .commitNow()
    }

    /**
     * Returns true after rebuilding when the list differs, false when nothing changed. The old
     * list is cleared and the map emptied before the new items are added and notifyDataSetChanged
     * makes new holders attach fresh fragments.
     */
    fun updateBanners(banners: List<HomeBannerModel>): Boolean {
        // 对比两个列表是否发生了变化，再更新列表
        if (isBannersChanged(banners)) {
            this.banners.clear()
            // The fragments of the old list are removed before the map is cleared, so none stays shown.
            fragmentManager.beginTransaction().apply { fragments.values.forEach { remove(it) } }.commitNow()
            fragments.clear()
            this.banners.addAll(banners)
            notifyDataSetChanged()
            return true
        }
        return false
    }

    /** 是否修改了 banners */
    private fun isBannersChanged(newBanners: List<HomeBannerModel>): Boolean {
        // An empty current list counts as changed, so even an empty update repeated twice rebuilds
        // each time.
        if (banners.isEmpty()) return true
        if (banners.size != newBanners.size) return true
        // Models are compared pair by pair with equals in order, so the same items in a different
        // order count as a change.
        for (i in newBanners.indices) {
            if (newBanners[i] != banners[i]) return true
        }
        return false
    }

    class BannerVH(val container: FragmentContainerView) : RecyclerView.ViewHolder(container)
}
