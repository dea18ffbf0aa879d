package com.pelvofen.pixcake.ui.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelvofen.pixcake.ui.home.project.HomeProjectFragment

/**
 * The two pages of the home tab: all photos (page 0) and the project list (page 1).
 */
class HomePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> HomeImageFragment()
        else -> HomeProjectFragment()
    }
}
