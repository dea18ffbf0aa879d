// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth, vendor AAR, no
// Maven coordinate). One-key login needs the carrier's gateway, which this stand-in can't reach:
// the environment check and every token request answer through the listener's onTokenFailed with
// code 600002, so callers fall back to SMS login. The page settings are kept but no page is shown.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class PhoneNumberAuthHelper {
    /** The SDK's code for "the login page could not be brought up". */
    static final String CODE_UNAVAILABLE = "600002";

    private static volatile PhoneNumberAuthHelper instance;

    private final Context context;
    private final PnsReporter reporter = new PnsReporter();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AuthRegisterXmlConfig> authXmlConfigs = new ArrayList<>();
    private final List<AuthRegisterXmlConfig> privacyXmlConfigs = new ArrayList<>();
    private volatile TokenResultListener listener;
    private volatile AuthUIControlClickListener uiClickListener;
    private volatile AuthUIConfig uiConfig;
    private volatile String sdkInfo;
    private volatile boolean useUtdid = true;
    private volatile boolean dayLight = true;
    private volatile boolean landscapeFullScreen;
    private volatile boolean expandCheckedScope;
    private volatile boolean userControlCancel;
    private volatile boolean loginPageShown;
    private volatile boolean privacyPageShown;

    private PhoneNumberAuthHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The single helper; each call replaces the result listener. */
    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            synchronized (PhoneNumberAuthHelper.class) {
                if (instance == null) {
                    instance = new PhoneNumberAuthHelper(context);
                }
            }
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void userControlAuthPageCancel() {
        userControlCancel = true;
    }

    public void prohibitUseUtdid() {
        useUtdid = false;
    }

    public void setAuthPageUseDayLight(boolean useDayLight) {
        dayLight = useDayLight;
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
        landscapeFullScreen = keep;
    }

    public void expandAuthPageCheckedScope(boolean expand) {
        expandCheckedScope = expand;
    }

    /** Checks whether one-key login can run here: it can't, reported through onTokenFailed. */
    public void checkEnvAvailable(int type) {
        reportUnavailable("终端环境不支持一键登录");
    }

    /** Asks for a login token: none can be had, reported through onTokenFailed. */
    public void getLoginToken(Context context, int timeout) {
        reportUnavailable("一键登录不可用");
    }

    /** Closes the login page; the stand-in never opens one, so it only records that none is up. */
    public void quitLoginPage() {
        loginPageShown = false;
        privacyPageShown = false;
    }

    /** Closes the privacy alert over the login page. */
    public void quitPrivacyPage() {
        privacyPageShown = false;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        synchronized (authXmlConfigs) {
            authXmlConfigs.add(config);
        }
    }

    public void addPrivacyRegisterXmlConfig(AuthRegisterXmlConfig config) {
        synchronized (privacyXmlConfigs) {
            privacyXmlConfigs.add(config);
        }
    }

    public void removeAuthRegisterXmlConfig() {
        synchronized (authXmlConfigs) {
            authXmlConfigs.clear();
        }
    }

    public void removePrivacyRegisterXmlConfig() {
        synchronized (privacyXmlConfigs) {
            privacyXmlConfigs.clear();
        }
    }

    public void removeAuthRegisterViewConfig() {
        // Views are only ever registered as XML layouts here.
        removeAuthRegisterXmlConfig();
    }

    public void removePrivacyAuthRegisterViewConfig() {
        removePrivacyRegisterXmlConfig();
    }

    /** Delivers the failure on the main thread, as the SDK does. */
    private void reportUnavailable(String msg) {
        final TokenResultListener target = listener;
        if (target == null) {
            return;
        }
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", CODE_UNAVAILABLE);
            ret.put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final String json = ret.toString();
        mainHandler.post(() -> target.onTokenFailed(json));
    }
}
