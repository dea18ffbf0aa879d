/*
 * Keeps the app's persisted settings in one singleton. Most values go through the read, write and
 * writeWithExpiry helpers inherited from CacheProxy into the MMKV instance chosen by mmkvId, which
 * reuses an existing valid "j" file and otherwise opens "PXCache". The first-use and
 * privacy-consent flags live instead in the privacy_prefs SharedPreferences file. Model objects
 * are turned into JSON with JsonUtil.helper on write and parsed back on every read, so each getter
 * call reads storage again and builds a new object. Most items have a get/set function pair, and
 * many also have a Kotlin property that delegates to it; the preview resolution alone is held only
 * in memory.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.media.JsonUtil
import com.tencent.mmkv.MMKV
import com.pelvofen.cache.PerformanceMode
import com.pelvofen.common.defines.Environment
import com.pelvofen.core.model.VersionModel
import com.pelvofen.core.model.effect.EffectTempSaveInfo
import com.pelvofen.core.model.network.ArgumentTypeModel
import com.pelvofen.core.model.network.ConfigModel
import com.pelvofen.core.model.network.LoginModel
import com.pelvofen.core.model.network.UserModel
import com.pelvofen.framework.BaseApplication

/**
 * 应用级 MMKV 偏好集合。
 *
 * 大部分数据存于 MMKV（[mmkvId]），隐私同意与首次使用状态存于 SharedPreferences。
 */
object AppPrefs: CacheProxy() {

    //隐私政策缓存文件
    const val PREFS_FILE_NAME = "privacy_prefs"

    const val PRODUCTS_LIST_URL_KEY = "productsListUrl"
    // 存在旧的 "j" 实例时沿用，否则使用 PXCache
    override fun mmkvId(): String = if (MMKV.isFileValid("j")) "j" else "PXCache"
    /**
     * Held in the privacy_prefs SharedPreferences file, not in MMKV; only isConsentGiven and
     * setConsentGiven touch it.
     */
    const val CONSENT_GIVEN_KEY = "is_consent_given"

    const val PERSONAL_RECOMMEND_KEY = "KEY_IS_PERSONAL_RECOMMEND"
    const val PERSONAL_ADS_KEY = "KEY_IS_PERSONAL_ADS"
    const val USER_TERMS_KEY = "USER_TERMS_MODEL"
    const val PRIVACY_POLICY_KEY = "PRIVACY_POLICY_MODEL"
    const val OPEN_SOURCE_KEY = "OPENSOURCE_MODEL"
    const val REGISTER_TIPS_KEY = "USER_REGISTER_TIPS_STATE"
    const val REST_COUNT_TIPS_KEY = "USER_REST_COUNT_TIPS"
    const val LAST_UPDATE_CANCEL_TIME_KEY = "KEY_LAST_UPDATE_CANCEL_TIME"

    /**
     * Also kept in privacy_prefs. A missing key means a first-time user, and the only write, in
     * setNotFirstTimeUser, stores false.
     */
    const val FIRST_TIME_USER_KEY = "is_first_time_user"


    //相机引导页与自检页地址
    const val CAMERA_USB_GUIDE_URL_KEY = "CAMERA_USB_GUIDE_URL"
    const val CAMERA_WIFI_GUIDE_URL_KEY = "CAMERA_WIFI_GUIDE_URL"
    const val CAMERA_SELF_INSPECTION_URL_KEY = "CAMERA_SELF_INSPECTION_URL"
    const val PRIVACY_VERSION_KEY = "PRIVACY_VERSION"

    //产品 H5 页面地址
    const val PRODUCTS_H5_URL_KEY = "PRODUCTS_H5_URL"

    //推送的token
    const val PUSH_TOKEN_KEY = "KEY_PUSH_TOKEN"

    //app是否要更新
    const val IS_NEED_UPDATE_KEY = "IS_NEED_UPDATE"

