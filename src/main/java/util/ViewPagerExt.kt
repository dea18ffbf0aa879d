package util

import androidx.viewpager2.widget.ViewPager2
import com.drake.brv.BindingAdapter

/** The BRV adapter this pager was set up with (see setupPagerAdapter). */
fun ViewPager2.getPagerAdapter(): BindingAdapter = adapter as BindingAdapter

/** Shows [items] as the pager's pages. */
fun ViewPager2.setPagerItems(items: List<Any?>?) {
    getPagerAdapter().models = items
}
