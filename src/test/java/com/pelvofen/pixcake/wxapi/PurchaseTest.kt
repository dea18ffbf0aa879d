package com.pelvofen.pixcake.wxapi

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import com.pelvofen.pixcake.AccountTestSupport.signIn
import com.pelvofen.pixcake.AccountTestSupport.waitUntil
import com.pelvofen.pixcake.ui.personal.PersonalCenterActivity
import com.pelvofen.pixcake.ui.personal.PersonalViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {

    @Test
    fun theServerOffersNoProductPageSoTheBuyButtonStaysHidden() {
        signIn()
        val activity = Robolectric.buildActivity(PersonalCenterActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity)[PersonalViewModel::class.java]
        waitUntil("the user info") { vm.userModel.value != null }
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, vm.loading.value)
        assertEquals("", AppPrefs.getProductsH5Url())
    }
}
