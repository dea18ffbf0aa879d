/*
 * Drives a phone-number login screen: it holds Compose-observable input state, sends verification
 * codes, runs a resend countdown and performs login requests, reporting results through callbacks,
 * a StateFlow of LoginResultUiState and LiveEventBus posts. startLogin sends the request through
 * login on the IO dispatcher, parses the body or error body into LoginEntity, stores login info,
 * then calls fetchUserInfo, which stores the user model. sendVerifyCode records lastSendTime
 * before its request, and onResendClick and startCountdown measure the remaining wait from that
 * timestamp, so the countdown follows the last send rather than the click. The three API services
 * are built lazily on first access.
 */
package com.pelvofen.pixcake.ui.login

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.skydoves.bindables.BindingViewModel
import com.pelvofen.common.defines.AppUrls
import com.pelvofen.core.model.AgreementType
import com.pelvofen.core.model.jni.NativeEncryptUtils
import com.pelvofen.core.model.network.LoginEntity
import com.pelvofen.core.model.network.LoginRemainModel
import com.pelvofen.core.model.network.LoginReq
import com.pelvofen.core.model.network.PXResp
import com.pelvofen.core.model.network.UserModel
import com.pelvofen.core.model.network.VerifyCodeReq
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.ext.ApiResponseExt.successData
import com.pelvofen.core.network.service.ConfigApiService
import com.pelvofen.core.network.service.LoginApiService
import com.pelvofen.core.network.service.PersonalApiService
import com.pelvofen.pixcake.push.PushManager
import com.pelvofen.pixcake.service.TrackService
import app.common.AppConfig
import app.common.DeviceInfo
import app.extension.md5
import app.media.JsonUtil
import java.io.IOException
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.logDebug as logD
import okhttp3.ResponseBody
import onekey.login.LoginResult
import app.prefs.AppPrefs
import retrofit2.Response

class LoginViewModel : BindingViewModel() {
    companion object {
        const val PHONE_NUMBER_KEY = "phone_number"

        /**
         * startLogin compares its action type against this value to choose the one-key path: the
         * token is sent unhashed, loginMethod is 3, and failures go only to onLoginResult.
         */
        const val LOGIN_TYPE_INSTANT = "instant"
        const val BUSINESS_TYPE = "business"

        @Retention(AnnotationRetention.SOURCE)
        annotation class LoginActionType
    }

    //账号（输入名字）
    var primaryAccount by mutableStateOf("")

    //输入账号（输入手机号）
    var fallbackAccount by mutableStateOf("")

    //是否已经阅读勾选
    var isChecked by mutableStateOf(false)

    //电话号码
    var phoneNumber by mutableStateOf("")

    /**
     * Epoch millis of the last sendVerifyCode call; the initial 0 means the first resend click
     * always sends, since 0 + 60000 minus the current time is negative.
     */
    var lastSendTime = 0L
    val countdownDuration = 60 // 默认倒计时时间，单位：秒
    /**
     * Holds countdownDuration whenever no countdown is running, and startCountdown restores it
     * when a countdown finishes.
     */
    var countdownSeconds by mutableStateOf(countdownDuration)
    var isCountingDown by mutableStateOf(false) // 是否正在倒计时

    private var countdownJob: Job? = null // 用于管理倒计时的协程
    /**
     * Only read in sendVerifyCode; when false, a successful send sets infoMessage.
     */
    var isCodeSent = true

    /**
     * Changed only by a failed login that is not one-key, and reset by resetUiState or
     * clearUiState.
     */
    private val _uiState = MutableStateFlow(LoginResultUiState())
    val uiState: StateFlow<LoginResultUiState> = _uiState.asStateFlow()

    var infoMessage by mutableStateOf("")

    // Each service is created on first access
    private val loginApiService: LoginApiService by object : ReadOnlyProperty<Any, LoginApiService> {
        // The lazy delegate inside the object means PXApi.create runs once per view model, on the
        // first read of the property.
        private val service by lazy { PXApi.create(LoginApiService::class.java) }

        override fun getValue(thisRef: Any, property: KProperty<*>): LoginApiService = service
    }

    var agreementContent by mutableStateOf("")
    private val configActivity: ConfigApiService
                by object : ReadOnlyProperty<Any, ConfigApiService> {
                    private val service by lazy { PXApi.create(ConfigApiService::class.java) }

                    override fun getValue(thisRef: Any, property: KProperty<*>): ConfigApiService = service
                }

    private val personalApiService: PersonalApiService
                        by object : ReadOnlyProperty<Any, PersonalApiService> {
                            private val service by lazy { PXApi.create(PersonalApiService::class.java) }

                            override fun getValue(thisRef: Any, property: KProperty<*>): PersonalApiService = service
                        }


    var onLoginSuccess: (() -> Unit)? = null // 暴露给外部的回调