    // 上次自动清理缓存时间的 key
    const val LAST_AUTO_CLEAN_CACHE_TIME_KEY = "LAST_AUTO_CLEAN_CACHE_TIME"

    // 上次定时追踪缓存时间的 key
    const val LAST_REGULARLY_TRACK_CACHE_TIME_KEY = "LAST_REGULARLY_TRACK_CACHE_TIME"

    // 一键登录错误时间记录
    const val ONE_KEY_LOGIN_TIME_ATTEMPTS_KEY = "ONE_KEY_LOGIN_TIME_ATTEMPTS"
    /**
     * In-memory latch for the consent flag. Once true, it stays true for the life of the process
     * and isConsentGiven stops reading the file; while it is false, every call reads privacy_prefs
     * again.
     */
    var consentCached  : Boolean = false

    /**
     * 注册引导提示是否已显示。
     */
    fun isRegisterTipsShown(): Boolean = readBool(REGISTER_TIPS_KEY, defaultValue = false, byUser = true)

    /**
     * The register-tip and remaining-count-tip flags default to false and are written with byUser
     * = true, the same argument their readers pass.
     */
    fun setRegisterTipsShown(value: Boolean) {
        write(REGISTER_TIPS_KEY, value, byUser = true)
    }

    /**
     * 剩余额度提示是否已显示。
     */
    fun isRestCountTipsShown(): Boolean = readBool(REST_COUNT_TIPS_KEY, defaultValue = false, byUser = true)

    fun setRestCountTipsShown(value: Boolean) {
        write(REST_COUNT_TIPS_KEY, value, byUser = true)
    }


    // First time user check - Using legacy SharedPreferences
    fun isFirstTimeUser(): Boolean {
        // Returns true until setNotFirstTimeUser has stored false, including on a fresh install
        // where the file or key does not exist yet.
        val prefs: SharedPreferences = BaseApplication.application
            .getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        return prefs.getBoolean(FIRST_TIME_USER_KEY, true)
    }

    fun setNotFirstTimeUser() {
        val prefs: SharedPreferences = BaseApplication.application
            .getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        // The core-ktx edit block applies the change with apply() by default, so the in-memory
        // preferences update at once and the disk write happens in the background.
        prefs.edit {
            putBoolean(FIRST_TIME_USER_KEY, false)
        }
    }

    // Consent tracking - Using legacy SharedPreferences
    fun isConsentGiven(): Boolean {
        // Only a cached true short-circuits. A cached false is not trusted, so a true stored later
        // is still picked up on the next call.
        if (consentCached){
            return true
        }
        val prefs: SharedPreferences = BaseApplication.application
            .getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
       consentCached = prefs.getBoolean(CONSENT_GIVEN_KEY, false)
        return consentCached
    }

    fun setConsentGiven() {
        val prefs: SharedPreferences = BaseApplication.application
            .getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        prefs.edit {
            putBoolean(CONSENT_GIVEN_KEY, true)
        }
        // The cache is set after the edit is queued, so this process and later reads of the file
        // both report consent.
        consentCached = true
    }

    fun saveAppStartTimestamp(start: Long) {
         // Stored in MMKV under a literal key that getAppStartTimestamp also reads, so both
         // strings must change together.
         write("key_app_start_timestamp", start)
    }

    fun getAppStartTimestamp(): Long = readLong("key_app_start_timestamp")

    fun setUserConnectedTimestamp(timestamp: Long) {
         write("key_user_connected_timestamp", timestamp)
    }

    fun getUserConnectedTimestamp(): Long = readLong("key_user_connected_timestamp")

    /**
     * When nothing is stored, the default comes from Environment.getDefault(), not from the
     * environment saved by setEnvironment.
     */
    fun getCameraSelfInspectionUrl(): String = readString(
        CAMERA_SELF_INSPECTION_URL_KEY,
        defaultValue = Environment.getDefault().cameraSelfInspectionUrl()
    )

    /**
     * Returns the Boolean result of the inherited write, unlike most setters here, which discard
     * it.
     */
    fun setCameraSelfInspectionUrl(url: String): Boolean =
        write(CAMERA_SELF_INSPECTION_URL_KEY, url)

