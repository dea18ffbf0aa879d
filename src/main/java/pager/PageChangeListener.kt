package pager

import androidx.viewpager.widget.ViewPager

/** Page scroll/selection callbacks of a pager (ViewPager's listener). */
typealias PageChangeListener = ViewPager.OnPageChangeListener
