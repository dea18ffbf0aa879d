package com.pelvofen.pixcake.wxapi

import android.content.Intent
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import com.pelvofen.pixcake.AccountTestSupport.signIn
import com.pelvofen.pixcake.AccountTestSupport.waitUntil
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.TestServer
import com.pelvofen.pixcake.ui.personal.PersonalCenterActivity
import com.pelvofen.pixcake.ui.personal.PersonalViewModel
import com.pelvofen.pixcake.ui.web.WebViewActivity
import com.pelvofen.pixcake.ui.web.WebViewService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {

    @Test
    fun theProductPageAsksForPaymentThroughTheBridgeAndStaysUnpaid() {
        signIn()
        val personal = Robolectric.buildActivity(PersonalCenterActivity::class.java).setup().get()
        val vm = ViewModelProvider(personal)[PersonalViewModel::class.java]
        waitUntil("the product page address") { vm.loading.value }
        val url = AppPrefs.getProductsH5Url()
        assertTrue(url, url.endsWith("/v1/purchase/page"))

        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", url)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = page.findViewById<WebView>(R.id.web_view)
        val bridge = shadowOf(web).getJavascriptInterface(WebViewService.BRIDGE_NAME)
        val post = bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }
        fun answer(id: String): String {
            waitUntil("the answer to $id") { shadowOf(web).lastEvaluatedJavascript?.contains("\"callbackId\":\"$id\"") == true }
            return shadowOf(web).lastEvaluatedJavascript
        }

        // WeChat can't be reached here: the page hears the payment was not made
        post.invoke(bridge, """{"name":"wxPay","body":{"partnerId":"p","prepayId":"o1","nonceStr":"n","timeStamp":"1","sign":"s","signType":"MD5"},"callbackId":"w1"}""")
        assertTrue(answer("w1").contains("\"code\":500"))
        // an Alipay payment without its order is refused before the SDK
        post.invoke(bridge, """{"name":"aliPay","body":{},"callbackId":"a1"}""")
        assertTrue(answer("a1").contains("\"status\":\"fail\""))

        val state = TestServer.handle.stateJson()
        assertTrue(state, state.contains("\"totalCount\":20,\"leftCount\":20"))
    }
}