    fun getCameraUsbGuideUrl(): String   = readString(
        CAMERA_USB_GUIDE_URL_KEY,
        defaultValue = Environment.getDefault().cameraUsbGuideUrl()
    )
    fun setCameraUsbGuideUrl(url: String): Boolean = write(CAMERA_USB_GUIDE_URL_KEY, url)


    fun getCameraWifiGuideUrl(): String = readString(
        CAMERA_WIFI_GUIDE_URL_KEY,
        defaultValue = Environment.getDefault().cameraWifiGuideUrl()
    )
    fun setCameraWifiGuideUrl(url: String): Boolean = write(CAMERA_WIFI_GUIDE_URL_KEY, url)



    /**
     * Parses the saved JSON. If there is none, or it parses to null, the default environment is
     * returned, so callers always get a value.
     */
    fun getEnvironment(): Environment =
        JsonUtil.helper.fromJson(readStringOrNull("keyEnvironment"), Environment::class.java)
            ?: Environment.getDefault()

    fun setEnvironment(value: Environment) {
         write("keyEnvironment", JsonUtil.helper.toJson(value))
    }

    /**
     * A missing entry is passed to the parser as an empty string rather than null; the login, user
     * and version getters follow the same pattern.
     */
    fun getAppConfig(): ConfigModel? = JsonUtil.helper.fromJson(
        readStringOrNull("keyAppConfig") ?: "", ConfigModel::class.java)

    fun setAppConfig(model: ConfigModel?) {
         write("keyAppConfig", JsonUtil.helper.toJson(model))
    }

    fun getLoginInfo(): LoginModel? = JsonUtil.helper.fromJson(
        readStringOrNull("keyLoginInfo") ?: "", LoginModel::class.java)

    fun setLoginInfo(model: LoginModel?) {
         write("keyLoginInfo", JsonUtil.helper.toJson(model))
    }

    
    fun getUserInfo(): UserModel? {
        return JsonUtil.helper.fromJson(
            readStringOrNull("keyUserInfo") ?: "", UserModel::class.java)
    }
    
    fun setUserInfo(model: UserModel?) {
         write("keyUserInfo", JsonUtil.helper.toJson(model))
    }
    

    
    /**
     * The legal-document models (open source, privacy policy, user terms) are read and written
     * with byUser = false. The read passes the possibly null string straight to the parser.
     */
    fun getOpenSourceModel(): ArgumentTypeModel? {
        return JsonUtil.helper.fromJson(
            readStringOrNull(OPEN_SOURCE_KEY, byUser = false), ArgumentTypeModel::class.java)
    }

    fun setOpenSourceModel(model: ArgumentTypeModel?) {
         write(
            OPEN_SOURCE_KEY,
            JsonUtil.helper.toJson(model),
            byUser = false
        )
    }

    fun getPrivacyPolicyModel(): ArgumentTypeModel?  =  JsonUtil.helper.fromJson(
        readStringOrNull(PRIVACY_POLICY_KEY, byUser = false), ArgumentTypeModel::class.java)

    fun setPrivacyPolicyModel(model: ArgumentTypeModel?) {
         write(
            PRIVACY_POLICY_KEY,
            JsonUtil.helper.toJson(model),
            byUser = false
        )
    }

    fun getUserTermsModel(): ArgumentTypeModel? = JsonUtil.helper.fromJson(
        readStringOrNull(USER_TERMS_KEY, byUser = false), ArgumentTypeModel::class.java
    )

    fun setUserTermsModel(model: ArgumentTypeModel?) {
         write(USER_TERMS_KEY, JsonUtil.helper.toJson(model), byUser = false)
    }

    /**
     * Unlike the other model getters, this never returns null: when the parse yields null, a fresh
     * VersionModel() is returned.
     */
    fun getAppVersion(): VersionModel {
      return JsonUtil.helper.fromJson(
          readStringOrNull("keyAppVersion", byUser = true)
              ?: "", VersionModel::class.java) ?: VersionModel()
   }

