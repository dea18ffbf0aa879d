/*
 * Drives one-tap phone-number login through the auth SDK. It first checks mobile data and call
 * frequency, then configures the SDK's auth page and privacy prompt, then requests a login token.
 * Token results arrive through OneKeyTokenListener and are passed to the view model, and the view
 * model's outcome comes back through handleOneKeyLoginResult. Page clicks arrive as event codes
 * through the UI click listener, while OneKeyActivityCallback watches the SDK's LoginAuthActivity
 * to track whether the page exists. The flags activityReady, loginPageQuit and useOneKeyLogin are
 * shared by all these paths and decide what release() and the failure toast do.
 */
package onekey.login

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.didichuxing.doraemonkit.DoKit
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.LoginAuthActivity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.nirvana.tools.core.AppUtils
import com.pelvofen.core.model.AgreementType
import com.pelvofen.framework.ext.getResourceColor
import com.pelvofen.framework.ext.getResourceDrawable
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ext.openWebViewUrl
import com.pelvofen.pixcake.ui.login.LoginViewModel
import app.media.LogUtil
import org.json.JSONException
import org.json.JSONObject
import toast.ToastUtil

class OneKeyLoginController(
    private val activity: Activity,
    private val loginViewModel: LoginViewModel,
) {
    private val logger = LogUtil.taggedBuilder("OneKeyController")
    private val appContext = activity.applicationContext

    /**
     * True only while the SDK's LoginAuthActivity exists: set in
     * OneKeyActivityCallback.onActivityCreated and cleared by resetLoginState.
     */
    private var activityReady = false
    /**
     * Set only once a start has got as far as requesting a token; release() does nothing while it
     * is false.
     */
    private var useOneKeyLogin = false
    /**
     * Cleared at each start, so quitLoginPage() reaches the SDK at most once per auth page.
     */
    private var loginPageQuit = false
    /**
     * Built on the auth activity when first needed and nulled on dismissal.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Code of the previous token failure; a following failure with the same code is not tracked
     * again.
     */
    private var lastErrorCode: String? = null

    /**
     * These Lazy holders are created at construction in declaration order. The delegated
     * properties near the end of the class read through them, so nothing is built until first use.
     */
    private val lifecycleCallbackLazy = lazy { OneKeyActivityCallback(this) }
    private val rateLimiterLazy = lazy { RateLimiter() }
    private val typefaceLazy = lazy {
        ResourcesCompat.getFont(appContext, R.font.oppo_sans_4_600_gb2312)
    }
    /**
     * The SDK instance is obtained together with a token listener that forwards both results to
     * this controller.
     */
    private val authHelperLazy = lazy {
        PhoneNumberAuthHelper.getInstance(appContext, OneKeyTokenListener(this))
    }

    /**
     * Returns false without touching the SDK when mobile data is off or calls are too frequent, so
     * the caller has to offer another route. Otherwise it configures the SDK and the page,
     * registers the lifecycle callback before requesting the token so the auth activity's creation
     * is observed, and returns true.
     */
    fun startOneKeyLogin(): Boolean {
        if (!NetworkUtils.getMobileDataEnabled()) {
            logger.info("移动数据未开启，无法进行一键登录")
            return false
        }

        if (RateLimiter().isTooFrequent()) {
            logger.info("频繁调用一键登录，无法进行一键登录")
            return false
        }

        authHelper.reporter.setLoggerEnable(false)
        authHelper.setAuthSDKInfo(
            "YOUR_AUTH_SDK_INFO",
        )
        authHelper.checkEnvAvailable(2)
        authHelper.userControlAuthPageCancel()
        authHelper.prohibitUseUtdid()
        authHelper.setAuthPageUseDayLight(false)
        authHelper.keepAuthPageLandscapeFullSreen(true)
        authHelper.expandAuthPageCheckedScope(true)

        configureAuthUi()
        ActivityUtils.addActivityLifecycleCallbacks(lifecycleCallback)
        loginPageQuit = false
        logger.info("拉起授权页")
        authHelper.getLoginToken(activity, 3000)
        useOneKeyLogin = true
        return true
    }

    /**
     * Removes every XML and view registration left by an earlier start before adding fresh ones.
     * The click listener is set first, and the finished config is applied last.
     */
    private fun configureAuthUi() {
        registerUiClickListener()
        authHelper.removeAuthRegisterXmlConfig()
        authHelper.removeAuthRegisterViewConfig()
        authHelper.removePrivacyAuthRegisterViewConfig()
        authHelper.removePrivacyRegisterXmlConfig()

        val builder = AuthUIConfig.Builder()
        builder.setProtocolAction("com.aliyun.one.key.login.protocol.web")
            .setPackageName(AppUtils.getPackageName(appContext))

        configureAuthPage(builder)
        configurePrivacyAlert(builder)

        builder.setAuthPageActIn("login_one_key_none", "login_one_key_none")
        builder.setAuthPageActOut("login_one_key_in_activity", "login_one_key_out_activity")

        // Orientation comes from the shared framework resource, so the auth page follows the app's
        // default.
        val orientation = appContext.resources.getInteger(com.pelvofen.framework.R.integer.default_orientation)
        builder.setScreenOrientation(orientation)

        authHelper.setAuthUIConfig(builder.create())
    }

    private fun configureAuthPage(builder: AuthUIConfig.Builder) {
        authHelper.addAuthRegisterXmlConfig(
            AuthRegisterXmlConfig.Builder()
                .setLayout(
                    R.layout.layout_login_one_key_auth,
                    object : AbstractPnsViewDelegate() {
                        // A null view is skipped. The other-number and merchant buttons record
                        // their choice in the view model and close only the auth page, leaving the
                        // host activity open for that route.
                        override fun onViewCreated(view: View?) {
                            view ?: return
                            view.findViewById<View>(R.id.tvOtherPhoneNumber)
                                ?.setOnClickListener {
                                    loginViewModel.loginState = LoginResult.OtherPhoneNumberClick
                                    quitLoginPage()
                                }
                            view.findViewById<View>(R.id.tvMerchant)
                                ?.setOnClickListener {
                                    loginViewModel.loginState = LoginResult.MerchantClick
                                    quitLoginPage()
                                }
                        }
                    },
                ).build(),
        )

        builder.setStatusBarColor(Color.TRANSPARENT)
            .setStatusBarUIFlag(1024)
            .setLightColor(false)

        builder.setNavHidden(true)
        builder.setLogoHidden(true)

        // The _B offsets are measured from the bottom, so number at 264, slogan at 239, button at
        // 159 and privacy text at 48 stack from top to bottom in that order.
        builder.setSloganOffsetY_B(239)
            .setSloganTextColor(getResourceColor(R.color.gray7))
            .setSloganTextSizeDp(12)

        builder.setNumFieldOffsetY_B(264)
            .setNumberColor(Color.WHITE)
            .setNumberSizeDp(24)
            .setNumberTypeface(typeface)

        builder.setLogBtnOffsetY_B(159)
            .setLogBtnHeight(48)
            .setLogBtnTextColor(getResourceColor(R.color.gray14))
            .setLogBtnTextSizeDp(14)
            .setLogBtnMarginLeftAndRight(24)
            .setLogBtnBackgroundDrawable(getResourceDrawable(R.drawable.bg_login_one_key_btn))
            .setLogBtnText(getResourceString(R.string.login_one_key_btn_text))
            .setLogBtnTypeface(typeface)

        builder.setHiddenLoading(true)
        builder.setSwitchAccHidden(true)

        // The two privacy links carry TERMS_URL_KEY and POLICY_URL_KEY instead of web addresses,
        // and handleAgreementClick maps those keys back to agreement fetches. The checkbox starts
        // unchecked.
        builder.setPrivacyBefore(getResourceString(R.string.login_one_key_privacy_before))
            .setAppPrivacyColor(
                getResourceColor(R.color.gray7),
                Color.WHITE,
            )
            .setAppPrivacyOne(
                getResourceString(R.string.login_page_terms),
                TERMS_URL_KEY,
            )
            .setAppPrivacyTwo(
                getResourceString(R.string.login_page_privacy),
                POLICY_URL_KEY,
            )
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setPrivacyConectTexts(arrayOf("", ""))
            .setPrivacyMargin(24)
            .setPrivacyOffsetY_B(48)
            .setProtocolGravity(Gravity.START)
            .setCheckedImgDrawable(
                getResourceDrawable(com.pelvofen.pxwidget.R.mipmap.icon_check_selected),
            )
            .setUncheckedImgDrawable(
                getResourceDrawable(com.pelvofen.pxwidget.R.mipmap.icon_check_normal),
            )
            .setCheckBoxWidth(16)
            .setCheckBoxHeight(16)
            .setPrivacyState(false)
            .setLogBtnToastHidden(true)
    }

    /**
     * Replaces the built-in privacy prompt with a custom layout whose cancel button closes only
     * that prompt, so the auth page stays open.
     */
    private fun configurePrivacyAlert(builder: AuthUIConfig.Builder) {
        authHelper.addPrivacyRegisterXmlConfig(
            AuthRegisterXmlConfig.Builder()
                .setLayout(
                    R.layout.layout_login_one_key_privacy_alert,
                    object : AbstractPnsViewDelegate() {
                        override fun onViewCreated(view: View) {
                            view.findViewById<View>(R.id.tvCancel)
                                ?.setOnClickListener {
                                    authHelper.quitPrivacyPage()
                                }
                        }
                    },
                ).build(),
        )

        // The prompt is enabled and set to continue login once agreed. Its title is empty and its
        // close button hidden, so cancel and the agree button are the ways out.
        builder.setPrivacyAlertIsNeedShow(true)
            .setPrivacyAlertIsNeedAutoLogin(true)
            .setPrivacyAlertWidth(311)
            .setPrivacyAlertHeight(188)
            .setPrivacyAlertMaskColor(Color.BLACK)
            .setPrivacyAlertMaskAlpha(0.8f)
            .setPrivacyAlertBackgroundColor(Color.TRANSPARENT)
            .setPrivacyAlertCloseBtnShow(false)
            .setPrivacyAlertTitleContent("")
            .setPrivacyAlertContentTextSize(14)
            .setPrivacyAlertContentHorizontalMargin(24)
            .setPrivacyAlertContentVerticalMargin(14)
            .setPrivacyAlertBtnContent(getResourceString(R.string.login_one_key_agree_and_log_in))
            .setPrivacyAlertBtnTextSize(16)
            .setPrivacyAlertBtnTypeface(typeface)
            .setPrivacyAlertBtnTextColor(getResourceColor(R.color.main_yellow))
            .setPrivacyAlertBtnBackgroundImgDrawable(getResourceDrawable(R.drawable.bg_transparent))
            .setPrivacyAlertBtnGrivaty(intArrayOf(12, 11))
            .setPrivacyAlertBtnHeigth(56)
            .setPrivacyAlertBtnWidth(155)
    }

    /**
     * Dispatches SDK page events by code. Three codes close the page and finish the host activity.
     * The checkbox code and the two agreement codes need parsed params.
     */
    private fun registerUiClickListener() {
        authHelper.setUIClickListener { code, _, params ->
            logger.info("AuthUIControlClickListener code: $code")
            // Empty or malformed params give null, which makes the checkbox and agreement cases
            // return without action.
            val jsonObject: JSONObject? = try {
                if (params.isNullOrEmpty()) {
                    null
                } else {
                    JSONObject(params)
                }
            } catch (e: JSONException) {
                null
            }

            // Page click codes reported by the auth SDK
            when (code) {
                "700000",
                "700010",
                "700011",
                -> finishActivity()

                "700002" -> {
                    jsonObject ?: return@setUIClickListener
                    handlePrivacyChecked(jsonObject)
                }

                "700004",
                "700009",
                -> {
                    jsonObject ?: return@setUIClickListener
                    handleAgreementClick(jsonObject)
                }
            }
        }
    }

    /**
     * Closes the auth page first and then finishes the host activity, unlike the other-number and
     * merchant clicks, which keep the host open.
     */
    private fun finishActivity() {
        quitLoginPage()
        activity.finish()
    }

    /**
     * Acts only when the checkbox became checked. It shows the loading dialog and records the call
     * for the rate limiter; recordCall runs even when no dialog could be built.
     */
    private fun handlePrivacyChecked(json: JSONObject) {
        val isChecked = json.optBoolean("isChecked", false)
        if (!isChecked) return
        showLoadingDialog()
        rateLimiter.recordCall()
    }

    /**
     * The keys set in configureAuthPage go to the view model's agreement fetch; any other URL
     * opens in the app's web view.
     */
    private fun handleAgreementClick(json: JSONObject) {
        val url = json.optString("url") ?: return
        when (url) {
            TERMS_URL_KEY -> loginViewModel.fetchAgreement(AgreementType.terms)
            POLICY_URL_KEY -> loginViewModel.fetchAgreement(AgreementType.privacyPolicy)
            else -> appContext.openWebViewUrl(url)
        }
    }

    /**
     * Guarded by loginPageQuit, so the success, failure, click and release paths may all call it
     * while the SDK sees one quit per page.
     */
    private fun quitLoginPage() {
        if (loginPageQuit) return
        loginPageQuit = true
        authHelper.quitLoginPage()
    }

    /**
     * On success it publishes Success and closes the page. On failure it goes through
     * handleLoginFailed, which also shows a toast when the auth page is alive.
     */
    fun handleOneKeyLoginResult(isSuccess: Boolean) {
        logger.info("handleOneKeyLoginResult: isSuccess = $isSuccess")
        if (isSuccess) {
            loginViewModel.loginState = LoginResult.Success
            quitLoginPage()
        } else {
            handleLoginFailed()
        }
    }

    /**
     * Only code 600000 with a non-empty token starts the view-model login. The same code with an
     * empty token counts as a failure, and any other code is only logged. A parse exception is
     * logged without changing the login state.
     */
    private fun handleTokenSuccess(tokenJson: String?) {
        try {
            val token = TokenRet.fromJson(tokenJson)
            logger.info("handleTokenSuccess: ${token.code}, ${token.msg}")
            if ("600000" == token.code) {
                val t = token.token
                if (t.isNullOrEmpty()) {
                    logger.info("handleTokenSuccess: token is null or empty")
                    handleLoginFailed()
                } else {
                    loginViewModel.startLogin(
                        loginActionType = "instant",
                        oneKeyLoginToken = t,
                    )
                }
            }
        } catch (e: Exception) {
            logger.error("handleTokenSuccess", e)
        }
    }

    /**
     * Code 700000 finishes the host activity without tracking. Every other code, including a null
     * one reported as 600010, marks the login failed. Tracking is skipped when the code repeats
     * the previous failure, so codes A, A, B track A once and B once.
     */
    private fun handleTokenFailed(tokenJson: String?) {
        try {
            val token = TokenRet.fromJson(tokenJson)
            logger.info("handleTokenFailed: ${token.code}, ${token.msg}")
            if ("700000" == token.code) {
                activity.finish()
            } else {
                if (lastErrorCode != token.code) {
                    loginViewModel.trackLoginEvent(
                        success = false,
                        actionType = "instant",
                        error = token.code ?: "600010",
                    )
                }
                handleLoginFailed()
                lastErrorCode = token.code
            }
        } catch (e: Exception) {
            logger.error("handleTokenFailed", e)
        }
    }

    /**
     * The toast needs the auth activity alive, so it shows only when activityReady. The Failed
     * state and the page quit happen either way.
     */
    private fun handleLoginFailed() {
        if (activityReady) {
            ToastUtil.show(getResourceString(R.string.login_one_key_failed_tips), appContext)
        }
        loginViewModel.loginState = LoginResult.Failed
        quitLoginPage()
    }

    /**
     * Does nothing unless a start reached the token request. If the page is alive and not yet
     * quit, it is quit and the state is reset here. If it was already quit, the destroy callback
     * still does the reset. If it never appeared, only the lifecycle callback is removed. In each
     * started case, the listeners and registered layouts are detached last.
     */
    fun release() {
        logger.info("release, useOneKeyLogin: $useOneKeyLogin")
        if (!useOneKeyLogin) return
        if (activityReady && !loginPageQuit) {
            logger.info("release, quitLoginPage")
            quitLoginPage()
            resetLoginState()
        } else if (!activityReady) {
            unregisterLifecycle()
        }
        authHelper.setUIClickListener(null)
        authHelper.setAuthListener(null)
        authHelper.removeAuthRegisterXmlConfig()
        authHelper.removeAuthRegisterViewConfig()
        authHelper.removePrivacyAuthRegisterViewConfig()
        authHelper.removePrivacyRegisterXmlConfig()
    }

    /**
     * Builds the dialog only when the top activity is the SDK's LoginAuthActivity, so it sits on
     * that page; otherwise it returns silently. An existing dialog is reused and not shown twice.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            val loginActivity = ActivityUtils.getTopActivity() as? LoginAuthActivity ?: return
            loadingDialog = Dialog(loginActivity).apply {
                setContentView(R.layout.dialog_login_one_key_loading)
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                window?.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
        if (loadingDialog?.isShowing == true) return
        loadingDialog?.show()
    }

    /**
     * Nulling the field lets the next auth page build a dialog on its own activity.
     */
    private fun dismissLoadingDialog() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        loadingDialog = null
    }

    /**
     * Undoes what the auth page set up: clears activityReady, shows DoKit again after it was
     * hidden on creation, removes the lifecycle callback and dismisses the loading dialog.
     */
    private fun resetLoginState() {
        activityReady = false
        DoKit.show()
        unregisterLifecycle()
        dismissLoadingDialog()
    }

    private fun unregisterLifecycle() {
        ActivityUtils.removeActivityLifecycleCallbacks(lifecycleCallback)
    }

    /**
     * Each delegate reads its Lazy holder from the top of the class, and the SDK instance is
     * created on first access to authHelper.
     */
    private val lifecycleCallback: OneKeyActivityCallback by lifecycleCallbackLazy
    private val rateLimiter: RateLimiter by rateLimiterLazy
    private val authHelper: PhoneNumberAuthHelper by authHelperLazy
    private val typeface: Typeface? by typefaceLazy

    /**
     * Forwards SDK token callbacks to the controller's private handlers, which it may call as a
     * nested class.
     */
    private class OneKeyTokenListener(private val controller: OneKeyLoginController) : TokenResultListener {
        override fun onTokenFailed(tokenJson: String?) {
            controller.handleTokenFailed(tokenJson)
        }

        override fun onTokenSuccess(tokenJson: String?) {
            controller.handleTokenSuccess(tokenJson)
        }
    }

    /**
     * Reacts only to the SDK's LoginAuthActivity. Creation marks the page ready and hides DoKit,
     * and destruction runs resetLoginState.
     */
    private class OneKeyActivityCallback(
        private val controller: OneKeyLoginController,
    ) : Utils.ActivityLifecycleCallbacks() {
        override fun onActivityCreated(activity: Activity) {
            super.onActivityCreated(activity)
            if (activity !is LoginAuthActivity) return
            controller.logger.info("LoginAuthActivity, onActivityCreated")
            controller.activityReady = true
            DoKit.hide()
        }

        override fun onActivityDestroyed(activity: Activity) {
            super.onActivityDestroyed(activity)
            if (activity !is LoginAuthActivity) return
            controller.logger.info("LoginAuthActivity, onActivityDestroyed")
            controller.resetLoginState()
        }
    }

    /**
     * Pseudo-URLs given to the privacy links and matched back in handleAgreementClick.
     */
    companion object {
        const val TERMS_URL_KEY = "privacy_terms_url"
        const val POLICY_URL_KEY = "privacy_policy_url"
    }

}
