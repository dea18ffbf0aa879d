package com.pelvofen.pixcake.ui.edit

import app.media.JsonUtil
import app.prefs.AppPrefs
import com.pelvofen.core.model.network.LoginEntity
import com.pelvofen.pixcake.TestServer
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

/**
 * Signs a phone in at the stand-in server (code sent, code typed) and stores the server's login
 * answer the way the login screen does (AppPrefs.setLoginInfo of LoginEntity.data).
 */
internal fun signIn(phone: String) {
    val base = TestServer.handle.baseUrl()
    post("$base/v2/app/send_verify_code", """{"phone_cc":"86","phone":"$phone","type":1,"platform":1}""")
    val code = TestServer.handle.issuedCode("86", phone)
    val md5 = MessageDigest.getInstance("MD5").digest(code.toByteArray()).joinToString("") { "%02x".format(it) }
    val answer = post("$base/v2/app/login", """{"phone_cc":"86","phone":"$phone","verify_code":"$md5"}""")
    AppPrefs.setLoginInfo(JsonUtil.fromJson(answer, LoginEntity::class.java)!!.data)
}

private fun post(url: String, json: String): String {
    val connection = URL(url).openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/json")
    connection.outputStream.use { it.write(json.toByteArray()) }
    return connection.inputStream.bufferedReader().use { it.readText() }
}
