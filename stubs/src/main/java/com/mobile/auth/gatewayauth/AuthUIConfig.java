// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth, vendor AAR, no
// Maven coordinate): the look of the one-key login page. The options are only recorded: the
// stand-in never shows the page.
package com.mobile.auth.gatewayauth;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the login page's look as named options: each builder setter puts its value into an
 * insertion-ordered map under the setter's name without "set", and create() turns that map into a
 * config. Setters that take two values store them as a two-element list; for example,
 * setAppPrivacyColor(a, b) stores [a, b] under "appPrivacyColor". Setting the same option twice
 * keeps the last value in the place where it was first set.
 */
public final class AuthUIConfig {
    /** The options set on the builder, by name (the setter name without "set"). */
    final Map<String, Object> options;

    private AuthUIConfig(Map<String, Object> options) {
        // Copying the builder's map before wrapping it means setters called after create() do not
        // change this config, and any put on options throws. The copy is shallow, so an array
        // passed to a setter can still be changed through the caller's own reference.
        this.options = Collections.unmodifiableMap(new LinkedHashMap<>(options));
    }

    public static final class Builder {
        private final Map<String, Object> options = new LinkedHashMap<>();

        public Builder setProtocolAction(String value0) {
            options.put("protocolAction", value0);
            return this;
        }

        public Builder setPackageName(String value0) {
            options.put("packageName", value0);
            return this;
        }

        public Builder setAuthPageActIn(String value0, String value1) {
            options.put("authPageActIn", java.util.Arrays.asList((Object) value0, (Object) value1));
            return this;
        }

        public Builder setAuthPageActOut(String value0, String value1) {
            options.put("authPageActOut", java.util.Arrays.asList((Object) value0, (Object) value1));
            return this;
        }

        public Builder setScreenOrientation(int value0) {
            options.put("screenOrientation", value0);
            return this;
        }

        public Builder setStatusBarColor(int value0) {
            options.put("statusBarColor", value0);
            return this;
        }

        public Builder setStatusBarUIFlag(int value0) {
            options.put("statusBarUIFlag", value0);
            return this;
        }

        public Builder setLightColor(boolean value0) {
            options.put("lightColor", value0);
            return this;
        }

        public Builder setNavHidden(boolean value0) {
            options.put("navHidden", value0);
            return this;
        }

        public Builder setLogoHidden(boolean value0) {
            options.put("logoHidden", value0);
            return this;
        }

        public Builder setSloganOffsetY_B(int value0) {
            options.put("sloganOffsetY_B", value0);
            return this;
        }

        public Builder setSloganTextColor(int value0) {
            options.put("sloganTextColor", value0);
            return this;
        }

        public Builder setSloganTextSizeDp(int value0) {
            options.put("sloganTextSizeDp", value0);
            return this;
        }

        public Builder setNumFieldOffsetY_B(int value0) {
            options.put("numFieldOffsetY_B", value0);
            return this;
        }

        public Builder setNumberColor(int value0) {
            options.put("numberColor", value0);
            return this;
        }

        public Builder setNumberSizeDp(int value0) {
            options.put("numberSizeDp", value0);
            return this;
        }

        public Builder setNumberTypeface(Typeface value0) {
            options.put("numberTypeface", value0);
            return this;
        }

        public Builder setLogBtnOffsetY_B(int value0) {
            options.put("logBtnOffsetY_B", value0);
            return this;
        }

        public Builder setLogBtnHeight(int value0) {
            options.put("logBtnHeight", value0);
            return this;
        }

        public Builder setLogBtnTextColor(int value0) {
            options.put("logBtnTextColor", value0);
            return this;
        }

        public Builder setLogBtnTextSizeDp(int value0) {
            options.put("logBtnTextSizeDp", value0);
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int value0) {
            options.put("logBtnMarginLeftAndRight", value0);
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable value0) {
            options.put("logBtnBackgroundDrawable", value0);
            return this;
        }

        public Builder setLogBtnText(String value0) {
            options.put("logBtnText", value0);
            return this;
        }

        public Builder setLogBtnTypeface(Typeface value0) {
            options.put("logBtnTypeface", value0);
            return this;
        }

        public Builder setLogBtnToastHidden(boolean value0) {
            options.put("logBtnToastHidden", value0);
            return this;
        }

        public Builder setHiddenLoading(boolean value0) {
            options.put("hiddenLoading", value0);
            return this;
        }

        public Builder setSwitchAccHidden(boolean value0) {
            options.put("switchAccHidden", value0);
            return this;
        }

        public Builder setPrivacyBefore(String value0) {
            options.put("privacyBefore", value0);
            return this;
        }

        public Builder setAppPrivacyColor(int value0, int value1) {
            options.put("appPrivacyColor", java.util.Arrays.asList((Object) value0, (Object) value1));
            return this;
        }

