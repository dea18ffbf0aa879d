/*
 * Shows a four-page onboarding pager with dot indicators and a single button that moves through
 * the pages and, on the last page, reports completion. setupPager wires a FragmentStateAdapter
 * that builds one GuidePageFragment per entry in pages and attaches a TabLayoutMediator, then
 * restyles the tabs after a post. Each button press sends a tracking event before moving on or
 * finishing, and page changes swap the button label. The ExportSettingsHost methods all forward
 * unchanged to the tracker ValueOption.
 */
package com.pelvofen.pixcake.ui.splash.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.option.ExportSettingsHost
import app.option.ValueOption
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.FragmentGuideBinding
import com.pelvofen.pixcake.service.TrackService

class GuideFragment : Fragment(), ExportSettingsHost {

    private var _binding: FragmentGuideBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private val tracker = ValueOption("home_user_guide")
    
    interface GuideFinishListener {
        fun onFinish()
    }
    
    data class GuidePageData(
        val imageRes: Int,
        val title: String,
        val description: String
    )

    /**
     * Lazy because getString needs the fragment attached to a context; the first read happens from
     * the adapter or a click, after the view exists.
     */
    private val pages by lazy {
        listOf(
            GuidePageData(
                R.drawable.ic_onboarding0,
                getString(R.string.guide_0_title),
                getString(R.string.guide_0_desc)
            ),
            GuidePageData(
                R.drawable.ic_onboarding1,
                getString(R.string.guide_1_title),
                getString(R.string.guide_1_desc)
            ),
            GuidePageData(
                R.drawable.ic_onboarding2,
                getString(R.string.guide_2_title),
                getString(R.string.guide_2_desc)
            ),
            GuidePageData(
                R.drawable.ic_onboarding3,
                getString(R.string.guide_3_title),
                getString(R.string.guide_3_desc)
            )
        )
    }

    /**
     * Set by the host; it is cleared in onDestroyView, so it must be assigned again if the view is
     * recreated.
     */
    var finishListener: GuideFinishListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize ImmersionBar
        ImmersionBar.with(this, false).init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        finishListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setupPager()
        setupNextButton()
    }

    private fun setupNextButton() {
        binding.btnSkip.setOnClickListener { onNextClicked(it) }
    }

    private fun onNextClicked(view: View) {
        val currentPage = binding.viewPager.currentItem
        // With four pages, item 3 is the last: the click tracks "confirm" and calls onFinish,
        // while item 1 tracks "continue" and smooth-scrolls to item 2.
        val isLastPage = currentPage == pages.size - 1
        TrackService.trackEvent(
            "user_guide", null, null, null, null,
            if (isLastPage) "confirm" else "continue", null, mapOf(
                "guide_page" to currentPage,
                "is_last_page" to isLastPage
            )
        )
        if (isLastPage) {
            // With no listener attached, a last-page click only records the event.
            finishListener?.onFinish()
        } else {
            // 下一页
            binding.viewPager.setCurrentItem(currentPage + 1, true)
        }
    }

    private fun setupPager() {
        binding.viewPager.adapter = GuidePageAdapter()
        
        // 创建 TabLayoutMediator
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ ->
            // 不需要额外配置
        }.attach()
        
        // 创建后立即应用样式
        scheduleTabStyling()
        
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The last position switches the label to the confirm text; every other position shows
            // the continue text.
            override fun onPageSelected(position: Int) {
                // 更新按钮文本或状态
                if (position == pages.size - 1) {
                    binding.btnSkip.text = getString(R.string.guide_confirm)
                } else {
                    binding.btnSkip.text = getString(R.string.guide_continue)
                }
            }
        })
    }
    
    /**
     * 设置定时样式更新 - 确保在适配器加载后应用样式
     */
    private fun scheduleTabStyling() {
        // Posting runs the styling on a later pass of the UI message queue rather than inside
        // setup.
        binding.tabLayout.post {
            styleTabIndicators()
        }
    }
    
    /**
     * 设置所有Tab的样式
     */
    private fun styleTabIndicators() {
        val tabCount = binding.tabLayout.tabCount

        for (i in 0 until tabCount) {
            val tab = binding.tabLayout.getTabAt(i) ?: continue
            val tabView = tab.view ?: continue
            // The layout params are edited in place and then reassigned below so the tab view
            // picks up the new size.
            val layoutParams = tabView.layoutParams
            
            // 直接设置宽高尺寸
            layoutParams.width = 6.dpToPxInt()
            layoutParams.height = 6.dpToPxInt()
            
            // 设置边距
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // Outer edges get no margin and inner edges get 5 dp each, so with four dots the
                // gap between neighbours is 10 dp: tab 0 has end 5, tabs 1 and 2 have 5 on both
                // sides, and tab 3 has start 5.
                layoutParams.marginStart = if (i == 0) 0 else 5.dpToPxInt()
                layoutParams.marginEnd = if (i == tabCount - 1) 0 else 5.dpToPxInt()
            }
            
            // 应用参数
            tabView.layoutParams = layoutParams
            tabView.requestLayout()
        }
    }

    /**
     * Hands each position's GuidePageData to a new page fragment; the item count follows pages, so
     * the mediator makes one dot per page.
     */
    inner class GuidePageAdapter : FragmentStateAdapter(this@GuideFragment) {
        override fun createFragment(position: Int): Fragment {
            return GuidePageFragment.newInstance(pages[position])
        }

        override fun getItemCount(): Int = pages.size
    }

    /**
     * Every ExportSettingsHost call from here down passes straight through to tracker with no
     * added logic.
     */
    override fun handleEvent(event: Any?) {
        tracker.handleEvent(event)
    }

    override fun hasPrimaryValue(): Boolean {
        return tracker.hasPrimaryValue()
    }

    override fun getPrimary(): String? {
        return tracker.getPrimary()
    }

    override fun hasPrimary(): Boolean {
        return tracker.hasPrimary()
    }

    override fun label(): String? {
        return tracker.label()
    }

    override fun displayName(): String? {
        return tracker.displayName()
    }

    override fun extras(): Map<String, Any?>? {
        return tracker.extras()
    }

    override fun getScore(): Int? {
        return tracker.getScore()
    }

    override fun getFlagged(): Boolean? {
        return tracker.getFlagged()
    }

    override fun subtitle(): String? {
        return tracker.subtitle()
    }

    override fun setScore(value: Int?) {
        tracker.setScore(value)
    }

    override fun setFlagged(value: Boolean?) {
        tracker.setFlagged(value)
    }
}
