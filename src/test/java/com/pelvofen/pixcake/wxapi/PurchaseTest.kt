/*
 * Tests the payment paths from both ends. The first test signs in, lets PersonalCenterActivity
 * fetch the product page address into AppPrefs, and opens that address in WebViewActivity. It then
 * posts WeChat pay, Alipay and WeChat signing messages through the bridge and reads each answer by
 * its callbackId. For the signing step it installs a WeChat package signed the way the SDK checks,
 * plus a content provider that records the SDK's queries. The second test feeds WXPayEntryActivity
 * the intents that fromWeChat builds, then checks the toast and that the personal page is started.
 */
package com.pelvofen.pixcake.wxapi

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import com.pelvofen.pixcake.AccountTestSupport.signIn
import com.pelvofen.pixcake.AccountTestSupport.startedActivities
import com.pelvofen.pixcake.AccountTestSupport.waitUntil
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.TestServer
import com.pelvofen.pixcake.ui.personal.PersonalCenterActivity
import com.pelvofen.pixcake.ui.personal.PersonalViewModel
import com.pelvofen.pixcake.ui.web.WebViewActivity
import com.pelvofen.pixcake.ui.web.WebViewService
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {

    @Test
    fun theProductPageAsksForPaymentThroughTheBridgeAndStaysUnpaid() {
        // The product page address is fetched for a signed-in account.
        signIn()
        val personal = Robolectric.buildActivity(PersonalCenterActivity::class.java).setup().get()
        val vm = ViewModelProvider(personal)[PersonalViewModel::class.java]
        // Waits until the view model's loading value reads true before AppPrefs is read.
        waitUntil("the product page address") { vm.loading.value }
        val url = AppPrefs.getProductsH5Url()
        assertTrue(url, url.endsWith("/v1/purchase/page"))

        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", url)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = page.findViewById<WebView>(R.id.web_view)
        val bridge = shadowOf(web).getJavascriptInterface(WebViewService.BRIDGE_NAME)
        val post = bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }
        // Only the last evaluated script is examined. Each answer therefore has to be awaited
        // straight after its own message, before a later answer replaces it.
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

        // with WeChat on the phone (signed as the SDK checks), the page's WeChat signing reaches it
        // as the business webview of type 12 with the page's pre-entrust id
        val weChatCert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        shadowOf(page.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature(weChatCert)) })
        // Each query is recorded as the URI's last path segment, a space, and its selection
        // arguments joined with ", ".
        val weChatAsked = mutableListOf<String>()
        // Returning a null cursor only records the call; the provider hands nothing back to the
        // SDK.
        ShadowContentResolver.registerProviderInternal("com.tencent.mm.sdk.comm.provider", object : ContentProvider() {
            override fun query(uri: Uri, p: Array<String>?, s: String?, args: Array<String>?, o: String?): Cursor? {
                weChatAsked += "${uri.lastPathSegment} ${args?.joinToString()}"
                return null
            }
            // The remaining members are abstract in ContentProvider and are given empty answers.
            override fun onCreate() = true
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, s: String?, args: Array<String>?) = 0
        })
        post.invoke(bridge, """{"name":"wxPaySign","body":{"preEntrustWebId":"pe1"},"callbackId":"s1"}""")
        assertTrue(answer("s1").contains("\"code\":200"))
        // The query must name the business webview call with the app id, type 12 and the page's
        // pre-entrust id as JSON.
        assertTrue(weChatAsked.toString(), "openBusinessWebview wxedb26ef71ba90d6b, 12, {\"pre_entrustweb_id\":\"pe1\"}" in weChatAsked)

        val state = TestServer.handle.stateJson()
        // A count of 20 of 20 shows that none of the payment messages changed the account's export
        // quota on the server.
        assertTrue(state, state.contains("\"totalCount\":20,\"leftCount\":20"))
    }

    @Test
    fun weChatsPayAndSigningAnswersOpenPersonal() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        // A WebViewActivity on about:blank is created and left running before the WeChat answers
        // are delivered.
        Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra("url", "about:blank")).setup()
        val pay = PayResp().apply { errCode = 0 }
        // errCode 0 is success in both answers, and businessType 12 matches the signing request
        // above.
        val signing = WXOpenBusinessWebview.Resp().apply { businessType = 12; errCode = 0 }
        // Each WeChat answer is paired with the toast it must produce.
        for ((answer, toast) in listOf(pay to R.string.pay_success, signing to R.string.subscribe_success)) {
            // The result is dropped here. Only the call made after the entry activity runs is
            // checked.
            startedActivities()
            Robolectric.buildActivity(WXPayEntryActivity::class.java, fromWeChat(answer)).setup()
            // Idling the main looper for a second lets posted work such as the toast and the
            // activity start run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(app.getString(toast), ShadowToast.getTextOfLatestToast())
            assertTrue(PersonalCenterActivity::class.java.name in startedActivities())
        }
    }

    /** The intent WeChat starts the app's entry with: the answer and WeChat's message checksum. */
    private fun fromWeChat(answer: BaseResp): Intent {
        // The checksum is computed over this content, the SDK version and the package name. The
        // extras below must carry the same three values, or the checksum will not match them.
        val content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
        return Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity::class.java)
            .putExtras(Bundle().also { answer.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_sdkVersion", 638067200)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 638067200, "com.tencent.mm"))
    }
}
