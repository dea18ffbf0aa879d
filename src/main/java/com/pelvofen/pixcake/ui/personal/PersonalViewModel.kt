/*
 * Backs the personal/account screen: it holds the signed-in user, loads the agreement documents,
 * and runs account actions such as logout, verification codes, account deletion and the two
 * preference toggles. State lives in StateFlows that the UI collects, and most of them are
 * mirrored in AppPrefs, so values survive restarts and start from the last saved copy. Data comes
 * from the API services and is written to AppPrefs before the matching flow is updated. The screen
 * reacts to actions through nullable callback properties that it must assign; any left unset are
 * skipped.
 */
package com.pelvofen.pixcake.ui.personal

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.skydoves.bindables.BindingViewModel
import app.common.AppConfig
import com.pelvofen.core.model.AgreementType
import com.pelvofen.core.model.network.CreateProjectResp
import com.pelvofen.core.model.network.PXResp
import com.pelvofen.core.model.network.RevokeReq
import com.pelvofen.core.model.network.UrlMaps
import com.pelvofen.core.model.network.UserModel
import com.pelvofen.core.model.network.VerifyCodeReq
import com.pelvofen.core.model.network.createOfflineProjectData
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.ext.ApiResponseExt
import com.pelvofen.core.network.service.ConfigApiService
import com.pelvofen.core.network.service.LoginApiService
import com.pelvofen.core.network.service.PersonalApiService
import com.pelvofen.core.network.service.ProjectApiService
import com.pelvofen.data.repository.ConfigApiRepository
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.service.export.ExportTask
import com.pelvofen.pixcake.service.export.ExportTaskState
import com.pelvofen.pixcake.ui.personal.view.MenuItemModel
import app.common.DeviceInfo
import app.extension.md5
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prefs.AppPrefs
import app.media.JsonUtil
import app.media.NetworkMonitor
import util.isUsable
import java.text.DecimalFormat

class PersonalViewModel : BindingViewModel() {

    private val _uiState = MutableStateFlow(AboutUiState())
    val uiState: StateFlow<AboutUiState> = _uiState.asStateFlow()
    /**
     * Seeded from AppPrefs, so the cached user is shown before fetchUserInfo returns.
     */
    private val _userModel = MutableStateFlow<UserModel?>(AppPrefs.userInfo)
    val userModel: StateFlow<UserModel?> = _userModel.asStateFlow()
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * Both toggles start from AppPrefs and are written back by setNotify and setPrivacy, which
     * keep flow and prefs in step.
     */
    private val _notify = MutableStateFlow(AppPrefs.personalRecommendEnabled)
    val notify: StateFlow<Boolean> = _notify
    private val _privacy = MutableStateFlow(AppPrefs.personalAdsEnabled)
    val privacy: StateFlow<Boolean> = _privacy

    /**
     * The mapped value is ignored; getPlanCount reads AppPrefs.userInfo itself. This is correct
     * only because fetchUserInfo saves to AppPrefs before it emits on _userModel. Eager start
     * computes the pair when the view model is built.
     */
    val animatedPlanCount: StateFlow<Pair<String, String>> = userModel
        .map {
            getPlanCount()
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = getPlanCount()
        )

    val menuItems = listOf(
        MenuItemModel(R.string.personal_page_export, R.drawable.icon_personal_export_list),
        MenuItemModel(R.string.personal_page_feedback_report, R.drawable.icon_feedback_report),
        MenuItemModel(R.string.personal_page_general_settings, R.drawable.icon_personal_settings),
        MenuItemModel(R.string.clear_cache_title, R.drawable.icon_personal_clear_cache),
        MenuItemModel(R.string.personal_page_account_settings, R.drawable.icon_personal_account_settings),
        MenuItemModel(R.string.personal_page_about_us, R.drawable.icon_personal_about_us)
    )

    val accountMenuItems = listOf(
        MenuItemModel(R.string.personal_page_privacy, R.mipmap.icon_settings_privacy),
        MenuItemModel(R.string.personal_page_delete_account, R.drawable.icon_personal_delete_account)
    )

    /**
     * Compose state, not a flow; only updateAgreementText and setAgreementText change it.
     */
    private val _agreementText = mutableStateOf("")
    /**
     * Each service is created on first use and then reused.
     */
    private val personalApiService: PersonalApiService by lazy { PXApi.create(PersonalApiService::class.java) }
    private val projectApiService: ProjectApiService by lazy { PXApi.create(ProjectApiService::class.java) }
    private val configApiService: ConfigApiService by lazy { PXApi.create(ConfigApiService::class.java) }
    private val loginApiService: LoginApiService by lazy { PXApi.create(LoginApiService::class.java) }

    /**
     * The hosting screen assigns these; any left null is skipped by the safe-call invoke.
     */
    var onSettingsClick: (() -> Unit)? = null
    var onAgreementChanged: ((String) -> Unit)? = null
    var onLogoutStart: (() -> Unit)? = null
    var onLogoutFinish: (() -> Unit)? = null
    var onLogoutSuccess: (() -> Unit)? = null
    var onRefreshRequested: (() -> Unit)? = null