    var onLoginResult: ((success: Boolean) -> Unit)? = null // 暴露给外部的回调
    var onArgumentLoaded: ((content: String) -> Unit)? = null

    var loginState by mutableStateOf<LoginResult>(LoginResult.Dismissed)


    private suspend fun getVerifyCode(
        phoneNumber: String,
        code: String
    ): PXResp<Any>? {
        val request = VerifyCodeReq(phoneNumber, code, 0, 2)
        val url = AppUrls.getDomainUserUrl() + "/v2/app/send_verify_code"

        val response = loginApiService.getVerifyCode(url, request)
        // A null result is treated as a failure by sendVerifyCode.
        return response.successData()
    }

    private suspend fun login(
        phone: String?,
        code: String?,
        token: String?,
        loginType: String,
        isOneKeyLogin: Boolean = false
    ): Response<ResponseBody>? {
        val model = DeviceInfo.getModel()
        val channel = AppConfig.getChannel()

        // A one-key token is passed unchanged; any other code is MD5-hashed. A null code becomes
        // an empty string in either case.
        val verifyCode = if (isOneKeyLogin) code ?: "" else {
            (if (code != null) code.md5() else null) ?: ""
        }

        // The country code is fixed at 86, and loginType must be a decimal integer string because
        // it goes through toInt().
        val request = LoginReq(
            phoneCc = 86,
            phone = phone ?: "",
            verifyCode = verifyCode,
            muuid = DeviceInfo.getAndroidId(),
            hostName = model,
            minfo = channel,
            sourceId = loginType.toInt(),
            recoverToken = token ?: "",
            loginMethod = if (isOneKeyLogin) 3 else null
        )
        return loginApiService.login(request)
    }

    // Logs in with the entered account, or with the one-key login token for instant login
    fun startLogin(loginActionType: String, token: String? = null, oneKeyLoginToken: String? = null) {
        // Read on the calling thread before the coroutine starts; primaryAccount is used
        // untrimmed, and fallbackAccount only when primaryAccount is empty.
        val account = if (primaryAccount.isNotEmpty()) primaryAccount
        else fallbackAccount.trim()

        viewModelScope.launch {
            val isOneKeyLogin = loginActionType == LOGIN_TYPE_INSTANT
            val response = withContext(Dispatchers.IO) {
                val phone = phoneNumber.trim()
                // For one-key login the token travels in the code field; otherwise the account
                // does, and login hashes it.
                val loginCode = if (isOneKeyLogin) oneKeyLoginToken else account
                val loginType = AppConfig.getLoginType()

                // An IOException becomes a null response, which sends control to the failure
                // branch and is tracked as a failed login.
                try {
                    login(phone, loginCode, token, loginType, isOneKeyLogin)
                } catch (e: IOException) {
                    null
                }
            }
            // Only an HTTP 2xx response with a non-null body reaches the success handling; the
            // body is read once with string().
            if (response?.isSuccessful == true) {
                val jsonString = response.body()?.string()
                if (jsonString != null) {
                    val loginEntity =
                        JsonUtil.fromJson(jsonString, LoginEntity::class.java)


                    loginEntity?.let {
                        val loginInfo = it.data
                        AppPrefs.setLoginInfo(loginInfo)
                        // Registered users get their remain event at once; unregistered users wait
                        // for fetchUserInfo so the event can carry the remain count.
                        val isRegistered = loginInfo?.isRegister == true
                        if (isRegistered) {
                            LiveEventBus.get<LoginRemainModel>("USER_LOGIN_REMAIN")
                                .post(LoginRemainModel(true))
                        }
                        // fetchUserInfo launches its own coroutine, so the tracking, callbacks and
                        // push flush below do not wait for it.
                        fetchUserInfo {
                            if (!isRegistered) {
                                LiveEventBus.get<LoginRemainModel>("USER_LOGIN_REMAIN")
                                    .post(
                                        LoginRemainModel(
                                            false,
                                            it != null && !it.isHideRemainCount(),
                                            it?.leftCountStr
                                        )
                                    )
                            }
                        }
                        trackLoginEvent(true, loginActionType, null)
                        if (isOneKeyLogin) {
                            onLoginResult?.invoke(true)
                        }
                        onLoginSuccess?.invoke()
                        PushManager.instance.flushPendingTasks()

                    }
                }
            } else {
                // Reached on a non-2xx response or when the IOException was caught; the error body
                // is parsed into the same LoginEntity shape to get code, message and recoverToken.
                val errorBody = response?.errorBody()?.string()
                val loginEntity =
                    JsonUtil.fromJson(errorBody, LoginEntity::class.java)

                trackLoginEvent(
                    false,
                    loginActionType,
                    loginEntity?.code?.toString()

                )

                // One-key failures are reported only through onLoginResult; all other failures go
                // to uiState for the screen to show.
                if (isOneKeyLogin) {
                    onLoginResult?.invoke(false)
                } else {
                    logD("login result: $loginEntity")
                    // errorEventId is incremented on every failure, so two identical errors in a
                    // row still produce an unequal state that StateFlow emits.
                    _uiState.update { currentState ->
                        currentState.copy(
                            isSuc = false,
                            errorMsg = loginEntity?.message,
                            isAccountError = loginEntity?.code == 53,
                            errorEventId = currentState.errorEventId + 1,
                            recoverToken = loginEntity?.data?.recoverToken
                        )
                    }
                }
            }
        }
    }