    fun setAppVersion(value: VersionModel) {
         write("keyAppVersion", JsonUtil.helper.toJson(value), byUser = true)
    }

    fun setProductsListUrl(url: String) {
         write(PRODUCTS_LIST_URL_KEY, url, byUser = false)
    }

    /**
     * Falls back to an empty string when the key is absent; getProductsH5Url passes "" as
     * readString's default instead.
     */
    fun getProductsListUrl(): String = readStringOrNull(PRODUCTS_LIST_URL_KEY, byUser = false) ?: ""

    fun setProductsH5Url(url: String) {
         write(PRODUCTS_H5_URL_KEY, url, byUser = false)
    }

    fun getProductsH5Url(): String    = readString(PRODUCTS_H5_URL_KEY, "", byUser = false)

    fun setUserFlagMap(value: String) {
         write("keyUserFlagMap", value, byUser = true)
    }

    fun getUserFlagMap(): String = readStringOrNull("keyUserFlagMap", byUser = true) ?: ""

    /**
     * The free flag reads as false until setFreeEnabled has stored a value.
     */
    fun isFreeEnabled(): Boolean = readBool("keyIsOpenFree", defaultValue = false, byUser = true)

    fun setFreeEnabled(value: Boolean) {
         write("keyIsOpenFree", value, byUser = true)
    }

    fun isNotShowDeletePhotoAlert(): Boolean = readBool("keyNotShowDeletePhotoAlert")

    fun setNotShowDeletePhotoAlert(value: Boolean) {
         // Unlike the other setters, this goes through writeWithExpiry with expiryTime 86400
         // (60*60*24), so the flag is subject to that helper's expiry handling rather than kept
         // indefinitely.
         writeWithExpiry("keyNotShowDeletePhotoAlert", value, expiryTime = 60*60*24)
    }

    fun setPrivacyVersion(version: String): Boolean  = write(PRIVACY_VERSION_KEY, version)

    /**
     * Yields an empty string while no privacy version has been saved through setPrivacyVersion.
     */
    fun getPrivacyVersion(): String = readString(PRIVACY_VERSION_KEY, "")


    /**
     * Personal ads and personal recommendations both default to true, so they count as enabled
     * until false is written through their setters.
     */
    fun isPersonalAdsEnabled(): Boolean   = readBool(PERSONAL_ADS_KEY, defaultValue = true, byUser = true)

    fun setPersonalAdsEnabled(value: Boolean) {
         write(PERSONAL_ADS_KEY, value, byUser = true)
    }

    fun isPersonalRecommendEnabled(): Boolean   = readBool(PERSONAL_RECOMMEND_KEY, defaultValue = true, byUser = true)

    fun setPersonalRecommendEnabled(value: Boolean) {
         write(
            PERSONAL_RECOMMEND_KEY,
            value, byUser = true
        )
    }

    fun setPushToken(value: String) {
         write(PUSH_TOKEN_KEY, value, byUser = false)
    }

    fun getPushToken(): String = readStringOrNull(PUSH_TOKEN_KEY) ?: ""


    fun setNeedUpdate(value: Boolean) {
         write(IS_NEED_UPDATE_KEY, value, byUser = false)
    }

    fun isNeedUpdate(): Boolean   = readBool(IS_NEED_UPDATE_KEY, defaultValue = false, byUser = false)

    fun isLoggedIn(): Boolean {
         // Logged in means a stored LoginModel that parses and has a non-null userId. getLoginInfo
         // runs twice here, so storage is read and parsed twice per call.
         return getLoginInfo() != null && getLoginInfo()?.userId != null
    }

    /**
     * Not persisted: the value lives only in this object, so it starts at 1920 x 1080 in every new
     * process until setResolution is called.
     */
    private var resolution = PreviewSize(1920, 1080)

    fun getResolution(): PreviewSize   = resolution

