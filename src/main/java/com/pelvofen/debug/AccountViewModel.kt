/*
 * Logs the app into a chosen debug account and restarts the app under it. login launches on a
 * Main-dispatcher scope and calls loginInternal, which builds a LoginReq from device and config
 * data and sends it through a lazily created LoginApiService. login then parses the body into a
 * LoginEntity, stores its data in AppPrefs, signals success and relaunches the process. Success is
 * published on switchState, which the owning fragment collects to close itself; the fragment also
 * cancels scope when it is destroyed.
 */
package com.pelvofen.debug

import android.content.Context
import android.content.Intent
import androidx.annotation.MainThread
import app.threading.TaskExecutors
import app.media.JsonUtil
import app.common.AppConfig
import app.prefs.AppPrefs
import app.common.DeviceInfo
import app.extension.md5
import com.pelvofen.core.model.network.LoginEntity
import com.pelvofen.core.model.network.LoginReq
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.service.LoginApiService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import toast.ToastUtil
import okhttp3.ResponseBody
import retrofit2.Response
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class AccountViewModel(
    val context: Context
) {
    /**
     * Only ever set to true, by notifySwitchSuccess; a StateFlow keeps that value, so a collector
     * that starts later still sees it.
     */
    private val _switchState = MutableStateFlow(false)
    val switchState: StateFlow<Boolean> = _switchState
    /**
     * Resolved through ServiceDelegate, so the service is created on first read and then reused by
     * this instance.
     */
    private val loginApiService by ServiceDelegate()

    init {
        // Referencing the object runs its initialization when the view model is built, not on
        // first login.
        PXApi
    }

    /**
     * The handler ignores every exception, so a failed request or the error thrown by
     * loginInternal ends the login with no crash and no message.
     */
    val scope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }) }

    fun notifySwitchSuccess() {
        TaskExecutors.runOnMain {
            ToastUtil.show("切换成功", context)
            // Turning this true makes FinishCollector finish the fragment.
            _switchState.value = true
        }
    }

    @MainThread
    fun login(item: Account) {
        scope.launch {
            val response = loginInternal(
                accountId = item.id,
                password = item.password,
                vnum = null
            )
            // A missing body, unparsable JSON or missing login data ends the login silently, with no toast and no
            // restart.
            val json = response?.body()?.string() ?: return@launch
            val entity = JsonUtil.jsonHelper.fromJson(json, LoginEntity::class.java)
            if (entity == null) return@launch

            val loginInfo = entity.data ?: return@launch
            // Saved before restartApp ends the process.
            AppPrefs.setLoginInfo(loginInfo)
            notifySwitchSuccess()
            restartApp()
        }
    }

    suspend fun loginInternal(
        accountId: String?,
        password: String?,
        vnum: String?
    ): Response<ResponseBody> {
        val spaceId = DeviceInfo.model
        val minfoJson = AppConfig.HELPER.buildMinfoJson()
        // The password is sent as its md5 hash; a null password becomes an empty string, not the
        // hash of one.
        val editablePassword = password?.md5() ?: ""

        val req = LoginReq(
            86,
            accountId.orEmpty(),
            editablePassword,
            DeviceInfo.deviceId,
            spaceId,
            minfoJson,
            AppConfig.HELPER.channelCode.toInt(),
            vnum.orEmpty(),
            null,
        )

        // A null result from the service throws, and the scope's handler swallows the exception.
        return loginApiService.login(req) ?: error("no login response")
    }

    fun restartApp() {
        val i = context.packageManager
            .getLaunchIntentForPackage(context.packageName)
            ?.apply {
                // Clearing the task drops the existing activity stack so the app opens fresh from
                // its launch activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        if (i != null) {
            context.startActivity(i)
            // Ends the current process right after the new task starts; with no launch intent
            // neither step happens and the app stays as it is.
            System.exit(0) //自身静默重启
        }
    }

    /**
     * Each instance holds its own lazy service, so every AccountViewModel creates one service on
     * first access.
     */
    class ServiceDelegate : ReadOnlyProperty<Any, LoginApiService> {
        private val api by lazy { PXApi.create(LoginApiService::class.java) }
        override fun getValue(thisRef: Any, property: KProperty<*>) = api
    }
}