    // Reset UI state
    fun resetUiState() {
        _uiState.value = LoginResultUiState()
    }

    fun sendVerifyCode() {
        // 记录时间戳
        lastSendTime = System.currentTimeMillis()
        // 实现验证码发送逻辑

        viewModelScope.launch(Dispatchers.IO) {
            // The native call turns the phone number into the two values sent as the phone and
            // code arguments of getVerifyCode.
            val encrypt = NativeEncryptUtils.nativeEncryptWithPhoneNumber(
                this@LoginViewModel.phoneNumber
            )

            val phoneNumberCC = encrypt.phoneNumberCC
            val phoneNumberOut = encrypt.phoneNumberOut

            val response = getVerifyCode(phoneNumberCC, phoneNumberOut)
            val isSuccess = response?.isSuccess()
            if (isSuccess == true) {
                if (!isCodeSent) {
                    // The message is only set when isCodeSent is false; it is written from the IO
                    // coroutine into Compose state.
                    infoMessage = "已重新发送验证码"
                }
            }
        }
    }

    fun onResendClick() {
        if (!isCountingDown) {
            // 开始倒计时
            isCountingDown = true

            // 获取当前时间戳
            val currentTime = System.currentTimeMillis()
            // Example: a send at 10:00:00 and a click at 10:00:45 leave 60000 minus 45000, which
            // is 15000 ms, so no code is sent and the countdown shows 15. A click after 10:01:00
            // sends again.
            if (lastSendTime + countdownDuration * 1000L - currentTime <= 0) {
                // 发送验证码
                sendVerifyCode()
            }
            // Runs whether or not a send happened, so an early click only resumes the existing
            // wait.
            startCountdown()

        }
    }

    fun startCountdown() {
        countdownJob?.cancel() // Cancel any ongoing countdown
        // When sendVerifyCode ran just before, lastSendTime was already updated synchronously, so
        // endTime is about 60 s from now.
        val endTime = lastSendTime + countdownDuration * 1000L
        isCountingDown = true

        countdownJob = viewModelScope.launch(Dispatchers.Default) {
            var remainingTime: Int
            do {
                val currentTime = System.currentTimeMillis()
                // Integer division truncates, so 14999 ms left shows as 14, and a negative
                // remainder is clamped to 0.
                remainingTime =
                    ((endTime - currentTime) / 1000).coerceAtLeast(0)
                        .toInt()

                countdownSeconds = remainingTime

                // The loop exits as soon as the remainder reaches 0, with no extra delay.
                if (remainingTime > 0) {
                    // 仍在倒计时
                    delay(1000) // 每秒更新一次
                }
            } while (remainingTime > 0)

            // 倒计时结束
            isCountingDown = false
            countdownSeconds = countdownDuration
        }
    }

    /**
     * Unlike natural completion, countdownSeconds keeps its last value here.
     */
    fun stopCountdown() {
        countdownJob?.cancel()
        isCountingDown = false
    }

    fun trackLoginEvent(
        success: Boolean, actionType: String,
        error: String?
    ) {
        // action_error is null on success and holds the error code string on failure.
        val params = mapOf(
            "action_type" to actionType,
            "action_success" to success,
            "action_error" to error
        )
        TrackService.track(
            "login",
            params = params
        )
    }

    fun clearUiState() {
        _uiState.value = LoginResultUiState()
    }

    fun fetchAgreement(type: AgreementType) {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher; content falls back to an empty string when the response
            // yields no data.
            val response = configActivity.getArgument(type.value)
            val data =
                response.successData()
                    ?.data

            val content = data?.content ?: ""
            agreementContent = content
            // 调用回调传递内容
            onArgumentLoaded?.invoke(agreementContent)
        }
    }


    fun fetchUserInfo(
        onResult: ((UserModel?) -> Unit)? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = personalApiService.getUserInfo()
            val pxResp = response.successData()
            // onResult receives null when the request fails and runs before the user model is
            // stored in AppPrefs.
            onResult?.invoke(pxResp?.data)
            pxResp?.let {
                AppPrefs.setUserInfo(it.data)
            }
        }
    }

}