    //获取用户信息
    fun fetchUserInfo() {
        // If the response is not a success, nothing changes and the cached user stays in place.
        viewModelScope.launch(Dispatchers.IO) {
            val response = personalApiService.getUserInfo()
            ApiResponseExt.successData(response)?.let {
                // This must come before the flow update, since animatedPlanCount reads prefs when
                // the flow emits.
                AppPrefs.userInfo = it.data
                _userModel.value = it.data
            }
        }
    }

    //获取余量次数格式化 able 可用次数 total 总次数
    fun getPlanCount(): Pair<String, String> {
        // Uses the server's preformatted strings when both are present, returns an empty pair when
        // either is "*", and otherwise formats the numeric counts. For example, left 12345 and
        // total 20000 become "12,345" to "20,000".
        val user = AppPrefs.userInfo
        if (user == null) {
            return "0" to "0"
        } else {
            val vipLeftCount = user.getVipLeftCount()
            val vipTotalCount = user.getVipTotalCount()
            val totalCountStr = user.totalCountStr ?: ""

            val leftCountStr = user.leftCountStr ?: ""

            return if (totalCountStr.isNotEmpty() && leftCountStr.isNotEmpty()) {
                when {
                    totalCountStr == "*" || leftCountStr == "*" -> {
                        "" to ""
                    }

                    else -> {
                        leftCountStr to totalCountStr
                    }
                }
            } else {
                formatCount(vipLeftCount) to formatCount(vipTotalCount)
            }
        }
    }

    /** 格式化次数 更能容易看 **/
    fun formatCount(count: Long): String {
        // Groups by thousands using the default locale's separator, so 1234567 gives "1,234,567"
        // in an English locale.
        val formatter = DecimalFormat("#,###")
        return formatter.format(count)
    }

    //格式化日期 yyyy-MM-dd，去掉各段的前导零
    fun formatDate(dateString: String): String {
        // Each dash-separated part is parsed as an int to strip leading zeros, so "07" becomes
        // "7". Empty parts are kept as they are, and a non-numeric part throws
        // NumberFormatException.
        if (dateString.isEmpty()) {
            return ""
        }
        val parts = dateString.split("-")
        return parts.joinToString("-") { part ->
            if (part.isNotEmpty()) {
                val number = part.toInt()
                number.toString()
            } else part
        }
    }

    //订阅文字
    fun getSubscriptionText(): String {
        // Missing or empty descriptions are dropped, so one description alone shows no separator
        // and two missing ones give "".
        return listOfNotNull(userModel.value?.subscriptionDesc, userModel.value?.subscriptionScheduleDesc)
            .filter { it.isNotEmpty() }.joinToString("  |  ")
    }

    //修改协议内容
    fun updateAgreementText(type: AgreementType) {
        // Any other type leaves the text unchanged, but the callback below still fires with the
        // current text. The URLs are filled asynchronously by init, so an early call can set "".
        if (type == AgreementType.terms)
            setAgreementText(_uiState.value.terms_url)
        else if (type == AgreementType.privacyPolicy)
            setAgreementText(_uiState.value.privac_url)
        else if (type == AgreementType.openSource)
            setAgreementText(_uiState.value.opensource_url)

        onAgreementChanged?.invoke(getAgreementText())
    }

    //设备ID对1000取余
    fun getDeviceSuffix(): String {
        // Reads the id as hexadecimal and takes it mod 1000, so "ff" is 255 and gives "255". A
        // non-hex id falls back to its hash code masked non-negative, so the result is always from
        // 0 to 999.
        val id = DeviceInfo.deviceId
        val suffix = runCatching {
            java.math.BigInteger(id, 16).mod(java.math.BigInteger.valueOf(1000)).toInt()
        }.getOrElse { (id.hashCode() and Int.MAX_VALUE) % 1000 }
        return suffix.toString()
    }

    //退出登录
    fun logout(needRequest: Boolean = true) {
        // Runs on the main dispatcher. The start and finish callbacks fire only when an export
        // task exists that has not finished, and finally fires finish even if the request throws.
        // If it throws, loginInfo is not cleared and onLogoutSuccess is not called. Passing
        // needRequest false signs out locally without calling the server.
        viewModelScope.launch {
            val hasExportTask = ExportTask.currentTask != null &&
                ExportTask.currentTask?.state != ExportTaskState.FINISHED
            if (hasExportTask) {
                onLogoutStart?.invoke()
            }
            try {
                if (needRequest) {
                    loginApiService.logout()
                }
                AppPrefs.loginInfo = null
                onLogoutSuccess?.invoke()
            } finally {
                if (hasExportTask) {
                    onLogoutFinish?.invoke()
                }
            }
        }
    }

    //组织结构的文本
    fun getOrgText(): String {
        // The name comes first, then " | typeName"; with only a type name, the result begins with
        // " | ".
        var result = ""
        if (!AppPrefs.userInfo?.orgInfo?.name.isNullOrEmpty()) {
            result += AppPrefs.userInfo?.orgInfo?.name
        }
        if (!AppPrefs.userInfo?.orgInfo?.typeName.isNullOrEmpty()) {
            result += (" | " + AppPrefs.userInfo?.orgInfo?.typeName)
        }
        return result
    }