        public Builder setAppPrivacyOne(String value0, String value1) {
            options.put("appPrivacyOne", java.util.Arrays.asList((Object) value0, (Object) value1));
            return this;
        }

        public Builder setAppPrivacyTwo(String value0, String value1) {
            options.put("appPrivacyTwo", java.util.Arrays.asList((Object) value0, (Object) value1));
            return this;
        }

        public Builder setVendorPrivacyPrefix(String value0) {
            options.put("vendorPrivacyPrefix", value0);
            return this;
        }

        public Builder setVendorPrivacySuffix(String value0) {
            options.put("vendorPrivacySuffix", value0);
            return this;
        }

        public Builder setPrivacyConectTexts(String[] value0) {
            options.put("privacyConectTexts", value0);
            return this;
        }

        public Builder setPrivacyMargin(int value0) {
            options.put("privacyMargin", value0);
            return this;
        }

        public Builder setPrivacyOffsetY_B(int value0) {
            options.put("privacyOffsetY_B", value0);
            return this;
        }

        public Builder setProtocolGravity(int value0) {
            options.put("protocolGravity", value0);
            return this;
        }

        public Builder setCheckedImgDrawable(Drawable value0) {
            options.put("checkedImgDrawable", value0);
            return this;
        }

        public Builder setUncheckedImgDrawable(Drawable value0) {
            options.put("uncheckedImgDrawable", value0);
            return this;
        }

        public Builder setCheckBoxWidth(int value0) {
            options.put("checkBoxWidth", value0);
            return this;
        }

        public Builder setCheckBoxHeight(int value0) {
            options.put("checkBoxHeight", value0);
            return this;
        }

        public Builder setPrivacyState(boolean value0) {
            options.put("privacyState", value0);
            return this;
        }

        public Builder setPrivacyAlertIsNeedShow(boolean value0) {
            options.put("privacyAlertIsNeedShow", value0);
            return this;
        }

        public Builder setPrivacyAlertIsNeedAutoLogin(boolean value0) {
            options.put("privacyAlertIsNeedAutoLogin", value0);
            return this;
        }

        public Builder setPrivacyAlertWidth(int value0) {
            options.put("privacyAlertWidth", value0);
            return this;
        }

        public Builder setPrivacyAlertHeight(int value0) {
            options.put("privacyAlertHeight", value0);
            return this;
        }

        public Builder setPrivacyAlertMaskColor(int value0) {
            options.put("privacyAlertMaskColor", value0);
            return this;
        }

        public Builder setPrivacyAlertMaskAlpha(float value0) {
            options.put("privacyAlertMaskAlpha", value0);
            return this;
        }

        public Builder setPrivacyAlertBackgroundColor(int value0) {
            options.put("privacyAlertBackgroundColor", value0);
            return this;
        }

        public Builder setPrivacyAlertCloseBtnShow(boolean value0) {
            options.put("privacyAlertCloseBtnShow", value0);
            return this;
        }

        public Builder setPrivacyAlertTitleContent(String value0) {
            options.put("privacyAlertTitleContent", value0);
            return this;
        }

        public Builder setPrivacyAlertContentTextSize(int value0) {
            options.put("privacyAlertContentTextSize", value0);
            return this;
        }

        public Builder setPrivacyAlertContentHorizontalMargin(int value0) {
            options.put("privacyAlertContentHorizontalMargin", value0);
            return this;
        }

        public Builder setPrivacyAlertContentVerticalMargin(int value0) {
            options.put("privacyAlertContentVerticalMargin", value0);
            return this;
        }

        public Builder setPrivacyAlertBtnContent(String value0) {
            options.put("privacyAlertBtnContent", value0);
            return this;
        }

        public Builder setPrivacyAlertBtnTextSize(int value0) {
            options.put("privacyAlertBtnTextSize", value0);
            return this;
        }

        public Builder setPrivacyAlertBtnTypeface(Typeface value0) {
            options.put("privacyAlertBtnTypeface", value0);
            return this;
        }

        public Builder setPrivacyAlertBtnTextColor(int value0) {
            options.put("privacyAlertBtnTextColor", value0);
            return this;
        }

        public Builder setPrivacyAlertBtnBackgroundImgDrawable(Drawable value0) {
            options.put("privacyAlertBtnBackgroundImgDrawable", value0);
            return this;
        }

        public Builder setPrivacyAlertBtnGrivaty(int[] value0) {
            options.put("privacyAlertBtnGrivaty", value0);
            return this;
        }

        public Builder setPrivacyAlertBtnHeigth(int value0) {
            options.put("privacyAlertBtnHeigth", value0);
            return this;
        }

        public Builder setPrivacyAlertBtnWidth(int value0) {
            options.put("privacyAlertBtnWidth", value0);
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(options);
        }
    }
}