    fun  setResolution(value: PreviewSize) {
        resolution = value
    }

    /**
     * Derived from the in-memory resolution on each call, so it follows the latest setResolution.
     */
    fun getResolutionLevel(): Int = resolution.getMaxDimension()

    /**
     * Null when no login info is stored or its userId is null; otherwise the id in its toString
     * form.
     */
    fun getUserIdString(): String? {
        return getLoginInfo()?.userId?.toString()
    }

    //************** 存储管理中的缓存项目保留 **************
    // 是否导入尺寸不足时优先保留
    fun setImportSizeRemainEnabled(enable: Boolean) {
         write("keyImportSizeRemainEnable", enable, byUser = true)
    }

    /**
     * Defaults to true when it has never been set.
     */
    fun isImportSizeRemainEnabled(): Boolean = readBool("keyImportSizeRemainEnable", defaultValue = true, byUser = true)

    // 项目缓存天数
    fun setProjectCacheDay(cacheDay: Int) {
         write("keyProjectCacheDay", cacheDay, byUser = true)
    }

    /**
     * Seven days when nothing has been saved.
     */
    fun getProjectCacheDay(): Int = readIntOrDefault("keyProjectCacheDay", defaultValue = 7, byUser = true)
//*****************************************

    //******************上次取消更新时间******************

    fun setLastUpdateCancelTime(timestamp: Long) {
        write(LAST_UPDATE_CANCEL_TIME_KEY, timestamp)
    }

    fun getLastUpdateCancelTime(): Long = readLong(LAST_UPDATE_CANCEL_TIME_KEY)
//*********************************************************

    //*************** 首页选中的 Tab *****************/
    fun setHomeSelectedTabIndex(index: Int) {
         write("keyHomeSelectedTabIndex", index)
    }

    /**
     * @return 首页选中的 Tab 下标
     */
    fun getHomeSelectedTabIndex(): Int {
        return readIntOrDefault("keyHomeSelectedTabIndex", 0)  // 默认值0
    }
    //*******************************************************************/


    //*******************************************************************/
    //***************  记录最近一次应用缓存清理时间 **************/

    fun setLastAutoCleanCacheTime(currentTime: Long) {
        write(LAST_AUTO_CLEAN_CACHE_TIME_KEY, currentTime, byUser = false)
    }

    // 获取上次自动清理缓存时间   缺省值-1
    fun getLastAutoCleanCacheTime(): Long {
        // The -1 default lets callers tell "never recorded" apart from a stored time such as 0.
        return readLongOrDefault(LAST_AUTO_CLEAN_CACHE_TIME_KEY, defaultValue = -1, byUser = false)
    }
    //*******************************************************************/
    //*******************************************************************/
    //***************  记录最近一次应用缓存定时跟踪时间 **************/

    fun setLastRegularlyTrackCacheTime(currentTime: Long) {
        write(LAST_REGULARLY_TRACK_CACHE_TIME_KEY, currentTime, byUser = false)
    }

    // 获取最后一次应用缓存定时跟踪时间
    fun getLastRegularlyTrackCacheTime(): Long {
        // Same -1 default as the auto-clean time, under its own key.
        return readLongOrDefault(LAST_REGULARLY_TRACK_CACHE_TIME_KEY, defaultValue = -1, byUser = false)
    }
    //*******************************************************************/

    var tempMemory: String
        get() = readStringOrNull("keyTempMemory") ?: ""
        set(value) {
            // Stored as a raw string under keyTempMemory; the getter gives "" when the key is
            // absent.
            write("keyTempMemory", value)
        }
    /**
     * Serialized to JSON on every set and parsed on every get. Each read therefore returns a new
     * instance, and changes to it are not saved until it is assigned back.
     */
    var tempEffectSaveInfo: EffectTempSaveInfo?
        get() = JsonUtil.helper.fromJson(
            readStringOrNull("keyTempEffectSaveInfo", byUser = true), EffectTempSaveInfo::class.java)
        set(value) {
            write("keyTempEffectSaveInfo", JsonUtil.helper.toJson(value), byUser = true)
        }

