/*
 * Tracks page views and page durations for activities and fragments that implement
 * ExportSettingsHost. registerActivityCallbacks hooks Activity creation, resume and pause. When a
 * FragmentActivity is created, it also registers recursive fragment callbacks, so both kinds of
 * page funnel into onPageResumed and onPagePaused. A tracking flag stored on the page pairs each
 * resume with one pause. A resume sends the view event and may start a timer whose id is kept on
 * the page; the matching pause ends that timer with the page's properties. currentPageName and
 * previousPageName follow only default screen_view events.
 */
package com.pelvofen.common.tracker

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import app.media.LogUtil.taggedBuilder
import app.option.ExportSettingsHost

class PageTracker(
    private val context: Context,
    private val tracker: Tracker
) {

    private val logger = taggedBuilder("PageTracker")

    // 当前页面名和上一次页面名
    var currentPageName: String? = null

    var previousPageName: String? = null

    /**
     * The timer id is stored on the page because endPageDuration can find the timer only through
     * that id.
     */
    fun startPageDuration(page: ExportSettingsHost) {
        tracker.runSafely("开始统计页面时长: $page") {
            val event = page.leaveEventName() ?: "screen_leave"
            val eventId = tracker.timedEventTracker.startTimer(event, TrackTimerBackgroundOption.END, target = page)
            page.setTimerEventId(eventId)
        }
    }

    fun endPageDuration(page: ExportSettingsHost) {
        tracker.runSafely("结束统计页面时长: $page") {
            // With no stored id, nothing is ended and the block yields null.
            val eventId = page.timerEventId()?.toInt()
            if (eventId != null) {
                return@runSafely tracker.timedEventTracker.endTimer(eventId, getPageAttributes(page))
            }
            null
        }
    }

    /**
     * Returns a new mutable copy of the page's properties, or an empty map when the page has none.
     */
    fun getPageAttributes(page: ExportSettingsHost): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        result.putAll(page.trackProperties() ?: emptyMap())
        return result
    }

    private fun getPageName(page: ExportSettingsHost): String {
        // Suffixes are removed in order: first Activity, then Fragment. Example:
        // HomeFragmentActivity becomes HomeFragment and then Home.
        val simpleName = page.javaClass.simpleName
        // 移除类名的后缀"Activity"和"Fragment"
        return simpleName.removeSuffix("Activity").removeSuffix("Fragment")
    }

    private fun registerFragmentCallbacks(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager

        // The true flag also delivers callbacks for child fragments nested inside this activity's
        // fragments.
        fragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {

                override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
                    super.onFragmentResumed(fm, fragment)
                    logger.debug("onFragmentResumed: ${fragment::class.java.simpleName}")
                    if (fragment is ExportSettingsHost) {
                        onPageResumed(fragment)
                    }
                }

                override fun onFragmentPaused(fm: FragmentManager, fragment: Fragment) {
                    super.onFragmentPaused(fm, fragment)
                    logger.debug("onFragmentPaused: ${fragment::class.java.simpleName}")
                    if (fragment is ExportSettingsHost) {
                        onPagePaused(fragment)
                    }
                }
            }, true
        )
    }

    /**
     * isTracking is compared with true, so a null flag counts as not tracking; a second resume
     * without a pause then returns early and sends no second view.
     */
    fun onPageResumed(page: ExportSettingsHost) {
        // 页面未开启统计或已在统计中时跳过
        if (!page.isPageTrackEnabled() || page.isTracking() == true) {
            return
        }
        // 标记页面正在统计中
        page.setTracking(true)
        // 触发页面浏览事件
        trackPageView(page)
        if (page.isDurationTracked()) {
            // 如果页面有时间统计：触发页面时间统计
            startPageDuration(page)
        }
    }

    /**
     * A pause with no earlier tracked resume returns early, so no unmatched timer end is
     * attempted.
     */
    fun onPagePaused(page: ExportSettingsHost) {
        // 判断页面是否正在统计中（是否执行过Resumed）
        if (page.isTracking() != true) {
            return
        }
        // 如果页面有时间统计：结束页面事件统计
        page.setTracking(false)
        if (page.isDurationTracked()) {
            endPageDuration(page)
        }
    }

    fun trackPageView(page: ExportSettingsHost) {
        val event = page.viewEventName() ?: "screen_view"
        // Pages with a custom view event leave currentPageName and previousPageName untouched;
        // only the default screen_view updates them.
        val isTrackPageView = page.viewEventName() == null
        val pageName = page.pageName() ?: page::class.java.simpleName

        // The old current name is captured before it is overwritten. Example: showing page A and
        // then page B leaves current B and previous A.
        val previousPageName = currentPageName
        val property = mutableMapOf<String, Any>().apply {
            putAll(page.trackProperties() ?: emptyMap())
        }

        // action_detail falls back to the class name with its suffix removed, while pageName falls
        // back to the full simple class name.
        val action_detail = page.actionDetail() ?: getPageName(page)
        property["action_detail"] = action_detail

        if (isTrackPageView) {
            currentPageName = pageName
        }

        logger.debug("trackPageView event: $event, pageName: $pageName, actionDetail: $action_detail")
        tracker.trackEvent(event, property)
        if (isTrackPageView) {
            this.previousPageName = previousPageName
        }
    }

    /**
     * 注册 Activity 生命周期回调
     */
    fun registerActivityCallbacks() {
        ActivityUtils.addActivityLifecycleCallbacks(object : Utils.ActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity) {
                super.onActivityCreated(activity)
                // Only a FragmentActivity has a support fragment manager, so other activities get
                // no fragment callbacks.
                if (activity !is FragmentActivity) {
                    return
                }
                logger.debug("onActivityCreated: ${activity::class.java.simpleName}")
                registerFragmentCallbacks(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                super.onActivityResumed(activity)
                if (activity !is ExportSettingsHost) {
                    return
                }
                logger.debug("onActivityResumed: ${activity::class.java.simpleName}")
                onPageResumed(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                super.onActivityPaused(activity)
                if (activity !is ExportSettingsHost) {
                    return
                }
                logger.debug("onActivityPaused: ${activity::class.java.simpleName}")
                onPagePaused(activity)
            }
        })
    }
}
