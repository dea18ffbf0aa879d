/*
 * Checks the cold start under Robolectric: the application object is the one App.instance holds,
 * its start tasks have initialised MMKV, and a freshly set up MainActivity shows SplashFragment in
 * its fragment container.
 */
package com.pelvofen.pixcake

import android.os.Looper
import com.pelvofen.pixcake.ui.MainActivity
import com.pelvofen.pixcake.ui.splash.SplashFragment
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appRunsItsStartTasksAndMainActivityShowsTheSplash() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, App.instance)
        // AppStartTaskUrgent ran: MMKV is initialised
        assertNotNull(MMKV.getRootDir())

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drains the main looper so that fragment transactions posted during setup have run before
        // the container is read; without this the lookup could still find no fragment.
        shadowOf(Looper.getMainLooper()).idle()
        // no consent stored yet, so the first screen is the splash with the privacy prompt
        val shown = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue("first screen: $shown", shown is SplashFragment)
    }
}