    // 添加一键登录错误次数记录
     fun setOneKeyLoginTimeAttempts(timeAttempts: String) {
         // Kept as one string. When nothing is stored, the getter returns "[]", an empty JSON
         // array.
         write(ONE_KEY_LOGIN_TIME_ATTEMPTS_KEY, timeAttempts, byUser = false)
     }

     // 获取一键登录错误次数记录
     fun getOneKeyLoginTimeAttempts() = readString(ONE_KEY_LOGIN_TIME_ATTEMPTS_KEY, defaultValue = "[]", byUser = false)


    /** 性能配置模式。读取时按 ordinal 反查，非法值回退 FP16。 */
    var performanceMode: PerformanceMode
        get() {
        // Uses FP16's ordinal when nothing is stored.
        val value = readIntOrDefault("keyPerformanceMode", PerformanceMode.FP16.ordinal)
        // Maps the stored number back by position. For example, a stored 1 selects the entry at
        // index 1, while a value no entry has, such as 99, gives FP16.
        return PerformanceMode.entries.find { it.ordinal == value } ?: PerformanceMode.FP16
        }
        set(value) {
            // Only the ordinal is persisted, so reordering PerformanceMode entries or inserting
            // new ones changes which mode existing stored values map to.
            write("keyPerformanceMode", value.ordinal)
        }


    //************** 属性形式的访问（与上面的 get/set 读写同一键值） **************

    /** This object, for callers that reach it as an instance. */
    @JvmStatic
    val instance: AppPrefs
        get() = this

    var loginInfo: LoginModel?
        @JvmName("loginInfoValue") get() = getLoginInfo()
        @JvmName("loginInfoAssign") set(value) = setLoginInfo(value)

    var userInfo: UserModel?
        @JvmName("userInfoValue") get() = getUserInfo()
        @JvmName("userInfoAssign") set(value) = setUserInfo(value)

    val userIdString: String?
        @JvmName("userIdStringValue") get() = getUserIdString()

    /**
     * Here the property's default JVM getter would be isLoggedIn(), the same signature as the
     * function, which is why it is renamed.
     */
    val isLoggedIn: Boolean
        @JvmName("isLoggedInValue") get() = isLoggedIn()

    val isConsentGiven: Boolean
        @JvmName("isConsentGivenValue") get() = isConsentGiven()

    val isFreeEnabled: Boolean
        @JvmName("isFreeEnabledValue") get() = isFreeEnabled()

    val isNeedUpdate: Boolean
        @JvmName("isNeedUpdateValue") get() = isNeedUpdate()

    val environment: Environment
        @JvmName("environmentValue") get() = getEnvironment()

    var cameraSelfInspectionUrl: String
        @JvmName("cameraSelfInspectionUrlValue") get() = getCameraSelfInspectionUrl()
        /**
         * The Boolean returned by setCameraSelfInspectionUrl is dropped; callers that need it must
         * call the function directly.
         */
        @JvmName("cameraSelfInspectionUrlAssign") set(value) {
            setCameraSelfInspectionUrl(value)
        }

    var cameraUsbGuideUrl: String
        @JvmName("cameraUsbGuideUrlValue") get() = getCameraUsbGuideUrl()
        @JvmName("cameraUsbGuideUrlAssign") set(value) {
            setCameraUsbGuideUrl(value)
        }

    var cameraWifiGuideUrl: String
        @JvmName("cameraWifiGuideUrlValue") get() = getCameraWifiGuideUrl()
        @JvmName("cameraWifiGuideUrlAssign") set(value) {
            setCameraWifiGuideUrl(value)
        }

    /** 有线连接排障页：相机连接失败说明页。 */
    fun getWireLinkTroubleshootUrl(): String = CameraCache.commonConnectFailUrl

