package com.pelvofen.debug

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import com.didichuxing.doraemonkit.DoKit
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.didichuxing.doraemonkit.kit.core.UniversalActivity
import com.pelvofen.common.defines.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DebugKitTest {

    /** A tap on [kit] in DoKit's panel, and the page it opens. */
    private fun open(kit: AbstractKit): UniversalActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertTrue(kit.onClickWithReturn(host))
        val page: Intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(UniversalActivity::class.java, page).setup().get()
    }

    private fun kits(): List<AbstractKit> {
        DebugKitRegistry.init(RuntimeEnvironment.getApplication())
        return DoKit.customKits.values.flatten()
    }

    @Test
    fun theKitsAreRegisteredAndTheSchemaTesterOpens() {
        val kits = kits()
        assertEquals(8, kits.size)
        val page = open(kits.single { it.getName() == R.string.kit_schema_test })
        assertTrue(page.supportFragmentManager.fragments.any { it is SchemaTestFragment })
    }

    @Test
    fun aTappedEnvironmentIsStoredAndItsResultShown() {
        val page = open(kits().single { it.getName() == R.string.kit_env_switch })
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Environment.TEST, AppPrefs.getEnvironment())
        assertTrue(page.supportFragmentManager.fragments.any { it is EnvResultFragment })
    }
}
