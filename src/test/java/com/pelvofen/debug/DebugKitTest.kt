package com.pelvofen.debug

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.didichuxing.doraemonkit.DoKit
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

    @Test
    fun theKitsAreRegisteredAndTheSchemaTesterOpens() {
        DebugKitRegistry.init(RuntimeEnvironment.getApplication())
        val kits = DoKit.customKits.values.flatten()
        assertEquals(8, kits.size)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val schemaKit = kits.single { it.getName() == R.string.kit_schema_test }
        assertTrue(schemaKit.onClickWithReturn(activity))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is SchemaTestFragment })
    }
}