    var userFlagMap: String
        @JvmName("userFlagMapValue") get() = getUserFlagMap()
        @JvmName("userFlagMapAssign") set(value) = setUserFlagMap(value)

    /** 用户调整过的特效默认值（JSON 对象，键为特效标识）。 */
    var userFlagValues: String
        get() = readStringOrNull("keyUserFlagValues", byUser = true) ?: ""
        set(value) {
            // userFlagValues has no matching get/set functions, so its accessors need no @JvmName.
            write("keyUserFlagValues", value, byUser = true)
        }

    /**
     * Assigning goes through setNotShowDeletePhotoAlert, so a property write also carries the
     * expiry.
     */
    var notShowDeletePhotoAlert: Boolean
        @JvmName("notShowDeletePhotoAlertValue") get() = isNotShowDeletePhotoAlert()
        @JvmName("notShowDeletePhotoAlertAssign") set(value) = setNotShowDeletePhotoAlert(value)

    var userConnectedTimestamp: Long
        @JvmName("userConnectedTimestampValue") get() = getUserConnectedTimestamp()
        @JvmName("userConnectedTimestampAssign") set(value) = setUserConnectedTimestamp(value)

    var homeSelectedTabIndex: Int
        @JvmName("homeSelectedTabIndexValue") get() = getHomeSelectedTabIndex()
        @JvmName("homeSelectedTabIndexAssign") set(value) = setHomeSelectedTabIndex(value)

    var lastUpdateCancelTime: Long
        @JvmName("lastUpdateCancelTimeValue") get() = getLastUpdateCancelTime()
        @JvmName("lastUpdateCancelTimeAssign") set(value) = setLastUpdateCancelTime(value)

    var projectCacheDay: Int
        @JvmName("projectCacheDayValue") get() = getProjectCacheDay()
        @JvmName("projectCacheDayAssign") set(value) = setProjectCacheDay(value)

    var personalAdsEnabled: Boolean
        @JvmName("personalAdsEnabledValue") get() = isPersonalAdsEnabled()
        @JvmName("personalAdsEnabledAssign") set(value) = setPersonalAdsEnabled(value)

    var personalRecommendEnabled: Boolean
        @JvmName("personalRecommendEnabledValue") get() = isPersonalRecommendEnabled()
        @JvmName("personalRecommendEnabledAssign") set(value) = setPersonalRecommendEnabled(value)

    var openSourceModel: ArgumentTypeModel?
        @JvmName("openSourceModelValue") get() = getOpenSourceModel()
        @JvmName("openSourceModelAssign") set(value) = setOpenSourceModel(value)

    var privacyPolicyModel: ArgumentTypeModel?
        @JvmName("privacyPolicyModelValue") get() = getPrivacyPolicyModel()
        @JvmName("privacyPolicyModelAssign") set(value) = setPrivacyPolicyModel(value)

    var userTermsModel: ArgumentTypeModel?
        @JvmName("userTermsModelValue") get() = getUserTermsModel()
        @JvmName("userTermsModelAssign") set(value) = setUserTermsModel(value)

    var productsH5Url: String
        @JvmName("productsH5UrlValue") get() = getProductsH5Url()
        @JvmName("productsH5UrlAssign") set(value) = setProductsH5Url(value)

    /**
     * Plain aliases: each forwards its argument unchanged to the matching function above.
     */
    fun setRegisterTipsState(shown: Boolean) = setRegisterTipsShown(shown)

    fun setRestCountTipsState(shown: Boolean) = setRestCountTipsShown(shown)

    fun markNotFirstTime() = setNotFirstTimeUser()

    //******************************************************************************
    //判断是否为 FP16 或 GPU 模式
    fun isFp16OrGpuMode(): Boolean {
        // performanceMode is a storage-backed getter, so this can read and decode the stored
        // ordinal twice.
        return (performanceMode == PerformanceMode.FP16) || (performanceMode == PerformanceMode.GPU)
    }
    fun isGpuMode(): Boolean = performanceMode == PerformanceMode.GPU
}