    //发送验证码
    fun sendCode(type: Int = 0, callback: (Boolean, String) -> Unit) {
        // With no phone on the user model nothing is sent and the callback never runs. When it
        // does run, it runs on the main thread with the server's answer.
        userModel.value?.userInfo?.phone?.let { phone ->
            viewModelScope.launch(Dispatchers.IO) {
                // The source is sent empty; the type is passed through unchanged.
                val response = getVerifyCode(phone, "", verifyCodeType = type)
                withContext(Dispatchers.Main) {
                    // The message is passed along for success as well as failure.
                    callback(response?.isSuccess() == true, response?.message ?: "")
                }
            }
        }
    }

    //隐私政策
    fun setPrivacy(enabled: Boolean) {
        // The flow is updated first so the UI reacts at once; the pref keeps the choice for the
        // next launch.
        _privacy.value = enabled
        AppPrefs.personalAdsEnabled = enabled
    }

    //推荐应用
    fun setNotify(enabled: Boolean) {
        _notify.value = enabled
        AppPrefs.personalRecommendEnabled = enabled
    }

    //获取协议内容
    fun getAgreementText(): String {
        return _agreementText.value
    }

    //设置协议内容
    fun setAgreementText(text: String) {
        _agreementText.value = text
    }

    /**
     * Only forwards to the screen's callback; nothing is refreshed here.
     */
    fun requestRefresh() {
        onRefreshRequested?.invoke()
    }

    /**
     * Three independent loads fill different fields. Each uses update, whose atomic copy keeps a
     * concurrent load from overwriting the others' fields. The times keep only the text before the
     * first space, and a null result leaves empty strings.
     */
    init {
        //协议内容
        viewModelScope.launch(Dispatchers.IO) {
            val turm = ConfigApiRepository.fetchArgument(AgreementType.terms)
            _uiState.update {
                it.copy(
                    terms_time = turm?.updateTime?.split(" ")?.get(0)?.trim() ?: "",
                    terms_url = turm?.content ?: ""
                )
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            val privac = ConfigApiRepository.fetchArgument(AgreementType.privacyPolicy)
            _uiState.update {
                it.copy(
                    privac_time = privac?.updateTime?.split(" ")?.get(0)?.trim() ?: "",
                    privac_url = privac?.content ?: ""
                )
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            val opensource = ConfigApiRepository.fetchArgument(AgreementType.openSource)

            _uiState.update {
                it.copy(
                    opensource_url = opensource?.content ?: ""
                )
            }
        }
    }

    /*
    * 发送验证码
    * */
    suspend fun getVerifyCode(phone: String, source: String, verifyCodeType: Int = 0): PXResp<*>? {
        // The full URL is built from the configured base URL on every call.
        val response = loginApiService.getVerifyCode(
            AppConfig.getBaseUrl() + "/v2/app/send_verify_code",
            VerifyCodeReq(phone, source, verifyCodeType, 2)
        )
        // A refusal comes back as the server's answer (its code and message), not as null.
        return ApiResponseExt.successData(response) ?: ApiResponseExt.errorData(response)
    }

    /*
    * 获取商品购买的H5地址
    * */
    fun getAppProductsUrl() {
        // Parses the JSON held in the response's url field into UrlMaps and saves the Android H5
        // link to AppPrefs only when it is non-empty. Otherwise the saved link keeps its old
        // value.
        viewModelScope.launch(Dispatchers.IO) {
            val response = configApiService.getAppProductsUrl("cake_config")
            val resp = ApiResponseExt.successData(response)
            val urlMaps = resp?.data
            val urldata = JsonUtil.fromJson(urlMaps?.url, UrlMaps::class.java)
            var text = ""
            if (urldata?.mobilePurchase?.android_h5_url?.isNotEmpty() == true) {
                text = urldata?.mobilePurchase?.android_h5_url ?: ""
                AppPrefs.productsH5Url = text
            }
            // Set true only when a link was found; every other case, failures included, sets it
            // false.
            _loading.value = if (text.isNotEmpty()) true else false
        }
    }

    /**
     * Returns the app channel from AppConfig, not a device token.
     */
    fun getDeviceToken(): String {
        return AppConfig.getChannel()
    }

    suspend fun createProject(autoId: String): CreateProjectResp? {
        // 只在网络可用时创建新工程，不可用时使用离线占位项目。
        if (!NetworkMonitor.state.value.isUsable()) return createOfflineProjectData()

        // Null when the server call does not succeed.
        return ApiResponseExt.successData(projectApiService.createProject(autoId))
    }

    // 账号删除
    fun deleteAccount(code: String, callback: (Boolean, String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // The code is sent as its MD5 hash, not in plain text.
            val response = loginApiService.revokeAccount(RevokeReq(code.md5()))
            val ok = ApiResponseExt.successData(response)?.isSuccess() == true
            withContext(Dispatchers.Main) {
                // Success is read from successData, while the message comes from errorData and
                // falls back to "" when that is null.
                callback(ok, ApiResponseExt.errorData(response)?.message ?: "")
            }
        }
    }

}
