package com.pelvofen.pixcake.ui.home

import app.extension.md5
import app.media.NetworkMonitor
import app.media.JsonUtil
import app.prefs.AppPrefs
import androidx.room.RoomDatabase
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.network.LoginEntity
import com.pelvofen.pixcake.TestServer
import launcher.PhoneLauncher
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.util.ReflectionHelpers

/**
 * Signs a phone in at the stand-in server (code sent, then login with the md5 of the code, as
 * LoginViewModel sends it) and stores the server's answer the way LoginViewModel does.
 */
object SignedInUser {
    /**
     * A fresh install for this test, on the phone the launcher plays (Wi-Fi, 10 GB free, the
     * manifest's providers): the database the app keeps open and the consent flag it caches from
     * an earlier test in the same sandbox are dropped, and the app's network monitor reads the Wi-Fi.
     */
    fun freshInstall() {
        // an earlier test's screens may still be opening that database on Room's arch_disk_io
        // thread: its open is let finish first (Room's close() during a first open deadlocks: the
        // opener waits for the close lock that close() holds while close() waits for the opener)
        ReflectionHelpers.getStaticField<RoomDatabase?>(DBHelper::class.java, "database")?.openHelper?.writableDatabase
        DBHelper.closeCurrentDatabase()
        AppPrefs.consentCached = false
        PhoneLauncher.phone()
        NetworkMonitor.refreshState()
    }

    /** After a test: signed out and consent forgotten, so later tests in the sandbox start fresh. */
    fun leave() {
        AppPrefs.setLoginInfo(null)
        AppPrefs.consentCached = false
    }

    fun login(phone: String = "13800000001"): Long {
        val base = TestServer.handle.baseUrl()
        val http = OkHttpClient()
        http.newCall(
            Request.Builder().url("$base/v1/app/send_verify_code")
                .post(FormBody.Builder().add("phone_cc", "86").add("phone", phone).build()).build()
        ).execute().close()
        val code = TestServer.handle.issuedCode("86", phone)
        val md5 = code.md5()
        val json = """{"phone_cc":86,"phone":"$phone","verify_code":"$md5","muuid":"test","host_name":"robolectric","source_id":1}"""
        val body = http.newCall(
            Request.Builder().url("$base/v2/app/login")
                .post(json.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { it.body!!.string() }
        val entity = JsonUtil.fromJson(body, LoginEntity::class.java)!!
        AppPrefs.setLoginInfo(entity.data)
        // the next database access opens this user's file in this test's storage (an open under
        // way on another thread is let finish first, as in freshInstall)
        ReflectionHelpers.getStaticField<RoomDatabase?>(DBHelper::class.java, "database")?.openHelper?.writableDatabase
        DBHelper.closeCurrentDatabase()
        return entity.data!!.userId!!
    }
}
